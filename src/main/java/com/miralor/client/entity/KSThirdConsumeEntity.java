package com.miralor.client.entity;

/**
 * 第三方消费订单
 */
public class KSThirdConsumeEntity extends KSBaseEntity {

    private static final long serialVersionUID = 5537833942047833264L;

    /** 用户id */
    private String uid;
    /** 应用id */
    private String appId;
    /** 应用名称 */
    private String appName;
    /** 渠道号 */
    private String channelNum;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getChannelNum() {
        return channelNum;
    }

    public String getUid() {
        return uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "KSThirdConsumeEntity [uid=" + uid + ", appId=" + appId + ", appName=" + appName
                + ", channelNum=" + channelNum + "]";
    }

}
