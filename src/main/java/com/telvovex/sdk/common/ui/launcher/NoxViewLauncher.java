/*
 * Opens each SDK screen as a NoxActivity and keeps its callback until someone claims it. Each show
 * method builds a callback and stores it in the callbacks SparseArray under its hashCode. It then
 * passes that number in the intent extras as PROCESS_HASH, or as VIEW_LISTENER_HASH for the web
 * view. takeCallback returns the entry for a number and removes it. The static methods manage the
 * float-ball service: they request the overlay permission first and check
 * FloatWindowService.IS_SERVICE_RUNNING before starting, updating or stopping it.
 */
package com.telvovex.sdk.common.ui.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.common.ui.callback.UiCallback;
import com.telvovex.sdk.common.ui.callback.WebListener;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;
import com.telvovex.sdk.ui.ball.service.FloatWindowService;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveLaunchEntity;
import com.miralor.client.entity.KSAppForceUpgradeEntity;
import com.miralor.client.entity.KSBaseEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSUserEntity;
import com.noxgroup.app.util.permissions.NoxPermissions;

/**
 * Launches the NoxActivity views and keeps their callbacks.
 */
public class NoxViewLauncher {

    /**
     * Log tag, also used by FloatPermissionCallback.
     */
    static final String TAG = NoxViewLauncher.class.getName();
    /**
     * will handle all callback objects, the key is the callback's hashCode
     */
    private SparseArray<UiCallback> callbacks = new SparseArray<>();
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static NoxViewLauncher instance;
    public static boolean ballEnabled;

    public static NoxViewLauncher getInstance() {
        if (instance == null) {
            instance = new NoxViewLauncher();
        }
        return instance;
    }

    /** take the callback object, delete it from internal callbacks */
    public final UiCallback takeCallback(final int hash) {
        // SparseArray.get returns null when nothing is stored under this hash, for example when
        // the callback was already taken. Removing the entry right after the get means each
        // callback can be claimed only once.
        UiCallback callback = callbacks.get(hash);
        callbacks.remove(hash);
        return callback;
    }

    /**
     * start a NoxActivity showing the user center in a new task
     */
    public final synchronized void showUserCenter(Context context){
        // The user-center view has no caller listener, so its callback is built only from this
        // launcher.
        UserCenterCallback callback = new UserCenterCallback(this);
        int hash = callback.hashCode();
        // The callback is stored before startActivity, so it is already present when the hash is
        // first used for a lookup.
        callbacks.put(hash, callback);
        ViewType viewType = ViewType.VIEW_TYPE_USER_CENTER;
        Intent intent = new Intent();
        intent.setClass(context, NoxActivity.class);
        // FLAG_ACTIVITY_NEW_TASK puts the activity in a new task, which Android requires when the
        // context is not an Activity. Only this method sets the flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The ViewType is stored under its simple class name, the same key that every launch
        // helper below uses.
        bundle.putSerializable(ViewType.class.getSimpleName(), viewType);
        bundle.putInt("PROCESS_HASH", hash);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public final synchronized void showLogin(Context context, ApiCommand listener){
        LoginCallback callback = new LoginCallback(this,listener);
        int hash = callback.hashCode();
        callbacks.put(hash, callback);
        launchWithHash(context, hash, ViewType.VIEW_TYPE_LOGIN);
    }

    /** 显示自动登录 */
    public final synchronized void showAutoLogin(Context context, ApiCommand listener,boolean showAccountList){
        // Reads the cached user from the module registered as user_context. The cast assumes that
        // registration holds a UserModule.
        UserModule userModule = (UserModule) ContextRegistry.getContext("user_context");
        KSUserEntity userEntity = userModule.getCachedUser();
        // Without login credentials the flow falls back to the plain login view. The listener then
        // gets a login result, and no AutoLoginCallback is stored.
        if(!DisplayUtils.hasLoginCredentials(userEntity)){
            // 用户并没有登录的情况，需要显示登录界面
             showLogin(context,listener);
        } else{
            AutoLoginCallback callback = new AutoLoginCallback(this, listener);
            int hash = callback.hashCode();
            callbacks.put(hash, callback);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ViewType.class.getSimpleName(),ViewType.VIEW_TYPE_AUTO_LOGIN);
            bundle.putInt("PROCESS_HASH", hash);
            // The cached user is sent to the activity as a Serializable extra under
            // AUTO_LOGIN_USER.
            bundle.putSerializable("AUTO_LOGIN_USER", userEntity);
            launchWithBundle(context, bundle);
        }
    }

    public final void showNotice(Context context, KSAppActiveLaunchEntity activeLaunchEntity, final ApiCommand listener){
        NoticeCallback callback = new NoticeCallback(this,listener);
        int hash = callback.hashCode();
        callbacks.put(hash, callback);
        // The launch entity is carried as PARAM_DATA, along with the view type and hash.
        launchWithEntity(context,hash,ViewType.VIEW_TYPE_NOTICE,activeLaunchEntity);
    }

    public final synchronized void showUpgrade(Context context, KSAppForceUpgradeEntity entity, ApiCommand listener) {
        UpgradeCallback callback = new UpgradeCallback(this,listener);
        int hash = callback.hashCode();
        callbacks.put(hash, callback);
        // The upgrade entity travels as PARAM_DATA, the same way as the notice entity.
        launchWithEntity(context,hash,ViewType.VIEW_TYPE_UPGRADE,entity);
    }

