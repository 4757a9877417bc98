/*
 * Sends a single GET or POST through HttpURLConnection and returns the response Date header
 * together with the body as one string. The method comes from a "GET:" or "POST:" prefix on the
 * url string. Every url goes through HostConfig.resolve before it is opened. Connections use
 * 10-second connect and read timeouts, no caches, followed redirects and an optional Cookie
 * header. If the final url after redirects contains a specific marker string, the request is
 * repeated once against that url without params.
 */
package com.telvovex.sdk.common.task;

import com.telvovex.sdk.common.request.RawResponse;
import com.telvovex.sdk.config.HostConfig;
import com.telvovex.sdk.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {
    static {
        // Runs once when the class loads and sets a process-wide property, so no HttpURLConnection
        // created afterwards, including those from other code, keeps connections alive.
        System.setProperty("http.keepAlive", "false");
    }

    public static RawResponse request(final String url, final String params) throws Exception {
        return requestWithCookie(url, params, null);
    }

    public static RawResponse requestWithCookie(final String url, final String params, final String cookie) throws Exception {
        String method = null;
        String address;
        if (url.startsWith("GET:")) {
            address = url.substring(4);
            method = "GET";
        } else {
            if (!url.startsWith("POST:")) {
                return null;
            }
            address = url.substring(5);
            method = "POST";
        }
        return execute(method, address, params, cookie);
    }

    private static RawResponse execute(final String method, final String address, final String params, final String cookie)
            throws Exception {
        HttpURLConnection connection;
        InputStream inputStream;
        BufferedReader reader = null;
        inputStream = null;
        try {
            // Without params, both methods send a body-less request, and connect() is called
            // explicitly.
            if (params == null || "".equals(params)) {
                connection = openConnection(new URL(address), cookie);
                connection.setRequestMethod(method);
                connection.setDoInput(true);
                connection.connect();
            } else if ("GET".equals(method)) {
                // GET params are appended after "?" exactly as given, so the caller must already
                // have encoded them.
                connection = openConnection(new URL(address + "?" + params), cookie);
                connection.setRequestMethod(method);
                connection.setDoInput(true);
            } else if ("POST".equals(method)) {
                connection = openConnection(new URL(address), cookie);
                connection.setRequestMethod(method);
                connection.setRequestProperty("content-type", "text/plain");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // PrintWriter over the raw stream uses the platform default charset. The flush
                // pushes the body out before the response is read.
                final PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                printWriter.write(params);
                printWriter.flush();
            } else {
                connection = null;
            }
            // This sends any pending request. For error status codes getInputStream throws, and
            // the exception reaches the caller.
            inputStream = connection.getInputStream();
            // Milliseconds since the epoch from the Date header, or 0 when the header is absent.
            final long date = connection.getDate();
            Logger.debug("NoxHttpClient", "post date:" + date);
            // Once the response has been read this is the url after any followed redirects.
            final URL url = connection.getURL();
            // indexOf > 0 matches the marker anywhere except at position 0. The retry is a fresh
            // request with the original method and no params, and its stream replaces the first
            // one.
            if (url.toString().indexOf("isauth?nox_ticket") > 0) {
                connection = openConnection(url, cookie);
                connection.setRequestMethod(method);
                connection.setDoInput(true);
                connection.connect();
                inputStream = connection.getInputStream();
            }
            // readLine strips line endings and the lines are joined with nothing between them, so
            // the returned body contains no newlines.
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            final StringBuffer sb = new StringBuffer();
            while (true) {
                final String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            return new RawResponse(date, sb.toString());
        } finally {
            try {
                inputStream.close();
                reader.close();
            } catch (Exception ex) {
            }
        }
    }

    private static HttpURLConnection openConnection(final URL url, final String cookie) throws Exception {
        // Resolution runs again here for the redirected url in the retry branch as well.
        final HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(HostConfig.resolve(url.toString())).openConnection();
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setInstanceFollowRedirects(true);
        // The Cookie header is set, and logged, only when the cookie is non-empty.
        if (cookie != null && cookie.length() > 0) {
            Logger.log("NoxHttpClient", "SET:" + cookie);
            httpURLConnection.setRequestProperty("Cookie", cookie);
        }
        return httpURLConnection;
    }
}
