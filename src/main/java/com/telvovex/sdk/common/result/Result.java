/*
 * Serializable outcome holding an int code, a message, a single object, an item list, an optional
 * sub code and a retry count that starts at 3. Constructors that take only a code fill in the
 * message from ErrorMessageProvider.
 */
package com.telvovex.sdk.common.result;

import com.telvovex.sdk.framework.error.ErrorMessageProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Result<T> implements Serializable {
    private int code;
    private String message;
    private T object;
    /**
     * Starts empty, but setItems can replace it with null, as ResultBuilder.build does when no
     * items were set.
     */
    private List<T> items = new ArrayList<T>();
    private Integer subCode;
    private int retries = 3;

    public Result() {
    }

    public Result(final int code) {
        this(code, ErrorMessageProvider.getMessage(code), null);
    }

    public Result(final int code, final String message) {
        this(code, message, null);
    }

    public Result(final int code, final String message, final T object) {
        this.code = code;
        this.message = message;
        this.object = object;
    }

    /**
     * Codes above 200000 return the stored message, and all other codes look their text up again,
     * so setMessage shows only for such codes. For example, 200001 returns the message field,
     * while 5 returns the provider's text for 5.
     */
    public final String resolveMessage() {
        if (this.code > 200000) {
            return this.message;
        }
        return ErrorMessageProvider.getMessage(this.code);
    }

    public final void setCode(final int code) {
        this.code = code;
    }

    public final void setSubCode(final Integer subCode) {
        this.subCode = subCode;
    }

    public final void setObject(final T object) {
        this.object = object;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setItems(final List<T> items) {
        this.items = items;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setRetries(final int retries) {
        this.retries = retries;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getObject() {
        return this.object;
    }

    public final List<T> getItems() {
        return this.items;
    }

    public final int getRetries() {
        return this.retries;
    }

    public final Integer getSubCode() {
        return this.subCode;
    }

    /**
     * Prints only the code and the object, such as "status=0;object=null" when no object is set.
     */
    @Override
    public final String toString() {
        String s = "null";
        if (this.object != null) {
            s = this.object.toString();
        }
        return "status=" + this.code + ";object=" + s;
    }
}
