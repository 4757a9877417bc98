/*
 * Wraps an AlertDialog.Builder preset with a default warning title, a default message and a
 * cancelable flag. The caller may replace the texts, add a single positive button, and then call
 * shows. Each call to shows builds and displays a new dialog from the same builder.
 */
package com.elritra.elritra.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameToast {

	AlertDialog.Builder builder;

	public GameToast(Activity context) {
		builder = new AlertDialog.Builder(context);
		builder.setTitle("警告提示");
		builder.setMessage("服务器地址异常，记得联系技术大大");
		builder.setCancelable(true);
	}

	/**
	 * Adds the only button; without this call the dialog closes only by back or outside touch,
	 * since it is cancelable.
	 */
	public GameToast setPositiveButtons(DialogInterface.OnClickListener click) {
		builder.setPositiveButton("我理解了", click);
		return this;
	}

	public GameToast setText(String title, String msg) {
		builder.setTitle(title);
		builder.setMessage(msg);
		return this;
	}
	public GameToast setMsg(String msg) {
		builder.setMessage(msg);
		return this;
	}

	public GameToast shows() {
		builder.show();
		return this;
	}

}
