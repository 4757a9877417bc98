package com.telvovex.lib.props.entity;

import com.miralor.client.entity.KSBaseEntity;

/**
 * 已安装应用信息
 */
public class KSUserAppInfoEntity extends KSBaseEntity {

	private static final long serialVersionUID = -9217137420053156490L;
	/** 系统应用 */
	public static final Integer STATE_SYSTEM_APP = 1;
	/** 非系统应用 */
	public static final Integer STATE_NOT_SYSTEM_APP = 2;

	/** 应用名称 */
	private String appName;
	/** 包名 */
	private String packageName;
	/** 版本名 */
	private String versionName;
	/** 版本号 */
	private Integer versionCode;
	/** 最后更新时间 */
	private Long lastUpdateTime;
	/** 首次安装时间 */
	private Long firstLaunchTime;
	/** 是否系统应用 */
	private Integer isSystemApp;

	public String getAppName() {
		return appName;
	}

	public Long getFirstLaunchTime() {
		return firstLaunchTime;
	}

	public Integer getIsSystemApp() {
		return isSystemApp;
	}

	public Long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getPackageName() {
		return packageName;
	}

	public Integer getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setFirstLaunchTime(Long firstLaunchTime) {
		this.firstLaunchTime = firstLaunchTime;
	}

	public void setIsSystemApp(Integer isSystemApp) {
		this.isSystemApp = isSystemApp;
	}

	public void setLastUpdateTime(Long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		return "KSUserAppInfoEntity [appName=" + appName + ", packageName=" + packageName
				+ ", versionName=" + versionName + ", versionCode=" + versionCode + ", lastUpdateTime=" + lastUpdateTime
				+ ", firstLaunchTime=" + firstLaunchTime + ", isSystemApp=" + isSystemApp + "]";
	}

}
