package com.elritra.elritra.sdk.bean;

/**
 * 下单结果：订单号、实名状态、支付开关、未成年提示和网页支付地址
 */
public class ElritraSOrderBean {
    private String order;
    private String extension;
    private String third;
    private int IDStatus;
    private String bindUrl;
    private String flag;
    private String checkY;
    private String un18Msg;
    private String others;

    public ElritraSOrderBean(String order, String extension, String third) {
        this.order = order;
        this.extension = extension;
        this.third = third;
    }

    public ElritraSOrderBean(String order, String extension, String third, int IDStatus, String bindUrl,
                             String flag, String checkY, String un18Msg, String others) {
        this(order, extension, third);
        this.IDStatus = IDStatus;
        this.bindUrl = bindUrl;
        this.flag = flag;
        this.checkY = checkY;
        this.un18Msg = un18Msg;
        this.others = others;
    }

    public String getOrder() {
        return order;
    }

    public String getExtension() {
        return extension;
    }

    public int getIDStatus() {
        return IDStatus;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public String getFlag() {
        return flag;
    }

    public String getCheckY() {
        return checkY;
    }

    public String getUn18Msg() {
        return un18Msg;
    }

    public String getOthers() {
        return others;
    }
}
