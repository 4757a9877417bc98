/*
 * Forwards any click on the view it is attached to into the dialog's presenter, asking it to quit.
 */
package com.telvovex.sdk.user.ui.view;

import android.view.View;

final class AntiIndulgenceClickListener implements View.OnClickListener {
    private AntiIndulgenceDialog dialog;

    AntiIndulgenceClickListener(AntiIndulgenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.presenter.quit();
    }
}
