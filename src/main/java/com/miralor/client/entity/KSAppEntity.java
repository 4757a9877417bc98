package com.miralor.client.entity;

/**
 * 应用信息
 */
public class KSAppEntity extends KSBaseEntity {

    private static final long serialVersionUID = -8571207232193753603L;

    /** 应用id */
    private String appId;
    /** 应用key */
    private String appKey;
    /** 应用名称 */
    private String appName;
    /** 渠道号 */
    private String channelNum;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public String getChannelNum() {
        return channelNum;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    @Override
    public String toString() {
        return "KSAppEntity [appId=" + appId + ", appKey=" + appKey + ", appName=" + appName
                + ", channelNum=" + channelNum + "]";
    }

}
