/*
 * Checks the server for a newer game build and, when one exists, prompts the player to download
 * it. updates() gathers game, channel and device identifiers into query parameters, makes an HTTP
 * GET through CHSYSHttp on the calling thread, and hands the response to parseUpdateResult. That
 * method builds a CHVersionUpdateBean and, if isUpdate is 1, posts openDialog to the main thread.
 * Each failure path returns a default CHVersionUpdateBean rather than null.
 */
package com.elritra.elritra.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.CHVersionUpdateBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.view.BaseFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ElritraVersionUpdate {

    private final String updateURL = "https://sdk.example/api/checkGameUpdate.html";

    private BaseFunction baseFunction;

    public static ElritraVersionUpdate mCHVersionUpdate;

    public static ElritraVersionUpdate getInstance() {
        if (mCHVersionUpdate == null) {
            mCHVersionUpdate = new ElritraVersionUpdate();
        }
        return mCHVersionUpdate;
    }

    public ElritraVersionUpdate() {
        baseFunction = new BaseFunction();
    }


    public CHVersionUpdateBean updates() {
        LogUtils.getInstance().i("---------The message updates------- ");
        LogUtils.getInstance().setTestString(3, "-----------游戏执行更新-----------");
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The "" + prefix turns the value into text, so a null here becomes the string "null"
            // instead of failing.
            params.put("gameID", "" + ElritraZzSDK.getInstance().getAppID());
            params.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
            params.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
            params.put("model", "" + PhoneInfoUtil.getPhoneModel());
            params.put("udid", PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));
            params.put("cid", "" + ElritraZzSDK.getInstance().getCurrChannel());
            params.put("sdkVersion", ElritraZzSDK.getInstance().getSDKVersionCode());
            params.put("gameVersion", PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity()));
            //请求网络
            String authResult = CHSYSHttp.httpGet(updateURL, params);
            return parseUpdateResult(authResult);
        } catch (Exception e) {
            // Any exception from building parameters, the request or parsing ends here and yields
            // a default bean.
            LogUtils.getInstance().setTestString(2, "error:" + e.getMessage());
        }
        return new CHVersionUpdateBean();
    }


    /**
     * 解析更新数据.
     */
    private static CHVersionUpdateBean parseUpdateResult(final String authResult) {
        if (authResult == null || TextUtils.isEmpty(authResult)) {
            return new CHVersionUpdateBean();
        }
        // 更新属性、有用属性
        CHVersionUpdateBean versionUpdateBean;
        try {
            JSONObject objs = new JSONObject(authResult);
            // Only state 1 counts as success. Any other state, or a missing one, which optInt
            // reads as 0, gives a default bean.
            if (objs.optInt("state") != 1) {//1 成功
                return new CHVersionUpdateBean();
            }
            // optJSONObject returns null when "data" is absent. The tmp calls that follow would
            // then throw a NullPointerException, which is not a JSONException and so is caught in
            // updates().
            JSONObject tmp = objs.optJSONObject("data");
            versionUpdateBean = new CHVersionUpdateBean(objs.optInt("state"),//状态码
                    tmp.optInt("isUpdate"),//是否需要更新
                    tmp.optString("downloadUrl"),//下载链接
                    tmp.optInt("isForce"),//是否强制更新
                    tmp.optString("updateLog"),//更新日志
                    tmp.optString("gameVersion"),//游戏当前版本
                    tmp.optString("sdkVersion"));//sdk版本
            // The bean is returned at once, and the dialog appears later on the main thread
            // because openDialog builds UI from the SDK activity.
            if (versionUpdateBean.getIsUpdate() == 1) {
                //any update
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().setTestString(3, "-----------执行升级-----------");
                        // update
                        openDialog(versionUpdateBean.getUpdateLog(), versionUpdateBean.getDownloadUrl(), versionUpdateBean.getIsForce());
                    }
                });
            }
            //parsed
            return versionUpdateBean;
        } catch (JSONException e) {
            LogUtils.getInstance().setTestString(2, "error:" + e.getMessage());
            return new CHVersionUpdateBean();
        }
    }

    private static void openDialog(String message, final String url, int isForce) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ElritraZzSDK.getInstance().getActivity());
        builder.setMessage(message);
        //Negative
        if (isForce == 1) {//强制更新
            // Forced mode: back press cannot dismiss the dialog, and the only alternative to
            // updating is quitting, which finishes the activity and ends the process.
            builder.setTitle("强制更新");
            builder.setCancelable(false);
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ElritraZzSDK.getInstance().getActivity().finish();
                    System.exit(0);
                }
            });
        } else {//非强制更新
            builder.setTitle("升级提示");
            //取消
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        //确定
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            // Dismisses the dialog, then opens the download URL with ACTION_VIEW in whichever app
            // handles it. The game itself is not closed, even in forced mode.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ElritraZzSDK.getInstance().getActivity().startActivity(intent);
            }
        });
        builder.create().show();
        builder.setCancelable(false);
    }

}
