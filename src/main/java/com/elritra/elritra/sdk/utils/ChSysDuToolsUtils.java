package com.elritra.elritra.sdk.utils;

/**
 * 字符串工具
 */
public class ChSysDuToolsUtils {

    /**
     * 字符串（UTF-8）的十六进制串，null 时返回空串
     */
    public static String encodeHex(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : text.getBytes("UTF-8")) {
                sb.append(String.format("%02x", b & 0xff));
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("encodeHex: " + e.getMessage());
        }
        return sb.toString();
    }
}
