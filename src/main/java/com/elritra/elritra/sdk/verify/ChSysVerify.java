/*
 * Sends a login-verification request to the SDK's auth URL and turns the JSON reply into a
 * LoginBean. Both auth overloads go through auths. auths gathers device and app identifiers into a
 * form map, signs it with an MD5 over appID, channel, the raw result and the app key, posts it
 * with CHSYSHttp, and hands the body to parseAuthResult. Each failure along that path yields a new
 * empty LoginBean instead of null. new_friend posts a similar request under a caller-chosen key,
 * with a differently built signature, and returns the raw response, or "" on error.
 */
package com.elritra.elritra.sdk.verify;

import android.text.TextUtils;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.EncryptUtils;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * @desc:进行鉴权
 */

public class ChSysVerify {
    /**
     * Public and static; auths overwrites it with each call's checkUpdate value, and it starts at
     * "0".
     */
    public static String flag = "0";
    private static int failCount = 1;

    /**
     * Same as auth(result, "0"), so checkUpdate is sent as "0".
     */
    public static LoginBean auth(String result) {
        return auths(result, "0");
    }

    public static LoginBean auth(String result, String flag) {
        return auths(result, flag);
    }

    /**
     * Any exception from building the map, hashing, posting or parsing is caught below, and the
     * caller then gets an empty LoginBean.
     */
    protected static LoginBean auths(String result, String flag){
        LogUtils.getInstance().i("----验证信息完整性-----");
        LogUtils.getInstance().setTestString(1, "没有加密的result: " + result);
        String auth = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ip", "" + PhoneInfoUtil.getNetIp());
            params.put("appID", ElritraZzSDK.getInstance().getAppID());
            params.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
            params.put("oaid", Phone2InfoUtils.mOAID);
            params.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
            params.put("model", PhoneInfoUtil.getPhoneModel());
            params.put("udid", PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));
            params.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
            params.put("channelSYID", "" + PhoneInfoUtil.getFromAssets("DEVELOPER_CHSYS_CONFIGS.ini"));
            params.put("extension", URLEncoder.encode(result));
            params.put("sdkVersionCode", ElritraZzSDK.getInstance().getSDKVersionCode());
            params.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity()));
            params.put("checkUpdate", flag);
            params.put("oaid", Phone2InfoUtils.mOAID);
            // This is set before the network call, so it reflects this request even when posting
            // or parsing fails.
            ChSysVerify.flag = flag;
            LogUtils.getInstance().setTestString(1, "--The tokenInfo.getAppID(): " + ElritraZzSDK.getInstance().getAppID());
            LogUtils.getInstance().setTestString(1, "The tokenInfo.getCurrChannel(): " + ElritraZzSDK.getInstance().getCurrChannel());
            LogUtils.getInstance().setTestString(1, "The tokenInfo.result(): " + URLEncoder.encode(result));
            LogUtils.getInstance().setTestString(1, "The tokenInfo.getSDKVersionCode(): " + ElritraZzSDK.getInstance().getSDKVersionCode());

            StringBuilder sb = new StringBuilder();
            // Values are joined with no separators. For example, appID "100", channel 7, result
            // "abc" and key K give "appID=100channelID=7extension=abcK", which is then MD5-hashed
            // and lowercased. The app key goes into the hash only, never into the map.
            sb.append("appID=").append("" + ElritraZzSDK.getInstance().getAppID())
                    .append("channelID=").append(ElritraZzSDK.getInstance().getCurrChannel())
                    .append("extension=").append(result).append(ElritraZzSDK.getInstance().getAppKey());
            String sign = EncryptUtils.md5(sb.toString()).toLowerCase();
            params.put("sign", sign);// 签名
            LogUtils.getInstance().i("通过验证");
            // The sign entry must already be in the map at this point, because the whole map is
            // posted as it stands.
            auth = CHSYSHttp.httpPost(ElritraZzSDK.getInstance().getAuthURL(), params);
            LogUtils.getInstance().setTestString(1, "The tokenInfo.sign: " + sign.toString());
            LogUtils.getInstance().setTestString(1, " The auth result is " + auth);
            return parseAuthResult(auth);
        } catch (Exception e) {
            LogUtils.getInstance().e("---验证失败---The message exception: " + e.getMessage());
            return new LoginBean();
        }
    }



    private static LoginBean parseAuthResult(String authResult) {
        // A null or empty body returns an empty bean without attempting to parse.
        if (null == authResult || TextUtils.isEmpty(authResult)) {
            return new LoginBean();
        }
        try {
            JSONObject jsonObj = new JSONObject(authResult);
            // optInt gives 0 when "state" is missing or not numeric, so such replies take the
            // failure branch.
            int state = jsonObj.optInt("state");
            if (1 == state) {
                // getJSONObject throws JSONException when "data" is absent or not an object, and
                // the catch below turns that into an empty bean.
                JSONObject jsonData = jsonObj.getJSONObject("data");
                if (null != jsonData) {
                    LogUtils.getInstance().e("parseAuthResult==========" + "jsonData" + "=== " + jsonData.toString());
                    LogUtils.getInstance().e("parseAuthResult==========" + "userID" + "=== " + jsonData.optInt("userID"));
                    LogUtils.getInstance().e("parseAuthResult==========" + "sdkUserID" + "=== " + jsonData.optString("sdkUserID"));
                    LogUtils.getInstance().e("parseAuthResult==========" + "username" + "=== " + jsonData.optString("username"));
                    LogUtils.getInstance().e("parseAuthResult==========" + "sdkUserName" + "=== " + jsonData.optString("sdkUserName"));
                    LogUtils.getInstance().e("parseAuthResult==========" + "token" + "=== " + jsonData.optString("token"));
                    LogUtils.getInstance().e("parseAuthResult==========" + "extension" + "=== " + jsonData.optString("extension"));
                    LogUtils.getInstance().e("parseAuthResult==========" + "suid" + "=== " + jsonData.optString("suid"));
                } else {
                    LogUtils.getInstance().e("parseAuthResult==========" + "jsonData" + "=== null");
                }
                // The opt getters fill in defaults: a missing userID becomes 0 and a missing
                // string field becomes "".
                LoginBean bean = new LoginBean(jsonData.optInt("userID")
                        , jsonData.optString("sdkUserID")
                        , jsonData.optString("username")
                        , jsonData.optString("sdkUserName")
                        , jsonData.optString("token")
                        , jsonData.optString("extension")
                        , jsonData.optString("suid")
                );

                // Both flags default to 0 when the server leaves them out.
                int isBindCard = jsonData.optInt("isBindCard", 0);
                int statusIDC = jsonData.optInt("statusIDC", 0);

                bean.setIsBindCard(isBindCard);
                bean.setStatusIDC(statusIDC);
                return bean;
            } else {
                LogUtils.getInstance().i("auth failed. the state is " + state);
                return new LoginBean();
            }
        } catch (JSONException e) {
            LogUtils.getInstance().e("---验证失败---The message exception: " + e.getMessage());
            return new LoginBean();
        }
    }

    public static String new_friend(String boFood, String result) {
        LogUtils.getInstance().setTestString(1, "new flag: " + result);
        String post = "";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ip", "" + PhoneInfoUtil.getNetIp());
            params.put("appID", "" + ElritraZzSDK.getInstance().getAppID());
            params.put("imei", PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity()));
            params.put("mac", PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity()));
            params.put("model", PhoneInfoUtil.getPhoneModel());
            params.put("udid", PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity()));
            params.put("channelID", "" + ElritraZzSDK.getInstance().getCurrChannel());
            params.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(ElritraZzSDK.getInstance().getActivity()));

            params.put(boFood, result);

            String ba = "" + ElritraZzSDK.getInstance().getAppID();
            String ma = "" + ElritraZzSDK.getInstance().getCurrChannel();
            String md5 = "ba=" + ba + "ma=" + ma + "sb=" + result +
                    (ElritraZzSDK.getInstance().getAppKey()) + ".to";

            md5 = EncryptUtils.md5(md5);
            md5 = md5.toLowerCase();
            params.put("sign", md5);// 签名

            LogUtils.getInstance().setTestString(1, "new flag: " + result);
            // Returns the raw response body; the catch turns any exception into "".
            post = CHSYSHttp.httpPost(ElritraZzSDK.getInstance().getAuthURL(), params);
        } catch (Exception e) {
            LogUtils.getInstance().e("---验证失败---The message exception: " + e.getMessage());
            post = "";
        }
        return post;
    }

}
