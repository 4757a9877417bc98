package com.elritra.elritra.sdk.bean;

/**
 * 渠道支付结果
 */
public class ChPayBean {
}
