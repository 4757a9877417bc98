package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnLogoutListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.util.ResourceIds;
import com.elbeto.sdk.util.UrlUtils;
import com.telvovex.sdk.common.task.HttpClient;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

/**
 * 联运渠道插件基类：JzUnionSDK 把游戏的调用转给插件，插件的结果经 notify* 在主线程回调给游戏
 */
public abstract class AbsSDKPlugin {
    private static final String TAG = "JzUnionSDK";
    /** 联运服务端的登录校验地址 */
    private static final String TOKEN_VERIFY_URL = "https://union.gamesdk.example/union/tokenVerify.html";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mSDKParams;
    private boolean mDebug;
    private Activity mCurrentActivity;
    private UserInfo mCurrentUser;
    private OnLoginListener mOnLoginListener;
    private OnPayListener mOnPayListener;
    private PayInfo mPayInfo;
    private OnLogoutListener mOnSdkLogoutListener;

    /**
     * 事件链回调
     */
    public interface OnEventChainListener {
        void onExecute(boolean flag, String msg);
    }

    /**
     * 登录校验结果
     */
    public static class TokenVerifyResponse {
        private boolean success;
        private String respMsg;
        private String userId;
        private String token;

        public TokenVerifyResponse(boolean success, String respMsg, String userId, String token) {
            this.success = success;
            this.respMsg = respMsg;
            this.userId = userId;
            this.token = token;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getRespMsg() {
            return respMsg;
        }

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }
    }

    public AbsSDKPlugin(Context context) {
    }

    // ---------------- 由 JzUnionSDK 设置 ----------------

    public void setSDKParams(String sdkParams, boolean debug) {
        mSDKParams = sdkParams;
        mDebug = debug;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        mOnLoginListener = listener;
    }

    public void setOnPayListener(PayInfo payInfo, OnPayListener listener) {
        mPayInfo = payInfo;
        mOnPayListener = listener;
    }

    public void setOnSdkLogoutListener(OnLogoutListener listener) {
        mOnSdkLogoutListener = listener;
    }

    // ---------------- 插件实现的接口 ----------------

    public void onApplicationCreate(Application application) {
    }

    public void onUSDKInit() {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onBackPressed(Activity activity) {
    }

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, PayInfo payInfo);

    public void onReportRoleInfo(RoleInfo roleInfo) {
        debug("onReportRoleInfo");
    }

    /**
     * 渠道没有退出界面时的退出确认框：确定 -> 通知游戏退出并结束进程
     */
    public void exit(final Activity activity, RoleInfo roleInfo, final OnExitListener listener) {
        final Dialog dialog = new Dialog(activity, ResourceIds.StyleRes.dialogStyle);
        dialog.setContentView(ResourceIds.LayoutRes.commonDialogLayout);
        ((TextView) dialog.findViewById(ResourceIds.IdRes.commonDialogContent)).setText("确定退出游戏吗？");
        dialog.findViewById(ResourceIds.IdRes.commonDialogOkButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSdkExit();
                }
                finishAllActivity();
                killProcess();
            }
        });
        dialog.findViewById(ResourceIds.IdRes.commonDialogCancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // ---------------- 提供给插件 ----------------

    protected void debug(String msg) {
        if (mDebug) {
            Log.d(TAG, msg);
        }
    }

    protected String getSDKParams() {
        return mSDKParams;
    }

    protected OnLogoutListener getOnSdkLogoutListener() {
        return mOnSdkLogoutListener;
    }

    protected Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    protected boolean isLogin() {
        return mCurrentUser != null;
    }

    protected void setCurrentUser(UserInfo userInfo) {
        mCurrentUser = userInfo;
    }

    protected void notifyLoginSuccess(final UserInfo userInfo) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putString("key_user_id", userInfo.getUserId());
                data.putString("key_token", userInfo.getToken());
                mOnLoginListener.onLoginSuccess(data);
            }
        });
    }

    protected void notifyLoginFailed(final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnLoginListener.onLoginFailed(msg);
            }
        });
    }

    protected void notifyPaySuccess() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bundle data = new Bundle();
                data.putString("key_order_id", mPayInfo.getOrderId());
                mOnPayListener.onPaySuccess(data);
            }
        });
    }

    protected void notifyPayFailed(final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnPayListener.onPayFailed(msg);
            }
        });
    }

    protected void notifyPayCancel() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mOnPayListener.onPayCancel();
            }
        });
    }

    /**
     * 到联运服务端校验渠道登录结果（在子线程调用）
     */
    protected TokenVerifyResponse tokenVerify(Activity activity, String uid, Hashtable<String, Object> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(entry.getKey()).append('=').append(UrlUtils.urlEncode(String.valueOf(entry.getValue())));
        }
        debug("tokenVerify uid:" + uid);
        JSONObject json = new JSONObject(HttpClient.request("POST:" + TOKEN_VERIFY_URL, form.toString()).getBody());
        JSONObject data = json.optJSONObject("data");
        return new TokenVerifyResponse(json.optInt("code", -1) == 0, json.optString("msg"),
                data == null ? null : data.optString("userId"), data == null ? null : data.optString("token"));
    }

    protected UserInfo createUsdkUserInfo(TokenVerifyResponse response) {
        return new UserInfo(response.getUserId(), response.getToken());
    }

    protected void finishAllActivity() {
        if (mCurrentActivity != null) {
            mCurrentActivity.finish();
        }
    }

    protected void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
