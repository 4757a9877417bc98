package com.telvovex.sdk.common.request;

/**
 * HTTP 原始响应
 */
public final class RawResponse {
    private String body;

    public RawResponse(long date, String body) {
        this.body = body;
    }

    public final String getBody() {
        return this.body;
    }
}
