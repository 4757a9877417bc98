package com.telvovex.sdk.share.ui.dialog;

import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;

/**
 * 修改成功提示结束后关闭页面
 */
final class ModifyPassSuccessCallback
  implements PromptCallback
{
  private ModifyPassAction action;

  ModifyPassSuccessCallback(ModifyPassAction action)
  {
    this.action = action;
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onFinish()
  {
    ModifyPassDialog dialog = this.action.holder.dialogRef.get();
    if (dialog != null) {
      dialog.confirmClose();
    }
  }
}
