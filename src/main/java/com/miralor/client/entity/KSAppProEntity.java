package com.miralor.client.entity;

/**
 * 应用配置
 */
public class KSAppProEntity extends KSBaseEntity {

    private static final long serialVersionUID = 4726832612758473006L;

    /** 支付配置 */
    private String proA;
    /** QQ群 */
    private String proB;
    /** 活动配置 */
    private String proC;
    /** 短信开关，0为关闭 */
    private String proD;
    /** 权限配置 */
    private String proF;

    public String getProA() {
        return proA;
    }

    public String getProB() {
        return proB;
    }

    public String getProC() {
        return proC;
    }

    public String getProD() {
        return proD;
    }

    public String getProF() {
        return proF;
    }

    public void setProA(String proA) {
        this.proA = proA;
    }

    public void setProB(String proB) {
        this.proB = proB;
    }

    public void setProC(String proC) {
        this.proC = proC;
    }

    public void setProD(String proD) {
        this.proD = proD;
    }

    public void setProF(String proF) {
        this.proF = proF;
    }

    @Override
    public String toString() {
        return "KSAppProEntity [proA=" + proA + ", proB=" + proB + ", proC=" + proC + ", proD=" + proD
                + ", proF=" + proF + "]";
    }

}
