/*
 * Manages the SDK user's account: login, automatic and guest login, registration, phone binding,
 * password changes, heartbeat reporting, session checks and logout, all built on UserController.
 * Most operations record a SessionTracker event and then pick a path. When the SDK is ready they
 * call UserController directly. Otherwise they first run initialization through InitAgent, passing
 * a callback object that holds the original arguments so the operation can continue afterwards.
 * The current user entity, the static cloud-phone config, the pending callback and the auto-login
 * flag are the shared state. UserHandler turns numbered messages into callback results or login
 * screens on the thread that owns the handler.
 */
package com.telvovex.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.request.RawResponse;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ResultBuilder;
import com.telvovex.sdk.common.task.HttpClient;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.init.InitAgent;
import com.telvovex.sdk.framework.error.ErrorMessageProvider;
import com.telvovex.sdk.user.request.ActiveLaunchTask;
import com.telvovex.sdk.utils.DeviceUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSDeviceEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserHeartBeatEntity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * User context of the SDK.
 *
 */
public final class UserModule extends AppContext {

	/**
	 * JSON config text shared by every instance; isCloudPhoneLogin reads its "cloudPhoneLogin"
	 * flag.
	 */
	private static String loginConfig;
	private InitAgent initContext;
	/**
	 * Set before the launch task starts in startAutoLogin; while it is true, another
	 * startAutoLogin without an access token answers 1111 instead of starting a second launch.
	 */
	boolean autoLoginPending = false;
	/**
	 * Receives results through deliverPending, which UserHandler uses for message 103.
	 */
	private ResultCallback pendingCallback;
	ResultCallback externalCallback;
	UserController userApi;
	int errorCode;

	/**
	 * The init agent comes from ContextRegistry under "init_context". Most methods use it without
	 * a null check, so it must be registered before construction. The user starts as an empty
	 * entity so getUser() is not null.
	 */
	public UserModule(AppContext app, Context hostContext) {
		super(app, hostContext);
		appEntity = app.getAppEntity();
		// The no-argument Handler binds to the looper of the constructing thread, so messages are
		// handled on that thread.
		handler = new UserHandler(this);
		initContext = (InitAgent) ContextRegistry.getContext("init_context");
		userApi = new UserController(this, hostContext, app.getAppEntity());
		setUser(new KSUserEntity());
	}

	/**
	 * login with account dialog
	 */
	public static void showAccountDialog(Context hostContext, boolean isUseCustomToolBar, ResultBuilder<KSUserEntity> builder) {
		// Only the builder's callback reaches the login screen; that screen reports the login
		// result to it.
		NoxViewLauncher.getInstance().showLogin(hostContext, builder.getCallback());
	}

	/**
	 * Notifies the callback with code 1142 and the telephone and uid of the current user.
	 */
	final void finishWithTelephone(ResultCallback callback) {
		// The result carries code 1142 and a fresh entity holding only the telephone and uid, not
		// the tokens.
		Result<KSUserEntity> result = new Result<KSUserEntity>(1142);
		result.setMessage(ErrorMessageProvider.getMessage(1142));
		KSUserEntity user = new KSUserEntity();
		user.setTelephone(getUser().getTelephone());
		user.setUid(getUser().getUid());
		result.setObject(user);
		notifyResult(callback, result);
	}

	public static void setLoginConfig(String config) {
		loginConfig = config;
	}