    public final synchronized void showConsume(Context context, KSConsumeEntity entity, ApiCommand listener) {
        ConsumeCallback callback = new ConsumeCallback(this,listener);
        int hash = callback.hashCode();
        callbacks.put(hash, callback);
        // The consume entity travels as PARAM_DATA, and ConsumeCallback ends the exit_game action
        // when the view finishes.
        launchWithEntity(context, hash, ViewType.VIEW_TYPE_CONSUME, entity);
    }

    public final synchronized void showAntiIndulgence(Context context,String tip) {
        // Anti-indulgence carries only its tip text and has no caller listener.
        AntiIndulgenceCallback callback = new AntiIndulgenceCallback(this);
        int hash = callback.hashCode();
        callbacks.put(hash, callback);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ViewType.class.getSimpleName(), ViewType.VIEW_TYPE_ANTI_INDULGENCE);
        bundle.putInt("PROCESS_HASH", hash);
        // The tip is sent as ANTI_INDULGENCE_TEXT.
        bundle.putString("ANTI_INDULGENCE_TEXT",tip);
        launchWithBundle(context,bundle);
    }

    public final void showBindTel(Context context,String tip, ApiCommand listener){
        BindTelCallback callback = new BindTelCallback(this,listener);
        int hash = callback.hashCode();
        callbacks.put(hash, callback);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ViewType.class.getSimpleName(), ViewType.VIEW_TYPE_BIND_TEL);
        bundle.putInt("PROCESS_HASH", hash);
        // The tip text is sent as BIND_ALERT_TEXT.
        bundle.putString("BIND_ALERT_TEXT",tip);
        launchWithBundle(context,bundle);
    }

    public final synchronized void showWebView(Context context, String url,String title,KSUserEntity userEntity, WebListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ViewType.class.getSimpleName(),ViewType.VIEW_TYPE_COMMON_WEB_VIEW);
        // The web view stores the caller's WebListener itself, not a wrapper, under
        // VIEW_LISTENER_HASH. With a null listener nothing is stored and no hash key goes into the
        // bundle.
        if(listener != null) {
            int hashCode = listener.hashCode();
            callbacks.put(hashCode, listener);
            bundle.putInt("VIEW_LISTENER_HASH", hashCode);
        }
        bundle.putString("WEB_URL",url);
        bundle.putString("WEB_TITLE",title);
        bundle.putSerializable("WEB_USER",userEntity);
        launchWithBundle(context,bundle);
    }

    public final synchronized void showExit(Context context, ApiCommand listener) {
        ExitCallback callback = new ExitCallback(this,listener);
        int hash = callback.hashCode();
        callbacks.put(hash, callback);
        launchWithHash(context, hash, ViewType.VIEW_TYPE_EXIT);
    }

    /** start NoxActivity with the callback hashCode */
    private static void launchWithHash(Context context, int hash, ViewType viewType) {
        // Builds the minimal extras, the view type and PROCESS_HASH, which the login and exit
        // views use.
        Intent intent = new Intent();
        intent.setClass(context, NoxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ViewType.class.getSimpleName(), viewType);
        bundle.putInt("PROCESS_HASH", hash);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Works like launchWithHash and also adds the view's entity under PARAM_DATA. The notice,
     * upgrade and consume views use it.
     */
    private static void  launchWithEntity(Context context, int hash, ViewType viewType, KSBaseEntity baseEntity) {
        Intent intent = new Intent();
        intent.setClass(context, NoxActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_DATA",baseEntity);
        bundle.putSerializable(ViewType.class.getSimpleName(), viewType);
        bundle.putInt("PROCESS_HASH", hash);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Starts NoxActivity with extras the caller has already put together, for views that need keys
     * beyond the view type and hash.
     */
    private static void launchWithBundle(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, NoxActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动悬浮球服务
     * @param enableBall 是否同时打开悬浮球
     */
    public static void startBallAfterPermission(Context context, final boolean enableBall) {
        // The cast requires an Activity context. The chosen branch runs later in
        // FloatPermissionCallback, once the permission answer arrives.
        NoxPermissions.requestFloatPermission((Activity)context, new FloatPermissionCallback(context, enableBall));
    }

    /**
     * 更新悬浮球状态
     * @param status 悬浮球状态
     */
    public static void updateBallStatus(int status){
        // With no running service there is no ball to update, so the call only logs and returns.
        if (!FloatWindowService.IS_SERVICE_RUNNING) {
            Logger.debug(TAG, "IS_SERVICE_RUNNING=" + FloatWindowService.IS_SERVICE_RUNNING);
            return;
        }

        Logger.debug(TAG, "status=" + status);
        FloatWindowManager bm = FloatWindowManager.getInstance();
        // Status 1 refreshes the unread state before redrawing, and status 12 only redraws. Any
        // other value is logged but changes nothing.
        switch (status){
            // 打开
            case 1:{
                Logger.debug(TAG, "OPEN=");
                bm.refreshUnreadState();
                bm.updateUI(status);
                break;
            }
            // 关闭
            case 12:{
                Logger.debug(TAG, "CLOSE=");
                bm.updateUI(status);
                break;
            }
        }
    }

    public static void stopBallService(Context context){
        // 停止服务
        Logger.debug(TAG, "stopBallService");
        // 服务运行中才需要停止
        if (FloatWindowService.IS_SERVICE_RUNNING) {
            // The service is stopped only when the flag says it is running, so a call while it is
            // stopped does nothing.
            context.stopService(new Intent(context, FloatWindowService.class));
        }
    }
}
