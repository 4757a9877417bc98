/*
 * Runs the user account flows on top of BaseManager: login, auto-login, guest creation,
 * registration, phone checks and codes, password changes, phone binding, profiles, logout and the
 * online heartbeat. Most public methods copy the request token, public key, access token or uid
 * from the module's shared current user into the outgoing entity. They then call the matching
 * UserApi method with a listener object that carries this controller and the caller's callback.
 * The package-private on… methods turn login, registration and binding replies into results,
 * tracker events and analytics. Saved users come from UserDao, and the heartbeat service is bound
 * in startOnlineReport and released by stopOnlineReport, which logout also calls.
 */
package com.telvovex.sdk.user;

import android.content.Context;
import android.content.Intent;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.api.UserApi;
import com.telvovex.sdk.user.db.UserDao;
import com.telvovex.sdk.user.db.UserRecord;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.token.UserSession;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSPointLogEntity;
import com.miralor.client.entity.KSUserCheckEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserHeartBeatEntity;

import java.util.List;

/**
 * 针对用户的操作
 */
public final class UserController extends BaseManager<UserModule>
{

    /**
     * Local store of saved users, read by getLocalUser and peekLocalUser and cleared of its
     * auto-login flag by logout.
     */
    UserDao userStore = null;

    /**
     * Request client for every network flow below, built from the module in the constructor.
     */
    protected UserApi userApi;

    public UserController(UserModule context, Context androidContext, KSAppEntity appEntity) {
        super(context, androidContext, appEntity);
        userApi = new UserApi(context);
        // The store is opened under the name the module reports from getStoreName().
        userStore = new UserDao(context, context.getStoreName());
    }

    /**
     * 登陆失败处理，1113 时交给模块单独处理
     *
     * @param response 接口返回
     * @param callback 回调函数
     */
    void onLoginFailed(Response<KSUserEntity> response, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_onloginfail");
        if (response.getCode() == 1113) {
            // Code 1113 is posted to the module as a LoginErrorTask instead of being sent to the
            // callback directly.
            appContext.post(new LoginErrorTask(this, callback));
        } else {
            sendResult(callback, new Result<Object>(response.getCode(), response.getMessage()));
        }
        // The report, point log and statistics run for every failure, 1113 included, after the
        // result or task has been dispatched.
        report.log("03");
        pointLogBuilder.send(pointLogBuilder.newActionEntity(PointLogBuilder.ActionType.LOGIN,
            KSPointLogEntity.NoxActionStatus.FAILURE, "errNum=" + response.getCode()));
        statistics.trackEvent("nox_login", "fail");
    }

    /**
     * 登陆接口返回后保存token，再获取用户信息
     *
     * @param response 接口返回
     * @param callback 回调函数
     */
    void onLoginSucceeded(Response<KSUserEntity> response, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_onlogin");
        List<KSUserEntity> items = response.getItems();
        // A null or empty item list counts as a failure and falls through to onLoginFailed.
        if (items != null && !items.isEmpty()) {
            KSUserEntity loggedIn = items.get(0);
            // Only the access token, its expiry and the uid from the first item are written into
            // the shared user; its other fields are kept.
            KSUserEntity current = appContext.getUser();
            current.setAccessToken(loggedIn.getAccessToken());
            current.setAccessTokenExpires(loggedIn.getAccessTokenExpires());
            current.setUid(loggedIn.getUid());
            // The follow-up request uses a new entity built from the shared user's uid, name,
            // password, telephone and the new access token.
            KSUserEntity profileRequest = new KSUserEntity();
            profileRequest.setUid(current.getUid());
            profileRequest.setUserName(current.getUserName());
            profileRequest.setPassword(current.getPassword());
            profileRequest.setTelephone(current.getTelephone());
            profileRequest.setAccessToken(current.getAccessToken());
            // With a non-empty password the profile is requested through LoginSyncCallback, which
            // also gets the request entity and the shared user. Otherwise fetchUser is called with
            // the shared user itself.
            if (profileRequest.getPassword() != null && !"".equals(profileRequest.getPassword())) {
                userApi.getUserProfile(profileRequest,
                    new LoginSyncCallback(this, profileRequest, current, response, callback));
            } else {
                userApi.fetchUser(current, new ForwardCallback(this, response, callback));
            }
            // Success is reported as soon as the follow-up request is started, before its reply
            // arrives.
            report.log("02");
            statistics.trackEvent("nox_login", "success");
            return;
        }
        onLoginFailed(response, callback);
    }

