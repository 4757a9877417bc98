package com.telvovex.sdk.noxpay.model;

/**
 * 云手机本地配置（解密后的 JSON）
 */
public final class ConfigData {
    private String content;

    public final void parse(String json) {
        this.content = json;
    }

    public final String getContent() {
        return this.content;
    }
}
