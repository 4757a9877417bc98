/*
 * Collects a code, message, entity, items and string parameters for one API call. build() turns
 * them into a Result, and notifyCallback passes a Result to the ApiCommand given at construction.
 * The context and params are held for code that uses the builder, and build reads neither of them.
 * Constructors that take no code leave it at 0.
 */
package com.telvovex.sdk.common.result;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResultBuilder<T> {
    private Map<String, String> params;
    private List<T> items;
    private T entity;
    private int code;
    private String message;
    private Context context;
    private ApiCommand<T> callback;

    /**
     * Every constructor creates the params map, so putParam and getParam never find it null.
     */
    public ResultBuilder(int code, T entity, ApiCommand<T> callback) {
        this.params = new HashMap<String, String>();
        this.code = code;
        this.entity = entity;
        this.callback = callback;
    }

    public ResultBuilder(int code, String message, T entity, ApiCommand<T> callback) {
        this.params = new HashMap<String, String>();
        this.code = code;
        this.message = message;
        this.entity = entity;
        this.callback = callback;
    }

    /**
     * The only constructor that stores a context. With the others, getContext returns null.
     */
    public ResultBuilder(Context context, T entity, ApiCommand<T> callback) {
        this.params = new HashMap<String, String>();
        this.context = context;
        this.entity = entity;
        this.callback = callback;
    }

    public ResultBuilder(ApiCommand<T> callback) {
        this.params = new HashMap<String, String>();
        this.callback = callback;
    }

    public ResultBuilder(T entity, ApiCommand<T> callback) {
        this.params = new HashMap<String, String>();
        this.entity = entity;
        this.callback = callback;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * With a null callback the result is dropped without any signal.
     */
    public final void notifyCallback(Result<T> result) {
        if (this.callback != null) {
            this.callback.finish(result);
        }
    }

    public final void setEntity(T entity) {
        this.entity = entity;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void putParam(String key, String value) {
        this.params.put(key, value);
    }

    public final void setItems(List<T> items) {
        this.items = items;
    }

    public final T getEntity() {
        return this.entity;
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    public final String getParam(String key) {
        if (this.params.containsKey(key)) {
            return this.params.get(key);
        }
        return null;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ApiCommand<T> getCallback() {
        return this.callback;
    }

    public final Result<T> build() {
        // Result(int) fills in the provider's message for the code. A non-empty builder message
        // replaces it, while a null or empty one keeps the provider text.
        Result<T> r = new Result(this.code);
        if ((this.message != null) && !this.message.equals("")) {
            r.setMessage(this.message);
        }
        r.setObject(this.entity);
        // Passes null when setItems was never called, which replaces Result's empty list.
        r.setItems(this.items);
        return r;
    }
}