    /**
     * 登陆完成，返回用户信息
     *
     * @param response 接口返回
     * @param callback 回调函数
     */
    void onLoginCompleted(Response<KSUserEntity> response, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_onloginsuccess");
        KSUserEntity current = appContext.getUser();
        // The result keeps the response's own code rather than a fixed 0.
        Result<KSUserEntity> result = new Result<KSUserEntity>(response.getCode());
        // Only uid, access token, telephone, platform "android" and channel number are returned
        // and logged; password and tokens other than the access token are left out.
        KSUserEntity user = new KSUserEntity();
        user.setUid(current.getUid());
        user.setAccessToken(current.getAccessToken());
        user.setTelephone(current.getTelephone());
        user.setPlatform("android");
        user.setChannelNum(AppUtils.getChannelNum(context));
        pointLogBuilder.send(pointLogBuilder.newActionEntity(PointLogBuilder.ActionType.LOGIN,
            KSPointLogEntity.NoxActionStatus.SUCCESS, user.toString()));
        result.setObject(user);
        sendResult(callback, result);
    }

    /**
     * Each failure handler here records its own tracker event and forwards the reply's code and
     * message unchanged.
     */
    void onRegisterFailed(Response<KSUserEntity> response, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_onregisterfail");
        sendResult(callback, new Result<Object>(response.getCode(), response.getMessage()));
    }

    void onPhonePasswordFailed(Response<KSUserEntity> response, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_ph_pswd_fail");
        sendResult(callback, new Result<Object>(response.getCode(), response.getMessage()));
    }

    void onFindPasswordFailed(Response<KSUserEntity> response, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_find_pswd_fail");
        sendResult(callback, new Result<Object>(response.getCode(), response.getMessage()));
    }

    void onBindTelephoneFailed(Response<KSUserEntity> response, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_sub_bindtel_fail");
        sendResult(callback, new Result<Object>(response.getCode(), response.getMessage()));
        // Binding failures are also reported to the report, point log and statistics, each tagged
        // "errNum=" plus the code; for example, code 1003 gives "errNum=1003".
        report.logWithMessage("04", null, "2", "errNum=" + response.getCode());
        pointLogBuilder.send(pointLogBuilder.newActionEntity(PointLogBuilder.ActionType.USER_BIND,
            KSPointLogEntity.NoxActionStatus.FAILURE, "errNum=" + response.getCode()));
        statistics.trackRequest("nox_bind_tel", "fail", "errNum=" + response.getCode());
    }

    /**
     * 本地最后保存的、允许自动登陆的用户
     *
     * @return 本地用户,没有保存则为null
     */
    public KSUserEntity getLocalUser() {
        SessionTracker.getInstance().recordEvent("uagt_galu");
        UserRecord userRecord = userStore.findLast();

        // The last record counts only if it holds an entity and its auto-login flag is exactly 1;
        // otherwise null is returned.
        if (userRecord != null && userRecord.getUserEntity() != null && userRecord.getAutoLogin() == 1) {
            KSUserEntity user = userRecord.getUserEntity();
            // The shown name is the telephone if non-empty, else the email if non-empty, else the
            // stored user name. For example, no telephone but an email makes the email the user
            // name.
            user.setUserName(user.getTelephone() != null && !"".equals(user.getTelephone()) ? user.getTelephone() : (user
                    .getEmail() != null && !"".equals(user.getEmail()) ? user.getEmail() : user.getUserName()));
            SessionTracker.getInstance().recordEvent("uagt_galu_rt_ok");

            return user;
        } else {
            SessionTracker.getInstance().recordEvent("uagt_galu_rt_null");
            return null;
        }
    }

    /**
     * 获取请求凭据，开始用户会话
     *
     * @param callback 回调函数
     */
    public void startSession(ResultCallback callback) {
        // Delegates token refresh to the UserSession singleton for this module.
        UserSession.getInstance(appContext).refreshRequestToken(callback);
    }

    /**
     * 查询用户状态
     *
     * @param callback 回调函数
     */
    public void fetchUserState(ResultCallback callback) {
        userApi.fetchUserState(new UserStateListener(this, callback));
    }

