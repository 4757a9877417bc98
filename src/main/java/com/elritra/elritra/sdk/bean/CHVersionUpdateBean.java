package com.elritra.elritra.sdk.bean;

/**
 * 版本检查结果，无参构造表示无需更新
 */
public class CHVersionUpdateBean {
    private int state;
    private int isUpdate;
    private String downloadUrl;
    private int isForce;
    private String updateLog;
    private String gameVersion;
    private String sdkVersion;

    public CHVersionUpdateBean() {
    }

    public CHVersionUpdateBean(int state, int isUpdate, String downloadUrl, int isForce, String updateLog, String gameVersion, String sdkVersion) {
        this.state = state;
        this.isUpdate = isUpdate;
        this.downloadUrl = downloadUrl;
        this.isForce = isForce;
        this.updateLog = updateLog;
        this.gameVersion = gameVersion;
        this.sdkVersion = sdkVersion;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
