package com.telvovex.lib.common.task.result;

import com.telvovex.lib.common.ApiResponse;
import com.miralor.client.entity.KSResponseResult;

import org.json.JSONObject;

public final class TaskResult {

    private int code;

    private String body;

    public TaskResult(int code, String body) {
        super();
        this.code = code;
        this.body = body;
    }

    public final int getCode() {
        return this.code;
    }

    public final Object parseBody(Class<?> clazz) {
        try {
            if (clazz == KSResponseResult.class) {
                return ApiResponse.parseJson(body, KSResponseResult.class);
            }

            if (clazz == JSONObject.class) {
                return new JSONObject(this.body);
            }

        } catch (Exception ex) {
            this.code = 1;
            return null;
        }
        return this.body;
    }
}
