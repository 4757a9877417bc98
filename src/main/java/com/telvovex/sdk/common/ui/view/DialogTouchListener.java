package com.telvovex.sdk.common.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.telvovex.sdk.common.ui.helper.WebHelper;

/**
 * 触摸对话框空白处时收起软键盘
 */
final class DialogTouchListener implements View.OnTouchListener
{
  private CommonDialog dialog;

  DialogTouchListener(CommonDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    WebHelper.hideSoftKeyboard(dialog.contentView);
    return false;
  }
}
