/*
 * Handles the reply to the binding submit. On code 0 it stores the returned user entity in the
 * dialog model and shows the nox_msg_bind_success message, with a BindTelSuccessCallback built
 * from the action and result as its follow-up. Any other code shows the resolved error and hides
 * the progress. It returns without doing anything once the dialog reference is cleared.
 */
package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class BindTelSubmitCallback
  implements ResultCallback<KSUserEntity>
{
  private BindTelSubmitAction submitTask;

  BindTelSubmitCallback(BindTelSubmitAction submitTask)
  {
    this.submitTask = submitTask;
  }

  @Override
  public final void finish(Result<KSUserEntity> result)
  {
    Logger.log(BindController.TAG, "submitBindTel status:" + result.getCode());
    // The dialog may be gone by the time the server answers, so every later dereference depends on
    // this check.
    if (this.submitTask.holder.dialogRef.get() == null) {
      return;
    }
    if (result.getCode() == 0)
    {
      BindTelSubmitAction action = this.submitTask;
      BindTelDialog bindTelDialog = action.holder.dialogRef.get();
      Resources resources = bindTelDialog.getParams().getActivity().getResources();
      // The model holds the server's user entity before the success message and its follow-up are
      // set up.
      bindTelDialog.getModel().setUserEntity(result.getObject());
      bindTelDialog.getValidator().showSuccess(resources.getString(ResourceHelper.getString(bindTelDialog.getParams().getActivity(), "nox_msg_bind_success")), new BindTelSuccessCallback(action, result));
      return;
    }
    BindTelSubmitAction action = this.submitTask;
    // As in the check callback, the error is shown first and then the progress is hidden.
    action.holder.dialogRef.get().getValidator().showError(result.resolveMessage());
    action.holder.dialogRef.get().getValidator().hideProgress();
  }
}