	/**
	 * A null or empty config, malformed JSON or a missing key all give false, because the parse
	 * exception is swallowed.
	 */
	public static boolean isCloudPhoneLogin() {
		try {
			if (loginConfig != null && !"".equals(loginConfig)) {
				JSONObject configObject = new JSONObject(loginConfig);
				return configObject.optBoolean("cloudPhoneLogin", false);
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Copies only uid, access token, user name and channel number, so callers never receive the
	 * request token, public key or telephone.
	 */
	final KSUserEntity copyCurrentUser() {
		KSUserEntity u = new KSUserEntity();
		u.setUid(getUser().getUid());
		u.setAccessToken(getUser().getAccessToken());
		u.setUserName(getUser().getUserName());
		u.setChannelNum(getUser().getChannelNum());
		return u;
	}

	/**
	 * Does nothing when no pending callback has been set.
	 */
	public final void deliverPending(Result<KSUserEntity> result) {
		if (pendingCallback != null) {
			pendingCallback.finish(result);
		}
	}

	/**
	 * Sets a callback that also receives the login results.
	 *
	 * @param callback a callback to receive the login result
	 */
	public final void setExternalCallback(ResultCallback callback) {
		this.externalCallback = callback;
	}

	/**
	 * Login as an account with the application.
	 *
	 * @param user The info of the account
	 * @param callback The callback for the result of login
	 */
	public final void loginUser(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_login");
		// If init is done and a request token exists, registration goes straight to the
		// controller. Otherwise LoginCheckEntityCallback holds the user and callback until initSdk
		// finishes.
		if (this.isLoggedIn()) {
			userApi.register(user, callback);
		} else {
			initSdk(new LoginCheckEntityCallback(this, user, callback));
		}
	}

	/**
	 * Binds the mobile phone to the account.
	 *
	 * @param text The explained text in the dialog.
	 * @param callback The callback for the result of binding.
	 */
	public final void bindTelephone(String text, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_bind_tel");
		// The profile is loaded first, with a login if there is no access token.
		// PhoneBindCheckCallback then receives it along with the dialog text.
		getUserProfile(new PhoneBindCheckCallback(this, callback, text));
	}

	public final void bindAccount(String phone, KSUserEntity user, ResultCallback callback) {
		// Without an access token, a token login runs first and BindCheckCallback continues with
		// the phone and user.
		if (hasAccessToken()) {
			userApi.requestRegisterCode(phone, user, callback);
		} else {
			loginWithToken(user, new BindCheckCallback(this, phone, user, callback));
		}
	}

	/**
	 * Sends the heart beat info to the server.
	 */
	public final void sendHeartBeat(boolean isLogin, KSUserHeartBeatEntity vo, ResultCallback callback) {
		// The caller's callback is wrapped in HeartBeatListener, which gets the report result
		// first.
		userApi.startOnlineReport(isLogin, vo, new HeartBeatListener(this, callback));
	}


	/**
	 * True when init has finished and a request token exists, even without an account access
	 * token. Example: after validateSession clears the user, the request token stays, so this
	 * stays true while hasAccessToken turns false.
	 */
	public final boolean isLoggedIn() {
		if (!initContext.isInitialized()) {
			return false;
		}
		return (this.getUser() != null && this.getUser().getRequestToken() != null) ? true : false;
	}

	/**
	 * Login as an account with Access Token. (for SDK internal use only)
	 *
	 * @param user
	 * @param callback
	 */
	public final void loginWithToken(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_login");
		if (this.isLoggedIn()) {
			userApi.login(user, callback);
		} else {
			initSdk(new LoginWithTokenCallback(this, user, callback));
		}
	}

	public final void bindAccountRemote(String accessToken, KSUserEntity user, ResultCallback callback) {
		userApi.verifyCode(accessToken, user, callback);
	}

	public final boolean hasAccessToken() {
		return (this.getUser() != null && this.getUser().getAccessToken() != null) ? true : false;
	}

	/**
	 * Starts the automatic login after SDK initialization.
	 *
	 * @param callback The callback for the result of login.
	 */
	public final void startAutoLogin(ResultCallback callback) {
		//判断是否走云手机登录
		if (isCloudPhoneLogin()) {
			Logger.log("cloudphoneConfig","go to cloudphone nox_login.");
			SessionTracker.getInstance().recordEvent("ctx_start_auto_login");
			// Same checks as the standard path below. The difference is that a missing access
			// token leads to a guest account through CloudPhoneGuestCallback instead of the launch
			// task.
			if (initContext.isInitialized() && isLoggedIn()) {
				if (hasAccessToken()) {
					getUserProfile(new AutoLoginCallback4(this, callback));
				} else {
					createGuest(new CloudPhoneGuestCallback(this, callback));
				}
			} else {
				// Ends the "exit_not_init" action and reports 1003 with an empty user, so callers
				// still get a non-null object.
				SessionTracker.getInstance().endAction("exit_not_init");
				Result<KSUserEntity> result = new Result<KSUserEntity>(1003);
				result.setObject(new KSUserEntity());
				notifyResult(callback, result);
			}
			return;
		}

		SessionTracker.getInstance().recordEvent("ctx_start_auto_login");
		if (initContext.isInitialized() && isLoggedIn()) {
			if (hasAccessToken()) {
				// With an access token, auto-login reduces to a profile load handled by
				// AutoLoginCallback3.
				getUserProfile(new AutoLoginCallback3(this, callback));
			} else if (autoLoginPending) {
				// a launch request is already running
				callback.finish(new Result<KSUserEntity>(1111));
			} else {
				// Set before the task executes, so a call arriving while the request is running
				// takes the 1111 branch.
				autoLoginPending = true;
				AppActiveLaunchCallback appActiveLaunchCallback = new AppActiveLaunchCallback(this, callback);
				ActiveLaunchTask task = ActiveLaunchTask.createActiveLaunch(this);
				// AppActiveLaunchCallback finishes toward the caller; ActiveLaunchCallback2 is the
				// listener registered on the task itself.
				task.registerCallback(new ActiveLaunchCallback2(this, appActiveLaunchCallback));
				RequestParams params = new RequestParams();
				params.setParams(null);
				// Runs on the shared NoxRequestTask pool with null request parameters.
				task.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
			}
		} else {
			SessionTracker.getInstance().endAction("exit_not_init");
			Result<KSUserEntity> result = new Result<KSUserEntity>(1003);
			result.setObject(new KSUserEntity());
			notifyResult(callback, result);
		}
	}

	/**
	 * Check the telephone-number
	 */
	public final void checkPhone(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_check_phone");
		if (isLoggedIn()) {
			userApi.checkPhone(user, callback);
		} else {
			// When init is missing, UserLoginCallback keeps the user and callback so the phone
			// check can continue after initialization.
			initSdk(new UserLoginCallback(this, user, callback));
		}
	}

	public final void sendVerifyCode(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_phone_verify_code");
		if (isLoggedIn()) {
			userApi.changePhonePassword(user, callback);
		} else {
			initSdk(new ConfigLoginCallback(this, user, callback));
		}
	}

	/**
	 * the callback will applyVoucher after call back.
	 */
	public final ResultCallback wrapLoginCallback(ResultCallback callback) {
		// The caller's callback is wrapped in LoginCallbackWrapper, which receives the result
		// first.
		return new LoginCallbackWrapper(this, callback);
	}
	/**
	 * Finish the registration
	 */
	public final void submitRegister(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_submit_register");
		// This path needs only finished init, not a request token, and initializes through
		// initWithApp with the app entity instead of initSdk.
		if (initContext.isInitialized()) {
			userApi.completeRegister(user, callback);
		} else {
			initContext.initWithApp(appEntity, new LoginStepCallback(this, user, callback));
		}
	}

	/**
	 * Logs in with the saved account.
	 */
	public final void autoLogin(ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_auto_login");
		// An existing access token is answered at once with code 0 and a copy of the user, without
		// a network call.
		if (hasAccessToken()) {
			Result<KSUserEntity> result = new Result<KSUserEntity>();
			result.setCode(0);
			result.setObject(copyCurrentUser());
			notifyResult(callback, result);
			return;
		}

		// With only a request token the controller performs the login. With neither token,
		// LoginCheckCallback waits for initSdk.
		if (isLoggedIn()) {
			userApi.autoLogin(callback);
		} else {
			initSdk(new LoginCheckCallback(this, callback));
		}
	}

	/**
	 * Find the password
	 */
	public final void findPassword(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_sub_find_pswd");
		ResultCallback callback1 = callback;
		// Like submitRegister, this checks only init and falls back to initWithApp, with
		// FallbackCallback holding the user.
		if (initContext.isInitialized()) {
			userApi.findPassword(user, callback1);
		} else {
			initContext.initWithApp(appEntity, new FallbackCallback(this, user, callback1));
		}
	}

	public final void refreshToken(ResultCallback callback) {
		// Without an access token there is nothing to check, and the caller gets code 1 with
		// message "fail".
		if (hasAccessToken()) {
			userApi.checkUser(callback);
		} else {
			Result<KSUserEntity> r = new Result<KSUserEntity>(1, "fail");
			notifyResult(callback, r);
		}
	}

	/**
	 * Checks the state of the user (real name, anti-indulgence, info completion).
	 */
	public final void checkUser(ResultCallback callback) {
		userApi.checkUser(callback);
	}

	final void setErrorCode(int code) {
		errorCode = code;
	}

	/**
	 * Reports the app launch, with whether the user was logged in.
	 */
	final void reportAppLaunchInfo(boolean isLogin) {
		// Logs event "01" with detail text such as "isLogin=true".
		statsLogger.logWithDetail("01", "isLogin=" + isLogin);
	}

	/**
	 * The app, device and user info handed to web pages.
	 */
	public final KSAppEntity getAppInfo() {
		return getRequestApp();
	}

	public final KSDeviceEntity getDeviceInfo() {
		// Device info is built from the host context on each call.
		return DeviceUtils.getDevice(context);
	}

	public final KSUserEntity getUserInfo() {
		return copyCurrentUser();
	}

	public final void changePassword(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_sub_change_pswd");
		userApi.editPassword(user, callback);
	}

	@Override
	public final KSAppEntity getAppEntity() {
		return appEntity;
	}

	/**
	 * Loads the profile of the current user, logging in first when there is no access token.
	 *
	 * @param callback The callback for the result.
	 */
	public final void getUserProfile(ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_user_proifile");
		if (hasAccessToken()) {
			userApi.getUserProfile(callback);
		} else {
			// With no access token, the chain runs loginWithAutoLogin, then autoLogin, then the
			// controller. AutoLoginCallback2 continues to the profile once that succeeds.
			this.loginWithAutoLogin(new AutoLoginCallback2(this, callback));
		}
	}

	/**
	 * Submits the user name and password.
	 */
	public final void updateUsernamePassword(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_sub_uname_pswd");
		userApi.registerUserName(user, callback);
	}

	public final void submitBindTelephone(KSUserEntity user, ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_submit_bind_tel");
		userApi.bindTelephone(user, callback);
	}

	/**
	 * create guest user.
	 */
	public final void createGuest(ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_create_guest");
		if (isLoggedIn()) {
			userApi.createGuest(callback);
		} else {
			// LoginCheckCallback2 retries guest creation after initSdk completes.
			initSdk(new LoginCheckCallback2(this, callback));
		}
	}

	public final void startAsyncTask(KSUserEntity user, ResultCallback callback) {
		// Hands userApi and the user to BindTelUpdateThread, which runs on a new thread.
		Thread th = new BindTelUpdateThread(userApi, user, null);
		th.start();
	}

	/**
	 * Loads the user list.
	 */
	public final void queryUsers(ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_query_users");
		if (initContext.isInitialized()) {
			userApi.loadUserList(callback);
		} else {
			// AppInfoCallback continues with the user list once initWithApp completes.
			AppInfoCallback appInfoCallback = new AppInfoCallback(this, callback);
			initContext.initWithApp(appEntity, appInfoCallback);
		}
	}

	/**
	 * logout the user.
	 */
	public final void logout(ResultCallback callback) {
		if (hasAccessToken()) {
			userApi.logout(callback);
		} else {
			// Without an access token, logout succeeds at once with code 0.
			notifyResult(callback, new Result(0));
		}
		// The cache is cleared in both branches, right after the logout call returns.
		CacheManager.clear();
	}

	/**
	 * Sets the callback for results delivered through the handler.
	 *
	 * @param callback the deferred callback
	 */
	public final void setPendingCallback(ResultCallback callback) {
		pendingCallback = callback;
	}

	public final KSUserEntity getCachedUser() {
		if (initContext.isInitialized()) {
			// Both local-user getters return null until init has finished.
			return userApi.getLocalUser();
		}

		return null;
	}

	public final KSUserEntity getLocalUser() {
		if (initContext.isInitialized()) {
			return userApi.peekLocalUser();
		}

		return null;
	}

	public final void clearUser() {
		// Only stops the online report; the user entity is left as is.
		userApi.stopOnlineReport();
	}

	public final boolean hasTelephone() {
		// A null user, null telephone or empty telephone all count as no telephone.
		return (this.getUser() != null && this.getUser().getTelephone() != null && !"".equals(this.getUser().getTelephone())) ? true : false;
	}

	/**
	 * Checks the session at the server; when it is not valid, only the request token data of the user is kept.
	 */
	public final boolean validateSession() {
		// With an access token, the server is asked for user info using the token and uid. If
		// there is no token, the code goes straight to the reset below.
		if (hasAccessToken()) {
			try {
				String urlPath = "GET:https://account.example/ws/account/userInfo";
				String params = "access_token=" + getUser().getAccessToken() + "&uid=" + getUser().getUid();
				RawResponse r = HttpClient.request(urlPath, params);
				String responseMessage = r.getBody();

				JSONObject jsonObject = new JSONObject(responseMessage);
				String messageId = jsonObject.optString("message_id", null);
				// A response without "message_id" counts as a valid session. Any other JSON
				// response falls through to the reset.
				if (messageId == null) {
					return true;
				}
			} catch (Exception e) {
				// Network or parse failures return false and leave the user unchanged.
				return false;
			}
		}

		{
			// The user is replaced by one that keeps only the request token, its expiry and the
			// public key. Afterwards hasAccessToken is false but isLoggedIn can stay true.
			KSUserEntity user = getUser();
			KSUserEntity user1 = new KSUserEntity();
			user1.setRequestToken(user.getRequestToken());
			user1.setRequestTokenExpires(user.getRequestTokenExpires());
			user1.setPublicKey(user.getPublicKey());
			this.setUser(user1);
		}

		return false;
	}

	public final void initSdk(ResultCallback callback) {
		// InitFinishCallback receives the init result before the caller's callback.
		ResultCallback initCallback = new InitFinishCallback(this, callback);
		initContext.init(initCallback);
	}

	public final void loginWithAutoLogin(ResultCallback callback) {
		SessionTracker.getInstance().recordEvent("ctx_start_auto_login");
		// With both checks passing and an access token, this answers code 0 with a copy of the
		// user. With only a request token it runs autoLogin. Otherwise it reports 1003 with an
		// empty user.
		if (initContext.isInitialized() && this.isLoggedIn()) {
			if (hasAccessToken()) {
				Result<KSUserEntity> result1 = new Result<KSUserEntity>(0);
				result1.setObject(copyCurrentUser());
				notifyResult(callback, result1);
			} else {
				Logger.log("Context", "in startLoginWithAutoLogin");
				autoLogin(new AutoLoginCallback(this, callback));
			}
		} else {
			Result<KSUserEntity> result = new Result<KSUserEntity>(1003);
			result.setObject(new KSUserEntity());
			this.notifyResult(callback, result);
		}
	}

	/**
	 * Holds the module weakly, so queued messages do not keep it reachable.
	 */
	static final class UserHandler extends Handler {

		private WeakReference<UserModule> ownerRef;

		public UserHandler(UserModule owner) {
			super();
			this.ownerRef = new WeakReference<UserModule>(owner);
		}

		@Override
		public final void handleMessage(Message msg) {
			int what = msg.what;
			UserModule owner = ownerRef.get();

			switch (what) {
			case 103:
				{
					// Message 103 sends code 0 to the pending callback, with the message's user or
					// an empty one when obj is null.
					Result<KSUserEntity> r = new Result<KSUserEntity>(0);
					KSUserEntity defaultValue = new KSUserEntity();
					r.setObject(msg.obj != null ? (KSUserEntity) msg.obj : defaultValue);
					owner.deliverPending(r);
				}
				break;

			case 106:
				{
					// Message 106 rebuilds the result from the builder's code and entity and
					// passes it to the builder's callback.
					ResultBuilder<KSUserEntity> builder = (ResultBuilder<KSUserEntity>) msg.obj;
					Result<KSUserEntity> r = new Result<KSUserEntity>(builder.getCode());
					r.setObject(builder.getEntity());
					builder.notifyCallback(r);
				}
				break;

			case 107:
				{
					ResultBuilder<KSUserEntity> builder = (ResultBuilder<KSUserEntity>) msg.obj;
					// Message 107 reports code 1145 without an object.
					Result<KSUserEntity> r0 = new Result<KSUserEntity>(1145);
					builder.notifyCallback(r0);
				}
				return;

			case 201:
				{
					// login dialog
					ResultBuilder<KSUserEntity> builder = (ResultBuilder<KSUserEntity>) msg.obj;
					// Message 201 opens the login screen with the module's host context.
					UserModule.showAccountDialog(owner.context, false, builder);
				}
				return;

			case 206:
				{
					ResultBuilder<KSUserEntity> builder = (ResultBuilder<KSUserEntity>) msg.obj;
					// Message 206 needs an Activity as the builder's context and shows the
					// "bindAlertText" parameter in the bind screen.
					NoxViewLauncher.getInstance().showBindTel((Activity) builder.getContext(), builder.getParam("bindAlertText"), builder.getCallback());
				}
				break;

			case 207:
				{
					ResultBuilder<KSUserEntity> builder = (ResultBuilder<KSUserEntity>) msg.obj;
					// Message 207 opens the auto-login screen with the module's context and false
					// as the last argument.
					NoxViewLauncher.getInstance().showAutoLogin(owner.context, builder.getCallback(), false);
				}
				break;

			case 111:
				{
					ResultBuilder<KSUserEntity> builder = (ResultBuilder<KSUserEntity>) msg.obj;
					// Messages 111, 114 and 115 send whatever the builder builds to its own
					// callback.
					builder.notifyCallback(builder.build());
				}
				break;

			case 113:
				{
					// Message 113 carries a callback and runs autoLogin on the handler's thread.
					owner.autoLogin((ResultCallback) msg.obj);
				}
				break;

			case 114:
				{
					ResultBuilder<KSUserEntity> builder2 = (ResultBuilder<KSUserEntity>) msg.obj;
					builder2.notifyCallback(builder2.build());
					break;
				}
			case 115:
				{
					ResultBuilder<KSUserEntity> builder2 = (ResultBuilder<KSUserEntity>) msg.obj;
					// Last case, so control leaves the switch without a break.
					builder2.notifyCallback(builder2.build());

				}
			}
		}
	}

}
