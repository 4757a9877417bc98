/*
 * Caches two vertical slide animators on translationY that move a view between the screen's bottom
 * edge and its resting position. They use the screen height, deceleration and the
 * nox_transition_time resource. One static instance is shared, and getInstance recreates it when
 * the current ScreenMetrics differ from the cached ones.
 */
package com.telvovex.sdk.common.ui.navigation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.ScreenMetrics;

public final class VerticalAnimators {

	private static VerticalAnimators instance;

	private static ScreenMetrics screenInfo;
	private ObjectAnimator enterFromBottom;
	private ObjectAnimator exitToBottom;

	private VerticalAnimators(Context context) {
		Resources res = context.getResources();
		// screenInfo has to be set before construction, which getInstance does.
		int height = screenInfo.screenHeight;

		this.enterFromBottom = new ObjectAnimator();
		this.enterFromBottom.setPropertyName("translationY");
		// E.g. with a height of 1920, entering moves translationY from 1920 to 0 and exiting from
		// 0 to 1920.
		this.enterFromBottom.setFloatValues(new float[] { height, 0.0f });
		this.enterFromBottom.setDuration(res.getInteger(
				ResourceHelper.getInteger(context, "nox_transition_time")));
		this.enterFromBottom.setInterpolator(new DecelerateInterpolator());
		this.exitToBottom = new ObjectAnimator();
		this.exitToBottom.setPropertyName("translationY");
		this.exitToBottom.setFloatValues(new float[] { 0.0f, height });
		this.exitToBottom.setDuration(res.getInteger(
				ResourceHelper.getInteger(context, "nox_transition_time")));
		this.exitToBottom.setInterpolator(new DecelerateInterpolator());
	}

	// rebuilt whenever the screen metrics change
	public static VerticalAnimators getInstance(Context context) {
		// Checking instance first means equals is never called on the still-null screenInfo during
		// the first call.
		if (instance == null || !screenInfo.equals(ScreenMetrics.getInstance(context))) {
			screenInfo = ScreenMetrics.getInstance(context);
			instance = new VerticalAnimators(context);
		}
		return instance;
	}

	public final ObjectAnimator getEnterFromBottom() {
		return enterFromBottom;
	}

	public final ObjectAnimator getExitToBottom() {
		return exitToBottom;
	}

}
