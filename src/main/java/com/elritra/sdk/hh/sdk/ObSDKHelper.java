package com.elritra.sdk.hh.sdk;

import android.app.Activity;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.httpenc.CHSYSHttp;
import com.elritra.elritra.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微端配置：从游戏信息页读取名为 name 的配置项（游戏id、渠道、横竖屏、游戏地址等）
 */
public class ObSDKHelper {

    public Map<String, String> init(Activity activity, String name) {
        Map<String, String> result = new HashMap<String, String>();
        String page = CHSYSHttp.httpGet(ElritraZzSDK.getInstance().getAuthAppInfoURL(), null);
        if (page == null) {
            return result;
        }
        try {
            JSONObject info = new JSONObject(page).getJSONObject(name);
            for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, info.optString(key));
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("game info " + name + ": " + e.getMessage());
        }
        return result;
    }

    public static void show(Map<String, String> map) {
        for (Map.Entry<String, String> en : map.entrySet()) {
            LogUtils.getInstance().d("game info " + en.getKey() + "=" + en.getValue());
        }
    }
}
