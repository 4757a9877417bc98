/*
 * Handles the result of the find-password submit request. It logs the status code and does nothing
 * once the verify dialog has been released. On code 0 it shows a localized success message with a
 * follow-up callback; on any other code it shows the resolved error message and resets the form.
 */
package com.telvovex.sdk.user.ui.login;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class FindPassSubmitListener implements ResultCallback<KSUserEntity> {
  private FindPassSubmitTask presenter;

  FindPassSubmitListener(FindPassSubmitTask presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void finish(Result<KSUserEntity> response) {
    Logger.info(FindPassPresenter.TAG, "submitFindPswd status:" + response.getCode());
    // The dialog is held through a weak reference, so null here means it is gone and no UI may be
    // touched; both branches below rely on this check.
    if (presenter.presenter.dialogRef.get() == null) {
      return;
    }
    if (response.getCode() == 0) {
      FindPassSubmitTask task = presenter;
      FindPassVerifyDialog dialog = task.presenter.dialogRef.get();

      Resources res = dialog.getSession().getActivity().getResources();
      dialog.getFormHelper().showSuccess(
              res.getString(ResourceHelper.getString(dialog.getSession().getActivity(),
                      "nox_msg_find_pass_success")),
              new FindPassSuccessCallback(task));
    } else {
      FindPassVerifyDialog dialog = presenter.presenter.dialogRef.get();
      dialog.getFormHelper().showError(response.resolveMessage());
      dialog.getFormHelper().reset();
    }
  }
}
