/*
 * Builds a signed, optionally encrypted JSON request envelope for an HTTP task, then turns the
 * server reply into a typed response handed to a callback. makeRequestParams wraps app, device and
 * user data in a body entity, signs the request entity with a slice of its digest, and encrypts
 * that entity's JSON with the app key and the user's access token when doEncrypt is set. On
 * completion or cancellation, onPostExecute converts the result through taskResultToNoxResult,
 * which decrypts and parses the content body into the subclass's last type argument. It then
 * reports the code to the analytics tracker and calls onSuccess or onFailure. The encryption flag,
 * sign-check flag and cipher are per-instance state used in both directions, so they should be set
 * before the task runs, and a callback must be registered before it completes.
 */
package com.telvovex.sdk.common.task2;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RawResponse;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.request.TaskResponse;
import com.telvovex.sdk.common.encrypt.Cipher2;
import com.telvovex.sdk.common.encrypt.EncryptFactory;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.task.HttpTask;
import com.telvovex.sdk.utils.CodecUtils;
import com.telvovex.sdk.utils.DeviceUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSBodyEntity;
import com.miralor.client.entity.KSDeviceEntity;
import com.miralor.client.entity.KSResponseResult;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserRoleEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NoxRequestTask<T extends KSBaseEntity, V extends KSBaseEntity>
		extends HttpTask {

	protected ResultCallback<V> callback;

	protected boolean doEncrypt = true;

	private static final String DEFAULT_ACCESS_TOKEN = "AAAAAAA";

	protected String createMethod;

	protected AppContext noxContext;

	/**
	 * A single cached pool, shared by every instance and exposed through getThreadPool.
	 */
	private static ExecutorService exec = Executors.newCachedThreadPool();

	protected boolean signCheck = true;

	protected Cipher2 noxEncrypt;

	public NoxRequestTask(AppContext noxContext) {
		this(noxContext, null, false);
	}

	public NoxRequestTask(AppContext noxContext, String url) {
		this(noxContext, url, false);
	}

	public NoxRequestTask(AppContext noxContext, String url,
                          boolean ignoreStatus) {
		super(noxContext.getContext(), url, ignoreStatus);
		this.noxContext = noxContext;
	}

	public static ExecutorService getThreadPool() {
		return exec;
	}

	/**
	 * Only code 0 counts as success, so a non-zero transport status copied into the code always
	 * routes to onFailure.
	 */
	protected boolean getResultStatue(Response<V> response) {
		return response.getCode() == 0;
	}

	@Override
	public String convertTaskFailure(Throwable throwable, String code) {
		return "";
	}

	/**
	 * Resolves the response entity class from the last type argument of the subclass.
	 */
	@SuppressWarnings("unchecked")
	protected Class<V> getType() {
		// Works when the runtime class directly extends a parameterized NoxRequestTask: for a
		// subclass declared as extending NoxRequestTask<A, B>, this returns B.
		Type superClass = getClass().getGenericSuperclass();
		ParameterizedType type = (ParameterizedType) superClass;
		Type[] typeParams = type.getActualTypeArguments();
		return (Class<V>) typeParams[typeParams.length - 1];
	}

	public void disableEncrypt() {
		doEncrypt = false;
	}

	public void enableEncrypt() {
		doEncrypt = true;
	}

	public void disableSignCheck() {
		signCheck = false;
	}

	public void enableSignCheck() {
		signCheck = true;
	}

	@Override
	protected String makeRequestParams(RequestParams params) {
		// 获取APP相关参数
		KSAppEntity app = noxContext.getAppEntity();

		// 获取设备参数
		KSDeviceEntity device = DeviceUtils.getDevice(noxContext.getContext());

		// body部分参数
		KSBodyEntity body = new KSBodyEntity();
		body.setSignMethod(1);
		body.setApp(noxContext.getRequestApp());
		body.setDevice(device);
		body.setVersion("4.7");
		body.setChannelNum(app.getChannelNum());

		// 用户信息
		KSUserEntity u = noxContext.getUser();
		KSUserRoleEntity ur = noxContext.getUserRole();

		if (u != null) {
			// Mutates the context's user object in place before it is attached to the body.
			u.setNonageVerify(1);
		}
		
		body.setUser(u);
		body.setUserRole(ur);
		if (params != null) {
			KSBaseEntity entity = params.getEntity();
			if (entity != null) {

				// Copies the session tokens from the context user, so a user entity sent as the
				// payload carries the current tokens.
				if (entity instanceof KSUserEntity && u != null) {
					KSUserEntity user = (KSUserEntity) entity;
					user.setRequestToken(u.getRequestToken());
					user.setAccessToken(u.getAccessToken());
					user.setAccessTokenExpires(u.getAccessTokenExpires());
				}
				
				String cantent = entity.toString();
				Logger.log(taskId, "signContent" + cantent);
				// Takes characters 8 through 23 of the digest, giving a 16-character sign computed
				// from toString before the sign is set and before JSON serialization.
				String signStr = CodecUtils.digest(cantent).substring(8, 24);
				entity.setSign(signStr);
				String result = ResourceHelper.toJson(entity);
				Logger.log(taskId, "bodyJson" + result);
				if (doEncrypt) {
					if (noxEncrypt == null) {
						// Created lazily unless setEncrypt has already supplied a cipher; the same
						// instance is reused for decryption.
						noxEncrypt = EncryptFactory.getEncryptor(EncryptFactory.EncryptType.VERSION_1);
					}
					try {
						String contentBody = noxEncrypt.encrypt(result, app.getAppKey(), u.getAccessToken());
						body.setContentBody(contentBody);
					} catch (Exception e) {
						noxContext.getHandler().obtainMessage(301, e.getMessage());
						// After a failed encryption the content body stays unset and the task is
						// cancelled, so the outcome reaches the callback through onCancelled.
						cancel(true);
					}
				} else {
					body.setContentBody(result);
				}
			}
		}

		// Serialized even when params or the entity is null, in which case the envelope has no
		// content body.
		String postJson = ResourceHelper.toJson(body);
		Logger.log(taskId, "postJson" + postJson);
		return postJson;
	}

	@Override
	protected TaskResponse makeResponseParams(int statusCode, RawResponse response) {
		String result = "";
		// A null raw response becomes an empty body rather than null.
		if (response != null) {
			result = response.getBody(); 
		}
		return this.makeResponseParams(statusCode, result);
	}

	protected TaskResponse makeResponseParams(int statusCode, String result) {
		TaskResponse response = new TaskResponse(statusCode, result);
		return response;
	}
	
	@Override
	protected void onCancelled(TaskResponse result) {
		// Routes cancellation through the normal completion path, so the callback is still
		// invoked.
		onPostExecute(result);
	}

	@Override
	protected void onPostExecute(TaskResponse result) {
		Response<V> r = taskResultToNoxResult(result);
		// Runs for every result, failures included, before the callback is chosen.
		SensorsTracker.getInstance(noxContext.getContext()).trackTaskRequest(mUrl, r.getCode());
		if (getResultStatue(r)) {
			this.callback.onSuccess(r);
		} else {
			this.callback.onFailure(r);
		}
	}

	protected Response<V> taskResultToNoxResult(TaskResponse result) {
		Response<V> sdkResponse = new Response<V>();
		sdkResponse.setTimestamp(result.getTimestamp());
		sdkResponse.setTaskId(taskId);
		// A non-zero transport status becomes the response code directly and parsing is skipped;
		// for example, status 500 yields code 500 and a failure callback.
		if (result.getStatusCode() != 0) {
			sdkResponse.setCode(result.getStatusCode());
		} else {
			KSResponseResult resultEntity = (KSResponseResult) result.toEntity(KSResponseResult.class);
			// An unparseable envelope yields code 4 with a fixed message.
			if(resultEntity == null) {
				// server busy
				sdkResponse.setCode(4);
				sdkResponse.setMessage("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
				return sdkResponse;
			}
			String sign = null;
			String contentBody = resultEntity.getContentBody();
			Logger.log(taskId, "contentBody:" + contentBody);
			
			String appKey = noxContext.getAppEntity().getAppKey();
			// Decrypts only when encryption is enabled and a content body exists; otherwise the
			// body is parsed as received.
			if (doEncrypt && contentBody != null) {
				String accessToken = noxContext.getUser() == null ? null : noxContext.getUser().getAccessToken();
				if (accessToken == null || "".equals(accessToken)) {
					// no access token to decrypt the body with
					sdkResponse.setCode(1009);
					return sdkResponse;
				} else {
					try {
						if (noxEncrypt == null) {
							noxEncrypt = EncryptFactory.getEncryptor(EncryptFactory.EncryptType.VERSION_1);
						}
						contentBody = noxEncrypt.decrypt(contentBody, appKey, accessToken);
					} catch (Exception e) {
						e.printStackTrace();
						noxContext.getHandler().obtainMessage(301, e.getMessage());
						cancel(true);
						// body could not be decrypted
						sdkResponse.setCode(4);
						sdkResponse.setMessage("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
						return sdkResponse;
					}
				}
			}
			
			// Parses into the class resolved by getType, then takes the code from the server's
			// error number through the toSDKStatus hook.
			sdkResponse.parseItems(contentBody, getType());
			sdkResponse.setCode(toSDKStatus(resultEntity.getErrNum()));
			sdkResponse.setMessage(resultEntity.getMessage());
            if (signCheck) {
				sign = resultEntity.getSign();
				// The server-supplied sign is checked only while signCheck is enabled.
				sdkResponse.verifySign(sign);
            }
			resultEntity.getPageNum();
			resultEntity.getPageSize();
			sdkResponse.setTotal(resultEntity.getTotalRecords());
			// The status field is filled from the total page count, and the total from the total
			// record count.
			sdkResponse.setStatus(resultEntity.getTotalPage());
		}
		return sdkResponse;
	}

	/**
	 * Identity mapping by default; subclasses can override it to remap server error numbers.
	 */
	protected int toSDKStatus(int status) {
		return status;
	}

	public void registerCallback(ResultCallback<V> responseHandler) {
		this.callback = responseHandler;
	}

	public void setCreateMethod(String method) {
		createMethod = method;
	}

	public String getCreateMethod() {
		return createMethod;
	}

	public String getName() {
		return getClass().getName();
	}

	/**
	 * Replaces the cipher used for both encryption and decryption; setting it before the task runs
	 * bypasses the factory default.
	 */
	public void setEncrypt(Cipher2 encrypt) {
		this.noxEncrypt = encrypt;
	}
}
