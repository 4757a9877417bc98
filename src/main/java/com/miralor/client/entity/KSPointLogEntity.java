/*
 * A flat record of one logged event: app and SDK identity, device details, user, server and role
 * data, up to three currency balances, and the details of one action. Callers fill it through
 * setters and read it through getters. The nested enums carry the string or integer codes behind
 * the typed fields. Only getCtime does more than return a field: it fills ctime with the current
 * time in seconds when the field is missing, zero or not numeric, so reading it can change the
 * object. toString reads the fields directly, so it shows ctime as stored, before or after that
 * fill.
 */
package com.miralor.client.entity;

/**
 * 点位日志
 * 
 */
public class KSPointLogEntity extends KSBaseEntity {

	/**
	 * Fixed version identifier for Java serialization of this type; keeping it unchanged lets
	 * instances written before a field change still be read, as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -6588560233123946347L;

	// 基础参数
	private NoxLogType logType;// 日志类型
	/**
	 * The integer code behind this, 1 or 2, comes from NoxLogSource.getSource.
	 */
	private NoxLogSource source;// 日志来源
	private NoxSdkType sdkType;
	private String uuid; // 唯一标识
	/**
	 * Stored as text; getCtime replaces a null, empty, zero or non-numeric value with the current
	 * epoch seconds on first read.
	 */
	private String ctime; // 时间戳（单位为秒）
	/**
	 * Unlike ctime, this has no default and stays null until set.
	 */
	private String stime; // 服务端处理时间戳
	private NoxPlatform platform;// 平台，1为Android，2为iOS
	private String appId;// 应用ID
	private String gameName;
	private String packageName;
	private String versionCode;
	private String versionName;
	private String sdkUid;
	private String sdkVersionCode;
	private String sdkVersionName;

	// 设备相关参数
	protected String idfv;
	protected String idfa;
	private String mac;
	private String imsi;
	private String imei;
	private String deviceVersion; // 手机系统版本
	private String dpi;
	private String ip;
	private String product;
	private String device;
	private String board;
	private String manufacture;
	private String brand;
	private String model;

	/**
	 * Kept apart from ip; the two are set through separate setters and nothing here links them.
	 */
	private String remoteIp;
	// 用户相关参数
	// 服务器信息参数
	private String userId; // 用户ID
	private String serverId;// 目标服务器ID
	private String serverName;// 目标服务器名
	private String zoneId;// 目标区服ID
	private String zoneName;// 目标区服名
	// 角色信息相关参数
	private String roleId;// 角色ID
	private String roleName;// 角色名
	private String roleGrade;// 等级
	private String gender;// 性别
	private String professionId;// 职业ID
	private String professionName;// 职业名
	private String professionRoleId;// 职业等级ID
	private String professionRoleName;// 职业等级名
	private String vip;// Vip等级
	private String partyId;// 帮派ID
	private String partyName;// 帮派名
	private String partyRoleId;// 帮派职位ID
	private String partyRoleName;// 帮派职位名
	/**
	 * The only Long among these role fields; null means it was never set, and it is not defaulted
	 * anywhere here.
	 */
	private Long roleCreateTime;// 角色创建时间
	private String power;// 角色战斗力
	private String friendList;// 角色好友列表
	private String rankingList;// 角色排名

	/**
	 * Three parallel groups of id, name and amount (suffixes none, 2 and 3) each describe one
	 * currency; each group is independent and may be left null.
	 */
	private String balanceId; // 货币编码或货币ID
	private String balanceName;// 货币名称
	private String balance; // 角色剩余总资产
	private String balanceId2;
	private String balanceName2;
	private String balance2;
	private String balanceId3;
	private String balanceName3;
	private String balance3;

