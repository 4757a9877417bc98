/*
 * Starts a POST through ChsysHttpTask on a thread pool, or reports an empty URL straight to the
 * listener.
 */
package com.elritra.elritra.sdk.utils;

import android.text.TextUtils;

import com.elritra.elritra.sdk.facilitators.ChsysHttpBackAdapter;
import com.elritra.elritra.sdk.verify.ChsysHttpTask;

import java.util.Map;
import java.util.concurrent.Executors;

public class HttpUtils {


    //post请求
    public static void post(String url, Map<String,String> params, ChsysHttpBackAdapter listener){
        // For a null or empty URL, onHttpException then onHttpFinish run in that order and no task
        // starts; with a null listener the method returns silently.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onHttpException("url is not null");
                listener.onHttpFinish();
            }
            return;
        }
       

        ChsysHttpTask task = new ChsysHttpTask(url, params, listener);
        // Each call creates a new cached thread pool just for this one task.
        task.executeOnExecutor(Executors.newCachedThreadPool());
    }


}
