package com.miralor.client.entity;

/**
 * 用户中心未读消息
 */
public class KSAppMsgUcEntity extends KSBaseEntity {

    private static final long serialVersionUID = 5665396481373902069L;
    /** 消息盒子 */
    public static final Integer BUSINESS_TYPE_MSG_BOX = 4;

    /** 业务类型 */
    private Integer businessType;
    /** 未读数 */
    private Integer msgCount;

    public Integer getBusinessType() {
        return businessType;
    }

    public Integer getMsgCount() {
        return msgCount;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setMsgCount(Integer msgCount) {
        this.msgCount = msgCount;
    }

    @Override
    public String toString() {
        return "KSAppMsgUcEntity [businessType=" + businessType + ", msgCount=" + msgCount + "]";
    }

}
