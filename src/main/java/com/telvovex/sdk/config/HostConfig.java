package com.telvovex.sdk.config;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Hosts of the SDK. The system property {@code elritra.host} (e.g. {@code http://127.0.0.1:8089}), when set,
 * points every request the SDK makes at that server; unset, the code's own URLs stand.
 */
public final class HostConfig {

    public static final String HOST_PROPERTY = "elritra.host";

    public static final SensorsDataAPI.DebugMode SENSORS_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF;

    /** 允许带登录态访问的网页地址 */
    public static String[] allowedHosts = {
            "passport.sdkvendor.example", "app.sdkvendor.example", "passport.sdk.example", "activity.example",
            "promo.example", "promo.vendor.example", "payments.example"
    };

    private HostConfig() {
    }

    /** The address to request for {@code url}: the same path and query on the configured host, if one is set. */
    public static String resolve(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        while (rest.startsWith("//")) {
            rest = rest.substring(1);
        }
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + rest;
    }
}
