/*
 * Carries one forced-upgrade rule for an app and channel as a mutable bean, with a plain getter
 * and setter for each field. The same object also carries paging and sorting values: page number,
 * page size, total pages, total records and a sort key. The only getter with logic is
 * getUpgradeNotice. When no notice is stored, it builds display text from forceUpgrade and
 * versionName. The Integer constants are the values that forceUpgrade and gameType are compared
 * against.
 */
package com.miralor.client.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 强制升级功能 实体
 * 
 */
public class KSAppForceUpgradeEntity extends KSBaseEntity implements Serializable{

    /**
     * Fixed serialization version id: changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -6327313165833842072L;
    
    /** 不升级 */
    public static final Integer TYPE_NO_UPGRADE = 1;
    /** 选升 */ 
    public static final Integer TYPE_RECOMMAND_UPGRADE = 2;
    /** 强制升级 */
    public static final Integer TYPE_FORCE_UPGRADE = 3;
    
    /** 目标游戏：NOX */
    public static final Integer GAME_TYPE_NOX = 0;
    /** 目标载体：超级大厅  */
    public static final Integer GAME_TYPE_SUPER = TYPE_NO_UPGRADE;
    
    private Integer id;
    private String appId;
    private String appName;
    private String channelNum;
    private Integer versionCode;
    private String upgradeUrl;
    private Timestamp createTime;
    private Timestamp updateTime;
    private String versionName;
    /**
     * Meant to hold TYPE_NO_UPGRADE (1), TYPE_RECOMMAND_UPGRADE (2) or TYPE_FORCE_UPGRADE (3).
     * getUpgradeNotice compares with constant-first equals, so a null here does not throw; it
     * simply selects no generated text.
     */
    private Integer forceUpgrade;
    private String upgradeNotice;
    private Integer upgradeStatus;
    private String packageSize;
    private String packageMD5;
    private Integer isDelete;
    private String note;
    /**
     * The paging and sorting values ride on the entity itself. No method in this class reads them,
     * and toString leaves them out.
     */
    private Integer pageNum;
    private Integer pageSize;
    private Integer totalPage;
    private Integer totalRecords;
    private String sortBy;
    /**
     * Compared against GAME_TYPE_NOX (0) and GAME_TYPE_SUPER. GAME_TYPE_SUPER is defined as
     * TYPE_NO_UPGRADE, so it equals 1 and would change if that upgrade constant were renumbered.
     */
    private Integer gameType;
    
    
    public String getAppId() {
        return appId;
    }
    public String getAppName() {
        return appName;
    }
    public String getChannelNum() {
        return channelNum;
    }
    public Timestamp getCreateTime() {
        return createTime;
    }
    public Integer getForceUpgrade() {
        return forceUpgrade;
    }
    public Integer getGameType() {
        return gameType;
    }
    public Integer getId() {
        return id;
    }
    public Integer getIsDelete() {
        return isDelete;
    }
    public String getNote() {
        return note;
    }
    public String getPackageMD5() {
        return packageMD5;
    }
    public String getPackageSize() {
        return packageSize;
    }
    public Integer getPageNum() {
        return pageNum;
    }
    public Integer getPageSize() {
        return pageSize;
    }
    public String getSortBy() {
        return sortBy;
    }
    public Integer getTotalPage() {
        return totalPage;
    }
    public Integer getTotalRecords() {
        return totalRecords;
    }
    public Timestamp getUpdateTime() {
        return updateTime;
    }
    /**
     * 获取描述，可供客户端展示使用
     */
    public String getUpgradeNotice() {
        // A null or empty stored notice falls back to generated text. Any non-empty stored text is
        // returned unchanged, whatever forceUpgrade says.
        if (null == upgradeNotice || upgradeNotice.equals("")) {
            // String concatenation turns a null versionName into the literal text null. For
            // example, forceUpgrade 3 with versionName "2.1" yields the version-too-low message
            // ending in 2.1, while forceUpgrade 2 yields the new-version-detected message ending
            // in 2.1.
            if (TYPE_FORCE_UPGRADE.equals(forceUpgrade)) {
                return "客户端版本过低，请更新至最新版本" + versionName;
            }else if (TYPE_RECOMMAND_UPGRADE.equals(forceUpgrade)) {
                return "检测到最新版本" + versionName;
            }
        }
        // Reached for a non-empty notice. It is also reached for an empty or null notice when
        // forceUpgrade is 1, null or any other value; in that case the caller gets back the null
        // or empty string itself.
        return upgradeNotice;
    }
    public Integer getUpgradeStatus() {
        return upgradeStatus;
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
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }
    public void setForceUpgrade(Integer forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setPackageMD5(String packageMD5) {
        this.packageMD5 = packageMD5;
    }
    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }
    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }
    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
    public void setUpgradeNotice(String upgradeNotice) {
        this.upgradeNotice = upgradeNotice;
    }
    public void setUpgradeStatus(Integer upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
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
        // Lists only some fields: isDelete, gameType and the paging and sorting values are not
        // included.
        return "KSAppForceUpgradeEntity [id=" + id + ", appId=" + appId + ", appName=" + appName + ", channelNum="
                + channelNum + ", versionCode=" + versionCode + ", upgradeUrl=" + upgradeUrl + ", upgradeStatus="
                + upgradeStatus + ", createTime=" + createTime + ", updateTime=" + updateTime + ", versionName="
                + versionName + ", forceUpgrade=" + forceUpgrade + ", upgradeNotice=" + upgradeNotice + ", packageSize="
                + packageSize + ", packageMD5=" + packageMD5 + ", note=" + note + "]";
    }

}
