/*
 * Fragment base that logs each lifecycle callback under the concrete class name, then hands it on
 * to Fragment. onAttach keeps the host activity as a NoxActivity and as a Context for subclasses;
 * both stay null before attach.
 */
package com.telvovex.sdk.common.ui.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;

public class BaseFragment extends Fragment {
	/**
	 * getClass() yields the concrete subclass, so each log line names the real fragment type.
	 */
	public String tag = getClass().getName();
	
	protected NoxActivity activity;
	
	/**宿主Activity*/
	public Context context;
	
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.log(tag, "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}
	
	public void onAttach(Activity activity) {
		Logger.log(tag, "onAttach");
		super.onAttach(activity);
		// Hosts must be NoxActivity instances, or this cast throws ClassCastException.
		this.activity = (NoxActivity) activity;
		this.context = activity;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		Logger.log(tag, "onCreate");
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Returns the superclass result, which for a plain Fragment is null unless a subclass supplies
	 * its own view.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.log(tag, "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	public void onDestroy() {
		Logger.log(tag, "onDestroy");
		super.onDestroy();
	}
	
	public void onDestroyView() {
		Logger.log(tag, "onDestroyView");
		super.onDestroyView();
	}
	
	public void onDetach() {
		Logger.log(tag, "onDetach");
		super.onDetach();
	}
	
	public void onPause() {
		Logger.log(tag, "onPause");
		super.onPause();
	}
	
	public void onResume() {
		Logger.log(tag, "onResume");
		super.onResume();
	}
	
	/**
	 * Left empty without calling super, so nothing is added to outState here.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}
	
	public void onStart() {
		Logger.log(tag, "onStart");
		super.onStart();
	}
	
	public void onStop() {
		Logger.log(tag, "onStop");
		super.onStop();
	}
}
