package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.framework.error.ErrorMessageProvider;

/**
 * 对外事件
 */
public class NoxEvent<T> {
    private String message;
    private T object;
    private int status;
    private int type;

    public NoxEvent() {
    }

    public NoxEvent(int status) {
        this(status, ErrorMessageProvider.getMessage(status), null);
    }

    public NoxEvent(int status, String message, T object) {
        this.status = status;
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "status=" + status + ";object=" + (this.object == null ? "null" : this.object.toString());
    }
}
