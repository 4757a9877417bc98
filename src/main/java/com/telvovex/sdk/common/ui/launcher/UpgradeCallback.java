/*
 * Relays the result of the force-upgrade view to the caller's ApiCommand.
 */
package com.telvovex.sdk.common.ui.launcher;

import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.ResultCallback;

final class UpgradeCallback implements ResultCallback {
    private ApiCommand listener;
    UpgradeCallback(NoxViewLauncher scheduler, ApiCommand listener) {
        this.listener = listener;
    }
    @Override
    public final void onFinish(Result result) {
        // Delivery is skipped when either the result or the listener is null.
        if (result != null && listener != null) {
            listener.finish(result);
        }
    }
}
