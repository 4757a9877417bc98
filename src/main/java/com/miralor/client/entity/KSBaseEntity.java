package com.miralor.client.entity;

import java.io.Serializable;

/**
 * 实体基类
 */
public class KSBaseEntity implements Serializable {

    private static final long serialVersionUID = -3254093164418627461L;

    /** 渠道号 */
    private String channelNum;

    /** 签名 */
    private String sign;

    public String getChannelNum() {
        return channelNum;
    }

    public String getSign() {
        return sign;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
