package com.elbeto.sdk.union.api;

import android.os.Bundle;

/**
 * 登录结果回调：成功时 data 含 key_user_id、key_token
 */
public interface OnLoginListener {
    void onLoginSuccess(Bundle data);

    void onLoginFailed(String error);
}
