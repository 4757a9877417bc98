/*
 * Extends BaseResponse with a typed item list, a code, a timestamp and a status. Items are either
 * set directly or parsed from JSON through ResourceHelper. verifySign compares a digest of the
 * items' string form with a signature from the server and sets result code 5, with its message, on
 * a mismatch.
 */
package com.telvovex.sdk.common.response;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.framework.error.ErrorMessageProvider;
import com.telvovex.sdk.utils.CodecUtils;
import com.telvovex.sdk.utils.Logger;

import java.util.List;
import java.util.TimeZone;

public final class Response<T> extends BaseResponse {
    private List<T> items;
    private Integer code;
    private Long timestamp;
    private Integer status;

    public Response() {
        this(0);
    }

    /**
     * Stores the code both as code and as the result code. setCode later changes only code.
     */
    public Response(int code) {
        super();
        this.code = code;
        this.setResultCode(code);
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * On any parse exception, items become null and the result code becomes 1, which also makes
     * verifySign skip its comparison.
     */
    public final void parseItems(final String json, final Class<T> clazz) {
        try {
            this.items = (List<T>) ResourceHelper.parseList(json, clazz);
        } catch (Exception ex) {
            this.items = null;
            this.setResultCode(1);
        }
    }

    public final void setItems(final List<T> items) {
        this.items = items;
    }

    public final void setStatus(final Integer status) {
        this.status = status;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void verifySign(final String serverSign) {
        final TimeZone defaultTimeZone = TimeZone.getDefault();
        // Switches the JVM default time zone for the check and restores it on both return paths.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        if (this.tag == null) {
            this.tag = "checkSign";
        }
        String mySign;
        // With no items it only logs and returns, leaving the result code untouched, so a missing
        // body is not reported as a mismatch.
        if (this.items == null) {
            Logger.verbose(this.tag, "body is null!");
            TimeZone.setDefault(defaultTimeZone);
            return;
        }
        // The signature depends on items.toString(), so it depends on the element types' toString
        // and on list order.
        mySign = CodecUtils.digest(this.items.toString());
        Logger.verbose(this.tag, this.items.toString());
        Logger.info(this.tag, "server sign:" + serverSign);
        Logger.info(tag, "mysign:" + mySign);
        // A null server signature counts as a mismatch.
        if (serverSign == null || !serverSign.equals(mySign)) {
            Logger.info(tag, "not match!");
            this.setResultCode(5);
            this.setResultMessage(ErrorMessageProvider.getMessage(5));
        } else {
            Logger.info(tag, "match!");
        }
        TimeZone.setDefault(defaultTimeZone);
    }

    public final List<T> getItems() {
        return this.items;
    }

    public final Integer getCode() {
        return this.code;
    }

}
