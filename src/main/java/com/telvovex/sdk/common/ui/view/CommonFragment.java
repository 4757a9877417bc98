/*
 * Fragment base adding custom transition animators, a shared back-press timestamp and keyboard pan
 * mode. onCreateAnimator picks one of four animator fields by transition type. onBackPressed or
 * recordBackPress stamp a static time that isWithinBackPressWindow tests against a 500 ms window.
 * Subclasses set contentView and call bindTouchListener to attach a FragmentTouchListener.
 */
package com.telvovex.sdk.common.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.telvovex.sdk.utils.Logger;

public class CommonFragment extends BaseFragment
{
  /**
   * Static, so one timestamp is shared by every instance of this class and its subclasses.
   */
  private static long lastBackPressTime = 0L;
  public ObjectAnimator popEnterAnimator;
  public ObjectAnimator popExitAnimator;
  public ObjectAnimator pushEnterAnimator;
  public ObjectAnimator pushExitAnimator;
  public View contentView;

  public static boolean isWithinBackPressWindow()
  {
    // Below API 21 this always reports false. Otherwise a press stamped at 1000 ms makes a check
    // at 1400 ms true and at 1500 ms false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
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

  /**
   * With all four nulled, onCreateAnimator returns null and the transaction runs without a custom
   * animator.
   */
  public final void clearAnimators()
  {
    this.popEnterAnimator = null;
    this.popExitAnimator = null;
    this.pushEnterAnimator = null;
    this.pushExitAnimator = null;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Logger.log(this.tag, "onActivityResult");
    super.onActivityResult(requestCode, resultCode, data);
  }

  public Animator onCreateAnimator(int transit, boolean enter, int nextAnim)
  {
    Logger.log(this.tag, "transit=" + transit + ",enter=" + enter + ",nextAnim=" + nextAnim);
    // An opening transaction uses the pop animators and a closing one the push animators; any
    // other transit value returns null.
    if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    {
      if (enter)
	return this.popEnterAnimator;
      return this.popExitAnimator;
    }
    if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
    {
      if (enter)
	return this.pushEnterAnimator;
      return this.pushExitAnimator;
    }
    return null;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Runs on every view creation and changes the host window, so the window pans rather than
    // resizes when the keyboard opens.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
