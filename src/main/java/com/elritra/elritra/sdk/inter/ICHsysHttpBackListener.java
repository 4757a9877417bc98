/*
 * HTTP request callbacks: start, success with a parsed JSONObject, failure with a code and
 * message, exception text, and finish.
 */
package com.elritra.elritra.sdk.inter;

import org.json.JSONObject;

public interface ICHsysHttpBackListener {
    void onHttpStart();

    void onHttpSuccess(JSONObject response);

    void onHttpFailure(int code, String message);

    void onHttpFinish();

    void onHttpException(String e);
}
