/*
 * Shows a modal notice whose message is HTML with clickable links, using the SDK's current
 * activity as the host. A static timestamp drops a repeat call made within one second of the last
 * accepted one.
 */
package com.elritra.elritra.sdk.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elritra.elritra.sdk.ElritraZzSDK;

import java.util.Calendar;

public class Un18AgeShowAlterDialog {
	/**
	 * Minimum spacing in milliseconds between two dialogs that are actually shown.
	 */
	public static final int MIN_CLICK_DELAY_TIME = 1000;
	
	/**
	 * Shared by every caller because it is static; a request that arrives too soon is dropped
	 * entirely, so its okClick is never wired up. Example: a call at 5000 ms is shown, a call at
	 * 5800 ms is dropped (gap of 800), and a call at 6001 ms is shown (gap of 1001).
	 */
	private static long lastClickTime = 0;

	public static void show(String msg,DialogInterface.OnClickListener okClick){
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			AlertDialog.Builder builder = new AlertDialog.Builder(ElritraZzSDK.getInstance().getActivity());
			String ttt= msg;
			LinearLayout m_LinearLayout = new LinearLayout(ElritraZzSDK.getInstance().getActivity());
			m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
			m_LinearLayout.setBackgroundColor(Color.WHITE);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			    
			// The same params object is also given to the TextView below, so the text gets the
			// same 20 px margins inside the container.
			layoutParams.setMargins(20, 20, 20, 20);// 4个参数按顺序分别是左上右下
			m_LinearLayout.setLayoutParams(layoutParams);
			
			TextView textView = new TextView(ElritraZzSDK.getInstance().getActivity());
			// Turns off automatic link detection, so only anchors written in the HTML become
			// links.
			textView.setAutoLinkMask(0);
			textView.setLinksClickable(true);
			@SuppressWarnings("deprecation")
			Spanned span = Html.fromHtml(ttt);
			textView.setSingleLine(false);
			textView.setText(span);
			// Without LinkMovementMethod the spans from fromHtml would draw as links but ignore
			// taps.
			textView.setMovementMethod(LinkMovementMethod.getInstance()); 
			textView.setLayoutParams(layoutParams);
			
			m_LinearLayout.addView(textView);
			
			builder.setView(m_LinearLayout);
			builder.setPositiveButton("确 定", okClick);
			builder.setTitle("提示");
			// Not cancelable, so only the button closes the dialog.
			builder.setCancelable(false);
			builder.show();
			
		}
		
	}
	
}
