package com.elritra.elritra.sdk.bean;

/**
 * 分享参数
 */
public class ShareParamsBean {
}
