package com.telvovex.lib.common.util;

import java.security.MessageDigest;

/**
 * 签名工具
 */
public final class SignUtil {

    private SignUtil() {
    }

    /**
     * @description 计算字符串的MD5摘要（32位小写十六进制）
     */
    public static String digest(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
