/*
 * Routes account actions (login, account switching, account center, logout, exit, role data
 * reporting and video ads) either to a channel plugin loaded by init() or to built-in fallbacks.
 * Each public action first asks the SDK whether the channel supports it. When it does not, the
 * fallback works with a cached login token kept in shared preferences under "elritra_login_curve",
 * and switching, the account center and logout clear that token. init() should run before the
 * other calls: it fills userPlugin and the app name that submitExtraData later passes to
 * TimingTask. One shared instance holds the plugin, the app name and the last submitted role data.
 */
package com.elritra.elritra.sdk.plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.facilitators.ADNativeCall;
import com.elritra.elritra.sdk.inter.ICHUser;
import com.elritra.elritra.sdk.plugin.rabbit.MainView;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.WriterLogUp;
import com.elritra.elritra.sdk.verify.PluginFactory;
import com.elritra.elritra.sdk.verify.TimingTask;
import com.elritra.elritra.sdk.verify.TokenVerify;

import java.util.concurrent.Executors;

/**
 * @描 述：SDK用户服务接口.
 */
public class ElritraSYSUser {
    private static ElritraSYSUser instance = null;
    /**
     * Stays null until init() loads it through PluginFactory.initPlugin(1). Methods that delegate
     * to it check for null first.
     */
    private ICHUser userPlugin;
    /**
     * Label of the host app, read once in init(). It is an empty string if the package lookup
     * fails and null if init() never ran.
     */
    private String appname;
    /**
     * Last role data passed to submitExtraData, or a blank bean that getUserExtraBean creates on
     * demand.
     */
    private UserExtraBean extraData;

