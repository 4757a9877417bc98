package com.miralor.client.entity;

import java.sql.Timestamp;

/**
 * 消息盒子消息
 */
public class KSAppMsgEntity extends KSBaseEntity {

    private static final long serialVersionUID = 2805024987148391907L;

    /** 消息标题 */
    private String msgTitle;
    /** 活动标题 */
    private String msgActTitle;
    /** 消息类型 */
    private Integer msgType;
    /** 消息地址 */
    private String msgUrl;
    /** 是否已读 */
    private Integer isRead;
    /** 创建时间 */
    private Timestamp createTime;
    /** 当前页 */
    private Integer pageNum;
    /** 每页条数 */
    private Integer pageSize;

    public Timestamp getCreateTime() {
        return createTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public String getMsgActTitle() {
        return msgActTitle;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setMsgActTitle(String msgActTitle) {
        this.msgActTitle = msgActTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "KSAppMsgEntity [msgTitle=" + msgTitle + ", msgActTitle=" + msgActTitle
                + ", msgType=" + msgType + ", msgUrl=" + msgUrl + ", isRead=" + isRead
                + ", createTime=" + createTime + ", pageNum=" + pageNum + ", pageSize=" + pageSize + "]";
    }

}
