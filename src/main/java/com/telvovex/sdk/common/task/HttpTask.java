/*
 * Base AsyncTask that runs one HTTP call on a background thread. Subclasses build the request
 * string from the first RequestParams and turn an error code and the raw response into a
 * TaskResponse. The base class sends the request through HttpClient using getUrl() and
 * getCookie(), and maps exceptions to error codes. Each task gets a generated id that serves as
 * its log tag.
 */
package com.telvovex.sdk.common.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telvovex.sdk.common.request.RawResponse;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.request.TaskResponse;
import com.telvovex.sdk.utils.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class HttpTask extends AsyncTask<RequestParams, Void, TaskResponse> {
    protected String mUrl;
    protected HttpClient httpClient;
    protected boolean mUseHttps;
    private Context context;
    protected String taskId;
    protected String cookie;

    public HttpTask(Context context) {
        this(context, null, false);
    }

    public HttpTask(Context context, String url) {
        this(context, url, false);
    }

    public HttpTask(Context context, String url, boolean isHttps) {
        this.mUseHttps = false;
        this.context = context;
        this.mUrl = url;
        this.mUseHttps = isHttps;
        final StringBuilder builder = new StringBuilder().append("Task")
                .append(Long.toString(System.currentTimeMillis()));
        final int suffix = (int) (Math.random() * 900.0 + 100.0);
        // The id is "Task", then the current millis, then a random number from 100 to 999. For
        // example, millis 12345 and Math.random() 0.5 give 0.5*900+100 = 550, so the id is
        // "Task12345550".
        this.taskId = builder.append(Integer.toString(suffix)).toString();
    }

    public abstract String convertTaskFailure(final Throwable throwable, final String message);

    protected abstract String makeRequestParams(final RequestParams params);

    protected abstract TaskResponse makeResponseParams(final int errorCode, final RawResponse response);

    @Override
    protected TaskResponse doInBackground(final RequestParams... params) {
        final long currentTimeMillis = System.currentTimeMillis();
        int errCode = 0;
        RawResponse rawResponse = null;
        final String requestParams = this.makeRequestParams(params[0]);
        try {
            final String url = this.getUrl();
            Logger.log(taskId, url);
            Logger.log(taskId, "httpclient,request:"+requestParams);
            rawResponse = HttpClient.requestWithCookie(url, requestParams, this.getCookie());
        } catch (SocketTimeoutException ex) {
            // A timeout maps to 1002, while ConnectException and any other exception map to 1001.
            // In each of these cases rawResponse stays null.
            errCode = 1002;
        } catch (ConnectException ex2) {
            errCode = 1001;
        } catch (Exception ex3) {
            errCode = 1001;
        }
        if (rawResponse != null) {
            Logger.verbose(taskId, "httpclient,response:" + rawResponse.getBody());
        }
        Logger.verbose(taskId, "httpclient,used time:" + (System.currentTimeMillis() - currentTimeMillis ));
        // The subclass gets the code and the response together and decides what success means.
        return this.makeResponseParams(errCode, rawResponse);
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public boolean isHttps() {
        return this.mUseHttps;
    }

    public void setCookie(final String cookie) {
        this.cookie = cookie;
    }

    public void setUrl(final String url) {
        this.mUrl = url;
    }

    public void setUserHttps(final boolean mUseHttps) {
        this.mUseHttps = mUseHttps;
    }
}
