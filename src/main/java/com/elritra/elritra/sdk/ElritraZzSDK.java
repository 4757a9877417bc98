/*
 * Holds one shared instance that sits between the host game and the channel SDK plugins.
 * Application lifecycle calls go to IApplicationCallInter listeners, which are built by reflection
 * from manifest meta-data. Activity lifecycle calls go to registered IActivityCallInter listeners.
 * The init methods store the activity, may show a privacy dialog, then run l_Agree_INIT, which may
 * start the OAID lookup and AuthVersionTast, initializes each plugin and reports success once
 * through onResult. Login results feed TruthTask, and successful auth results come back through
 * onAuthResult, which stores the user, may show a certification dialog and binds TimingService
 * until onDestroy unbinds it. onApplicationAttachBaseContext must run first because it fills
 * cHSYSParams, mBundle and the application listener list that later calls read.
 */
package com.elritra.elritra.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.elritra.elritra.sdk.application.ElritraSApplication;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.inter.IActivityCallInter;
import com.elritra.elritra.sdk.inter.IApplicationCallInter;
import com.elritra.elritra.sdk.inter.ICHOverallCallInter;
import com.elritra.elritra.sdk.inter.ICHSYSVerifyListener;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.plugin.ElritraDataplugin;
import com.elritra.elritra.sdk.plugin.ElritraSYSAnalytics;
import com.elritra.elritra.sdk.plugin.ElritraSYSDownload;
import com.elritra.elritra.sdk.plugin.ElritraSYSPay;
import com.elritra.elritra.sdk.plugin.ElritraSYSPush;
import com.elritra.elritra.sdk.plugin.ElritraSYSShare;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.elritra.elritra.sdk.task.TruthTask;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.TestLog;
import com.elritra.elritra.sdk.utils.WriterLogUp;
import com.elritra.elritra.sdk.utils.bboaid.Oaid25DBHelper;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;
import com.elritra.elritra.sdk.verify.AuthVersionTast;
import com.elritra.elritra.sdk.verify.CHSYSParams;
import com.elritra.elritra.sdk.verify.CHSYSTools;
import com.elritra.elritra.sdk.verify.ChsysShortcut;
import com.elritra.elritra.sdk.verify.PluginFactory;
import com.elritra.elritra.sdk.verify.TimingService;
import com.elritra.elritra.sdk.view.CertificationDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ElritraZzSDK {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: another thread
     * never sees a reference to an object that is only partly built.
     */
    private static volatile ElritraZzSDK instance = null;
    /**
     * This key and APP_GAME_NAME are meta-data names, not class names; newApplicationInstance
     * looks each one up and may get a class name back.
     */
    private static final String APP_PROXY_NAME = "ELRITRA_APPLICATION_PROXY_NAME";
    private static final String APP_GAME_NAME = "ELRITRA_Game_Application";
    /**
     * Prefix for meta-data class names that start with ".", so ".MyApp" becomes
     * "com.elritra.elritra.sdk.MyApp".
     */
    private static final String DEFAULT_PKG_NAME = "com.elritra.elritra.sdk";
    // SDK  渠道相关方面配置
    private static final String LOGIC_CHANNEL_PREFIX = "ELRITRA_CHCID";

    //用来区分是否登录
    public static boolean isLogin = false;

    /**
     * Set only by a successful onAuthResult; getuid returns null until then.
     */
    private String sdkUserID = null;
    public static int CODE_SPECIAL_SDKUSERID = 0;

    //隐私协议是否显示
    public static boolean PIP_SHOW_PERMISSION = true;

    /**
     * Non-null only while the service connection is live; it is cleared on disconnect and in
     * onDestroy.
     */
    private TimingService mTimingService;
    /**
     * Replaced by each successful onAuthResult; getLoginBean creates a default one if it is still
     * null.
     */
    private LoginBean loginBean;

    /**
     * The lock is taken only while instance is null, and the second check inside it stops two
     * racing threads from each creating an instance.
     */
    public static ElritraZzSDK getInstance() {
        if (instance == null) {
            synchronized (ElritraZzSDK.class) {
                if (instance == null) {
                    instance = new ElritraZzSDK();
                }
            }
        }
        return instance;
    }

    //用来控制 Application 方法的执行情况
    private boolean flagOKBase = false;
    /**
     * Both flags are only read by getJuHeSDKResult, for logging; nothing else is gated on them.
     */
    private boolean flagOKCREATE = false;

    //SDK Application 相关的 对象
    private CHSYSParams cHSYSParams;
    /**
     * Both fields stay null until onApplicationAttachBaseContext runs; the setIMMQY_* setters use
     * cHSYSParams without a null check, so they need that call first.
     */
    private Bundle mBundle;

    //相关 Activity Application
    private Activity mActivity;
    private Application mApplication;

    private ICHSYSVerifyListener mICHSYSVerifyListener;

    //渠道相关配置
    private String sdk_versioncode = "ELRITRA_SDK_VERSION_CODE";
    /**
     * These strings are keys looked up in cHSYSParams, not the values themselves.
     */
    private String sdk_channelID = "ELRITRA_Channel";
    private String sdk_appID = "ELRITRA_APPID";
    private String sdk_appKEY = "ELRITRA_APPKEY";
    /**
     * Cached result of getLogicChannel; 0 means not found yet, so the lookup is repeated.
     */
    private int channel;

    /**
     * Makes sure the success code 1 from onResult reaches the callbacks only once.
     */
    private boolean isInit = false;

    /**
     * 检查 Application 各回调是否已执行
     */
    public void getJuHeSDKResult() {
        //判断Application-onAttachBaseContext是否成功初始化SDK
        if (flagOKBase) {
            LogUtils.getInstance().d("Application的attachBaseContext配置成功");
        } else {
            LogUtils.getInstance().e("Application的attachBaseContext配置失败");
        }

        //判断Application-onCreate是否成功初始化SDK
        if (flagOKCREATE) {
            LogUtils.getInstance().d("Application的onCreate配置成功");
        } else {
            LogUtils.getInstance().e("Application的onCreate配置失败");
        }

    }

    /**
     * 必须要有： onApplicationAttachBaseContext方法
     */
    public void onApplicationAttachBaseContext(Application application, Context context) {
        // Clearing the list first means a repeated attach does not register the listeners twice.
        this.mApplication = application;
        applicationCall.clear();
        TestLog.setLogTest("onApplicationAttachBaseContext()");
        LogUtils.getInstance().i("-----onApplicationAttachBaseContext----");
        //初始化渠道信息
        PluginFactory.getInstance().loadPluginInfo(context);
        cHSYSParams = PluginFactory.getInstance().getCHSYSParams(context);
        mBundle = PluginFactory.getInstance().getMetaData(context);
        // The proxy listener is added before the game listener, so it receives every Application
        // callback first.
        IApplicationCallInter ia = newApplicationInstance(application, APP_PROXY_NAME);
        IApplicationCallInter iaa = newApplicationInstance(application, APP_GAME_NAME);

        LogUtils.getInstance().setTestString(3, "*cHSYSParams:" + cHSYSParams);
        LogUtils.getInstance().setTestString(3, "*mBundle:" + mBundle);
        LogUtils.getInstance().setTestString(3, "APP_PROXY_NAME:" + APP_PROXY_NAME);
        LogUtils.getInstance().setTestString(3, "APP_GAME_NAME:" + APP_GAME_NAME);

        //SDK Application 初始化状态
        flagOKBase = true;
        try {
            LogUtils.getInstance().setTestString(3, "applicationCall.size():" + applicationCall.size());
            LogUtils.getInstance().setTestString(3, "==》listener1:" + ia);
            LogUtils.getInstance().setTestString(3, "==》listener2:" + iaa);
            if (ia != null) {
                LogUtils.getInstance().i(" -listener1- ");
                applicationCall.add(ia);
            }
            if (iaa != null) {
                LogUtils.getInstance().i(" -listener2- ");
                applicationCall.add(iaa);
            }
            // Both listeners are added before this loop. If one throws, the catch ends the loop:
            // the later listener misses attachBaseContext but still gets every later callback.
            for (IApplicationCallInter lis : applicationCall) {
                LogUtils.getInstance().setTestString(1, "SDK 执行 onAttachBaseContext() - ");
                lis.onAppAttachBaseContext(context);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 必须要有： onApplicationCreate
     */
    public void onApplicationCreate(Application application) {
        // Not wrapped in try: an exception from a listener propagates to the host Application and
        // leaves flagOKCREATE false.
        TestLog.setLogTest("onApplicationCreate() get:" + application);
        this.mApplication = application;
        // Publishes the Application through a static field so code that does not hold this
        // instance can reach it.
        ElritraSApplication.instanceIApplication = application;
        TestLog.setLogTest("onApplicationCreate() to:" + ElritraSApplication.instanceIApplication);
        for (IApplicationCallInter lis : applicationCall) {
            TestLog.setLogTest("onApplicationCreate()");
            LogUtils.getInstance().setTestString(1, "SDK 执行 onCreate() - ");
            lis.onAppCreate();
        }

        //SDK Application 初始化状态
        flagOKCREATE = true;
    }

    /**
     * 必须要有： onApplicationConfigurationChanged
     */
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        // Forwards to each Application listener in the order they were added; there is no try, so
        // a throwing listener stops the rest.
        TestLog.setLogTest("onApplicationConfigurationChanged()");
        for (IApplicationCallInter lis : applicationCall) {
            TestLog.setLogTest("onApplicationConfigurationChanged()");
            LogUtils.getInstance().setTestString(1, "SDK 执行 onConfigurationChanged() - ");
            lis.onAppConfigurationChanged(newConfig);
        }
    }

    public void onAppTerminate() {
        // Same forwarding pattern as the configuration change: in insertion order, with no
        // exception handling.
        TestLog.setLogTest("onAppTerminate()");
        for (IApplicationCallInter lis : applicationCall) {
            TestLog.setLogTest("onAppTerminate()");
            LogUtils.getInstance().setTestString(1, "SDK 执行 onAppTerminate() - ");
            lis.onAppTerminate();
        }
    }


    public void onAppTrimMemory(int level) {
        // Passes the trim level through unchanged to each listener.
        TestLog.setLogTest("onAppTrimMemory()");
        for (IApplicationCallInter lis : applicationCall) {
            TestLog.setLogTest("onAppTrimMemory()");
            LogUtils.getInstance().setTestString(1, "SDK 执行 onAppTrimMemory() - ");
            lis.onAppTrimMemory(level);
        }
    }

    public void onAppLowMemory() {
        // Forwards low-memory events to each Application listener.
        TestLog.setLogTest("onAppLowMemory()");
        for (IApplicationCallInter lis : applicationCall) {
            TestLog.setLogTest("onAppLowMemory()");
            LogUtils.getInstance().setTestString(1, "SDK 执行 onAppLowMemory() - ");
            lis.onAppLowMemory();
        }
    }


    /**
     * 直接初始化SDK
     */
    public void init(Activity activity, Map<String, String> map, ICHOverallCallInter cOverall) {
        // The map must hold exactly three entries. For example, a map with two entries logs and
        // returns before any data is stored or init runs.
        if (null == map) {
            LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");
            return;
        }
        if (map.isEmpty()) {
            LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");
            return;
        }
        if (map.size() != 3) {
            LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");
            return;
        }
        // Fills ElritraDataplugin before init(activity), because getAppID, getCurrChannel and
        // getAppKey fall back to its fields when cHSYSParams lacks a key.
        ElritraDataplugin.getInstance().initData(map);
        // The callback is registered before init(activity), so it can receive the one-time
        // onResult(1). Null and duplicate callbacks are skipped.
        if (!cHOverallCall.contains(cOverall) && null != cOverall) {
            cHOverallCall.add(cOverall);
        }
        init(activity);
    }

    /**
     * Same validation as the overload above but without a callback; register one with
     * setOverallCall before calling this if onResult(1) must be seen.
     */
    public void init(Activity activity, Map<String, String> map) {
        if (null == map) {
            LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");
            return;
        }
        if (map.isEmpty()) {
            LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");
            return;
        }
        if (map.size() != 3) {
            LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");
            return;
        }
        ElritraDataplugin.getInstance().initData(map);
        init(activity);
    }


    /**
     * 兼容初始化  正式版本 请使用上面的 初始化方式
     */
    public void init(Activity activity) {
        // Must run before getActivity, getContextParent, onAuthResult or onDestroy are used, since
        // they all dereference this field.
        mActivity = activity;
        try {
            TestLog.setLogTest("init()");
            getJuHeSDKResult();
            //初始化 SDK 接口
            if (PIP_SHOW_PERMISSION) {
                Log.i("test", "NOVA 显示隐私协议");
                // Three listeners: agree, refuse, and one called when the dialog decides not to
                // show the prompt.
                CZPermissionDialog.doShowWeiDuan(mActivity, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Log.i("test", "NOVA 提示权限-同意");
                            // l_Agree_INIT checks for exactly "666" under "UN18SHOW". Without this
                            // write, the OAID and AuthVersionTast step is skipped.
                            CHSharedPreferencess.saveSharedPreferences(mActivity, "UN18SHOW", "666");
                            CHSharedPreferencess.saveSharedPreferences(mActivity, "xsgdshow", "520");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // 666 表示 隐私协议通过
                            ElritraZzSDK.getInstance().l_Agree_INIT(mActivity);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Refusing finishes the activity and ends the process, so no SDK
                            // module gets initialized.
                            ElritraZzSDK.getInstance().getActivity().finish();
                            // 直接退出游戏
                            System.exit(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            Log.i("test", "NOVA 提示权限-拒绝");

                        }
                    }
                }, new CZPermissionDialog.PromptedOnClickListener() {
                    @Override
                    public void onClick() {
                        // 不显示隐私协议时直接通过
                        Log.i("test", "NOVA 不显示YS了，走你");
                        // This path writes no preference, so the auth step in l_Agree_INIT runs
                        // only if an earlier agreement already stored "666".
                        ElritraZzSDK.getInstance().l_Agree_INIT(mActivity);
                    }
                });
            } else {
                Log.i("test", "NOVA 配置上不要显示隐私协议，显示渠道的隐私协议");

                //SDK初始化OK
                getInstance().l_Agree_INIT(mActivity);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 同意隐私协议后初始化各模块
     */
    public void l_Agree_INIT(final Activity activity) {
        Log.i("test", "NOVA agree_init()");
        // With an empty app ID the whole method does nothing: no plugin init and no onResult(1).
        if (!TextUtils.isEmpty(getInstance().getAppID())) {
            String xsx = CHSharedPreferencess.getSharedPreferences(activity, "UN18SHOW", "0");
            // A missing key yields the default "0", which is taken as not agreed. The plugins
            // below are still initialized in that case; only the OAID and auth step is skipped.
            if (xsx.equals("666")) {
                Log.i("test", "NOVA agree_init is ok.");
                // SDK_INT above 28 means API 29 and later. On API 28 or lower the OAID lookup is
                // skipped and AuthVersionTast starts at once.
                if (Build.VERSION.SDK_INT > 28) {
                    //使用这个类来获取 oaid 等 id，结果在下面的回调中返回
                    Oaid25DBHelper dh;
                    try {
                        dh = new Oaid25DBHelper(
                                new Oaid25DBHelper.AppIdsUpdater(){
                                    @Override
                                    public void OnIdsAvalid(final String ids) {
                                        Log.i("test" , "1========>"+ids);
                                    }

                                    @Override
                                    public void OnIdsAvalid(boolean isOK, String oaid, String vaid, String aaid) {
                                        // mOAID is updated only when isOK is true, but
                                        // AuthVersionTast starts in both cases, so auth never
                                        // waits on a successful OAID.
                                        if(isOK){
                                            Phone2InfoUtils.mOAID=oaid;
                                            Log.i("test","oaid---tj 2->:"+ Phone2InfoUtils.mOAID);
                                            Log.i("test","2========>"+oaid);
                                            Log.i("test","2========>"+vaid);
                                            Log.i("test","2========>"+aaid);

                                        }
                                        // Each start creates a new cached thread pool and passes
                                        // 1000 as the task argument.
                                        new AuthVersionTast().executeOnExecutor(Executors.newCachedThreadPool(), 1000);
                                    }
                                }
                        );

                        // Starts the ID lookup; the AppIdsUpdater above is where the result
                        // arrives and where the auth task is started.
                        dh.getDeviceIds(activity);
                        Log.i("test","NOVA getOAID-------------->"+Phone2InfoUtils.mOAID);
                        TestLog.setLogTest("init()" + Phone2InfoUtils.mOAID);
                    } catch (java.lang.NoClassDefFoundError no) {
                        Log.w("test","Nova OAID ERROR NoClassDefFoundError:"+no.getMessage());
                        new AuthVersionTast().executeOnExecutor(Executors.newCachedThreadPool(), 1000);
                    } catch (java.lang.NoSuchMethodError ns) {
                        Log.w("test","Nova OAID ERROR NoSuchMethodError:"+ns.getMessage());
                        new AuthVersionTast().executeOnExecutor(Executors.newCachedThreadPool(), 1000);
                    } catch (Exception e) {
                        Log.w("test", "Nova OAID ERROR Exception:" + e.getMessage());
                        new AuthVersionTast().executeOnExecutor(Executors.newCachedThreadPool(), 1000);
                    }
                }else {
                    new AuthVersionTast().executeOnExecutor(Executors.newCachedThreadPool(), 1000);
                }


            }else{
                Log.i("test","NOVA agree_init is refuse，is decline.");
            }
            /**
             * 下面开始初始化融合的各个SDK
             */

            //渠道用户体系
            ElritraSYSUser.getInstance().init();

            //初始化支付
            ElritraSYSPay.getInstance().init();

            //初始化推送
            ElritraSYSPush.getInstance().init();

            //初始化分享
            ElritraSYSShare.getInstance().init();

            //初始化统计
            ElritraSYSAnalytics.getInstance().init();

            //初始化下载
            ElritraSYSDownload.getInstance().init();

            //桌面快捷方式
            new ChsysShortcut().init(activity);
            // Called on every pass through here, but onResult forwards code 1 only the first time.
            getInstance().onResult(1, "NovaSDK 初始化成功");
        }

    }


    //登录的回调集合
    private List<ICHOverallCallInter> cHOverallCall = new ArrayList<ICHOverallCallInter>();
    private List<IActivityCallInter> activityCall = new ArrayList<IActivityCallInter>(); //Activity回调
    private List<IApplicationCallInter> applicationCall = new ArrayList<IApplicationCallInter>(); //Application回调

    /**
     * Created lazily by the first setGoPay; until then getGoPayList returns null.
     */
    private List<IPayStateByGone> mListIpay;

    public void setGoPay(IPayStateByGone goPay) {
        if (mListIpay == null) {
            mListIpay = new ArrayList<IPayStateByGone>();
        }
        // Null and already-registered pay listeners are ignored.
        if (goPay == null || mListIpay.contains(goPay)) {
            return;
        }
        mListIpay.add(goPay);
    }

    public List<IPayStateByGone> getGoPayList() {
        // Returns the field itself, not a copy, so a caller's changes affect later use.
        return mListIpay;
    }

    public void setICHSYSVerifyListener(ICHSYSVerifyListener mIC) {
        // Holds one listener; a later call replaces it. It is notified near the end of a
        // successful onAuthResult.
        mICHSYSVerifyListener = mIC;
    }

    /**
     * 返回SDK的相关配置 给一些不愿意 不用返回字段的渠道
     */
    public CHSYSParams getCHSYSParams() {
        return cHSYSParams;
    }

    /**
     * 返回SDK的相关元素  给一些不愿意 不用返回字段的渠道
     */
    public Bundle getMetaData() {
        return mBundle;
    }

    public Activity getActivity() {
        return mActivity;
    }


    public Activity getContextParent() {
        // getParent is null for an activity that is not embedded; this needs init to have set
        // mActivity first.
        return mActivity.getParent();
    }


    /**
     * 返回Application
     */
    public Application getApplication() {
        return mApplication;
    }

    public void setOverallCall(ICHOverallCallInter IOverallCall) {
        TestLog.setLogTest("setOverallCall(...)");
        // Duplicate and null listeners are ignored, so each registered callback gets every event
        // once.
        if (!cHOverallCall.contains(IOverallCall) && null != IOverallCall) {
            cHOverallCall.add(IOverallCall);
        }
    }


    /**
     * 设置 IActivityCallInter 回调
     */
    public void setActivityCallback(IActivityCallInter iba) {
        TestLog.setLogTest("setActivityCallback(...)");
        // Same rules as setOverallCall: null and duplicates are not added.
        if (!activityCall.contains(iba) && null != iba) {
            activityCall.add(iba);
        }
    }


    public void setIMMQY_AppID(String appid) {
        Log.i("immqy", "设置的appid：" + appid);
        // Writing the key makes getAppID return this value instead of the ElritraDataplugin
        // fallback.
        cHSYSParams.put(sdk_appID, appid);
    }

    public void setIMMQY_CurrChannel(String channelid) {
        Log.i("immqy", "设置的cid：" + channelid);
        // After this, getCurrChannel returns the given ID, and getAuthAppInfoURL uses it too.
        cHSYSParams.put(sdk_channelID, channelid);
    }

    public void setIMMQY_AppKey(String appKey) {
        Log.i("immqy", "设置的 appkey：***");
        // The log line masks the value on purpose; getAppKey now returns it from cHSYSParams.
        cHSYSParams.put(sdk_appKEY, appKey);
    }

    /**
     * 获取SDK版本号
     */
    public String getSDKVersionCode() {
        // Returns "" both before attach and when the version key is missing.
        if (null == cHSYSParams) {
            return "";
        }
        if (cHSYSParams.contains(sdk_versioncode)) {
            LogUtils.getInstance().setTestString(3, sdk_versioncode + " " + cHSYSParams.getString(sdk_versioncode));
            return cHSYSParams.getString(sdk_versioncode);
        }
        return "";
    }

    /**
     * 获取逻辑渠道ID
     */
    public int getLogicChannel() {
        // Only a positive result is cached. A result of 0 is looked up again on every call.
        if (channel > 0) {
            return channel;
        }
        String chStr = CHSYSTools.getLogicChannel(mApplication, LOGIC_CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(chStr)) {
            // Integer.valueOf throws NumberFormatException on a non-numeric string; for example
            // "12" becomes 12, which is cached.
            channel = Integer.valueOf(chStr);
        } else {
            channel = 0;
        }
        LogUtils.getInstance().setTestString(3, " -this.channel " + channel);
        return channel;
    }

    /**
     * 获取当前渠道ID
     */
    public String getCurrChannel() {

        LogUtils.getInstance().setTestString(3, "GET rh channel is: " + (null != cHSYSParams ? cHSYSParams.getInt(sdk_channelID) : null));
        // A value in cHSYSParams, from the manifest or setIMMQY_CurrChannel, wins over the
        // ElritraDataplugin field.
        if (null != cHSYSParams && cHSYSParams.contains(sdk_channelID)) {
            LogUtils.getInstance().setTestString(3, "Channel: " + cHSYSParams.getInt(sdk_channelID));
            return cHSYSParams.getString(sdk_channelID);
        }
        return ElritraDataplugin.getInstance().zhijiansys_channel;
    }

    /**
     * 获取 APPID
     */
    public String getAppID() {
        // A value in cHSYSParams wins: after setIMMQY_AppID("x") this returns "x" whatever init's
        // map held.
        if (null != cHSYSParams && cHSYSParams.contains(sdk_appID)) {
            LogUtils.getInstance().setTestString(3, "APPID: " + cHSYSParams.getString(sdk_appID));
            return cHSYSParams.getString(sdk_appID);
        }
        return ElritraDataplugin.getInstance().zhijiansys_appid;
    }

    /**
     * 获取 APPKEY
     */
    public String getAppKey() {
        if (null != cHSYSParams && cHSYSParams.contains(sdk_appKEY)) {
            // Logs the key name rather than its value.
            LogUtils.getInstance().setTestString(3, "APPKEY: " + sdk_appKEY);
            return cHSYSParams.getString(sdk_appKEY);
        }
        return ElritraDataplugin.getInstance().zhijiansys_appkey;
    }

    /**
     * 获取游戏信息地址
     */
    public String getAuthAppInfoURL() {
        // The current channel is added as the last path segment, so channel "7" ends the URL with
        // "/7".
        String xxt = "https://testh5.gamesdk.example/sdk/getwdGameInfo/" + getCurrChannel();
        return xxt;
    }

    /**
     * 获取 mtoken 地址
     */
    public String getAuthURL() {
        return "https://sdk.gamesdk.example/api/getToken.html";
    }

    public boolean isAuth() {
        // Always true, because getAuthURL returns a fixed non-null string.
        return getAuthURL() != null;
    }

    /**
     * 返回当前的渠道用户方式是否有 该方法
     */
    public boolean isUserSupport(String key) {
        // Pure delegation to the user plugin; the flag is only logged on the way out.
        boolean flag = ElritraSYSUser.getInstance().isSupport(key);
        LogUtils.getInstance().d("-----------isUserSupport flag-----------" + flag);
        return flag;
    }

    /**
     * 返回当前的渠道支付方式是否有 该方法
     */
    public boolean isPaySupport(String key) {
        boolean flag = ElritraSYSPay.getInstance().isSupport(key);
        LogUtils.getInstance().d("-----------isPaySupport flag()-----------" + flag);
        return flag;
    }

    /**
     * 返回当前的登录信息，未登录时返回默认数据
     */
    public LoginBean getLoginBean() {
        // Never returns null. The first call with no stored login caches a default bean with user
        // ID 1, suid "1" and others "VIP1", and a later successful onAuthResult replaces it.
        if (loginBean == null) {
            LogUtils.getInstance().e("error : request getUToken is NULL");
            loginBean = new LoginBean();
            loginBean.setUserID(1);   //唯一id
            loginBean.setSuid("1"); //外部用户id
            loginBean.setToken("abcdefghijklmnopqrstuvwxyz");// 认证id
            loginBean.setOthers("VIP1");

            return loginBean;
        } else {
            return loginBean;
        }

    }

    public void onResult(int code, String msg) {

        // Only code 1 is deduplicated: a second onResult(1) returns silently, while onResult(2,
        // ...) twice reaches the callbacks twice.
        if (code == 1) {//code 1 表示初始化成功
            if (isInit) {
                return;
            } else {
                isInit = true;
            }
        }

        TestLog.setLogTest("onCallResult()-->监听返回信息");
        for (ICHOverallCallInter nn : cHOverallCall) {
            nn.onCallResult(code, msg);
        }
        LogUtils.getInstance().setTestString(1, "onResult 结果" + code + " 信息：" + msg);
        LogUtils.getInstance().i("onResult 结果" + code + " 信息：" + msg);
        TestLog.setLogTest("onResult 结果" + code + " 信息：" + msg);
    }

    public void onLoginResult(String msg) {
        //登陆和切换
        for (ICHOverallCallInter nn : cHOverallCall) {
            nn.onLoginCallResult(msg);
        }

        LogUtils.getInstance().setTestString(1, "经过验证SDK方法：onLoginResult(string result)");
        // Both branches start a TruthTask with msg; they differ only in what they log.
        if (!getInstance().isUserSupport("login")) {
            LogUtils.getInstance().d("-模拟验证-");
            LogUtils.getInstance().d("-模拟验证-");
            TruthTask authTask = new TruthTask();
            authTask.executeOnExecutor(Executors.newCachedThreadPool(),msg);
        } else {
            LogUtils.getInstance().setTestString(1, "-----------------login is ok--------------");
            TruthTask authTask = new TruthTask();
            authTask.executeOnExecutor(Executors.newCachedThreadPool(), msg);
        }

    }
    /**
     * 登陆同时的回调
     * */
    public void onLoginResult(String msg,String zhijiantoken) {
        //登陆和切换
        for (ICHOverallCallInter nn : cHOverallCall) {
            nn.onLoginCallResult(msg);
        }

        LogUtils.getInstance().setTestString(1, "经过验证SDK方法：onLoginResult(string result)");
        // When the user plugin lacks "login", the task starts only if isIdefaultd() is true.
        // Otherwise no TruthTask runs and only the callbacks above hear the login.
        if (!getInstance().isUserSupport("login")) {
            if (ElritraDataplugin.getInstance().isIdefaultd()) {
                TruthTask authTask = new TruthTask(zhijiantoken);
                authTask.executeOnExecutor(Executors.newCachedThreadPool(), msg);
            }
        } else {
            LogUtils.getInstance().setTestString(1, "-----------------login is ok--------------");
            // The token is handed to the TruthTask constructor, while msg goes in as the execute
            // argument.
            TruthTask authTask = new TruthTask(zhijiantoken);
            authTask.executeOnExecutor(Executors.newCachedThreadPool(), msg);
        }

    }


    public void onSwitchAccount() {
        for (ICHOverallCallInter nn : cHOverallCall) {
            // This overload and the one below forward the switch to each callback; they differ
            // only in the message.
            nn.onSwitchoverAccount();
        }
    }

    public void onSwitchAccount(final String msg) {
        for (ICHOverallCallInter nn : cHOverallCall) {
            nn.onSwitchoverAccount(msg);
        }
    }

    public void onLogout() {
        // Forwards logout to each callback; no stored login state is cleared here.
        for (ICHOverallCallInter nn : cHOverallCall) {
            nn.onLogout();
        }
    }

    public String getuid(){
        return sdkUserID;
    }

    public void onAuthResult(LoginBean response) {

        // A null response throws here, before the try. On failure nothing is stored, the callbacks
        // are not notified, and the method returns after logging.
        if(response.isSuc()){
            this.sdkUserID=response.getFuseUserID();   //记录sdkuserid
            this.loginBean=response;
        }
        try {
            LogUtils.getInstance().i("get SDK token result is------->***");
            LogUtils.getInstance().i("get SDK tokenUserID is ------->" + response.getUserID());
            LogUtils.getInstance().setTestString(1,"get SDK token getExtension is ------->" + response.getExtension());
            LogUtils.getInstance().setTestString(1,"get SDK token getUserID is ------->" + response.getUserID());
            LogUtils.getInstance().setTestString(1,"get SDK token getToken result is ------->***");
            LogUtils.getInstance().setTestString(1,"get SDK token getSuid is ------->" + response.getSuid());

            if (!response.isSuc()) {
                LogUtils.getInstance().i("---融合login失败----");

                return;
            }


            // Runs only on success, before the certification dialog and the verify listener.
            for (ICHOverallCallInter nn : cHOverallCall) {
                nn.onTruthResult(response);
            }

            /** 判断是否实名认证 */
            if(!TextUtils.isEmpty(getInstance().getAppID())){
                int isBindCard = response.getIsBindCard();
                int statusIDC=response.getStatusIDC();
                // A dialog appears only when isBindCard is 0 and an app ID is set. statusIDC 1
                // shows it, 2 shows it and then calls disview, and any other value shows nothing.
                if(isBindCard == 0) {
                    if (statusIDC == 1) {
                        CertificationDialog dialog = new CertificationDialog(getInstance().getActivity());
                        dialog.setLoginBean(response);
                        dialog.show();
                    } else if (statusIDC == 2) {
                        CertificationDialog dialog = new CertificationDialog(getInstance().getActivity());
                        dialog.setLoginBean(response);
                        dialog.show();
                        dialog.disview();
                    }
                }
            }

            // Notified after the callbacks and any dialog; with no listener set this step is
            // skipped.
            if (mICHSYSVerifyListener != null) {
                mICHSYSVerifyListener.onVerifyAthResult(response);
            }

            // BIND_AUTO_CREATE creates TimingService if it is not running. Each successful auth
            // binds again, and onDestroy unbinds.
            getActivity().bindService(new Intent(getActivity(),
                    TimingService.class), mServiceConnection, Context.BIND_AUTO_CREATE);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.getInstance().e("error:" + e.getMessage());
            LogUtils.getInstance().setTestString(1, "-------------" + e.getMessage());
        }
    }

    /**
     * Connection shared by bindService in onAuthResult and unbindService in onDestroy. The same
     * object must be used for both.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            //通过强制转换获取 Service的引用
            mTimingService = ((TimingService.TimingServiceBinder) service).getService();
            mTimingService.setAppname(getAppName(getActivity()));
        }

        public void onServiceDisconnected(ComponentName className) {
            mTimingService = null;
        }
    };

    /**
     * Returns the app's display label, or "" when the package lookup fails.
     */
    private String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void onAffirmQuit() {
        // This method and onCancelQuit forward the player's quit choice to each callback.
        for (ICHOverallCallInter nn : cHOverallCall) {
            nn.onAffirmQuit();
        }
    }

    public void onCancelQuit() {
        for (ICHOverallCallInter nn : cHOverallCall) {
            nn.onCancelQuit();
        }
    }


    public void onRegisterSDK() {
        // Records a fixed event code through WriterLogUp.
        WriterLogUp.getInstall().recordData(52466);
    }


    /**
     * IActivityCallInter 功能调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.getInstance().d("onActivityResult()");
        TestLog.setLogTest("onActivityResult()");
        // activityCall is created with the object and never reassigned, so this check always
        // passes. Listeners run in registration order.
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                iba.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        LogUtils.getInstance().d("onBackPressed()");
        TestLog.setLogTest("onBackPressed()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // The SDK does not consume the back press; each listener just receives it.
                iba.onBackPressed();
            }
        }
    }

    public void onCreate() {
        LogUtils.getInstance().d("onCreate()");
        TestLog.setLogTest("onCreate()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Forwards the host activity's onCreate to each registered activity listener.
                iba.onCreate();
            }
        }
    }

    public void onStart() {
        LogUtils.getInstance().d("onStart()");
        TestLog.setLogTest("onStart()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Same pattern for each forwarded activity lifecycle call: log, then call every
                // listener in order with no exception handling.
                iba.onStart();
            }
        }
    }

    public void onPause() {
        LogUtils.getInstance().d("onPause()");
        TestLog.setLogTest("onPause()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Forwards onPause to each registered activity listener.
                iba.onPause();
            }
        }
    }

    public void onResume() {
        LogUtils.getInstance().d("onResume()");
        TestLog.setLogTest("onResume()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Forwards onResume to each registered activity listener.
                iba.onResume();
            }
        }
    }

    public void onNewIntent(Intent intent) {
        LogUtils.getInstance().d("onNewIntent()");
        TestLog.setLogTest("onNewIntent()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // The intent is passed through unchanged.
                iba.onNewIntent(intent);
            }
        }
    }

    public void onStop() {
        LogUtils.getInstance().d("onStop()");
        TestLog.setLogTest("onStop()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Forwards onStop to each registered activity listener.
                iba.onStop();
            }
        }
    }

    public void onDestroy() {
        TestLog.setLogTest("onDestroy()");
        LogUtils.getInstance().d("onDestroy()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Listeners get onDestroy before the service is unbound.
                iba.onDestroy();
            }
        }
        try {
            // Unbinding when never bound throws IllegalArgumentException, which is swallowed here.
            // The finally clears mTimingService either way.
            getActivity().unbindService(mServiceConnection);
        } catch (Exception e) {
        } finally {
            mTimingService = null;
        }
    }

    public void onRestart() {
        TestLog.setLogTest("onRestart()");
        LogUtils.getInstance().d("onRestart()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Forwards onRestart to each registered activity listener.
                iba.onRestart();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.getInstance().d("onConfigurationChanged()");
        TestLog.setLogTest("onConfigurationChanged()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // This is the activity-level change, separate from
                // onApplicationConfigurationChanged.
                iba.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        LogUtils.getInstance().d("onSaveInstanceState()");
        TestLog.setLogTest("onSaveInstanceState()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // Listeners write into the same Bundle the activity will save.
                iba.onSaveInstanceState(outState);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.getInstance().d("onRequestPermissionsResult()");
        TestLog.setLogTest("onRequestPermissionsResult()");
        if (activityCall != null) {
            // Any exception ends the loop, so listeners after the throwing one miss the result. It
            // is logged, not rethrown.
            try {
                for (IActivityCallInter iba : activityCall) {
                    iba.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            } catch (RuntimeException e) {
                Log.e("test", "request permission result RuntimeException：" + e.getMessage());
            } catch (Exception e) {
                Log.e("test", "request permission result Exception：" + e.getMessage());
            }
        }
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.getInstance().d("onKeyDown()");
        TestLog.setLogTest("onKeyDown()");
        if (activityCall != null) {
            for (IActivityCallInter iba : activityCall) {
                // The return value of the listeners is not collected; this method returns void.
                iba.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Built on the main looper when the object is created, so it is non-null and the activity
     * fallbacks below are not reached.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void runOnMainThread(Runnable runnable) {
        if (mHandler != null) {
            // Always queues the runnable, even when called from the main thread, so it never runs
            // inline.
            mHandler.post(runnable);
        } else if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    public void runOnMainThread(Runnable runnable, int delayMillis) {
        if (mHandler != null) {
            // The delay is honoured only through mHandler; the activity fallback runs without any
            // delay.
            mHandler.postDelayed(runnable, delayMillis);
        } else if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    private IApplicationCallInter newApplicationInstance(Context context, String label) {
        // Reads the class name stored in the manifest meta-data under the given label.
        String proxyAppName = CHSYSTools.getMetaData(context, label);

        LogUtils.getInstance().setTestString(3, "--------------------newApplicationInstance() proxyAppName:" + proxyAppName);
        // A missing or empty value means no listener is configured for this label, and null is
        // returned.
        if (proxyAppName == null || CHSYSTools.isNullOrEmpty(proxyAppName)) {
            return null;
        } else {
            //当检测到是.开头的情况下  默认追加包名
            if (proxyAppName.startsWith(".")) {
                LogUtils.getInstance().setTestString(3, "proxyAppName:" + proxyAppName);
                LogUtils.getInstance().setTestString(3, "DEFAULT_PKG_NAME:" + DEFAULT_PKG_NAME);
                proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
                LogUtils.getInstance().setTestString(3, "-->proxyAppName:" + proxyAppName);
            }
            try {
                Class<?> clazz = Class.forName(proxyAppName);
                // Needs an accessible no-argument constructor. Only the three reflective
                // exceptions below are caught and turned into null.
                return (IApplicationCallInter) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                LogUtils.getInstance().setTestString(4, "ClassNotFoundException" + e.getMessage());
                LogUtils.getInstance().e("ClassNotFoundException" + e.getMessage());
            } catch (InstantiationException e) {
                LogUtils.getInstance().e("InstantiationException" + e.getMessage());
                LogUtils.getInstance().setTestString(4, "InstantiationException" + e.getMessage());
            } catch (IllegalAccessException e) {
                LogUtils.getInstance().e("IllegalAccessException" + e.getMessage());
                LogUtils.getInstance().setTestString(4, "IllegalAccessException" + e.getMessage());
            }
            return null;
        }
    }


}
