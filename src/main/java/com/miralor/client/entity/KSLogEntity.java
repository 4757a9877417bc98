package com.miralor.client.entity;

/**
 * 日志
 */
public class KSLogEntity extends KSBaseEntity {

    private static final long serialVersionUID = 8642884142261518341L;

    /** 模块 */
    private String module;
    /** 局域网ip */
    private String lanip;
    /** mac地址 */
    private String mac;
    /** 用户id */
    private String uid;
    /** 日志文件 */
    private String tfile;
    /** 版本 */
    private String version;
    /** 状态 */
    private String status;
    /** 动作 */
    private String action;
    /** 错误码 */
    private String bcode;
    /** 消息 */
    private String message;

    public String getAction() {
        return action;
    }

    public String getBcode() {
        return bcode;
    }

    public String getLanip() {
        return lanip;
    }

    public String getMac() {
        return mac;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public String getStatus() {
        return status;
    }

    public String getTfile() {
        return tfile;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBcode(String bcode) {
        this.bcode = bcode;
    }

    public void setLanip(String lanip) {
        this.lanip = lanip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTfile(String tfile) {
        this.tfile = tfile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "KSLogEntity [module=" + module + ", lanip=" + lanip + ", mac=" + mac + ", uid=" + uid
                + ", tfile=" + tfile + ", version=" + version + ", status=" + status + ", action=" + action
                + ", bcode=" + bcode + ", message=" + message + "]";
    }

}
