/*
 * Starts the phone check step of the telephone binding dialog. It shows the nox_msg_tel_checking
 * progress text, then asks the controller's user module to check the dialog model's user entity,
 * and BindTelCheckCallback handles the reply.
 */
package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.share.ui.view.BindTelDialog;

final class BindTelCheckAction extends PageLoader
{
  final BindController holder;

  BindTelCheckAction(BindController holder)
  {
    this.holder = holder;
  }

  @Override
  public final void execute()
  {
    // This reads dialogRef without a null check, so execute must only run while the dialog is
    // still referenced.
    BindTelDialog bindTelDialog = this.holder.dialogRef.get();
    Resources resources = bindTelDialog.getParams().getActivity().getResources();
    bindTelDialog.getValidator().showProgress(resources.getString(ResourceHelper.getString(bindTelDialog.getParams().getActivity(), "nox_msg_tel_checking")));
    this.holder.userModule.checkPhone(this.holder.dialogRef.get().getModel().getUserEntity(), new BindTelCheckCallback(this));
  }
}