	/**
	 * The code string for the constant comes from NoxActionType.getLogType, for example GAME gives
	 * "2".
	 */
	private NoxActionType actionType;// 动作类型，1为SDK产生动作，2为游戏产生动作，3服务器产生动作
	private String actionGroup;// 动作分组
	private String actionGroupName;// 动作分组名
	private String actionId; // 动作标识ID
	private String action; // 动作标识名
	private String subActionId; // 子动作标识ID
	private String subAction; // 子动作标识名
	/**
	 * The code string comes from NoxActionStatus.getActionStatus rather than the constant's
	 * ordinal.
	 */
	private NoxActionStatus actionStatus;// 动作状态：描述方法见下文枚举
	private String actionCategory;// 动作分类
	private String actionKey; // 动作唯一键
	private String actionValue; // 动作消费值或获得值
	private String actionResult; // 动作结果
	private String actionBefore; // 动作前的状态
	private String actionAfter; // 动作后的状态
	private String actionMessage; // 动作的描述
	/**
	 * Free-form text with no fixed format in this class.
	 */
	private String other;// 临时存放项

	public String getAction() {
		return action;
	}

	public String getActionAfter() {
		return actionAfter;
	}

	public String getActionBefore() {
		return actionBefore;
	}

	public String getActionCategory() {
		return actionCategory;
	}

	public String getActionGroup() {
		return actionGroup;
	}

	public String getActionGroupName() {
		return actionGroupName;
	}

	public String getActionId() {
		return actionId;
	}

	public String getActionKey() {
		return actionKey;
	}

	public String getActionMessage() {
		return actionMessage;
	}

	public String getActionResult() {
		return actionResult;
	}

	public NoxActionStatus getActionStatus() {
		return actionStatus;
	}

	public NoxActionType getActionType() {
		return actionType;
	}

	public String getActionValue() {
		return actionValue;
	}

	public String getAppId() {
		return appId;
	}

	public String getBalance() {
		return balance;
	}

	public String getBalance2() {
		return balance2;
	}

	public String getBalance3() {
		return balance3;
	}

	public String getBalanceId() {
		return balanceId;
	}

	public String getBalanceId2() {
		return balanceId2;
	}

	public String getBalanceId3() {
		return balanceId3;
	}

	public String getBalanceName() {
		return balanceName;
	}

	public String getBalanceName2() {
		return balanceName2;
	}

	public String getBalanceName3() {
		return balanceName3;
	}

	public String getBoard() {
		return board;
	}

	public String getBrand() {
		return brand;
	}

	/**
	 * Returns the creation time in epoch seconds as text, filling it first if needed. The fallback
	 * is built on every call, even when unused: currentTimeMillis is divided by 1000 and cast to
	 * int, so 1234567890123 ms becomes "1234567890". The result is written into ctime, so later
	 * calls return that same value instead of a newer time.
	 */
	public String getCtime() {
		String timestamp = String.valueOf((int) (System.currentTimeMillis() / 1000));
		try {
			// The null check runs first so that equals is never called on null. A value of "0" or
			// "000" parses to zero and is replaced. A negative value such as "-5" parses fine and
			// is kept.
			if (ctime == null || ctime.equals("") || Long.parseLong(ctime) == 0) {
				ctime = timestamp;
			}
		} catch (Exception e) {
			ctime = timestamp;
		}
		// Returns the field rather than the local value, so an existing numeric ctime passes
		// through unchanged.
		return ctime;
	}

