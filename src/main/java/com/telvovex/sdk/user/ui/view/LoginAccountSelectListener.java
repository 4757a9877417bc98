/*
 * Fills the login dialog from an account chosen in the dropdown: closes the list, copies its name
 * and password into the inputs and moves focus to the password.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.user.ui.account.AccountAdapter;
import com.miralor.client.entity.KSUserEntity;

final class LoginAccountSelectListener implements AccountAdapter.SelectListener {
    private LoginDialog dialog;

    LoginAccountSelectListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelect(int position) {
        dialog.toggleAccountList();
        KSUserEntity accountItem = (KSUserEntity) dialog.userInfo.getDisplayedAccounts().get(position);
        // A null name or password becomes an empty string.
        dialog.accountInput.setText(accountItem.getUserName() != null ? accountItem.getUserName() : "");
        dialog.passwordInput.setText(accountItem.getPassword() != null ? accountItem.getPassword() : "");
        dialog.passwordInput.requestFocus();
        // Puts the cursor after the last character, e.g. index 8 for an eight-character password.
        dialog.passwordInput.setSelection(dialog.passwordInput.getText().toString().length());
    }
}
