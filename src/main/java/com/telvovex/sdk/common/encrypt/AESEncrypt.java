package com.telvovex.sdk.common.encrypt;

/**
 * 第二版加密（EncryptType.VERSION_2）：与第一版同为 AES/CBC，沿用第一版的向量与本地密钥，
 * 子类可替换密钥的生成方式（如配置文件的密钥）。
 */
public class AESEncrypt
        extends AESEncryptV1
{
}
