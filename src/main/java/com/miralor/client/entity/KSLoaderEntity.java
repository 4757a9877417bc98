/*
 * Describes one release of the hall package for an app: its download URL, size and MD5, its
 * version, its upgrade type, a certificate MD5 and whether it loads before or after login. Besides
 * plain getters and setters, the only behaviour is that upgradeType starts as TYPE_UPGRADE_ALL. A
 * newly built object therefore asks for both rules and files until setUpgradeType is called.
 */
package com.miralor.client.entity;

import java.sql.Timestamp;

/**
 * 大厅升级信息
 */
public class KSLoaderEntity extends KSBaseEntity {

    /**
     * Fixed serialization version id. The load-type constants reuse the upgrade-type ones:
     * LOAD_TYPE_BEFORE_LOGIN is TYPE_UPGRADE_OFF (0) and LOAD_TYPE_AFTER_LOGIN is TYPE_UPGRADE_ALL
     * (1). Renumbering an upgrade type therefore also renumbers a load type and changes how stored
     * loadType values match.
     */
    private static final long serialVersionUID = 2899197006808413926L;
    /** 升级规则和文件*/
    public static final Integer TYPE_UPGRADE_ALL = 1;
    /** 只升级规则 */
    public static final Integer TYPE_UPGRADE_RULES = 2;
    /** 不升级 */
    public static final Integer TYPE_UPGRADE_OFF = 0;
    /** 登录之前加载大厅 */
    public static final Integer LOAD_TYPE_BEFORE_LOGIN = TYPE_UPGRADE_OFF;
    /** 登录之后加载大厅 */
    public static final Integer LOAD_TYPE_AFTER_LOGIN = TYPE_UPGRADE_ALL;            
    
    /** id */
    private Integer id;
    /** 版本号*/
    private Integer versionCode;
    /**版本名字*/
    private String versionName;
    /** 升级包url地址 */
    private String apkUpgradeUrl;
    /** 升级包大小 */
    private String apkPackageSize;
    /**升级包md5值 */
    private String apkFileMd5;
    /** 升级类型 */
    private Integer upgradeType=TYPE_UPGRADE_ALL;
    
    /** 创建时间*/
    private Timestamp createTime;
    /** 更新日期*/
    private Timestamp updateTime;
    
    private String appId;
    /** 生成rules库文件签名*/
    private String  certificateMd5;
    
    /** 登录之前之后标识，0: 登录之前，1:登录之后, 变量在com.nox.client.entity.KSLoaderEntity.LOAD_TYPE_AFTER_LOGIN 和
     * LOAD_TYPE_BEFORE_LOGIN */
    private Integer loadType;
    
    /** sdk client version */
    private String sdkClientVersion;
    
    public String getApkFileMd5() {
        return apkFileMd5;
    }
    public String getApkPackageSize() {
        return apkPackageSize;
    }
    public String getApkUpgradeUrl() {
        return apkUpgradeUrl;
    }
    public String getAppId() {
        return appId;
    }

    public String getCertificateMd5() {
        return certificateMd5;
    }
    public Timestamp getCreateTime() {
        return createTime;
    }
    public Integer getId() {
        return id;
    }
    /**
     * Null until setLoadType is called, because loadType, unlike upgradeType, has no initial
     * value. Comparing with LOAD_TYPE_BEFORE_LOGIN.equals(...) tolerates that null.
     */
    public Integer getLoadType() {
        return loadType;
    }
    public String getSdkClientVersion() {
        return sdkClientVersion;
    }
    public Timestamp getUpdateTime() {
        return updateTime;
    }
    /**
     * Returns TYPE_UPGRADE_ALL (1) for a new instance. Calling setUpgradeType(null) replaces that
     * default with null.
     */
    public Integer getUpgradeType() {
        return upgradeType;
    }
    public Integer getVersionCode() {
        return versionCode;
    }
    public String getVersionName() {
        return versionName;
    }
    public void setApkFileMd5(String apkFileMd5) {
        this.apkFileMd5 = apkFileMd5;
    }
    public void setApkPackageSize(String apkPackageSize) {
        this.apkPackageSize = apkPackageSize;
    }
    public void setApkUpgradeUrl(String apkUpgradeUrl) {
        this.apkUpgradeUrl = apkUpgradeUrl;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public void setCertificateMd5(String certificateMd5) {
        this.certificateMd5 = certificateMd5;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setLoadType(Integer loadType) {
        this.loadType = loadType;
    }
    public void setSdkClientVersion(String sdkClientVersion) {
        this.sdkClientVersion = sdkClientVersion;
    }
    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
    public void setUpgradeType(Integer upgradeType) {
        this.upgradeType = upgradeType;
    }
    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    
    @Override
    public String toString() {
        // certificateMd5, loadType and sdkClientVersion are not part of this text.
        return "KSLoaderEntity [id=" + id + ", versionCode=" + versionCode + ", versionName=" + versionName
                + ", apkUpgradeUrl=" + apkUpgradeUrl + ", apkPackageSize=" + apkPackageSize + ", apkFileMd5="
                + apkFileMd5 + ", upgradeType=" + upgradeType + ", createTime=" + createTime + ", updateTime="
                + updateTime + ", appId=" + appId + "]";
    }
    
}