    /**
     * Double-checked locking: the lock is taken only while no instance exists. The second null
     * check stops two threads that both passed the first check from creating two objects.
     */
    static public ElritraSYSUser getInstance() {
        if (instance == null) {
            synchronized (ElritraSYSUser.class) {
                if (instance == null) {
                    instance = new ElritraSYSUser();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化用户服务接口.
     */
    public void init() {
        LogUtils.getInstance().e("----------Plug User--init-------");
        // The cast expects the factory to return an ICHUser for id 1. A null result leaves
        // supported actions returning early, while unsupported ones still use their fallbacks.
        this.userPlugin = (ICHUser) PluginFactory.getInstance()
                .initPlugin(1);
        LogUtils.getInstance().e("----------userPlugin---------" + userPlugin);

        // getAppName reads the package manager from the SDK's activity. If that activity is not
        // set yet, getAppName catches the failure and returns an empty string.
        appname = getAppName(ElritraZzSDK.getInstance().getActivity());
    }

    /**
     * 判断当前渠道是否支持指定方法.
     */
    public boolean isSupport(final String methodName) {
        // With no plugin loaded, no method counts as supported. This also decides which branch
        // exitGameOnExits takes.
        if (this.userPlugin == null)
            return false;

        return this.userPlugin.isSupportMethod(methodName);
    }

    /**
     * 调用登陆接口.
     */
    public void login() {
        // Fallback when the channel has no login of its own: a non-empty cached token is verified
        // silently by TokenVerify, and otherwise MainView is shown. Any exception is printed, and
        // the method returns without touching the plugin.
        if (!ElritraZzSDK.getInstance().isUserSupport("login")) {

            LogUtils.getInstance().d("-----------user login()-----------");
            LogUtils.getInstance().setTestString(3, "-----------user login()-----------");
            try {
                //get cache values
                final String authResult = CHSharedPreferencess.getSharedPreferences(ElritraZzSDK.getInstance().getActivity(), "elritra_login_curve", "");
                if (TextUtils.isEmpty(authResult)) {
                    //新增账号方式
                    new MainView(ElritraZzSDK.getInstance().getActivity()).show();
                } else {
                    //老账号无缝登录
                    TokenVerify tokenVerify = new TokenVerify();
                    tokenVerify.onStart(authResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (this.userPlugin == null)
            return;

        LogUtils.getInstance().d("-----------user login()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User login()-----------");
        userPlugin.login();
        // Recorded only on the plugin path, after the plugin's login call returns.
        WriterLogUp.getInstall().recordData(3265);
    }
    //进行自定义登录
    public void login(String extension){
        // Unlike login(), this has no fallback: when the channel does not support login, the
        // extension string is ignored.
        if (ElritraZzSDK.getInstance().isUserSupport("login")) {
            if (this.userPlugin == null)
                return;

            LogUtils.getInstance().d("-----------user login()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User login()-----------");
            userPlugin.loginCustom(extension);
        }
    }

    /**
     * 调用切换账号接口.
     */
    public void switchLogin() {
        // Fallback: wipe the cached token so the next login() opens MainView instead of verifying
        // the old token, then tell the SDK the account switched. A failure while clearing is
        // swallowed, and the switch callback still fires.
        if (!ElritraZzSDK.getInstance().isUserSupport("switchLogin")) {
            LogUtils.getInstance().d("-----------user switchLogin()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User switchLogin()-----------");
            try {
                //清除登录缓存
                CHSharedPreferencess.saveSharedPreferences(ElritraZzSDK.getInstance().getActivity(), "elritra_login_curve", "");
            } catch (Exception e) {
            }
            //切换账号
            ElritraZzSDK.getInstance().onSwitchAccount();
        } else {
            if (this.userPlugin == null)
                return;

            LogUtils.getInstance().d("-----------user switchLogin()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User switchLogin()-----------");
            this.userPlugin.switchLogin();
        }
    }


    /**
     * 调用打开账号中心
     */
    public void showAccountCenter() {
        // Unsupported channels get no account center at all. The only effect is clearing the
        // cached token, and no SDK callback is sent.
        if (!ElritraZzSDK.getInstance().isUserSupport("showAccountCenter")) {
            //渠道不支持账号中心设置
            try {
                //清除登录缓存
                CHSharedPreferencess.saveSharedPreferences(ElritraZzSDK.getInstance().getActivity(), "elritra_login_curve", "");
            } catch (Exception e) {
            }
        } else {
            if (this.userPlugin == null)
                return;

            LogUtils.getInstance().d("-----------user showAccountCenter()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User showAccountCenter()-----------");
            userPlugin.showAccountCenter();
        }
    }


    /**
     * 调用登出接口.
     */
    public void logout() {
        // Fallback mirrors switchLogin: clear the token, ignoring failures, then fire the SDK's
        // logout callback.
        if (!ElritraZzSDK.getInstance().isUserSupport("logout")) {
            try {
                //清除登录缓存
                CHSharedPreferencess.saveSharedPreferences(ElritraZzSDK.getInstance().getActivity(), "elritra_login_curve", "");
            } catch (Exception e) {
            }
            //回调注销
            ElritraZzSDK.getInstance().onLogout();
        } else {
            if (this.userPlugin == null)
                return;

            LogUtils.getInstance().d("-----------user logout()-----------");
            LogUtils.getInstance().setTestString(3, "-----------uUser logout()-----------");
            // After the plugin's logout, CZPermissionDialog.FLAG_DOSHOW_IS is set to true. The
            // fallback branch leaves that flag unchanged.
            this.userPlugin.logout();
            //变更控制条件
            CZPermissionDialog.FLAG_DOSHOW_IS = true;
        }
    }
    /**
     * 渠道支持时调用渠道的退出处理.
     */
    public void exitGameOnExits() {
        // Two separate checks: the outer one asks the SDK, and the inner one asks the loaded
        // plugin through isUserSupport. If the SDK says yes but no plugin is loaded or the plugin
        // does not list exitGameOnExit, the SDK is told the quit is confirmed and the activity
        // finishes, with no System.exit. If the SDK says no, nothing happens.
        if (ElritraZzSDK.getInstance().isUserSupport("exitGameOnExit")) {
            LogUtils.getInstance().d("-----------user exitGameOnExits()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User exitGameOnExits()-----------");
            try {
                if (isUserSupport("exitGameOnExit")){
                    userPlugin.exitGameOnExit();
                } else {
                    ElritraZzSDK.getInstance().onAffirmQuit();
                    ElritraZzSDK.getInstance().getActivity().finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.getInstance().e("----上报数据错误----");
                LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n" + e.getMessage());
            }
        }
    }
    /**
     * Never returns null: if nothing has been submitted yet, a blank bean is created and kept.
     */
    public UserExtraBean getUserExtraBean() {
        if (extraData == null)
            extraData = new UserExtraBean();
        return extraData;
    }

    /**
     * 上报角色数据.
     */
    public void submitExtraData(UserExtraBean data) {
        // Stored before any check, so getUserExtraBean returns this data even if reporting fails
        // afterwards.
        this.extraData = data;
        LogUtils.getInstance().d("-----------user submitExtraData()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User submitExtraData()-----------");
        try {
            //数据类型为4 并且 登陆成功才执行
            LoginBean loginBean = ElritraZzSDK.getInstance().getLoginBean();
            // Only data type 4 with a successful login starts TimingTask, passing "1" and the app
            // name from init(). A null data or login bean throws here and is caught below, so the
            // plugin then never receives the data.
            if (data.getDataType() == 4 && loginBean.isSuc()) {
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Built on the main thread, then run on a new cached thread pool rather
                        // than AsyncTask's default executor. Each qualifying call creates another
                        // pool.
                        TimingTask timingTask = new TimingTask(null, "1", appname);
                        timingTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                    }
                });
            }
            LogUtils.getInstance().e(".已调用上报接口，请确保所有字段已设置完全.");
            // The TimingTask was only posted, so this plugin call does not wait for it.
            if (this.userPlugin != null) {
                this.userPlugin.submitExtraData(data);
            } else {
                LogUtils.getInstance().e("............ing");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("----上报数据错误----");
            LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n" + e.getMessage());
        }

    }

    /**
     * Forwarded only when a plugin is loaded, without checking channel support. Errors are printed
     * and swallowed.
     */
    public void onFullScreenVideo(final int orientation, final ADNativeCall mADNativeCall) {
        try {
            if (this.userPlugin != null) {
                this.userPlugin.onFullScreenVideo(orientation, mADNativeCall);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same forwarding rule as onFullScreenVideo: a loaded plugin is required, channel support is
     * not checked, and errors are swallowed.
     */
    public void onRewardVideo(final int orientation, final ADNativeCall mADNativeCall) {
        try {
            if (this.userPlugin != null) {
                this.userPlugin.onRewardVideo(orientation, mADNativeCall);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前应用名称
     */
    private String getAppName(Context context) {
        // Reads the label from the app's own package info. Any failure, such as a null context,
        // yields an empty string.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 调用退出接口.
     */
    public void exit() {
        // Fallback exit dialog. Confirming notifies the SDK, finishes the activity and ends the
        // process with System.exit(0), while cancelling only notifies the SDK. Because the dialog
        // is cancelable, a back press can close it, and then neither callback runs.
        if (!ElritraZzSDK.getInstance().isUserSupport("exit")) {
            LogUtils.getInstance().d("-----------user exit()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User exit()-----------");

            AlertDialog.Builder dialog = new AlertDialog.Builder(ElritraZzSDK.getInstance().getActivity());
            dialog.setTitle("模拟退出框，实际效果会很漂亮");
            dialog.setMessage("确定退出游戏吗？");
            dialog.setCancelable(true);
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ElritraZzSDK.getInstance().onAffirmQuit();
                    ElritraZzSDK.getInstance().getActivity().finish();
                    System.exit(0);
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ElritraZzSDK.getInstance().onCancelQuit();
                }
            });
            dialog.show();

            return;
        }

        if (this.userPlugin == null)
            return;

        LogUtils.getInstance().d("-----------user exit()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User exit()-----------");
        this.userPlugin.exit();
    }
    /**
     * 当前渠道是否支持方法
     */
    public boolean isUserSupport(String funStr) {
        // Goes through getInstance() rather than this, but both are the same object, so the result
        // equals isSupport(funStr).
        return getInstance().isSupport(funStr);
    }
}
