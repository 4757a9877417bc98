package com.miralor.client.entity;

/**
 * 请求体
 */
public class KSBodyEntity extends KSBaseEntity {

    private static final long serialVersionUID = 4718870236015263913L;

    /** 应用信息 */
    private KSAppEntity app;
    /** 请求内容 */
    private String contentBody;
    /** 设备信息 */
    private KSDeviceEntity device;
    /** 签名方式 */
    private Integer signMethod;
    /** 用户信息 */
    private KSUserEntity user;
    /** 角色信息 */
    private KSUserRoleEntity userRole;
    /** 协议版本 */
    private String version;

    public KSAppEntity getApp() {
        return app;
    }

    public String getContentBody() {
        return contentBody;
    }

    public KSDeviceEntity getDevice() {
        return device;
    }

    public Integer getSignMethod() {
        return signMethod;
    }

    public KSUserEntity getUser() {
        return user;
    }

    public KSUserRoleEntity getUserRole() {
        return userRole;
    }

    public String getVersion() {
        return version;
    }

    public void setApp(KSAppEntity app) {
        this.app = app;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }

    public void setDevice(KSDeviceEntity device) {
        this.device = device;
    }

    public void setSignMethod(Integer signMethod) {
        this.signMethod = signMethod;
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }

    public void setUserRole(KSUserRoleEntity userRole) {
        this.userRole = userRole;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "KSBodyEntity [app=" + app + ", contentBody=" + contentBody + ", device=" + device
                + ", signMethod=" + signMethod + ", user=" + user + ", userRole=" + userRole
                + ", version=" + version + "]";
    }

}
