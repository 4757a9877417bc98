package com.elbeto.sdk.union.api;

import android.os.Bundle;

/**
 * 支付结果回调：成功时 data 含 key_order_id
 */
public interface OnPayListener {
    void onPaySuccess(Bundle data);

    void onPayFailed(String error);

    void onPayCancel();
}