    /**
     * 用户登陆处理（先登陆再获取用户信息）
     *
     * @param user     用户
     * @param callback 回调函数
     */
    public void login(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_login");
        KSUserEntity fakeEntity = appContext.getUser();

        // The caller's entity borrows the shared request token, its expiry and the public key. The
        // shared access token is cleared, so it holds none until a reply sets a new one.
        user.setRequestToken(fakeEntity.getRequestToken());
        user.setRequestTokenExpires(fakeEntity.getRequestTokenExpires());
        user.setPublicKey(fakeEntity.getPublicKey());
        fakeEntity.setAccessToken(null);
        user.setRequestToken(fakeEntity.getRequestToken());
        userApi.login(user, new UserInfoCallback(this, callback));
    }

    /**
     * 自动登录，根据本地保存的最后一个用户
     *
     * @param callback 回调函数
     */
    public void autoLogin(ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_autologin");

        KSUserEntity localUser = null;
        try {
            localUser = getLocalUser();

            // A missing auto-login user, a user without a password, or any exception while reading
            // the store ends with code 1122 and no request.
            if (localUser == null || localUser.getPassword() == null) {
                sendResult(callback, new Result<Object>(1122));
                return;
            }
        } catch (Exception e) {
            sendResult(callback, new Result<Object>(1122));
            return;
        }

        KSUserEntity fakeEntity = appContext.getUser();

        // The saved user is sent with the current request token and public key, since saved values
        // may be old.
        localUser.setRequestToken(fakeEntity.getRequestToken());
        localUser.setPublicKey(fakeEntity.getPublicKey());


        // The shared user takes the saved name, password, telephone and uid; onLoginSucceeded
        // reads name, password and telephone from it for its follow-up request.
        fakeEntity.setUserName(localUser.getUserName());
        fakeEntity.setPassword(localUser.getPassword());
        fakeEntity.setTelephone(localUser.getTelephone());
        fakeEntity.setUid(localUser.getUid());

        userApi.passwordLogin(localUser, new UserTaskListener(this, callback));
    }


    /**
     * 用户登陆，刷新用户信息
     *
     * @param user 用户
     * @param callback 回调函数
     */
    public void register(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_login");
        KSUserEntity fakeEntity = appContext.getUser();

        // Copies name, password and telephone into the shared user and clears its access token. It
        // then sends a password login with the caller's entity, carrying the shared request token
        // and public key.
        fakeEntity.setUserName(user.getUserName());
        fakeEntity.setPassword(user.getPassword());
        fakeEntity.setTelephone(user.getTelephone());

        fakeEntity.setAccessToken(null);
        user.setRequestToken(fakeEntity.getRequestToken());
        user.setPublicKey(fakeEntity.getPublicKey());
        userApi.passwordLogin(user, new RefreshCallback(this, callback));
    }

    /**
     * 获取用户列表
     *
     * @param callback 回调函数
     */
    public void loadUserList(ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_qlul");
        // Unlike the other flows, the list is loaded through a UserListTask started here rather
        // than a direct UserApi call.
        UserListTask userListTask = new UserListTask(this, callback);
        userListTask.start();
    }

    /**
     * 本地最后保存的用户
     *
     * @return 本地用户,没有保存则为null
     */
    public KSUserEntity peekLocalUser() {
        SessionTracker.getInstance().recordEvent("uagt_gllu");

        UserRecord userRecord = userStore.findLast();

        // Unlike getLocalUser, the auto-login flag is not checked, so any last record with an
        // entity is returned, using the same telephone, email, user-name order for the name.
        if (userRecord != null && userRecord.getUserEntity() != null) {
            KSUserEntity user = userRecord.getUserEntity();
            user.setUserName(user.getTelephone() != null && !"".equals(user.getTelephone()) ? user.getTelephone() : (user
                    .getEmail() != null && !"".equals(user.getEmail()) ? user.getEmail() : user.getUserName()));
            SessionTracker.getInstance().recordEvent("uagt_gllu_rt_ok");

            return user;
        } else {
            SessionTracker.getInstance().recordEvent("uagt_gllu_rt_null");

            return null;
        }
    }

