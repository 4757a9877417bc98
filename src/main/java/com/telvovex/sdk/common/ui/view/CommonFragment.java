package com.telvovex.sdk.common.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.utils.Logger;

public class CommonFragment extends BaseFragment
{
  private static long lastBackPressTime = 0L;
  public ObjectAnimator popEnterAnimator;
  public ObjectAnimator popExitAnimator;
  public ObjectAnimator pushEnterAnimator;
  public ObjectAnimator pushExitAnimator;
  public View contentView;

  public static boolean isWithinBackPressWindow()
  {
    if (Build.VERSION.SDK_INT < 21)
      return false;
    return System.currentTimeMillis() - lastBackPressTime < 500L;
  }

  public static void recordBackPress()
  {
    lastBackPressTime = System.currentTimeMillis();
  }

  public void onBackPressed()
  {
    lastBackPressTime = System.currentTimeMillis();
    Logger.log(this.tag, "onBackPressed");
  }

  protected void bindTouchListener()
  {
    if (this.contentView != null)
      this.contentView.setOnTouchListener(new FragmentTouchListener(this));
  }

  public final void clearAnimators()
  {
    this.popEnterAnimator = null;
    this.popExitAnimator = null;
    this.pushEnterAnimator = null;
    this.pushExitAnimator = null;
  }

  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    Logger.log(this.tag, "onActivityResult");
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  public Animator onCreateAnimator(int transit, boolean enter, int nextAnim)
  {
    Logger.log(this.tag, "transit=" + transit + ",enter=" + enter + ",nextAnim=" + nextAnim);
    if (transit == 4097)
    {
      if (enter)
	return this.popEnterAnimator;
      return this.popExitAnimator;
    }
    if (transit == 8194)
    {
      if (enter)
	return this.pushEnterAnimator;
      return this.pushExitAnimator;
    }
    return null;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    getActivity().getWindow().setSoftInputMode(32);
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
