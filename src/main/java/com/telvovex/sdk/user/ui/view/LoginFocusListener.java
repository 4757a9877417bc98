/*
 * Shows the login dialog's clear icon only while the watched field has focus and removes it from
 * layout otherwise.
 */
package com.telvovex.sdk.user.ui.view;

import android.view.View;

final class LoginFocusListener implements View.OnFocusChangeListener {
    private LoginDialog dialog;

    LoginFocusListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        dialog.clearIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
