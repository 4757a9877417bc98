/*
 * Posts a form to a given URL in the background and reports the outcome to a ChsysHttpBackAdapter.
 * onPreExecute makes sure a map exists and signals start. doInBackground adds fixed device and app
 * fields plus a sign to the caller's map in place, then posts. onPostExecute reads the JSON "code"
 * field, dispatches success, failure or exception, and then calls onHttpFinish in every case. The
 * listener may be null, and each callback checks for that.
 */
package com.elritra.elritra.sdk.verify;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.facilitators.ChsysHttpBackAdapter;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.UtilTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc : 异步的网络请求
 */

public class ChsysHttpTask extends AsyncTask<String, String, String> {

    /**
     * The caller's own map, which doInBackground fills in.
     */
    private Map<String, String> params;
    private String url;
    private ChsysHttpBackAdapter listener;

    public ChsysHttpTask(String url, Map<String, String> params, ChsysHttpBackAdapter listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A null map is replaced here so that the put calls in doInBackground cannot throw.
        if (params == null) {
            params = new HashMap<>();
        }
        if (listener != null) {
            listener.onHttpStart();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        // This stays null if anything throws, and onPostExecute reports that as failure code -1.
        String post = null;
        try {
            // The current channel is stored under three keys: channel, channelId and cid.
            params.put("channel",  getStrings("" + ElritraZzSDK.getInstance().getCurrChannel()));
            params.put("channelId",  getStrings(""+ElritraZzSDK.getInstance().getCurrChannel()));
            params.put("udid",  getStrings(PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity())));
            params.put("gameId", getStrings( ElritraZzSDK.getInstance().getAppID()+""));
            params.put("cid",  getStrings( ElritraZzSDK.getInstance().getCurrChannel()+""));
            params.put("sdkVersion",  getStrings("3.2"));
            params.put("appVersion",  getStrings(PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity())));
            params.put("gameVersion", getStrings(PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity())));
            String imei = PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity());
            params.put("imei",  getStrings(imei));
            String mac = PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity());
            params.put("mac", getStrings( mac));
            // These Build-based values skip getStrings, unlike the fields above.
            params.put("os", "Android:" + Build.VERSION.RELEASE);
            params.put("tBrand", Build.BRAND + Build.MODEL);
            params.put("model", Build.BRAND + Build.MODEL);
            params.put("userId", "0");
            params.put("uid", "");
            params.put("platformType", "0");
            params.put("platformId", "4");
            // The sign covers the map as filled so far, so it has to remain the last put before
            // posting.
            params.put("sign", UtilTools.getParamsSign(params));
            post = CHSYSHttp.httpPost(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return post;
    }

    /**
     * Turns null or empty into "", so these keys always get a non-null value.
     */
    private String getStrings(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // An empty or null body, which includes a failed post, becomes onHttpFailure(-1, ...).
            if (TextUtils.isEmpty(s)) {
                LogUtils.getInstance().e("服务器异常");
                if (listener != null)
                    listener.onHttpFailure(-1, "服务器异常");
            } else {
                JSONObject jsonData = new JSONObject(s);
                // A missing "code" reads as 0 and so counts as failure; the message falls back to
                // a default when "msg" is empty.
                int code = jsonData.optInt("code");
                if (code == 1) {
                    if (listener != null)
                        listener.onHttpSuccess(jsonData);
                } else {
                    String msg = jsonData.optString("msg");
                    if (TextUtils.isEmpty(msg))
                        msg = "服务器异常";
                    if (listener != null)
                        listener.onHttpFailure(code, msg);
                }
            }
        } catch (Exception e) {
            // Invalid JSON goes to onHttpException, and onHttpFinish still runs afterwards.
            e.printStackTrace();
            if (listener != null)
                listener.onHttpException("json解协出错");
        }

        if (listener != null)
            listener.onHttpFinish();
    }
}
