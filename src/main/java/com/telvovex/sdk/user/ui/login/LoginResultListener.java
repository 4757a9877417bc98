/*
 * Task that, when executed, copies the controller's locally stored user into the login dialog's
 * user info and then refills the saved account fields.
 */
package com.telvovex.sdk.user.ui.login;

import com.telvovex.sdk.common.ui.timer.FlagTask;
import com.telvovex.sdk.user.ui.view.LoginDialog;

final class LoginResultListener extends FlagTask {
  private LoginPresenter presenter;

  LoginResultListener(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void execute() {
    LoginDialog dialog = presenter.dialogRef.get();
    dialog.getUserInfo().setUser(presenter.userController.getLocalUser());
    dialog.fillSavedAccount();
  }
}
