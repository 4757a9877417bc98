package com.elritra.elritra.sdk.bean;

/**
 * SDK自有账号的用户信息（注册、登录的返回）
 */
public class ElritraSUserBean {
    private int userID;
    private String userName;
    private String token;
    private String uid;
    private String nickname;
    private String email;
    private String activeTime;
    private String createdTime;
    private String mobile;
    private String password;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
