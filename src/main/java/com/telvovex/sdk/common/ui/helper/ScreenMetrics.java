/*
 * Captures the display size, density and orientation from a Context once and keeps them in one
 * process-wide cached instance, rebuilt only through refresh. The constructor reads DisplayMetrics
 * and derives orientation from which side is longer. It then checks that against the boolean
 * resource nox_is_land and swaps width and height when the two disagree. equals compares every
 * captured value, and toString renders them as JSON text and logs it.
 */
package com.telvovex.sdk.common.ui.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.utils.Logger;

public class ScreenMetrics
{
	private static final String tag = ScreenMetrics.class.getName();
	private static ScreenMetrics instance;
	private int densityDpi;
	private float scaledDensity;
	public int orientation;
	public int screenHeight;
	public int screenWidth;
	public float density;

	private ScreenMetrics(Context context)
	{
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		this.screenWidth = displayMetrics.widthPixels;
		this.screenHeight = displayMetrics.heightPixels;
		this.densityDpi = displayMetrics.densityDpi;
		this.density = displayMetrics.density;
		this.scaledDensity = displayMetrics.scaledDensity;
		int screenOrientation;
		// Height greater than width means portrait; equal sides count as landscape, so 1080x1080
		// is landscape.
		if (this.screenHeight > this.screenWidth)
			screenOrientation = Configuration.ORIENTATION_PORTRAIT;
		else
			screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
		this.orientation = screenOrientation;
		boolean isLand = context.getResources()
				.getBoolean(
						ResourceHelper.getBoolId(context,
								"nox_is_land"));
		// Keeps the measured sides when they already agree with the resource value.
		if (((isLand) && (this.orientation == Configuration.ORIENTATION_LANDSCAPE))
				|| ((!isLand) && (this.orientation == Configuration.ORIENTATION_PORTRAIT)))
			return;

		// Metrics do not match the configured orientation: swap the sides.
		screenWidth = displayMetrics.heightPixels;
		screenHeight = displayMetrics.widthPixels;
		
		// Orientation is recomputed from the swapped sides: 1080x1920 measured with nox_is_land
		// true ends as width 1920, height 1080, landscape. The density fields are left as read.
		if (screenHeight > screenWidth)
			screenOrientation = Configuration.ORIENTATION_PORTRAIT;
		else
			screenOrientation = Configuration.ORIENTATION_LANDSCAPE;
		this.orientation = screenOrientation;
	}

	public static ScreenMetrics getInstance(Context context)
	{
		if (instance == null)
			instance = new ScreenMetrics(context);
		return instance;
	}

	/**
	 * Drops the cached instance so the constructor runs again with this context, and the values
	 * then reflect the display at the time of this call.
	 */
	public static ScreenMetrics refresh(Context context)
	{
		if (instance != null)
			instance = null;
		return getInstance(context);
	}

	public boolean equals(Object obj)
	{
		if ((obj instanceof ScreenMetrics))
		{
			ScreenMetrics other = (ScreenMetrics) obj;
			// All six captured values must match; density floats are compared with exact equality.
			if ((other.densityDpi == this.densityDpi)
					&& (other.scaledDensity == this.scaledDensity)
					&& (other.density == this.density)
					&& (other.screenHeight == this.screenHeight)
					&& (other.orientation == this.orientation)
					&& (other.screenWidth == this.screenWidth))
				return true;
		}
		return false;
	}

	public String toString()
	{
		String json = "{\"screenWidth\":" + this.screenWidth + ",\"screenHeight\":"
				+ this.screenHeight + ",\"densityDpi\":" + this.densityDpi
				+ ",\"scale\":" + this.density + ",\"fontScale\":"
				+ this.scaledDensity + ",\"screenOrientation\":"
				+ this.orientation + ",\"SCREEN_ORIENTATION_VERTICAL\":"
				+ Configuration.ORIENTATION_PORTRAIT + ",\"SCREEN_ORIENTATION_HORIZONTAL\":" + Configuration.ORIENTATION_LANDSCAPE + "}";
		// Logs the JSON on every call, so each toString use writes a log line.
		Logger.log(tag, json);
	
		return json;
	}
}
