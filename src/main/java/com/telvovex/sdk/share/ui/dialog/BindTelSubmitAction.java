/*
 * Runs the submit step of the telephone binding, which the check callback reaches on code 1491. It
 * shows the nox_msg_submiting progress text and sends the dialog model's user entity through the
 * controller's user module, and BindTelSubmitCallback receives the result.
 */
package com.telvovex.sdk.share.ui.dialog;

import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.timer.PageLoader;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.miralor.client.entity.KSUserEntity;

final class BindTelSubmitAction extends PageLoader<KSUserEntity>
{
  /**
   * The callback reaches the dialog reference and the user module through this field.
   */
  final BindController holder;

  BindTelSubmitAction(BindController holder)
  {
    this.holder = holder;
  }

  @Override
  public final void execute()
  {
    BindTelDialog bindTelDialog = this.holder.dialogRef.get();
    Resources resources = bindTelDialog.getParams().getActivity().getResources();
    bindTelDialog.getValidator().showProgress(resources.getString(ResourceHelper.getString(bindTelDialog.getParams().getActivity(), "nox_msg_submiting")));
    // Like the check action, this assumes the dialog is still referenced and does not test for
    // null.
    this.holder.userModule.submitBindTelephone(this.holder.dialogRef.get().getModel().getUserEntity(), new BindTelSubmitCallback(this));
  }
}
