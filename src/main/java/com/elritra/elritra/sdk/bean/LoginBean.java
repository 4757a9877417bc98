package com.elritra.elritra.sdk.bean;

/**
 * 融合登录认证（getToken）的结果，无参构造表示认证失败
 */
public class LoginBean {
    private boolean suc;
    private int userID;
    private String sdkUserID;
    private String username;
    private String sdkUserName;
    private String token;
    private String extension;
    private String suid;
    private String others;
    private int isBindCard;
    private int statusIDC;

    public LoginBean() {
        this.suc = false;
    }

    public LoginBean(int userID, String sdkUserID, String username, String sdkUserName, String token, String extension, String suid) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUserName = sdkUserName;
        this.token = token;
        this.extension = extension;
        this.suid = suid;
        this.suc = true;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * 融合用户id（服务端的 sdkUserID）
     */
    public String getFuseUserID() {
        return sdkUserID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtension() {
        return extension;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public int getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(int isBindCard) {
        this.isBindCard = isBindCard;
    }

    public int getStatusIDC() {
        return statusIDC;
    }

    public void setStatusIDC(int statusIDC) {
        this.statusIDC = statusIDC;
    }
}
