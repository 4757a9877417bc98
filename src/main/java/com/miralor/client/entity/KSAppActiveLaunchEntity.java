package com.miralor.client.entity;

/**
 * 启动公告活动
 */
public class KSAppActiveLaunchEntity extends KSBaseEntity {

    private static final long serialVersionUID = 949635802173645385L;

    /** 展示位置 */
    private String position;
    /** 活动地址 */
    private String actUrl;

    public String getActUrl() {
        return actUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "KSAppActiveLaunchEntity [position=" + position + ", actUrl=" + actUrl + "]";
    }

}
