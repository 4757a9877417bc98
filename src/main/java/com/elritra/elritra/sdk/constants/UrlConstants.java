package com.elritra.elritra.sdk.constants;

/**
 * SDK自有账号与实名认证的接口地址
 */
public class UrlConstants {
    /** 注册 */
    public static final String REG = "https://sdk.gamesdk.example/api/register.html";
    /** 登录（账号密码，或已保存的 token） */
    public static final String LOGIN = "https://sdk.gamesdk.example/api/login.html";
    /** 身份证实名认证 */
    public static final String IDCARD_BIND = "https://sdk.gamesdk.example/api/bindIdCard.html";
}
