/*
 * Non-cancelable, untitled dialog base whose window gets the nox_shape_dialog background and a
 * fixed width from nox_dialog_width, with the height wrapping the content. Subclasses set
 * contentView and call bindTouchListener to attach a DialogTouchListener.
 */
package com.telvovex.sdk.common.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telvovex.sdk.ResourceHelper;

public class CommonDialog extends BaseDialog
{

  /**响应触摸事件视图对象*/
  protected View contentView;

  public CommonDialog()
  {
    setCancelable(false);
  }

  /**绑定触摸监听器到視圖上*/
  protected void bindTouchListener()
  {
    if (this.contentView != null)
      this.contentView.setOnTouchListener(new DialogTouchListener(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The style must be set before the dialog is created, which is why it happens in onCreate.
    setStyle(STYLE_NO_TITLE, 0);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // getDialog() is already built when onCreateView runs, so its window can be styled here.
    Window window = getDialog().getWindow();
    window.setBackgroundDrawableResource(ResourceHelper.getDrawableId(context, "nox_shape_dialog"));
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public void onResume()
  {
    super.onResume();
    Window window = getDialog().getWindow();
    int width = getResources().getDimensionPixelSize(ResourceHelper.getDimenId(context, "nox_dialog_width"));
    // Width comes from the dimension resource, and the height follows the content.
    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
