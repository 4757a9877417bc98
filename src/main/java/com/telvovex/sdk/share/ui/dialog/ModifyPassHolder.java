package com.telvovex.sdk.share.ui.dialog;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.share.ui.view.ModifyPassDialog;
import com.telvovex.sdk.user.UserModule;

import java.lang.ref.WeakReference;

/**
 * 修改密码页面的 Presenter
 */
public final class ModifyPassHolder
{
  static final String TAG = ModifyPassHolder.class.getName();

  final WeakReference<ModifyPassDialog> dialogRef;

  final UserModule userModule;

  public ModifyPassHolder(ModifyPassDialog dialog)
  {
    this.dialogRef = new WeakReference<ModifyPassDialog>(dialog);
    this.userModule = (UserModule) ContextRegistry.getContext("user_context");
  }

  /**
   * 提交新旧密码
   */
  public final void submit()
  {
    new ModifyPassAction(this).execute();
  }
}
