/*
 * Handles the reply to the phone check. Code 1491 dismisses the progress with a delay and runs the
 * controller's submit action. Any other code shows the resolved message as an error and hides the
 * progress, and code 1490 first swaps in the nox_error_tel_binded string. Nothing happens once the
 * dialog reference is cleared.
 */
package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class BindTelCheckCallback
  implements ResultCallback<KSUserEntity>
{
  private BindTelCheckAction checkTask;

  BindTelCheckCallback(BindTelCheckAction checkTask)
  {
    this.checkTask = checkTask;
  }

  @Override
  public final void finish(Result<KSUserEntity> result)
  {
    Logger.log(BindController.TAG, "checkPhoneExist:" + result.getCode());
    // The reply can arrive after the dialog has been released, and every later step dereferences
    // it.
    if (this.checkTask.holder.dialogRef.get() == null) {
      return;
    }
    Resources resources = this.checkTask.holder.dialogRef.get().getParams().getActivity().getResources();
    // 1491: the phone check passed, go on with the binding request
    if (result.getCode() == 1491)
    {
      BindTelCheckAction action = this.checkTask;
      action.holder.dialogRef.get().getValidator().progressDialog.delayDismiss();
      // The submit action shows its own progress text at once, so only the check's progress is
      // dismissed here.
      action.holder.getSubmitAction().execute();
      return;
    }
    if (result.getCode() == 1490)
    {
      // The message is replaced before resolveMessage is called below, so 1490 shows the local
      // string and not the server's text.
      result.setMessage(resources.getString(ResourceHelper.getString(this.checkTask.holder.dialogRef.get().getParams().getActivity(), "nox_error_tel_binded")));
    }
    BindTelDialog bindTelDialog = this.checkTask.holder.dialogRef.get();
    // The error is shown before the progress is hidden.
    bindTelDialog.getValidator().showError(result.resolveMessage());
    bindTelDialog.getValidator().hideProgress();
  }
}
