package com.telvovex.sdk.common.handler;

import android.content.Intent;

/**
 * 接收 Activity 返回结果
 */
public interface ActivityResultHandler {

    void onActivityResult(Intent data);
}
