/*
 * Gathers the channel id, the app id and device identifiers into a string map, then posts them
 * once to an activation endpoint. The identifiers are the model, MAC, IMEI, UDID and IP, plus the
 * OAID held in a static field of Phone2InfoUtils. init is the only public entry and calls
 * onStatistical directly, so the work starts on whatever thread calls init. Every failure,
 * including one from the post, is caught and only printed, so the caller gets no signal of
 * success.
 */
package com.elritra.elritra.sdk.utils;

import android.util.Log;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收集设备信息,激活 统计
 */
public class ActivateStatistical {

    //统计接口
    private final String updateURL = "https://service.example/api/deviceActive.html";

    public void init() {
        onStatistical();
    }

    /**
     * 激活统计
     */
    private void onStatistical() {
        try{
            Map<String, String> params = new HashMap<String, String> ();
            // Appending "" turns the value into a string whatever its type; a null object would
            // become the text "null", not a null entry.
            String cid = ElritraZzSDK.getInstance().getCurrChannel()+"";
            String model = PhoneInfoUtil.getPhoneModel();
            String mac = PhoneInfoUtil.getMAC(ElritraZzSDK.getInstance().getActivity());
            String imei = PhoneInfoUtil.getIMEI(ElritraZzSDK.getInstance().getActivity());
            String udid = PhoneInfoUtil.getUDID(ElritraZzSDK.getInstance().getActivity());
            String gameid = ElritraZzSDK.getInstance().getAppID()+"";
            String ip = PhoneInfoUtil.getIPAddress(ElritraZzSDK.getInstance().getActivity());
            // Read from a static field at call time, so the value is whatever earlier code stored
            // there before init ran.
            String oaid = Phone2InfoUtils.mOAID;
            LogUtils.getInstance().e("cid=="+cid);
            LogUtils.getInstance().e("oaid=="+oaid);
            LogUtils.getInstance().e("model=="+model);
            LogUtils.getInstance().e("mac=="+mac);
            LogUtils.getInstance().e("imei=="+imei);
            LogUtils.getInstance().e("udid=="+udid);
            LogUtils.getInstance().e("gameid=="+gameid);
            LogUtils.getInstance().e("ip=="+ip);
            LogUtils.getInstance().setTestString(3, "-----------cid==："+cid);
            params.put("cid", cid);
            params.put("imei", imei);
            params.put("mac", mac);
            params.put("model", model);
            params.put("udid", udid);
            params.put("gameid", gameid);
            params.put("ip", ip);
            params.put("oaid", oaid);
            Log.i("test","oaid---tj->:"+oaid);
            Log.i("test","imei---tj->:"+imei);
            LogUtils.getInstance().e("ActivateStatistical=====updateURL=="+updateURL);
            Log.e("test","======激活统计=======");
            // The response is only logged; nothing here parses it or retries.
            String re = CHSYSHttp.httpPost(updateURL, params);
            Log.i("test","re---tj->:"+re);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
