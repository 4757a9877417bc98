/*
 * Handles deleting a saved account from the login dialog's dropdown: removes it, then shrinks or
 * hides the list, and finally logs the click to both analytics channels.
 */
package com.telvovex.sdk.user.ui.view;

import android.view.View;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.user.ui.account.AccountAdapter;

final class LoginAccountDeleteListener implements AccountAdapter.DeleteListener {
    private LoginDialog dialog;

    LoginAccountDeleteListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDelete(int position) {
        dialog.userInfo.getSavedAccounts().remove(position);
        int itemCount = dialog.userInfo.getDisplayedAccounts().size();
        if (itemCount > 0) {
            // Below four items the list height becomes one nox_height row per item, e.g. two items
            // give twice that dimension; at four or more the current height is kept.
            if (itemCount < 4) {
                float height = dialog.getResources().getDimension(ResourceHelper
                        .getDimen(dialog.context, "nox_height")) * (float) itemCount;
                dialog.accountList.getLayoutParams().height = (int) height;
                dialog.accountList.requestLayout();
            }
        } else {
            // With no accounts left, the list, its separator and the toggle are all hidden.
            dialog.accountList.setVisibility(View.GONE);
            dialog.separator.setVisibility(View.GONE);
            dialog.toggleList.setVisibility(View.GONE);
        }

        dialog.reportManager.logClick("90", "nox_login",
                "LoginDialog", "btn_account_del");
        dialog.eventTracker.trackView("nox_login", "click", "LoginDialog", "btn_account_del");
    }
}
