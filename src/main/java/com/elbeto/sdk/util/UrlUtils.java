/*
 * Percent-encodes a string with URLEncoder and turns "+" into "%20", so "a b" becomes "a%20b";
 * empty gives "".
 */
package com.elbeto.sdk.util;

import android.text.TextUtils;

import java.net.URLEncoder;

public class UrlUtils {
    public static String urlEncode(String unEncodedString) {
        if (TextUtils.isEmpty(unEncodedString)) {
            return "";
        }

        return URLEncoder.encode(unEncodedString).replace("+", "%20");
    }
}
