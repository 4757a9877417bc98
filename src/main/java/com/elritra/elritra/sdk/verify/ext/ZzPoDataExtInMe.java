/*
 * Turns a string map into a JSON object string. The no-argument overload passes null, which makes
 * the converter read the shared static staticExtMap, so that map must be filled beforehand for the
 * result to carry data.
 */
package com.elritra.elritra.sdk.verify.ext;

import android.util.Log;

import com.elritra.elritra.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ZzPoDataExtInMe {


    /**
     * 将Map转换为JSON字符串，传入null时使用staticExtMap
     */
    public static String inExtXort(Map<String, String> mapLt) {

        if (null == mapLt) {
            Log.i("test", "elritra-110101011011100011010101011");
            mapLt = staticExtMap;
        }

        Set<String> keys = mapLt.keySet();
        JSONObject jsonObject = new JSONObject();
        try {

            for (String itKey : keys) {
                LogUtils.getInstance().i("-k:" + itKey + " v:" + mapLt.get(itKey));
                jsonObject.put(itKey, mapLt.get(itKey));
            }
        } catch (JSONException e) {
            // On a JSONException the loop stops, and the entries already put are still returned as
            // JSON.
            Log.e("test", "elritra err:110101011011100011010101011 jsonexception");
        }

        return jsonObject.toString();
    }



    public static String inExtXort() {

        return inExtXort(null);
    }


    public static Map<String, String> staticExtMap = new HashMap<>();

}
