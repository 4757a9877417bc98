/*
 * Runnable that resets the login dialog's backPressed flag to false when it runs.
 */
package com.telvovex.sdk.user.ui.view;

final class LoginHideTask implements Runnable {
    private LoginDialog dialog;

    LoginHideTask(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.backPressed = false;
    }
}
