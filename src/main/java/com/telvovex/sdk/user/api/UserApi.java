package com.telvovex.sdk.user.api;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.request.UserAccount;
import com.telvovex.sdk.user.request.UserCheck;
import com.telvovex.sdk.user.token.UserSession;
import com.miralor.client.entity.KSUserCheckEntity;
import com.miralor.client.entity.KSUserEntity;

/**
 * 用户接口：每个操作一个请求，经用户会话执行（凭据失效时刷新凭据后重试）
 */
public final class UserApi {

    private UserModule module;

    public UserApi(UserModule module) {
        this.module = module;
    }

    private UserSession session() {
        return UserSession.getInstance(module);
    }

    /** 用账号和密码登录（SDK内部，如游客创建后） */
    public final void login(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.passwordLogin(module), user, callback);
    }

    /** 用账号和密码登录 */
    public final void passwordLogin(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.passwordLogin(module), user, callback);
    }

    /** 获取用户资料 */
    public final void getUserProfile(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.profile(module), user, callback);
    }

    /** 获取当前用户资料 */
    public final void fetchUser(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.profile(module), user, callback);
    }

    /** 查询当前用户状态 */
    public final void fetchUserState(ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.profile(module), new KSUserEntity(), callback);
    }

    /** 通知服务器登录成功 */
    public final void postLogin(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.postLogin(module), user, callback);
    }

    /** 注册后同步登录信息 */
    public final void syncUser(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.postLogin(module), user, callback);
    }

    /** 创建游客账号 */
    public final void createGuest(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.createGuest(module), user, callback);
    }

    /** 用户名注册 */
    public final void registerUserName(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.registerUserName(module), user, callback);
    }

    /** 手机号注册 */
    public final void completeRegister(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.phoneRegister(module), user, callback);
    }

    /** 检查手机号是否已注册 */
    public final void checkPhone(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.checkPhone(module), user, callback);
    }

    /** 向手机号发送验证码 */
    public final void requestPhonePassword(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.sendCode(module), user, callback);
    }

    /** 手机号快速注册：向手机号发送验证码 */
    public final void requestRegisterCode(String phone, KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        user.setTelephone(phone);
        session().execute(UserAccount.sendCode(module), user, callback);
    }

    /** 检查手机号收到的验证码 */
    public final void verifyCode(String code, KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        user.setDynamicCode(code);
        session().execute(UserAccount.verifyCode(module), user, callback);
    }

    /** 用手机号和验证码重置密码 */
    public final void findPassword(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.findPassword(module), user, callback);
    }

    /** 绑定手机号 */
    public final void bindTelephone(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.bindPhone(module), user, callback);
    }

    /** 刷新访问凭据 */
    public final void refreshToken(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.refreshToken(module), user, callback);
    }

    /** 修改密码 */
    public final void editPassword(KSUserEntity user, ResultCallback<KSUserEntity> callback) {
        session().execute(UserAccount.editPassword(module), user, callback);
    }

    /** 用户检查 */
    public final void checkUser(KSUserCheckEntity check, ResultCallback<KSUserCheckEntity> callback) {
        session().execute(UserCheck.check(module), check, callback);
    }
}
