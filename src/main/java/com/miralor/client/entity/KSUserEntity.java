package com.miralor.client.entity;

/**
 * 用户信息
 */
public class KSUserEntity extends KSBaseEntity {

    private static final long serialVersionUID = 3908546027141443495L;

    /** 用户id */
    private String uid;
    /** 用户名 */
    private String userName;
    /** 登录名 */
    private String loginName;
    /** 昵称 */
    private String nickName;
    /** 密码 */
    private String password;
    /** 新密码 */
    private String newPassword;
    /** 手机号 */
    private String telephone;
    /** 短信验证码 */
    private String dynamicCode;
    /** 邮箱 */
    private String email;
    /** 性别 */
    private String gender;
    /** 生日 */
    private String birthday;
    /** 用户类型 */
    private Integer userType;
    /** 状态 */
    private String status;
    /** 平台 */
    private String platform;
    /** 渠道号 */
    private String channelNum;
    /** 公钥 */
    private String publicKey;
    /** 请求令牌 */
    private String requestToken;
    /** 请求令牌过期时间 */
    private Long requestTokenExpires;
    /** 访问令牌 */
    private String accessToken;
    /** 访问令牌过期时间 */
    private Long accessTokenExpires;
    /** 防沉迷校验 */
    private Integer nonageVerify;
    /** 子账号uuid */
    private String subUuid;
    /** 子账号token */
    private String subToken;
    /** 扩展字段A */
    private String extraA;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getAccessTokenExpires() {
        return accessTokenExpires;
    }

    public String getBirthday() {
        return birthday;
    }

    @Override
    public String getChannelNum() {
        return channelNum;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public String getEmail() {
        return email;
    }

    public String getExtraA() {
        return extraA;
    }

    public String getGender() {
        return gender;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getNonageVerify() {
        return nonageVerify;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public Long getRequestTokenExpires() {
        return requestTokenExpires;
    }

    public String getStatus() {
        return status;
    }

    public String getSubToken() {
        return subToken;
    }

    public String getSubUuid() {
        return subUuid;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpires(Long accessTokenExpires) {
        this.accessTokenExpires = accessTokenExpires;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNonageVerify(Integer nonageVerify) {
        this.nonageVerify = nonageVerify;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setRequestTokenExpires(Long requestTokenExpires) {
        this.requestTokenExpires = requestTokenExpires;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubToken(String subToken) {
        this.subToken = subToken;
    }

    public void setSubUuid(String subUuid) {
        this.subUuid = subUuid;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "KSUserEntity [uid=" + uid + ", userName=" + userName + ", loginName=" + loginName
                + ", nickName=" + nickName + ", password=" + password + ", newPassword=" + newPassword
                + ", telephone=" + telephone + ", dynamicCode=" + dynamicCode + ", email=" + email
                + ", gender=" + gender + ", birthday=" + birthday + ", userType=" + userType
                + ", status=" + status + ", platform=" + platform + ", channelNum=" + channelNum
                + ", publicKey=" + publicKey + ", requestToken=" + requestToken
                + ", requestTokenExpires=" + requestTokenExpires + ", accessToken=" + accessToken
                + ", accessTokenExpires=" + accessTokenExpires + ", nonageVerify=" + nonageVerify
                + ", subUuid=" + subUuid + ", subToken=" + subToken + ", extraA=" + extraA + "]";
    }

}
