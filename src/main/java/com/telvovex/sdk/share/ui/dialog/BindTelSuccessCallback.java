package com.telvovex.sdk.share.ui.dialog;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.listener.PromptCallback;
import com.telvovex.sdk.share.ui.view.BindTelDialog;
import com.miralor.client.entity.KSUserEntity;

/**
 * 绑定成功提示结束后关闭页面并交出结果
 */
final class BindTelSuccessCallback
  implements PromptCallback
{
  private BindTelSubmitAction action;
  private Result<KSUserEntity> result;

  BindTelSuccessCallback(BindTelSubmitAction action, Result<KSUserEntity> result)
  {
    this.action = action;
    this.result = result;
  }

  @Override
  public final void onStart()
  {
  }

  @Override
  public final void onFinish()
  {
    BindTelDialog dialog = this.action.holder.dialogRef.get();
    if (dialog == null) {
      return;
    }
    dialog.setResultData(this.result);
    dialog.finishSuccessfully();
  }
}
