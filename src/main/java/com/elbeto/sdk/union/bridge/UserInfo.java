package com.elbeto.sdk.union.bridge;

/**
 * 联运用户信息（校验通过的用户id与token）
 */
public class UserInfo {
    private String userId;
    private String token;

    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
