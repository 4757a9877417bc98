package com.elritra.elritra.sdk.utils;

import com.telvovex.sdk.utils.CodecUtils;

/**
 * 加密工具
 */
public class EncryptUtils {

    /**
     * md5 的十六进制串
     */
    public static String md5(String text) {
        return CodecUtils.digest(text);
    }
}
