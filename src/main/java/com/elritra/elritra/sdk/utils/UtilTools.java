package com.elritra.elritra.sdk.utils;

import com.elritra.elritra.sdk.ElritraZzSDK;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class UtilTools {

    /**
     * 参数按名称排序拼成 k=v&k=v，末尾接 appKey，取 md5
     */
    public static String getParamsSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> en : new TreeMap<String, String>(params).entrySet()) {
            if ("sign".equals(en.getKey())) {
                continue;
            }
            sb.append(en.getKey()).append("=").append(en.getValue() == null ? "" : en.getValue()).append("&");
        }
        sb.append(ElritraZzSDK.getInstance().getAppKey());
        return EncryptUtils.md5(sb.toString());
    }
}
