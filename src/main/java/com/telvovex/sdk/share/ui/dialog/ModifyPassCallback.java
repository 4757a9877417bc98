/*
 * Handles the reply to a password change. Code 0 shows the nox_msg_modify_pass_success message
 * with a ModifyPassSuccessCallback as its follow-up, and every other code shows the resolved error
 * and hides the progress. Nothing happens if the dialog reference has already been cleared.
 */
package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

final class ModifyPassCallback
  implements ResultCallback<KSUserEntity>
{
  private ModifyPassAction task;

  ModifyPassCallback(ModifyPassAction task)
  {
    this.task = task;
  }

  @Override
  public final void finish(Result<KSUserEntity> result)
  {
    Logger.log(ModifyPassHolder.TAG, "submitChangePswd status:" + result.getCode());
    // The reply may come back after the dialog has been released.
    if (this.task.holder.dialogRef.get() == null) {
      return;
    }
    // Unlike the binding submit, success here does not write the returned user entity back into
    // any model.
    if (result.getCode() == 0)
    {
      ModifyPassAction action = task;
      ModifyPassDialog modifyPassDialog = action.holder.dialogRef.get();
      Resources resources = modifyPassDialog.getDataModel().getActivity().getResources();
      modifyPassDialog.getValidator().showSuccess(resources.getString(ResourceHelper.getString(modifyPassDialog.getDataModel().getActivity(), "nox_msg_modify_pass_success")), new ModifyPassSuccessCallback(action));
      return;
    }
    ModifyPassAction action = task;
    action.holder.dialogRef.get().getValidator().showError(result.resolveMessage());
    action.holder.dialogRef.get().getValidator().hideProgress();
  }
}
