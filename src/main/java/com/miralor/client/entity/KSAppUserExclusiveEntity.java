package com.miralor.client.entity;

/**
 * 用户专属币
 */
public class KSAppUserExclusiveEntity extends KSBaseEntity {

    private static final long serialVersionUID = 8094042778563618154L;

    /** 专属币key */
    private String exKey;
    /** 应用id */
    private String appId;
    /** 应用名称 */
    private String appName;
    /** 应用图标 */
    private String appIcon;
    /** 专属币余额 */
    private Long exCoin;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Long getExCoin() {
        return exCoin;
    }

    public String getExKey() {
        return exKey;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setExCoin(Long exCoin) {
        this.exCoin = exCoin;
    }

    public void setExKey(String exKey) {
        this.exKey = exKey;
    }

    @Override
    public String toString() {
        return "KSAppUserExclusiveEntity [exKey=" + exKey + ", appId=" + appId + ", appName=" + appName
                + ", appIcon=" + appIcon + ", exCoin=" + exCoin + "]";
    }

}