	public String getDevice() {
		return device;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public String getDpi() {
		return dpi;
	}

	public String getFriendList() {
		return friendList;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGender() {
		return gender;
	}

	public String getIdfa() {
		return idfa;
	}

	public String getIdfv() {
		return idfv;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getIp() {
		return ip;
	}

	public NoxLogType getLogType() {
		return logType;
	}

	public String getMac() {
		return mac;
	}

	public String getManufacture() {
		return manufacture;
	}

	public String getModel() {
		return model;
	}

	public String getOther() {
		return other;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getPartyRoleId() {
		return partyRoleId;
	}

	public String getPartyRoleName() {
		return partyRoleName;
	}

	public NoxPlatform getPlatform() {
		return platform;
	}

	public String getPower() {
		return power;
	}

	public String getProduct() {
		return product;
	}

	public String getProfessionId() {
		return professionId;
	}

	public String getProfessionName() {
		return professionName;
	}

	public String getProfessionRoleId() {
		return professionRoleId;
	}

	public String getProfessionRoleName() {
		return professionRoleName;
	}

	public String getRankingList() {
		return rankingList;
	}

	public String getRemoteIp() {
		return remoteIp;
	}

	public Long getRoleCreateTime() {
		return roleCreateTime;
	}

	public String getRoleGrade() {
		return roleGrade;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public NoxSdkType getSdkType() {
		return sdkType;
	}

	public String getSdkUid() {
		return sdkUid;
	}

	public String getSdkVersionCode() {
		return sdkVersionCode;
	}

	public String getSdkVersionName() {
		return sdkVersionName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public NoxLogSource getSource() {
		return source;
	}

	public String getStime() {
		return stime;
	}

	public String getSubAction() {
		return subAction;
	}

	public String getSubActionId() {
		return subActionId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUuid() {
		return uuid;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getVip() {
		return vip;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActionAfter(String actionAfter) {
		this.actionAfter = actionAfter;
	}

	public void setActionBefore(String actionBefore) {
		this.actionBefore = actionBefore;
	}

	public void setActionCategory(String actionCategory) {
		this.actionCategory = actionCategory;
	}

	public void setActionGroup(String actionGroup) {
		this.actionGroup = actionGroup;
	}

	public void setActionGroupName(String actionGroupName) {
		this.actionGroupName = actionGroupName;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setActionKey(String actionKey) {
		this.actionKey = actionKey;
	}

	public void setActionMessage(String actionMessage) {
		this.actionMessage = actionMessage;
	}

	public void setActionResult(String actionResult) {
		this.actionResult = actionResult;
	}

	public void setActionStatus(NoxActionStatus actionStatus) {
		this.actionStatus = actionStatus;
	}

	public void setActionType(NoxActionType actionType) {
		this.actionType = actionType;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setBalance2(String balance2) {
		this.balance2 = balance2;
	}

	public void setBalance3(String balance3) {
		this.balance3 = balance3;
	}

	public void setBalanceId(String balanceId) {
		this.balanceId = balanceId;
	}

	public void setBalanceId2(String balanceId2) {
		this.balanceId2 = balanceId2;
	}

	public void setBalanceId3(String balanceId3) {
		this.balanceId3 = balanceId3;
	}

	public void setBalanceName(String balanceName) {
		this.balanceName = balanceName;
	}

	public void setBalanceName2(String balanceName2) {
		this.balanceName2 = balanceName2;
	}

	public void setBalanceName3(String balanceName3) {
		this.balanceName3 = balanceName3;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * Stores the value as given. A null, empty, zero or non-numeric value here makes the next
	 * getCtime call replace it with the current time.
	 */
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public void setDpi(String dpi) {
		this.dpi = dpi;
	}

	public void setFriendList(String friendList) {
		this.friendList = friendList;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public void setIdfv(String idfv) {
		this.idfv = idfv;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLogType(NoxLogType logType) {
		this.logType = logType;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setPartyRoleId(String partyRoleId) {
		this.partyRoleId = partyRoleId;
	}

	public void setPartyRoleName(String partyRoleName) {
		this.partyRoleName = partyRoleName;
	}

	public void setPlatform(NoxPlatform platform) {
		this.platform = platform;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public void setProfessionRoleId(String professionRoleId) {
		this.professionRoleId = professionRoleId;
	}

	public void setProfessionRoleName(String professionRoleName) {
		this.professionRoleName = professionRoleName;
	}

	public void setRankingList(String rankingList) {
		this.rankingList = rankingList;
	}

	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}

	/**
	 * Accepts null, which clears the value, since the field is a boxed Long.
	 */
	public void setRoleCreateTime(Long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleGrade(String roleGrade) {
		this.roleGrade = roleGrade;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setSdkType(NoxSdkType sdkType) {
		this.sdkType = sdkType;
	}

	public void setSdkUid(String sdkUid) {
		this.sdkUid = sdkUid;
	}

	public void setSdkVersionCode(String sdkVersionCode) {
		this.sdkVersionCode = sdkVersionCode;
	}

	public void setSdkVersionName(String sdkVersionName) {
		this.sdkVersionName = sdkVersionName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setSource(NoxLogSource source) {
		this.source = source;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public void setSubAction(String subAction) {
		this.subAction = subAction;
	}

	public void setSubActionId(String subActionId) {
		this.subActionId = subActionId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@Override
    public String toString() {
		// Uses ctime directly rather than getCtime, so an unfilled ctime prints as null and
		// printing never changes the object. Enum fields print their constant names, such as IOS,
		// rather than their codes, because none of the nested enums overrides toString.
		return "KSPointLogEntity [logType=" + logType + ", source=" + source + ", sdkType=" + sdkType
		        + ", uuid=" + uuid + ", ctime=" + ctime + ", stime=" + stime + ", platform=" + platform
		        + ", appId=" + appId + ", gameName=" + gameName + ", packageName=" + packageName
		        + ", versionCode=" + versionCode + ", versionName=" + versionName + ", sdkUid=" + sdkUid
		        + ", sdkVersionCode=" + sdkVersionCode + ", sdkVersionName=" + sdkVersionName + ", idfv="
		        + idfv + ", idfa=" + idfa + ", mac=" + mac + ", imsi=" + imsi + ", imei=" + imei
		        + ", deviceVersion=" + deviceVersion + ", dpi=" + dpi + ", ip=" + ip + ", product="
		        + product + ", device=" + device + ", board=" + board + ", manufacture=" + manufacture
		        + ", brand=" + brand + ", model=" + model + ", remoteIp=" + remoteIp + ", userId=" + userId
		        + ", serverId=" + serverId + ", serverName=" + serverName + ", zoneId=" + zoneId
		        + ", zoneName=" + zoneName + ", roleId=" + roleId + ", roleName=" + roleName
		        + ", roleGrade=" + roleGrade + ", gender=" + gender + ", professionId=" + professionId
		        + ", professionName=" + professionName + ", professionRoleId=" + professionRoleId
		        + ", professionRoleName=" + professionRoleName + ", vip=" + vip + ", partyId=" + partyId
		        + ", partyName=" + partyName + ", partyRoleId=" + partyRoleId + ", partyRoleName="
		        + partyRoleName + ", roleCreateTime=" + roleCreateTime + ", power=" + power
		        + ", friendList=" + friendList + ", rankingList=" + rankingList + ", balanceId="
		        + balanceId + ", balanceName=" + balanceName + ", balance=" + balance + ", balanceId2="
		        + balanceId2 + ", balanceName2=" + balanceName2 + ", balance2=" + balance2
		        + ", balanceId3=" + balanceId3 + ", balanceName3=" + balanceName3 + ", balance3="
		        + balance3 + ", actionType=" + actionType + ", actionGroup=" + actionGroup
		        + ", actionGroupName=" + actionGroupName + ", actionId=" + actionId + ", action=" + action
		        + ", subActionId=" + subActionId + ", subAction=" + subAction + ", actionStatus="
		        + actionStatus + ", actionCategory=" + actionCategory + ", actionKey=" + actionKey
		        + ", actionValue=" + actionValue + ", actionResult=" + actionResult + ", actionBefore="
		        + actionBefore + ", actionAfter=" + actionAfter + ", actionMessage=" + actionMessage
		        + ", other=" + other + "]";
	}

	/****************************** ENUM ******************************/

	/**
	 * 日志类型枚举
	 */
	public static enum NoxLogType {

		/**
		 * Each constant carries a lower-case code string; TYPE_OTHER's code is "other", which
		 * differs from its constant name.
		 */
		SDK("sdk"), INIT("init"), LOGIN("login"), CREATE_ROLE("create_role"), ENTRY_GAME(
		        "entry_game"), RECHARGE("recharge"), LOGOUT("logout"), EXIT("exit"), 
		        LEVEL_UP("level_up"), MISSION_START("mission_start"), MISSION_END("mission_end"), 
		        COIN_BALANCE_INCREASE("coin_balance_increase"), COIN_BALANCE_DECREASE("coin_balance_decrease"), 
		        ITEMS_GAIN("items_gain"), ITEMS_CONSUME("items_consume"),  INFO_CHANGE("info_change"),
		        TYPE_OTHER("other");

		/**
		 * Holds the code string returned by getLogAction; despite the accessor names, it is the
		 * same value passed to the constructor.
		 */
		private String logType;

		private NoxLogType(String logType) {
			this.logType = logType;
		}

		/**
		 * Returns the code, for example LEVEL_UP gives "level_up". It does not return name(),
		 * which would give "LEVEL_UP".
		 */
		public final String getLogAction() {
			return logType;
		}

		/**
		 * Enum constants exist once per class loader, so changing the code here changes it for
		 * every entity and every caller that uses this constant from then on.
		 */
		public final void setLogAction(String logType) {
			this.logType = logType;
		}

	}

	/**
	 * 动作类型枚举，1为SDK产生动作，2为游戏产生动作，3服务器产生动作
	 */
	public static enum NoxActionType {

		/**
		 * The declared order SDK, GAME, SERVER gives ordinals 0, 1 and 2, each one less than its
		 * code, so code lookups must use getLogType and not ordinal().
		 */
		SDK("1"),

		GAME("2"),

		SERVER("3");

		/**
		 * Named logType but holds the action type code "1", "2" or "3" given to the constructor.
		 */
		private String logType;

		private NoxActionType(String logType) {
			this.logType = logType;
		}

		public final String getLogType() {
			return logType;
		}

		/**
		 * Changes the code shared by every use of this constant across the program, not just one
		 * entity.
		 */
		public final void setLogType(String logType) {
			this.logType = logType;
		}

	}

	/**
	 * 动作状态枚举，0为成功，1为开始，-1为失败，2为取消
	 */
	public static enum NoxActionStatus {

		/**
		 * The codes are strings, and their order differs from declaration order: FAILURE has
		 * ordinal 2 but code "-1", and CANCEL has ordinal 3 but code "2". Match on the code, never
		 * on ordinal() or on numeric order of constants.
		 */
		SUCCESS("0"), START("1"), FAILURE("-1"), CANCEL("2");

		private String actionStatus;

		private NoxActionStatus(String actionStatus) {
			this.actionStatus = actionStatus;
		}

		public final String getActionStatus() {
			return actionStatus;
		}

		/**
		 * Replaces the code for this constant everywhere it is used, because an enum constant is a
		 * single shared instance.
		 */
		public final void setActionStatus(String actionStatus) {
			this.actionStatus = actionStatus;
		}

	}

	/**
	 * SDK类型
	 */
	public static enum NoxSdkType {

		/**
		 * Codes are boxed Integers; Nox has ordinal 0 and code 1, and Channel has ordinal 1 and
		 * code 2.
		 */
		Nox(1),

		Channel(2);

		private Integer sdkType;

		private NoxSdkType(Integer sdkType) {
			this.sdkType = sdkType;
		}

		/**
		 * Returns the boxed code, so unboxing it into an int would throw only if a null had been
		 * stored through setSdkType.
		 */
		public final Integer getSdkType() {
			return sdkType;
		}

		/**
		 * Affects every use of this constant across the program, and accepts null.
		 */
		public final void setSdkType(Integer sdkType) {
			this.sdkType = sdkType;
		}

	}

	/**
	 * 日志来源枚举
	 */
	public static enum NoxLogSource {
		/**
		 * CLIENT maps to code 1 and SERVER to 2, one more than their ordinals.
		 */
		CLIENT(1), SERVER(2);

		private Integer source;

		private NoxLogSource(Integer source) {
			this.source = source;
		}

		/**
		 * Returns the boxed code given at construction, or whatever setSource last stored.
		 */
		public final Integer getSource() {
			return source;
		}

		/**
		 * The change is global to this constant, since each enum value is a single instance.
		 */
		public final void setSource(Integer source) {
			this.source = source;
		}

	}

	/**
	 * 设备平台枚举
	 */
	public static enum NoxPlatform {
		/**
		 * Android maps to 1 and IOS to 2, matching the codes described for the platform field.
		 */
		Android(1), IOS(2);

		private Integer platform;

		private NoxPlatform(Integer platform) {
			this.platform = platform;
		}

		/**
		 * Returns the boxed integer code, for example IOS gives 2. name() would give "IOS"
		 * instead.
		 */
		public final Integer getPlatform() {
			return platform;
		}

		/**
		 * Overwrites the code for this constant everywhere it is used, and accepts null, which
		 * would then be returned by getPlatform.
		 */
		public final void setPlatform(Integer platform) {
			this.platform = platform;
		}
	}

}
