/*
 * Shows toasts from any thread by posting a message to a Handler bound to the main looper, which
 * then calls Toast.makeText with the context from SdkContext. Message what 1 selects the toast
 * case, arg1 carries the duration and obj carries the text.
 */
package com.elbeto.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.elbeto.sdk.internal.core.SdkContext;

public class ToastUtils {
    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final Context context = SdkContext.getContext();
            switch (msg.what) {
                case 1:
                    Object obj = msg.obj;
                    // Null or non-String payloads are dropped silently, so showShortToast(null)
                    // shows nothing.
                    if (obj != null && obj instanceof String) {
                        Toast.makeText(context, (String)obj, msg.arg1).show();
                    }
                    break;
            }
        }
    };

    public static void showShortToast(String message) {
        Message msg = mainHandler.obtainMessage();
        msg.what = 1;
        msg.arg1 = Toast.LENGTH_SHORT;
        msg.obj = message;
        msg.sendToTarget();
    }

    public static void showLongToast(String message) {
        Message msg = mainHandler.obtainMessage();
        msg.what = 1;
        msg.arg1 = Toast.LENGTH_LONG;
        msg.obj = message;
        msg.sendToTarget();
    }
}
