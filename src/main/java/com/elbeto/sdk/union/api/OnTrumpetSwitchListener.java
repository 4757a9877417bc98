package com.elbeto.sdk.union.api;

import android.os.Bundle;

/**
 * 小号切换回调
 */
public interface OnTrumpetSwitchListener {
    void onTrumpetSwitch(Bundle data);
}
