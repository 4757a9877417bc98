/*
 * Caches four horizontal slide animators on translationX, sized to the screen width, with
 * deceleration and a duration from the integer resource nox_transition_time. One static instance
 * is shared. getInstance rebuilds it when the ScreenMetrics for the given context no longer equal
 * the cached ones, so the offsets follow the current width.
 */
package com.telvovex.sdk.common.ui.navigation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.ScreenMetrics;

public final class HorizontalAnimators {

	private static HorizontalAnimators instance;
	private static ScreenMetrics screenInfo;
	private ObjectAnimator enterFromLeft;
	private ObjectAnimator enterFromRight;
	private ObjectAnimator exitToLeft;
	private ObjectAnimator exitToRight;

	private HorizontalAnimators(Context context) {
		Resources res = context.getResources();
		// Reads the static screenInfo, so the constructor relies on getInstance having stored the
		// metrics first.
		int width = screenInfo.screenWidth;

		this.enterFromRight = new ObjectAnimator();
		this.enterFromRight.setPropertyName("translationX");
		// E.g. with a width of 1080, entering from the right moves translationX from 1080 to 0,
		// and exiting to the left moves it from 0 to -1080.
		this.enterFromRight.setFloatValues(new float[] { width, 0.0f });
		this.enterFromRight.setDuration(res.getInteger(
				ResourceHelper.getInteger(context, "nox_transition_time")));
		this.enterFromRight.setInterpolator(new DecelerateInterpolator());
		this.exitToLeft = new ObjectAnimator();
		this.exitToLeft.setPropertyName("translationX");
		this.exitToLeft.setFloatValues(new float[] { 0.0f, -width });
		this.exitToLeft.setDuration(res.getInteger(
				ResourceHelper.getInteger(context, "nox_transition_time")));
		this.exitToLeft.setInterpolator(new DecelerateInterpolator());
		this.enterFromLeft = new ObjectAnimator();
		this.enterFromLeft.setPropertyName("translationX");
		this.enterFromLeft.setFloatValues(new float[] { -width, 0.0f });
		this.enterFromLeft.setDuration(res.getInteger(
				ResourceHelper.getInteger(context, "nox_transition_time")));
		this.enterFromLeft.setInterpolator(new DecelerateInterpolator());
		this.exitToRight = new ObjectAnimator();
		this.exitToRight.setPropertyName("translationX");
		this.exitToRight.setFloatValues(new float[] { 0.0f, width });
		this.exitToRight.setDuration(res.getInteger(
				ResourceHelper.getInteger(context, "nox_transition_time")));
		this.exitToRight.setInterpolator(new DecelerateInterpolator());
	}

	// rebuilt whenever the screen metrics change
	public static HorizontalAnimators getInstance(Context context) {
		// On the first call instance is null, so the check stops there and never calls equals on
		// the still-null screenInfo.
		if ((instance == null) || (!screenInfo.equals(ScreenMetrics.getInstance(context)))) {
			screenInfo = ScreenMetrics.getInstance(context);
			instance = new HorizontalAnimators(context);
		}
		return instance;
	}

	public final ObjectAnimator getEnterFromRight() {
		return enterFromRight;
	}

	public final ObjectAnimator getExitToLeft() {
		return exitToLeft;
	}

	public final ObjectAnimator getEnterFromLeft() {
		return enterFromLeft;
	}

	public final ObjectAnimator getExitToRight() {
		return exitToRight;
	}

}