    /**
     * 游客登陆，创建游客账号
     *
     * @param callback 回调函数
     */
    public void createGuest(ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_newguest");
        KSUserEntity fakeEntity = appContext.getUser();
        // The guest request carries only the shared request token.
        KSUserEntity msg = new KSUserEntity();

        msg.setRequestToken(fakeEntity.getRequestToken());

        userApi.createGuest(msg, new GuestRegisterListener(this, callback));
    }

    /**
     * 用户名注册
     *
     * @param user     用户
     * @param callback 回调函数
     */
    public void registerUserName(KSUserEntity user, ResultCallback callback) {

        SessionTracker.getInstance().recordEvent("uagt_register_uname");
        userApi.registerUserName(user, new UsernameRegisterListener(this, user, callback));
    }

    /**
     * 校验手机号码
     *
     * @param user     用户
     * @param callback 回调函数
     */
    public void checkPhone(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_ck_ph");
        KSUserEntity fakeEntity = appContext.getUser();

        // The caller's entity is changed in place and gets only the request token.
        user.setRequestToken(fakeEntity.getRequestToken());

        userApi.checkPhone(user, new PhoneCheckListener(this, callback));
    }

    /**
     * 手机号快速注册获取短信验证码
     *
     * @param code     验证码
     * @param user     用户
     * @param callback 回调函数
     */
    public void requestRegisterCode(String code, KSUserEntity user, ResultCallback callback) {
        userApi.requestRegisterCode(code, user, new UserUpdateCallback(this, user, callback));
    }

    /**
     * 检查验证码
     *
     * @param code     验证码
     * @param msg      用户
     * @param callback 回调函数
     */
    public void verifyCode(String code, KSUserEntity msg, ResultCallback callback) {
        userApi.verifyCode(code, msg, new UserListCallback(this, callback));
    }

    /**
     * 用户补全信息
     *
     * @param user     用户信息
     * @param callback 结果回调
     */
    public void completeRegister(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_sub_reg");

        KSUserEntity fakeEntity = appContext.getUser();

        // The shared user takes the submitted password and telephone before the request is sent.
        fakeEntity.setPassword(user.getPassword());
        fakeEntity.setTelephone(user.getTelephone());


        if (user.getTelephone() == null || "".equals(user.getTelephone())) {
            user.setTelephone(fakeEntity.getTelephone());
        }

        user.setRequestToken(fakeEntity.getRequestToken());

        userApi.completeRegister(user, new PhoneRegisterListener(this, callback));
    }

    /**
     * 找回密码
     *
     * @param user     用户信息
     * @param callback 回调函数
     */
    public void findPassword(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_sub_find_pswd");
        userApi.findPassword(user, new FindPasswordCallback(this, user, callback));
    }

    /**
     * 绑定手机号
     *
     * @param user     用户信息
     * @param callback 回调函数
     */
    public void bindTelephone(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_sub_bindtel");

        KSUserEntity fakeEntity = appContext.getUser();

        // The request is authenticated with the shared request token, access token and uid,
        // overwriting whatever the caller set on those fields.
        user.setRequestToken(fakeEntity.getRequestToken());
        user.setAccessToken(fakeEntity.getAccessToken());
        user.setUid(fakeEntity.getUid());
        userApi.bindTelephone(user, new BindTelCallback(this, callback));
    }

    /**
     * 刷新用户信息
     *
     * @param user     用户
     * @param callback 回调函数
     */
    public void refreshToken(KSUserEntity user, ResultCallback callback) {
        // The caller's entity is passed through as is; no shared tokens are copied in.
        userApi.refreshToken(user, new RefreshTokenCallback(this, callback));
    }

    /**
     * 获取用户信息
     *
     * @param callback 回调函数
     */
    public void getUserProfile(ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_userprofile");
        // A fresh entity carries only the shared access token and uid.
        KSUserEntity user = new KSUserEntity();

        user.setAccessToken(appContext.getUser().getAccessToken());
        user.setUid(appContext.getUser().getUid());
        userApi.getUserProfile(user, new ProfileFetchListener(this, callback));
    }

