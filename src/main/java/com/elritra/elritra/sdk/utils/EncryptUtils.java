package com.elritra.elritra.sdk.utils;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class EncryptUtils {

    /**
     * md5 的十六进制串
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.getInstance().e("md5: " + e.getMessage());
            return "";
        }
    }
}
