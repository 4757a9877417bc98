/*
 * Carries one ordinary upgrade record for an app as a mutable bean, with a plain getter and setter
 * for each field. It declares the same three upgrade-type constants and the same notice fallback
 * as KSAppForceUpgradeEntity, but as separate copies. A change to the constants or to
 * getUpgradeNotice in one class therefore does not reach the other.
 */
package com.miralor.client.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 普通升级实体 类
 * 
 */
public class KSAppUpgradeEntity extends KSBaseEntity implements Serializable{
    /**
     * Fixed serialization version id: changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -7943525461894666039L;
    
    /** 不升级 */
    public static final Integer TYPE_NO_UPGRADE = 1;
    /** 选升 */ 
    public static final Integer TYPE_RECOMMAND_UPGRADE = 2;
    /** 强制升级 */
    public static final Integer TYPE_FORCE_UPGRADE = 3;
    
    private Integer id;
    private String appId;
    private Timestamp createTime;
    private Timestamp updateTime;
    private String upgradeUrl;
    private String apkName;
    private Integer versionCode;
    private String versionName;
    /**
     * Meant to hold 1, 2 or 3 from the constants above. Only 2 and 3 change what getUpgradeNotice
     * returns.
     */
    private Integer forceUpgrade;
    private String upgradeNotice;
    private String packageSize;
    private String packageMD5;

    public String getApkName() {
        return apkName;
    }
    public String getAppId() {
        return appId;
    }
    public Timestamp getCreateTime() {
        return createTime;
    }
    public Integer getForceUpgrade() {
        return forceUpgrade;
    }
    public Integer getId() {
        return id;
    }
    public String getPackageMD5() {
        return packageMD5;
    }
    public String getPackageSize() {
        return packageSize;
    }
    public Timestamp getUpdateTime() {
        return updateTime;
    }
    public String getUpgradeNotice() {
        // Same rule as in KSAppForceUpgradeEntity. A null or empty notice with forceUpgrade 3 or 2
        // yields generated text with versionName appended (null becomes the text null). Otherwise
        // the stored value comes back as is, even when it is null or empty.
        if (null == upgradeNotice || upgradeNotice.equals("")) {
            if (TYPE_FORCE_UPGRADE.equals(forceUpgrade)) {
                return "客户端版本过低，请更新至最新版本" + versionName;
            }else if (TYPE_RECOMMAND_UPGRADE.equals(forceUpgrade)) {
                return "检测到最新版本" + versionName;
            }
        }
        return upgradeNotice;
    }
    public String getUpgradeUrl() {
        return upgradeUrl;
    }    
    public Integer getVersionCode() {
        return versionCode;
    }
    public String getVersionName() {
        return versionName;
    }
    public void setApkName(String apkName) {
        this.apkName = apkName;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
    public void setForceUpgrade(Integer forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setPackageMD5(String packageMD5) {
        this.packageMD5 = packageMD5;
    }
    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }
    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
    public void setUpgradeNotice(String upgradeNotice) {
        this.upgradeNotice = upgradeNotice;
    }
    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }
    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
    @Override
    public String toString() {
        // packageMD5 is not part of this text, though the other fields are.
        return "KSAppUpgradeEntity [id=" + id + ", appId=" + appId + ", createTime=" + createTime + ", updateTime="
                + updateTime + ", upgradeUrl=" + upgradeUrl + ", apkName=" + apkName + ", versionCode=" + versionCode
                + ", versionName=" + versionName + ", forceUpgrade=" + forceUpgrade + ", upgradeNotice=" + upgradeNotice
                + ", packageSize=" + packageSize + "]";
    }
    

}
