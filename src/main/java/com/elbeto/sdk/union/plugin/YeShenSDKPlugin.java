/*
 * Connects a channel SDK, reached through NoxSDKPlatform, to the AbsSDKPlugin bridge. It reads
 * appId and appKey from the plugin's JSON parameters when the application starts, starts the
 * channel SDK on the first login, and then forwards logout, payment, role reports, exit and some
 * activity lifecycle calls to it. One state field tracks that init: once it leaves INIT_SUCCESS is
 * never reached, the other channel calls are logged and skipped, fail the payment, or fall back to
 * the base exit. Login runs as a chain: channel init, then channel login, then a token check
 * against the server on a background thread, and only then the game is notified. The channel's
 * callbacks are kept as final listener fields that turn its status codes into the bridge's notify
 * calls.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telvovex.sdk.NoxSDKPlatform;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.elbeto.sdk.util.AppEnv;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class YeShenSDKPlugin extends AbsSDKPlugin {

    /**
     * Set from the "appId" key in onApplicationCreate, and only in the main process; optString
     * gives an empty string when the key is absent. The value goes unchanged into KSAppEntity when
     * init runs.
     */
    private String mAppId;
    private String mAppKey;
    /**
     * Goes from UN_INIT to INIT_ING when init is requested, then to INIT_SUCCESS or INIT_FAIL in
     * mInitCallback. No code sets it back from INIT_SUCCESS. isFinishInvokeInit checks every
     * channel call other than init against it.
     */
    private SDKInitState mSDKInitState = SDKInitState.UN_INIT;
    /**
     * Login listener stored for mInitCallback, which resumes the login when init finishes. A later
     * login replaces it, so only the latest caller gets the init result.
     */
    private OnEventChainListener mOnLoginEventChainListener;

    /**
     * INIT_FAIL is not final: initChannelSDK starts a fresh init for it just as it does for
     * UN_INIT.
     */
    public enum SDKInitState {
        UN_INIT,
        INIT_ING,
        INIT_SUCCESS,
        INIT_FAIL
    }

    public YeShenSDKPlugin(Context context){
        super(context);
    }

    @Override
    public void onApplicationCreate(final Application application) {
        // In other processes the parameters are not read, so mAppId and mAppKey stay null there.
        if(AppEnv.isMainProcess(application)) {
            String sdkParams = getSDKParams();
            try {
                // A malformed parameter string is only printed, and both fields keep their
                // previous values, null at first. Init later passes them on as they are.
                JSONObject jsonObject = new JSONObject(sdkParams);
                mAppId = jsonObject.optString("appId");
                mAppKey = jsonObject.optString("appKey");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUSDKInit() {
        debug("onUSDKInit");
    }

    @Override
    public void onCreate(final Activity activity) {
        debug("onCreate");
    }

    @Override
    public void onStart(final Activity activity) {
        debug("onStart");
    }

    @Override
    public void onRestart(final Activity activity) {
        debug("onRestart");
    }

    @Override
    public void onPause(final Activity activity) {
        //暂停
        debug("onPause");
        // Pause, resume and destroy reach the channel SDK only after init has succeeded. Lifecycle
        // events before the first successful login are therefore only logged.
        if(isFinishInvokeInit()) {
            NoxSDKPlatform.getInstance().noxPause();
        }else{
            debug("未调用NoxSDKPlatform.init，忽略执行noxPause");
        }

    }

    @Override
    public void onResume(final Activity activity) {
        //恢复
        debug("onResume");
        if(isFinishInvokeInit()) {
            NoxSDKPlatform.getInstance().noxResume();
        }else{
            debug("未调用NoxSDKPlatform.init，忽略执行noxResume");
        }
    }

    @Override
    public void onStop(final Activity activity) {
        debug("onStop");
    }

    @Override
    public void onDestroy(final Activity activity) {
        //销毁
        debug("onDestroy");
        if(isFinishInvokeInit()) {
            NoxSDKPlatform.getInstance().noxDestroy();
        }else{
            debug("未调用NoxSDKPlatform.init，忽略执行noxDestroy");
        }
    }

    @Override
    public void onNewIntent(final Activity activity, final Intent intent) {
        debug("onNewIntent");
    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        debug("onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        debug("onRequestPermissionsResult");
    }

    @Override
    public void onBackPressed(Activity activity) {
        debug("onBackPressed");
    }

    @Override
    public void login(Activity activity) {
        debug("login");
        // Init runs first if needed. The chained listener gets true either at once, when init has
        // already succeeded, or later from mInitCallback, and only then does the channel login
        // start with mOnLoginListener. A login made while init is still in progress returns
        // without a call, but its listener replaces the stored one.
        initChannelSDK(activity, new OnEventChainListener() {
            @Override
            public void onExecute(boolean flag, String msg) {
                if(flag) {
                    //登录
                    NoxSDKPlatform.getInstance().noxLogin(mOnLoginListener);
                }else{
                    // The text comes from mInitCallback. For example, a network failure gives the
                    // init failure message with its reason in parentheses.
                    notifyLoginFailed(msg);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        debug("logout");
        // Without a successful init, nothing is sent and the game's logout listener is never
        // called.
        if(!isFinishInvokeInit()){
            debug("未调用NoxSDKPlatform.init，忽略执行noxLogout");
            return;
        }
        // 注销
        NoxSDKPlatform.getInstance().noxLogout(
                new OnLogoutListener() {
                    @Override
                    public void finish(NoxEvent<KSUserEntity> noxEvent) {
                        // Only status 0 reaches the game. Every other status is only logged, so
                        // the game never hears that a logout failed. Unlike the passive listener,
                        // this path does not clear the current user.
                        switch (noxEvent.getStatus()) {
                            case 0:
                                // 注销成功
                                if (getOnSdkLogoutListener() != null) {
                                    debug("NoxSDKPlatform->注销回调->注销成功->通知游戏登出");
                                    getOnSdkLogoutListener().onLogout(null);
                                }else{
                                    debug("NoxSDKPlatform->注销回调->注销成功->getOnSdkLogoutListener() is null");
                                }
                                break;
                            case 1202:
                                // 注销失败
                                debug("NoxSDKPlatform->注销回调->注销失败");
                                break;
                            case 1001:
                                // 网络不可用
                                debug("NoxSDKPlatform->注销回调->网络不可用");
                                break;
                            case 1002:
                                // 请求链接超时
                                debug("NoxSDKPlatform->注销回调->请求链接超时");
                                break;
                            case 1003:
                                // SDK未初始化
                                debug("NoxSDKPlatform->注销回调->SDK未初始化");
                                break;
                            default:
                                // 未知错误
                                debug("NoxSDKPlatform->注销回调->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                                break;
                        }
                    }
                });
    }

    @Override
    public void pay(final Activity activity, final PayInfo payInfo) {
        debug("pay");
        // The payment fails at once if init has not succeeded. Payment never starts init itself;
        // only login does.
        if(!isFinishInvokeInit()){
            debug("未调用NoxSDKPlatform.init，忽略执行noxConsume");
            notifyPayFailed("支付失败（未调用NoxSDKPlatform.init）");
            return;
        }
        //商品信息
        String serverPayData = payInfo.getServerPayData();
        // Null or empty data fails the payment before any JSON parsing.
        if(TextUtils.isEmpty(serverPayData)){
            notifyPayFailed("server pay data is null");
            return;
        }
        try {
            JSONObject job = new JSONObject(serverPayData);
            String goodsOrderId = job.optString("goodsOrderId");
            String privateInfo = job.optString("privateInfo");
            long orderCoin = job.optLong("orderCoin");
            String notifyUrl = job.optString("notifyUrl");
            String productName = "游戏充值";
            // A null product name, role id or role name is replaced by a default title or an empty
            // string, so these fields never reach the channel entities as null.
            if(payInfo.getProductName() != null){
                productName = payInfo.getProductName();
            }
            String roleId = "";
            if(payInfo.getRoleId() != null){
                roleId = payInfo.getRoleId();
            }
            String roleName = "";
            if(payInfo.getRoleName() != null){
                roleName = payInfo.getRoleName();
            }

            KSConsumeEntity ksConsumeEntity = new KSConsumeEntity();

            ksConsumeEntity.setGoodsTitle(productName);

            //订单号
            ksConsumeEntity.setGoodsOrderId(goodsOrderId);
            //商品描述
            ksConsumeEntity.setGoodsDesc("");
            //私有属性，透传给开发者的服务器
            ksConsumeEntity.setPrivateInfo(privateInfo);
            //支付金额
            ksConsumeEntity.setOrderCoin(orderCoin);

            //充值回调地址
            ksConsumeEntity.setNotifyUrl(notifyUrl);

            // Only the role id and name are set on this entity for the payment. The full role
            // fields are sent by reportRoleInfo.
            KSUserRoleEntity roleEntity = new KSUserRoleEntity();
            //角色id
            roleEntity.setRoleId(roleId);
            //角色名
            roleEntity.setRoleName(roleName);

            // The outcome arrives later through mOnConsumeListener, which sends the success,
            // failure or cancel notice. This method notifies only on its early returns and when an
            // exception is thrown.
            NoxSDKPlatform.getInstance().noxConsume(ksConsumeEntity, roleEntity, mOnConsumeListener);
        }catch (Exception e){
            e.printStackTrace();
            debug("pay->catch->"+e.getMessage());
            // A JSONException from a malformed string, or any other exception here, fails the
            // payment. The exception's message is used, or a generic text when that message is
            // empty.
            notifyPayFailed(TextUtils.isEmpty(e.getMessage()) ? "支付失败." : e.getMessage());
        }
    }

    @Override
    public void onReportRoleInfo(RoleInfo roleInfo) {
        if(roleInfo != null) {
            debug("YeShenSDKPlugin.onReportRoleInfo->" + roleInfo.getType());
        }else{
            debug("YeShenSDKPlugin.onReportRoleInfo->roleInfo is null");
        }
        // reportRoleInfo checks for null again, so a null roleInfo is logged here and then
        // ignored.
        reportRoleInfo(roleInfo);
    }

    @Override
    public void exit(final Activity activity, final RoleInfo roleInfo, final OnExitListener listener) {
        debug("退出");
        // Without a successful init, the base class's exit handling runs directly instead of the
        // channel's.
        if(!isFinishInvokeInit()){
            debug("未调用NoxSDKPlatform.init，忽略执行noxExit");
            super.exit(activity, roleInfo, listener);
            return;
        }
        // 游戏退出
        NoxSDKPlatform.getInstance().noxExit(new com.telvovex.sdk.export.listener.OnExitListener() {
            @Override
            public void finish(NoxEvent<KSAppEntity> noxEvent) {
                // Cancel leaves the game running. The status the comment marks as
                // channel-not-implemented hands over to the base exit. Status 0 ends the game. Any
                // other status is only logged, and the game stays open with no callback to the
                // listener.
                if (noxEvent.getStatus() == 4101) {
                    // 用户取消退出
                    debug("NoxSDKPlatform.noxExit->finish->用户取消退出");
                } else if (noxEvent.getStatus() == 4102) {
                    // 渠道未实现，需要游戏执行退出逻辑
                    debug("NoxSDKPlatform.noxExit->finish->渠道未实现，调用游戏的退出界面");
                    // The qualified form is needed because inside the anonymous listener a plain
                    // super would refer to that listener's own supertype, not to AbsSDKPlugin.
                    YeShenSDKPlugin.super.exit(activity, roleInfo, listener);
                } else if (noxEvent.getStatus() == 0) {
                    // 用户选择退出游戏，调用游戏的具体退出逻辑后结束进程
                    debug("NoxSDKPlatform.noxExit->finish->调用游戏的具体退出逻辑并完成退出");
                    // The game's exit hook runs first, while activities and the process still
                    // exist. Then all activities are finished and the process is killed, in that
                    // order.
                    if (listener != null) {
                        listener.onSdkExit();
                    }
                    finishAllActivity();
                    killProcess();
                } else {
                    // 未知错误
                    debug("NoxSDKPlatform.noxExit->finish->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////////////////

    private void tokenCheck(final String uid, final String accessToken){
        //异步检验
        new Thread(new Runnable() {
            @Override
            public void run() {
                // tokenVerify runs on a new thread, so the channel callback does not wait for it.
                // Each path ends in exactly one login notice: success, a failed response, a null
                // response, or any exception.
                try{

                    Hashtable<String, Object> params = new Hashtable<String, Object>();
                    params.put("uid", uid);
                    params.put("accessToken", accessToken);

                    // The uid and token from the channel login are sent as params.
                    // getCurrentActivity() is read from this worker thread.
                    TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), uid, params);
                    if(resp != null) {
                        if(resp.isSuccess()){
                            UserInfo ui = createUsdkUserInfo(resp);
                            // The current user is stored before the game is notified, so it is
                            // already set when the game's success callback runs.
                            setCurrentUser(ui);
                            notifyLoginSuccess(ui);
                        }else{
                            // The server's response message is passed on as the failure text.
                            notifyLoginFailed(resp.getRespMsg());
                        }
                    }else{
                        notifyLoginFailed("登录失败.");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();

    }

    /**
     * The listener is stored before the state checks, so a call that arrives during a running init
     * still gets the pending result. UN_INIT and INIT_FAIL both go on to a fresh init; for
     * example, a login after a network failure tries init again.
     */
    private void initChannelSDK(final Activity activity, final OnEventChainListener listener){
        mOnLoginEventChainListener = listener;
        if(mSDKInitState == SDKInitState.INIT_SUCCESS){
            if(listener != null) {
                // Init has already succeeded, so the chain goes on right away on the caller's
                // thread and no init call is made.
                listener.onExecute(true, "渠道SDK已初始化成功");
            }
            return;
        }
        // Only one init runs at a time. The caller waits for mInitCallback through the listener
        // stored above.
        if(mSDKInitState == SDKInitState.INIT_ING) {
            debug("渠道SDK正在初始化，请稍候");
            return;
        }
        initChannelSDK(activity);
    }

    private void initChannelSDK(final Activity activity){
        debug("NoxSDKPlatform.init");
        // INIT_ING is set before the init call, so logins that arrive before the callback do not
        // start a second init.
        mSDKInitState = SDKInitState.INIT_ING;
        KSAppEntity appInfo = new KSAppEntity();
        // AppKey
        appInfo.setAppKey(mAppKey);
        // AppId
        appInfo.setAppId(mAppId);
        // Init 接口调用
        NoxSDKPlatform.init(appInfo,activity,mInitCallback);
    }

    // SDK 初始化回调
    private final OnInitListener mInitCallback = new OnInitListener() {
        @Override
        public void finish(NoxEvent<KSAppEntity> noxEvent) {
            // Only the success status sets INIT_SUCCESS. Every other status sets INIT_FAIL,
            // including the in-progress and not-initialized ones, so the next login tries again;
            // each also passes false and a reason text to the stored login listener.
            switch (noxEvent.getStatus()) {
                case 1005:
                    // SDK初始化成功
                    debug("NoxSDKPlatform.init->finish->SDK初始化成功");
                    //注册悬浮窗注销监听
                    setPassiveLogoutListener();
                    // The state changes before the stored listener runs. The noxLogin it starts,
                    // and any later lifecycle, logout, pay or exit call, then pass
                    // isFinishInvokeInit.
                    mSDKInitState = SDKInitState.INIT_SUCCESS;
                    //通知继续调用NoxSDKPlatform.login()接口
                    if(mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(true, "渠道SDK初始化成功");
                    }
                    break;
                case 1006:
                    // SDK初始化失败
                    debug("NoxSDKPlatform.init->finish->SDK初始化失败");
                    mSDKInitState = SDKInitState.INIT_FAIL;
                    if(mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败（SDK初始化失败）");
                    }
                    break;
                case 1004:
                    // SDK初始化进行中
                    debug("NoxSDKPlatform.init->finish->SDK初始化进行中");
                    // The in-progress status is also treated as a failure here, so the state
                    // cannot stay at INIT_ING once the callback has arrived.
                    mSDKInitState = SDKInitState.INIT_FAIL;
                    if(mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败（SDK初始化进行中）");
                    }
                    break;
                case 1003:
                    // SDK未初始化
                    debug("NoxSDKPlatform.init->finish->SDK未初始化");
                    mSDKInitState = SDKInitState.INIT_FAIL;
                    if(mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败（SDK未初始化）");
                    }
                    break;
                case 1001:
                    // 网络不可用
                    debug("NoxSDKPlatform.init->finish->网络不可用");
                    mSDKInitState = SDKInitState.INIT_FAIL;
                    if(mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败（网络不可用）");
                    }
                    break;
                case 1002:
                    // 请求链接超时
                    debug("NoxSDKPlatform.init->finish->请求链接超时");
                    mSDKInitState = SDKInitState.INIT_FAIL;
                    if(mOnLoginEventChainListener != null) {
                        mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败（请求链接超时）");
                    }
                    break;
                default:
                    // 未知错误
                    debug("NoxSDKPlatform.init->finish->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                    mSDKInitState = SDKInitState.INIT_FAIL;
                    if(mOnLoginEventChainListener != null) {
                        // The raw status is added to the text; for example, status 9 gives a
                        // message ending in "->9".
                        mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败（未知错误）->" + noxEvent.getStatus());
                    }
                    break;
            }
        }
    };

    // 登录监听
    private final OnLoginListener mOnLoginListener = new OnLoginListener() {

        @Override
        public void finish(NoxEvent<KSUserEntity> noxEvent) {
            // Status 0 goes on to tokenCheck and does not report success itself; the game hears of
            // success only after server verification. Every other status, cancel included, ends
            // the login with a failure text.
            switch (noxEvent.getStatus()) {
                case 0:
                    // 登录成功
                    String uid = noxEvent.getObject().getUid();
                    // This relies on a status 0 event carrying the user entity, since getObject()
                    // is used without a check.
                    String accessToken = noxEvent.getObject().getAccessToken();
                    debug("NoxSDKPlatform.noxLogin->finish->登录成功->uid:" + uid);
                    tokenCheck(uid, accessToken);

                    break;
                case 1112:
                    // 登录失败
                    debug("NoxSDKPlatform.noxLogin->finish->登录失败");
                    notifyLoginFailed("登录失败");
                    break;
                case 1116:
                    // 登录取消
                    debug("NoxSDKPlatform.noxLogin->finish->登录取消");
                    notifyLoginFailed("登录取消");
                    break;
                case 1001:
                    // 网络不可用
                    debug("NoxSDKPlatform.noxLogin->finish->网络不可用");
                    notifyLoginFailed("登录失败（网络不可用）");
                    break;
                case 1002:
                    // 请求链接超时
                    debug("NoxSDKPlatform.noxLogin->finish->请求链接超时");
                    notifyLoginFailed("登录失败（请求链接超时）");
                    break;
                case 1003:
                    // SDK未初始化
                    debug("NoxSDKPlatform.noxLogin->finish->SDK未初始化");
                    notifyLoginFailed("登录失败（SDK未初始化）");
                    break;
                default:
                    // 未知错误
                    debug("NoxSDKPlatform.noxLogin->finish->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                    notifyLoginFailed("登录失败（未知错误）");
                    break;
            }
        }
    };

    // 设置登出监听
    private void setPassiveLogoutListener(){
        // Registered once init succeeds. It handles logouts that the channel starts by itself, not
        // through logout(). On status 0 it clears the stored user if one is logged in and then
        // tells the game. Other statuses are only logged.
        NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener() {
            @Override
            public void finish(NoxEvent<KSUserEntity> noxEvent) {
                switch (noxEvent.getStatus()) {
                    case 0:
                        // 注销成功
                        if(isLogin()){
                            // Clearing the user before the game's callback means the bridge
                            // already shows no login when the game reacts.
                            setCurrentUser(null);
                        }
                        if (getOnSdkLogoutListener() != null) {
                            debug("NoxSDKPlatform->收到悬浮窗注销回调->注销成功->通知游戏登出");
                            getOnSdkLogoutListener().onLogout(null);
                        }else{
                            debug("NoxSDKPlatform->收到悬浮窗注销回调->注销成功->getOnSdkLogoutListener() is null");
                        }
                        break;
                    case 1202:
                        // 注销失败
                        debug("NoxSDKPlatform->收到悬浮窗注销回调->注销失败");
                        break;
                    case 1001:
                        // 网络不可用
                        debug("NoxSDKPlatform->收到悬浮窗注销回调->网络不可用");
                        break;
                    case 1002:
                        // 请求链接超时
                        debug("NoxSDKPlatform->收到悬浮窗注销回调->请求链接超时");
                        break;
                    case 1003:
                        // SDK未初始化
                        debug("NoxSDKPlatform->收到悬浮窗注销回调->SDK未初始化");
                        break;
                    default:
                        // 未知错误
                        debug("NoxSDKPlatform->收到悬浮窗注销回调->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                        break;
                }
            }
        });
    }

    // 游戏创建角色监听
    private final OnCreateRoleListener mOnCreateRoleListener = new OnCreateRoleListener() {

        // The results of role-creation reports are only logged. No status is passed back to the
        // game.
        @Override
        public void finish(NoxEvent<KSUserRoleEntity> noxEvent) {
            switch (noxEvent.getStatus()) {
                case 0:
                    // 创建角色成功
                    debug("NoxSDKPlatform.noxCreateRole->finish->创建角色成功");
                    break;
                case 1:
                    // 创建角色失败
                    debug("NoxSDKPlatform.noxCreateRole->finish->创建角色失败");
                    break;
                case 1001:
                    // 网络不可用
                    debug("NoxSDKPlatform.noxCreateRole->finish->网络不可用");
                    break;
                case 1002:
                    // 请求链接超时
                    debug("NoxSDKPlatform.noxCreateRole->finish->请求链接超时");
                    break;
                case 1003:
                    // SDK未初始化
                    debug("NoxSDKPlatform.noxCreateRole->finish->SDK未初始化");
                    break;
                default:
                    // 未知错误
                    debug("NoxSDKPlatform.noxCreateRole->finish->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                    break;
            }
        }
    };
    // 进入游戏监听
    private final OnEntryListener mOnEntryListener = new OnEntryListener() {

        // Entry reports are handled like role creation: every status is logged and nothing goes
        // back to the game.
        @Override
        public void finish(NoxEvent<KSUserRoleEntity> noxEvent) {

            switch (noxEvent.getStatus()) {
                case 0:
                    // 进入游戏成功
                    debug("NoxSDKPlatform.noxEntryGame->finish->进入游戏成功");
                    break;
                case 1:
                    // 进入游戏失败
                    debug("NoxSDKPlatform.noxEntryGame->finish->进入游戏失败");
                    break;
                case 1001:
                    // 网络不可用
                    debug("NoxSDKPlatform.noxEntryGame->finish->网络不可用");
                    break;
                case 1002:
                    // 请求链接超时
                    debug("NoxSDKPlatform.noxEntryGame->finish->请求链接超时");
                    break;
                case 1003:
                    // SDK未初始化
                    debug("NoxSDKPlatform.noxEntryGame->finish->SDK未初始化");
                    break;
                default:
                    // 未知错误
                    debug("NoxSDKPlatform.noxEntryGame->finish->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                    break;
            }
        }
    };

    // 支付监听
    private final OnConsumeListener mOnConsumeListener = new OnConsumeListener() {
        @Override
        public void finish(NoxEvent<KSConsumeEntity> noxEvent) {
            // Each status maps to one of three bridge outcomes: status 0 to notifyPaySuccess, the
            // cancel status to notifyPayCancel, and every other status, known or not, to
            // notifyPayFailed with a reason text.
            switch (noxEvent.getStatus()) {
                case 0:
                    // 支付成功
                    debug("NoxSDKPlatform.noxConsume->finish->支付成功");
                    notifyPaySuccess();
                    break;
                case 1503:
                    // 支付失败
                    debug("NoxSDKPlatform.noxConsume->finish->支付失败");
                    notifyPayFailed("支付失败");
                    break;
                case 1509:
                    // 支付取消
                    debug("NoxSDKPlatform.noxConsume->finish->支付取消");
                    notifyPayCancel();
                    break;
                case 1001:
                    // 网络不可用
                    debug("NoxSDKPlatform.noxConsume->finish->网络不可用");
                    notifyPayFailed("支付失败（网络不可用）");
                    break;
                case 1002:
                    // 请求链接超时
                    debug("NoxSDKPlatform.noxConsume->finish->请求链接超时");
                    notifyPayFailed("支付失败（请求链接超时）");
                    break;
                case 1003:
                    // SDK未初始化
                    debug("NoxSDKPlatform.noxConsume->finish->SDK未初始化");
                    notifyPayFailed("支付失败（SDK未初始化）");
                    break;
                case 1510:
                    // 支付金额不合法
                    debug("NoxSDKPlatform.noxConsume->finish->支付金额不合法");
                    notifyPayFailed("支付失败（支付金额不合法）");
                    break;
                default:
                    // 未知错误
                    debug("NoxSDKPlatform.noxConsume->finish->未知错误->status:" + noxEvent.getStatus() + ",message:" + noxEvent.getMessage());
                    notifyPayFailed("支付失败（未知错误）");
                    break;
            }
        }
    };

    /**
     * Check used by every channel call except init and login. INIT_ING counts as not ready, so
     * calls made while init is pending are skipped, not queued.
     */
    private boolean isFinishInvokeInit(){
        return mSDKInitState == SDKInitState.INIT_SUCCESS;
    }

    /**
     * Nothing here starts init, so role reports made before the first successful login are dropped
     * after a log line.
     */
    private void reportRoleInfo(RoleInfo roleInfo){
        if(roleInfo == null) {
            return;
        }
        if(!isFinishInvokeInit()){
            debug("未调用NoxSDKPlatform.init，忽略执行渠道SDK角色上报");
            return;
        }

        //角色上报信息
        String serverId = "";
        // Null values in roleInfo become empty strings, so these fields never reach the channel
        // entity as null.
        if(roleInfo.getServerId() != null){
            serverId = roleInfo.getServerId();
        }
        String serverName = "";
        if(roleInfo.getServerName() != null){
            serverName = roleInfo.getServerName();
        }
        String roleId = "";
        if(roleInfo.getRoleId() != null){
            roleId = roleInfo.getRoleId();
        }
        String roleName = "";
        if(roleInfo.getRoleName() != null){
            roleName = roleInfo.getRoleName();
        }
        String roleLvl = "";
        if(roleInfo.getRoleLevel() != null){
            roleLvl = roleInfo.getRoleLevel();
        }

        // Fields not read from roleInfo are set to empty strings. The level string goes into
        // setRoleGrade.
        KSUserRoleEntity roleEntity = new KSUserRoleEntity();

        //角色自身参数
        roleEntity.setServerId(serverId);
        roleEntity.setServerName(serverName);
        roleEntity.setZoneId("");
        roleEntity.setZoneName("");
        roleEntity.setRoleId(roleId);
        roleEntity.setRoleName(roleName);
        roleEntity.setRoleGrade(roleLvl);
        roleEntity.setGender("");
        roleEntity.setProfessionId("");
        roleEntity.setProfessionName("");
        roleEntity.setVip("");
        roleEntity.setPartyId("");
        roleEntity.setPartyName("");
        //角色创建时间，取当前时间戳
        roleEntity.setRoleCreateTime(System.currentTimeMillis());
        roleEntity.setBalanceId("");
        roleEntity.setBalanceName("");
        roleEntity.setBalance("");
        roleEntity.setBalanceId2("");
        roleEntity.setBalanceName2("");
        roleEntity.setBalance2("");
        roleEntity.setBalanceId3("");
        roleEntity.setBalanceName3("");
        roleEntity.setBalance3("");

        // The type picks the channel call: 1 sends noxCreateRole, 2 sends noxEntryGame, and any
        // other value is skipped. One report leads to at most one channel call, and its result
        // only reaches the logging listeners.
        int jzType = roleInfo.getType();
        if(jzType == 1){
            NoxSDKPlatform.getInstance().noxCreateRole(roleEntity, mOnCreateRoleListener);
        }else if(jzType == 2){
            NoxSDKPlatform.getInstance().noxEntryGame(roleEntity, mOnEntryListener);
        }else{
            debug("非SDK上报场景，忽略上报");
        }
    }
}