    /**
     * 注销
     *
     * @param callback 回调函数
     */
    public void logout(ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_logout");
        KSUserEntity user = appContext.getUser();

        // The shared user is replaced by a fresh one keeping only the request token, its expiry
        // and the public key. The result carries a separate entity holding just the old uid.
        KSUserEntity fakeEntity = new KSUserEntity();
        KSUserEntity msg = new KSUserEntity();

        msg.setUid(user.getUid());

        fakeEntity.setRequestToken(user.getRequestToken());
        fakeEntity.setRequestTokenExpires(user.getRequestTokenExpires());
        fakeEntity.setPublicKey(user.getPublicKey());

        appContext.setUser(fakeEntity);

        // Failing to clear the auto-login flag, either by a -1 return or an exception, is only
        // logged, and logout continues.
        try {
            if (userStore.clearAutoLogin() == -1) {
                Logger.error("user_db", "delete auto nox_login fail!");
            }
        } catch (Exception e) {
            Logger.error("user_db", "delete auto nox_login fail!");
        }

        // The floating ball service and the heartbeat binding are stopped before the result is
        // sent.
        NoxViewLauncher.stopBallService(context);

        stopOnlineReport();

        Result<KSUserEntity> result = new Result<KSUserEntity>(0);

        result.setObject(msg);

        sendResult(callback, result);
        SessionTracker.getInstance().recordEvent("uagt_logout_ok");

        // nox 统计
        report.log("28");
        pointLogBuilder.send(pointLogBuilder.newActionEntity(PointLogBuilder.ActionType.LOGOUT,
            KSPointLogEntity.NoxActionStatus.SUCCESS, msg.toString()));

        statistics.trackEvent("logout", "success");
    }

    /**
     * 修改登陆用户的密码
     *
     * @param user     用户
     * @param callback 回调函数
     */
    public void editPassword(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_edit_pswd");
        userApi.editPassword(user, new PasswordChangeListener(this, user, callback));
    }

    /**
     * 用户检查接口
     *
     * @param callback 回调函数
     */
    public void checkUser(ResultCallback callback) {
        KSUserEntity user = appContext.getUser();
        // The check carries the shared uid and access token plus the app id from the module's app
        // entity.
        KSUserCheckEntity check = new KSUserCheckEntity();

        check.setUid(user.getUid());
        check.setAccessToken(user.getAccessToken());
        check.setAppId(appContext.getAppEntity().getAppId());

        userApi.checkUser(check, new UserCheckListener(this, callback));
    }

    /**
     * 手机注册密码
     *
     * @param user     用户
     * @param callback 回调函数
     */
    public void changePhonePassword(KSUserEntity user, ResultCallback callback) {
        SessionTracker.getInstance().recordEvent("uagt_ph_pswd");
        KSUserEntity fakeEntity = appContext.getUser();
        KSUserEntity msg = new KSUserEntity();

        msg.setRequestToken(fakeEntity.getRequestToken());

        // A null caller entity, or one without a telephone, falls back to the shared user's
        // telephone. The request itself carries only the request token and that telephone.
        if (user == null || user.getTelephone() == null || "".equals(user.getTelephone())) {
            user = appContext.getUser();
        }

        msg.setTelephone(user.getTelephone());

        userApi.requestPhonePassword(msg, new PhonePasswordListener(this, callback));
    }

    /**
     * Binds UserOnlineReportService with the heartbeat entity and adult flag as extras.
     * BIND_AUTO_CREATE on the application context starts the service if needed. HeartBeatCallback
     * wraps the caller's callback, and the connection is kept for stopOnlineReport.
     */
    public void startOnlineReport(boolean isAdult, KSUserHeartBeatEntity heartbeat, ResultCallback callback) {
        HeartBeatCallback listener = new HeartBeatCallback(this, callback);
        Intent intent = new Intent(context, UserOnlineReportService.class);

        intent.putExtra("userHeartBeatEntity", heartbeat);
        intent.putExtra("isAdult", isAdult);

        onlineReportConnection = new UserOnlineReportService.ServiceBinderConnection(appContext, listener);
        context.getApplicationContext().bindService(intent, onlineReportConnection, Context.BIND_AUTO_CREATE);
    }

    public void stopOnlineReport() {
        // Does nothing when no connection is stored. Any exception from stopping or unbinding is
        // ignored, and the field is then left set.
        if (onlineReportConnection != null) {
            try {
                UserOnlineReportService.stopReporting();

                context.getApplicationContext().unbindService(onlineReportConnection);
                onlineReportConnection = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Connection from the last startOnlineReport; null before the first start and after a
     * successful stop.
     */
    private UserOnlineReportService.ServiceBinderConnection onlineReportConnection;
}
