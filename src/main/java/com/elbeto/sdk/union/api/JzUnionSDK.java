package com.elbeto.sdk.union.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elbeto.sdk.internal.core.SdkContext;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.util.ResourceIds;
import com.elbeto.sdk.util.TextFileReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联运SDK入口：渠道插件由 res/raw/jz_channel 配置（plugin 插件类名，sdkParams 渠道参数，notifyUrl 充值回调地址，debug 日志开关），
 * 在 Application 启动时创建，游戏的各个调用转给该插件
 */
public final class JzUnionSDK {
    private static final String TAG = "JzUnionSDK";
    private static final String NO_PLUGIN = "未配置渠道插件";

    private static AbsSDKPlugin sPlugin;
    private static String sNotifyUrl = "";
    private static OnTrumpetSwitchListener sOnTrumpetSwitchListener;

    private JzUnionSDK() {
    }

    /**
     * Application.onCreate 时调用：读取渠道配置并创建渠道插件
     */
    public static void onApplicationCreate(Application application) {
        SdkContext.setContext(application);
        ResourceIds.init(application);
        try {
            Log.d(TAG, "JzUnionSDK version:" + TextFileReader.readRawResource(application, ResourceIds.RawRes.unionVersion));
            JSONObject channel = new JSONObject(TextFileReader.readRawResource(application, ResourceIds.RawRes.channel));
            sNotifyUrl = channel.optString("notifyUrl");
            sPlugin = (AbsSDKPlugin) Class.forName(channel.getString("plugin")).getConstructor(Context.class).newInstance(application);
            sPlugin.setSDKParams(channel.getJSONObject("sdkParams").toString(), channel.optBoolean("debug"));
            sPlugin.onApplicationCreate(application);
            sPlugin.onUSDKInit();
        } catch (Exception e) {
            sPlugin = null;
            Log.e(TAG, "渠道插件加载失败:" + e);
        }
    }

    public static void onCreate(Activity activity) {
        if (sPlugin != null) {
            sPlugin.setCurrentActivity(activity);
            sPlugin.onCreate(activity);
        }
    }

    public static void onStart(Activity activity) {
        if (sPlugin != null) {
            sPlugin.setCurrentActivity(activity);
            sPlugin.onStart(activity);
        }
    }

    public static void onRestart(Activity activity) {
        if (sPlugin != null) {
            sPlugin.setCurrentActivity(activity);
            sPlugin.onRestart(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (sPlugin != null) {
            sPlugin.setCurrentActivity(activity);
            sPlugin.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (sPlugin != null) {
            sPlugin.onPause(activity);
        }
    }

    public static void onStop(Activity activity) {
        if (sPlugin != null) {
            sPlugin.onStop(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        if (sPlugin != null) {
            sPlugin.onDestroy(activity);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (sPlugin != null) {
            sPlugin.onNewIntent(activity, intent);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (sPlugin != null) {
            sPlugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (sPlugin != null) {
            sPlugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public static void onBackPressed(Activity activity) {
        if (sPlugin != null) {
            sPlugin.onBackPressed(activity);
        }
    }

    /**
     * 渠道注销（悬浮窗、账号中心等）时回调
     */
    public static void setOnSdkLogoutListener(OnLogoutListener listener) {
        if (sPlugin != null) {
            sPlugin.setOnSdkLogoutListener(listener);
        }
    }

    /**
     * 小号切换时回调
     */
    public static void setOnTrumpetSwitchListener(OnTrumpetSwitchListener listener) {
        sOnTrumpetSwitchListener = listener;
    }

    public static void login(Activity activity, OnLoginListener listener) {
        if (sPlugin == null) {
            listener.onLoginFailed(NO_PLUGIN);
            return;
        }
        sPlugin.setCurrentActivity(activity);
        sPlugin.setOnLoginListener(listener);
        sPlugin.login(activity);
    }

    public static void logout(Activity activity) {
        if (sPlugin == null) {
            Log.e(TAG, NO_PLUGIN);
            return;
        }
        sPlugin.setCurrentActivity(activity);
        sPlugin.logout(activity);
    }

    /**
     * 支付：按支付信息生成渠道下单数据后交给渠道插件
     */
    public static void pay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        if (sPlugin == null) {
            listener.onPayFailed(NO_PLUGIN);
            return;
        }
        try {
            JSONObject serverPayData = new JSONObject();
            serverPayData.put("goodsOrderId", payInfo.getOrderId());
            serverPayData.put("privateInfo", payInfo.getExt());
            serverPayData.put("orderCoin", payInfo.getPrice());
            serverPayData.put("notifyUrl", sNotifyUrl);
            payInfo.setServerPayData(serverPayData.toString());
        } catch (JSONException e) {
            listener.onPayFailed(e.getMessage());
            return;
        }
        sPlugin.setCurrentActivity(activity);
        sPlugin.setOnPayListener(payInfo, listener);
        sPlugin.pay(activity, payInfo);
    }

    public static void reportRoleInfo(RoleInfo roleInfo) {
        if (sPlugin == null) {
            Log.e(TAG, NO_PLUGIN);
            return;
        }
        sPlugin.onReportRoleInfo(roleInfo);
    }

    public static void exitSdk(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        if (sPlugin == null) {
            Log.e(TAG, NO_PLUGIN);
            return;
        }
        sPlugin.setCurrentActivity(activity);
        sPlugin.exit(activity, roleInfo, listener);
    }
}
