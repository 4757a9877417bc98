package com.telvovex.sdk.common.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.telvovex.sdk.common.ui.helper.WebHelper;

/**
 * 触摸页面空白处时收起软键盘
 */
final class FragmentTouchListener implements View.OnTouchListener
{
  private CommonFragment fragment;

  FragmentTouchListener(CommonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    WebHelper.hideSoftKeyboard(fragment.contentView);
    return false;
  }
}
