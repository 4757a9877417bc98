package com.telvovex.sdk.share.ui.dialog;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.telvovex.sdk.share.ui.widget.CodeButton;
import com.telvovex.sdk.user.UserModule;

import java.lang.ref.WeakReference;

/**
 * 绑定手机号页面的 Presenter：发送验证码、检查手机号并提交绑定
 */
public final class BindController
{
  static final String TAG = BindController.class.getName();

  final WeakReference<BindTelDialog> dialogRef;

  final UserModule userModule;

  private BindTelSubmitAction submitAction;

  public BindController(BindTelDialog dialog)
  {
    this.dialogRef = new WeakReference<BindTelDialog>(dialog);
    this.userModule = (UserModule) ContextRegistry.getContext("user_context");
  }

  final BindTelSubmitAction getSubmitAction()
  {
    if (this.submitAction == null) {
      this.submitAction = new BindTelSubmitAction(this);
    }
    return this.submitAction;
  }

  /**
   * 向输入的手机号发送验证码
   */
  public final void sendCode()
  {
    BindTelDialog dialog = this.dialogRef.get();
    this.userModule.sendVerifyCode(dialog.getModel().getUserEntity(), null);
    dialog.setCodeState(CodeButton.CodeButtonState.START);
    dialog.getValidator().dismiss();
  }

  /**
   * 检查手机号未被绑定后提交绑定
   */
  public final void bindTelephone()
  {
    new BindTelCheckAction(this).execute();
  }
}
