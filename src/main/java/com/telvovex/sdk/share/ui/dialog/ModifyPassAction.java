package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;

final class ModifyPassAction extends PageLoader
{
  final ModifyPassHolder holder;

  ModifyPassAction(ModifyPassHolder paramModifyPassHolder)
  {
    this.holder = paramModifyPassHolder;
  }

  @Override
  public final void execute()
  {
    ModifyPassDialog modifyPassDialog = (ModifyPassDialog)this.holder.dialogRef.get();
    Resources localResources = modifyPassDialog.getDataModel().getActivity().getResources();
    modifyPassDialog.getValidator().showProgress(localResources.getString(ResourceHelper.getString(modifyPassDialog.getDataModel().getActivity(), "nox_msg_submiting")));
    this.holder.userModule.changePassword(((ModifyPassDialog)this.holder.dialogRef.get()).getUserModel().getUser(), new ModifyPassCallback(this));
  }
}
