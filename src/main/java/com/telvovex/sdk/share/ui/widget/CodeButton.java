/*
 * Drives a button that counts down after a code is sent. setState switches among four labelled
 * states, and START posts a CodeButtonTicker on a WeakHandler once a second. The ticker lowers
 * secondsRemain and relabels the button until one second is left, then moves it to RESUME. Every
 * setState call first cancels any pending tick and resets the count to the configured total.
 */
package com.telvovex.sdk.share.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.ResourceHelper;

public class CodeButton extends Button {
	
	static final String TAG = CodeButton.class.getName();
	/**
	 * Countdown length, read from the integer resource nox_code_button_timeout. Each stopTimer
	 * call resets secondsRemain to this value.
	 */
	private int totalSeconds;
	private Runnable runnable;
	private WeakHandler<CodeButton> handler;
	private CodeButtonState state;
	/**
	 * Package-private so CodeButtonTicker can decrement it between ticks.
	 */
	int secondsRemain;
	
	public CodeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	public CodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	public CodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CodeButton(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Created once and then reused, so stopTimer removes the same Runnable instance that was
	 * posted.
	 */
	final Runnable getRunnable() {
		if (runnable == null) {
			runnable = new CodeButtonTicker(this);
		}
		return runnable;
	}

	final WeakHandler getTHandler() {
		if (handler == null) {
			handler = new WeakHandler<>(this);
		}
		return handler;
	}

	private void init(Context context) {
		totalSeconds = context.getResources().getInteger(ResourceHelper.getInteger(context, "nox_code_button_timeout"));
		secondsRemain = totalSeconds;
		this.setEms(7);
		setState(CodeButtonState.READY);
	}

	public void setState(CodeButtonState codeButtonState) {
		this.state = codeButtonState;
		// Cancelling first keeps an earlier countdown from ticking into the new state. With a
		// total of 60, START then shows 60 rather than a partly spent count.
		stopTimer();
		switch (codeButtonState) {
		case READY:
			setText(getResources().getText(ResourceHelper.getString(getContext(), "nox_send_code")));
			setEnabled(true);
			break;
		case START:
			String str = String.format(getResources().getString(ResourceHelper.getString(getContext(), "nox_sended_seconds")), Integer.valueOf(secondsRemain));
			setText(str);
			setEnabled(false);
			getTHandler().postDelayed(getRunnable(), 1000L);
			break;
		case RESUME:
			setEnabled(true);
			setText(getResources().getString(ResourceHelper.getString(getContext(), "nox_resend_code")));
			break;
		case FORBIDDEN:
			setEnabled(false);
			setText(getResources().getString(ResourceHelper.getString(getContext(), "nox_send_code")));
			break;
		}
	}

	public void stopTimer() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
		secondsRemain = totalSeconds;
	}

	public enum CodeButtonState {
		READY, START, RESUME, FORBIDDEN;
	}

}
