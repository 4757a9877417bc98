package com.miralor.client.entity;

/**
 * 游戏角色信息
 */
public class KSUserRoleEntity extends KSBaseEntity {

    private static final long serialVersionUID = 985368352508648314L;

    /** 用户ID */
    private String userId;
    /** 目标服务器ID */
    private String serverId;
    /** 目标服务器名 */
    private String serverName;
    /** 目标区服ID */
    private String zoneId;
    /** 目标区服名 */
    private String zoneName;
    /** 角色ID */
    private String roleId;
    /** 角色名 */
    private String roleName;
    /** 等级 */
    private String roleGrade;
    /** 性别 */
    private String gender;
    /** 职业ID */
    private String professionId;
    /** 职业名 */
    private String professionName;
    /** 职业等级ID */
    private String professionRoleId;
    /** 职业等级名 */
    private String professionRoleName;
    /** Vip等级 */
    private String vip;
    /** 帮派ID */
    private String partyId;
    /** 帮派名 */
    private String partyName;
    /** 帮派职位ID */
    private String partyRoleId;
    /** 帮派职位名 */
    private String partyRoleName;
    /** 角色创建时间 */
    private Long roleCreateTime;
    /** 角色战斗力 */
    private String power;
    /** 角色好友列表 */
    private String friendList;
    /** 角色排名 */
    private String rankingList;
    /** 货币编码或货币ID */
    private String balanceId;
    /** 货币名称 */
    private String balanceName;
    /** 角色剩余总资产 */
    private String balance;
    private String balanceId2;
    private String balanceName2;
    private String balance2;
    private String balanceId3;
    private String balanceName3;
    private String balance3;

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

    public String getFriendList() {
        return friendList;
    }

    public String getGender() {
        return gender;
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

    public String getPower() {
        return power;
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

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUserId() {
        return userId;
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

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setPower(String power) {
        this.power = power;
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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
        return "KSUserRoleEntity [userId=" + userId + ", serverId=" + serverId + ", serverName=" + serverName
                + ", zoneId=" + zoneId + ", zoneName=" + zoneName + ", roleId=" + roleId
                + ", roleName=" + roleName + ", roleGrade=" + roleGrade + ", gender=" + gender
                + ", professionId=" + professionId + ", professionName=" + professionName
                + ", professionRoleId=" + professionRoleId + ", professionRoleName=" + professionRoleName
                + ", vip=" + vip + ", partyId=" + partyId + ", partyName=" + partyName
                + ", partyRoleId=" + partyRoleId + ", partyRoleName=" + partyRoleName
                + ", roleCreateTime=" + roleCreateTime + ", power=" + power + ", friendList=" + friendList
                + ", rankingList=" + rankingList + ", balanceId=" + balanceId + ", balanceName=" + balanceName
                + ", balance=" + balance + ", balanceId2=" + balanceId2 + ", balanceName2=" + balanceName2
                + ", balance2=" + balance2 + ", balanceId3=" + balanceId3 + ", balanceName3=" + balanceName3
                + ", balance3=" + balance3 + "]";
    }

}
