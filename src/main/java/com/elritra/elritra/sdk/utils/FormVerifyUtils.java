package com.elritra.elritra.sdk.utils;

/**
 * 表单校验
 */
public class FormVerifyUtils {

    /**
     * 用户名 6-15 位
     */
    public static boolean checkUserName(String userName) {
        return userName != null && userName.length() >= 6 && userName.length() <= 15;
    }

    /**
     * 密码 6-30 位
     */
    public static boolean checkPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 30;
    }
}
