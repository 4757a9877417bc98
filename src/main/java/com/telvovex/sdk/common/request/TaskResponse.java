package com.telvovex.sdk.common.request;

import com.telvovex.sdk.ResourceHelper;

import org.json.JSONObject;

/**
 * 请求任务结果：传输状态码（0 成功，1001 连接失败，1002 超时）与响应内容
 */
public final class TaskResponse {
    private int statusCode;
    private String body;
    private Long timestamp;

    public TaskResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
        this.timestamp = System.currentTimeMillis();
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final int getCode() {
        return this.statusCode;
    }

    public final int getStatus() {
        return this.statusCode;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    /** 解析响应内容，失败返回 null */
    @SuppressWarnings("unchecked")
    public final <E> E toEntity(Class<E> clazz) {
        try {
            if (clazz == JSONObject.class) {
                return (E) new JSONObject(this.body);
            }
            return ResourceHelper.fromJson(this.body, clazz);
        } catch (Exception ex) {
            return null;
        }
    }

    public final <E> E parseBody(Class<E> clazz) {
        return toEntity(clazz);
    }

    public final <E> E getResult(Class<E> clazz) {
        return toEntity(clazz);
    }

    public final <E> E getBody(Class<E> clazz) {
        return toEntity(clazz);
    }
}
