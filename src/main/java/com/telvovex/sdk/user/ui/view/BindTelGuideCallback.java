/*
 * When the complete-info check falls back, closes the bind-phone guide dialog through its params
 * object.
 */
package com.telvovex.sdk.user.ui.view;

final class BindTelGuideCallback implements CompleteInfoHandler.Callback {
    private BindTelGuideDialog dialog;

    BindTelGuideCallback(BindTelGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFallback() {
        this.dialog.params.close();
    }
}
