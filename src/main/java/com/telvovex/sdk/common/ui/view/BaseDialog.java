/*
 * DialogFragment base that logs each lifecycle callback under the concrete class name, then passes
 * it to the framework. On attach it stores the host activity both as a NoxActivity and as a plain
 * Context. Subclasses reach these through getNoxActivity and getHostContext. Both fields stay null
 * until onAttach runs and are not cleared in onDetach.
 */
package com.telvovex.sdk.common.ui.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;

public class BaseDialog extends DialogFragment
{
  /**
   * getClass() yields the concrete subclass, so log lines name the actual dialog type.
   */
  protected String tag = getClass().getName();
  protected NoxActivity activity;
  public Context context;

  public final NoxActivity getNoxActivity()
  {
    return this.activity;
  }

  public final Context getHostContext()
  {
    return this.context;
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    Logger.log(this.tag, "onActivityCreated");
    super.onActivityCreated(savedInstanceState);
  }

  public void onAttach(Activity activity)
  {
    Logger.log(this.tag, "onAttach");
    super.onAttach(activity);
    // The host activity must be a NoxActivity; any other activity makes this cast throw
    // ClassCastException.
    this.activity = ((NoxActivity)activity);
    this.context = activity;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    Logger.log(this.tag, "onCreate");
    super.onCreate(savedInstanceState);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Logger.log(this.tag, "onCreateView");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public void onDestroy()
  {
    Logger.log(this.tag, "onDestroy");
    super.onDestroy();
  }

  public void onDestroyView()
  {
    Logger.log(this.tag, "onDestroyView");
    super.onDestroyView();
  }

  public void onDetach()
  {
    Logger.log(this.tag, "onDetach");
    super.onDetach();
  }

  public void onPause()
  {
    Logger.log(this.tag, "onPause");
    super.onPause();
  }

  public void onResume()
  {
    Logger.log(this.tag, "onResume");
    super.onResume();
  }

  /**
   * Writes nothing into outState and does not call the superclass, so no dialog state is added to
   * the bundle here.
   */
  public void onSaveInstanceState(Bundle outState)
  {
  }

  public void onStart()
  {
    Logger.log(this.tag, "onStart");
    super.onStart();
  }

  public void onStop()
  {
    Logger.log(this.tag, "onStop");
    super.onStop();
  }
}
