/*
 * Merges the server's copy of a user into local state after a login sync, then finishes the login.
 * On success, the first returned user's profile fields are copied into both the cached user in
 * UserModule and the entity, and the entity is written to the user store. A store error is logged
 * and does not stop the flow. Unless cloud-phone login is active, a post-login notice follows,
 * sent with the password cleared on entityCopy. PostLoginCallback then completes the login through
 * this object's package-visible fields. A failed sync skips all of this and completes at once.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.List;

/**
 * 同步登录信息完成后的回调处理
 */
final class LoginSyncCallback implements com.telvovex.sdk.common.callback.ResultCallback<KSUserEntity> {
	/**
	 * 用户服务类
	 */
	final UserController userService;
	/**
	 * 用户登录信息
	 */
	private KSUserEntity entity;
	/**
	 * 用户登录信息备份
	 */
	private KSUserEntity entityCopy;
	/**
	 * 完成后转交的原始请求
	 */
	final Response request;
	/**
	 * 结果处理回调类
	 */
	final ResultCallback callback;

	/**
	 * 创建回调
	 */
	LoginSyncCallback(UserController userService, KSUserEntity entity, KSUserEntity entityCopy, Response request,
			ResultCallback callback) {
		this.userService = userService;
		this.entity = entity;
		this.entityCopy = entityCopy;
		this.request = request;
		this.callback = callback;
	}

	/**
	 * 回调
	 */
	@Override
	public final void onSuccess(final Response<KSUserEntity> response) {
		List<KSUserEntity> users = response.getItems();
		// A null or empty list skips the merge but still continues to the post-login step below.
		if (users != null && users.size() > 0) {
			KSUserEntity item = users.get(0);
			UserModule userModule = (UserModule) userService.appContext;
			KSUserEntity cache = userModule.getUser();
			cache.setNickName(item.getNickName());
			cache.setUserName(item.getUserName());
			cache.setTelephone(item.getTelephone());
			cache.setEmail(item.getEmail());
			cache.setBirthday(item.getBirthday());
			cache.setGender(item.getGender());
			cache.setUserType(item.getUserType());

			// 设置loginName
			entity.setLoginName(item.getLoginName());
			entity.setNickName(item.getNickName());
			entity.setUserName(item.getUserName());
			entity.setTelephone(item.getTelephone());
			entity.setEmail(item.getEmail());
			entity.setBirthday(item.getBirthday());
			entity.setGender(item.getGender());
			entity.setUserType(item.getUserType());

			// Store failures are logged under "user_db" and swallowed, so the login still
			// completes.
			try {
				userService.userStore.replaceUser(entity);
			} catch (Exception exception) {
				Logger.error("user_db", exception.toString());
			}
		}
		// Only the copy sent to postLogin has its password cleared; entity is left as it was.
		entityCopy.setPassword(null);
		if (UserModule.isCloudPhoneLogin()) {
			userService.onLoginCompleted(request, callback);
		} else {
			userService.userApi.postLogin(entityCopy, new PostLoginCallback(this));
		}
	}

	@Override
	public final void onFailure(final Response<KSUserEntity> response) {
		userService.onLoginCompleted(request, callback);
	}
}
