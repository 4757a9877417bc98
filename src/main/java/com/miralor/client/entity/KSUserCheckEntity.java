package com.miralor.client.entity;

/**
 * 用户校验
 */
public class KSUserCheckEntity extends KSBaseEntity {

    private static final long serialVersionUID = -1085274360722321485L;

    /** 用户id */
    private String uid;
    /** 访问令牌 */
    private String accessToken;
    /** 应用id */
    private String appId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "KSUserCheckEntity [uid=" + uid + ", accessToken=" + accessToken + ", appId=" + appId + "]";
    }

}
