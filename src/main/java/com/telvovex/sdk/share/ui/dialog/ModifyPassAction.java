/*
 * Starts a password change from the modify-password dialog. It shows the nox_msg_submiting
 * progress text, then passes the user model's user to the holder's user module, and
 * ModifyPassCallback receives the reply.
 */
package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;

final class ModifyPassAction extends PageLoader
{
  final ModifyPassHolder holder;

  ModifyPassAction(ModifyPassHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void execute()
  {
    ModifyPassDialog modifyPassDialog = this.holder.dialogRef.get();
    Resources resources = modifyPassDialog.getDataModel().getActivity().getResources();
    modifyPassDialog.getValidator().showProgress(resources.getString(ResourceHelper.getString(modifyPassDialog.getDataModel().getActivity(), "nox_msg_submiting")));
    // The dialog is read again from the reference without a null check, so execute must only run
    // while the dialog exists.
    this.holder.userModule.changePassword(this.holder.dialogRef.get().getUserModel().getUser(), new ModifyPassCallback(this));
  }
}
