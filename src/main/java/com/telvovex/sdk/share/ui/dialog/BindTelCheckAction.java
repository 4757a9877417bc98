package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.share.ui.view.BindTelDialog;

final class BindTelCheckAction extends PageLoader
{
  final BindController holder;

  BindTelCheckAction(BindController paramBindController)
  {
    this.holder = paramBindController;
  }

  @Override
  public final void execute()
  {
    BindTelDialog bindTelDialog = (BindTelDialog)this.holder.dialogRef.get();
    Resources localResources = bindTelDialog.getParams().getActivity().getResources();
    bindTelDialog.getValidator().showProgress(localResources.getString(ResourceHelper.getString(bindTelDialog.getParams().getActivity(), "nox_msg_tel_checking")));
    this.holder.userModule.checkPhone(((BindTelDialog)this.holder.dialogRef.get()).getModel().getUserEntity(), new BindTelCheckCallback(this));
  }
}
