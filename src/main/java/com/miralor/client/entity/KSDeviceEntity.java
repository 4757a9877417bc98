package com.miralor.client.entity;

/**
 * 设备信息
 */
public class KSDeviceEntity extends KSBaseEntity {

    private static final long serialVersionUID = -2969474999421240126L;

    /** imsi */
    private String imsi;
    /** mac地址 */
    private String mac;

    public String getImsi() {
        return imsi;
    }

    public String getMac() {
        return mac;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "KSDeviceEntity [imsi=" + imsi + ", mac=" + mac + "]";
    }

}
