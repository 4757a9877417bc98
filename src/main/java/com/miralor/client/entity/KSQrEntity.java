package com.miralor.client.entity;

/**
 * 扫码下载激活
 */
public class KSQrEntity extends KSBaseEntity {

    private static final long serialVersionUID = -802629811411826699L;

    /** 是否有激活活动 */
    private Boolean isActive;
    /** 活动描述 */
    private String actDesc;

    public String getActDesc() {
        return actDesc;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "KSQrEntity [isActive=" + isActive + ", actDesc=" + actDesc + "]";
    }

}
