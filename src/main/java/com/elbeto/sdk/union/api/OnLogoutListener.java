package com.elbeto.sdk.union.api;

import android.os.Bundle;

/**
 * 渠道SDK注销（切换账号）回调，bundle 可为 null
 */
public interface OnLogoutListener {
    void onLogout(Bundle bundle);
}
