/*
 * After a successful bind, passes the result stored on the dialog's model to the complete-info
 * handler, ignoring the Result argument; cancelling does nothing.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.callback.BindListener;

final class BindTelGuideResultListener implements BindListener {
    private BindTelGuideDialog dialog;
    private CompleteInfoHandler resultHandler;

    BindTelGuideResultListener(BindTelGuideDialog dialog, CompleteInfoHandler resultHandler) {
        this.dialog = dialog;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSuccess(Result result) {
        this.resultHandler.handleResult(this.dialog.model.getResult());
    }
}
