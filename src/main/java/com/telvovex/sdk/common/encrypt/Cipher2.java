package com.telvovex.sdk.common.encrypt;

/**
 * 加解密接口
 */
public interface Cipher2
{

    String encrypt(String data, String token, String uid);

    String decrypt(String data, String token, String uid);

    String createLocalKey(String model, String imei, String dpi);
}
