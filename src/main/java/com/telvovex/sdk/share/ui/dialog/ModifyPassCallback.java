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

  ModifyPassCallback(ModifyPassAction paramModifyPassAction)
  {
    this.task = paramModifyPassAction;
  }

  @Override
  public final void finish(Result<KSUserEntity> result)
  {
    Logger.log(ModifyPassHolder.TAG, "submitChangePswd status:" + result.getCode());
    if (this.task.holder.dialogRef.get() == null) {
      return;
    }
    if (result.getCode() == 0)
    {
      ModifyPassAction action = task;
      ModifyPassDialog modifyPassDialog = (ModifyPassDialog)action.holder.dialogRef.get();
      Resources localResources = modifyPassDialog.getDataModel().getActivity().getResources();
      modifyPassDialog.getValidator().showSuccess(localResources.getString(ResourceHelper.getString(modifyPassDialog.getDataModel().getActivity(), "nox_msg_modify_pass_success")), new ModifyPassSuccessCallback(action));
      return;
    }
    ModifyPassAction action = task;
    ((ModifyPassDialog)action.holder.dialogRef.get()).getValidator().showError(result.resolveMessage());
    ((ModifyPassDialog)action.holder.dialogRef.get()).getValidator().hideProgress();
  }
}
