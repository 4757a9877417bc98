package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.miralor.client.entity.KSUserEntity;

final class BindTelSubmitAction extends PageLoader<KSUserEntity>
{
  final BindController holder;

  BindTelSubmitAction(BindController paramBindController)
  {
    this.holder = paramBindController;
  }

  @Override
  public final void execute()
  {
    BindTelDialog bindTelDialog = (BindTelDialog)this.holder.dialogRef.get();
    Resources localResources = bindTelDialog.getParams().getActivity().getResources();
    bindTelDialog.getValidator().showProgress(localResources.getString(ResourceHelper.getString(bindTelDialog.getParams().getActivity(), "nox_msg_submiting")));
    this.holder.userModule.submitBindTelephone(((BindTelDialog)this.holder.dialogRef.get()).getModel().getUserEntity(), new BindTelSubmitCallback(this));
  }
}
