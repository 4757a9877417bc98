package com.telvovex.sdk.common.request;

/**
 * HTTP 原始响应
 */
public final class RawResponse {
    private long date;
    private String body;

    public RawResponse(long date, String body) {
        this.date = date;
        this.body = body;
    }

    public final long getDate() {
        return this.date;
    }

    public final String getBody() {
        return this.body;
    }
}
