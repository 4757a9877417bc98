package com.telvovex.sdk.user.request;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.miralor.client.entity.KSUserEntity;

/**
 * 账号相关的请求：凭据、登录、注册、手机号、密码、资料
 */
public final class UserAccount extends NoxRequestTask<KSUserEntity, KSUserEntity> {

	private UserAccount(AppContext context, String httpMethod) {
		super(context, httpMethod);
	}

	/**
	 * 还没有访问凭据时的请求，请求和返回都不加密
	 */
	private static UserAccount plain(AppContext context, String httpMethod, String createMethod) {
		UserAccount task = new UserAccount(context, httpMethod);
		task.setCreateMethod(createMethod);
		task.disableEncrypt();
		return task;
	}

	private static UserAccount encrypted(AppContext context, String httpMethod, String createMethod) {
		UserAccount task = new UserAccount(context, httpMethod);
		task.setCreateMethod(createMethod);
		return task;
	}

	public final static UserAccount requestToken(AppContext context) {
		return plain(context, "POST:https://account.example/ws/token/request", "requestToken");
	}

	public final static UserAccount refreshToken(AppContext context) {
		return plain(context, "POST:https://account.example/ws/token/refresh", "refreshToken");
	}

	public final static UserAccount passwordLogin(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/login", "passwordLogin");
	}

	public final static UserAccount createGuest(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/guest", "createGuest");
	}

	public final static UserAccount registerUserName(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/register", "registerUserName");
	}

	public final static UserAccount phoneRegister(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/phoneRegister", "phoneRegister");
	}

	public final static UserAccount checkPhone(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/checkPhone", "checkPhone");
	}

	public final static UserAccount sendCode(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/sendCode", "sendCode");
	}

	public final static UserAccount verifyCode(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/verifyCode", "verifyCode");
	}

	public final static UserAccount findPassword(AppContext context) {
		return plain(context, "POST:https://account.example/ws/user/findPassword", "findPassword");
	}

	public final static UserAccount profile(AppContext context) {
		return encrypted(context, "POST:https://account.example/ws/user/profile", "profile");
	}

	public final static UserAccount postLogin(AppContext context) {
		return encrypted(context, "POST:https://account.example/ws/user/postLogin", "postLogin");
	}

	public final static UserAccount bindPhone(AppContext context) {
		return encrypted(context, "POST:https://account.example/ws/user/bindPhone", "bindPhone");
	}

	public final static UserAccount editPassword(AppContext context) {
		return encrypted(context, "POST:https://account.example/ws/user/editPassword", "editPassword");
	}
}
