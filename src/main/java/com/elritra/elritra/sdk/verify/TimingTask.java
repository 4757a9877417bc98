package com.elritra.elritra.sdk.verify;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.view.Un18AgeShowAlterDialog;

import java.util.Map;

import org.json.JSONObject;

/**
 * 计时上报：type "0" 上报在线时长（参数为本次的分钟数）并处理防沉迷结果，type "1" 上报角色升级
 */
public class TimingTask extends AsyncTask<String, Void, String> {
    private static final String REPORT_URL = "https://report.example/game/reportInfo";

    private String type;
    private String appName;

    public TimingTask(Context context, String type, String appName) {
        this.type = type;
        this.appName = appName;
    }

    @Override
    protected String doInBackground(String... params) {
        if ("1".equals(type)) {
            UserExtraBean extraData = ElritraSYSUser.getInstance().getUserExtraBean();
            CHSYSSubmitExtra.submitExtraY(extraData.getDataType(), extraData);
            return null;
        }
        LoginBean loginBean = ElritraZzSDK.getInstance().getLoginBean();
        Map<String, String> logMap = RecordRequestHttpBocImp.getPublicMap();
        logMap.put("uid", "" + loginBean.getUserID());
        logMap.put("time", params.length > 0 ? params[0] : "0");
        logMap.put("type", type);
        logMap.put("gameName", "" + appName);
        return CHSYSHttp.httpPost(REPORT_URL, logMap);
    }

    @Override
    protected void onPostExecute(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data == null || data.optInt("un18") != 1) {
                return;
            }
            final Activity activity = ElritraZzSDK.getInstance().getActivity();
            if (data.optInt("remain") <= 0) {
                // 未成年人今日时长已用完，退出游戏
                CZPermissionDialog.prohibitShowA(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        System.exit(0);
                    }
                });
            } else {
                Un18AgeShowAlterDialog.show(data.optString("msg"), null);
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("timing result: " + e.getMessage());
        }
    }
}
