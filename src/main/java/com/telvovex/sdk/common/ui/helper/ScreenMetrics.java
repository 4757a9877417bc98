package com.telvovex.sdk.common.ui.helper;

import android.content.Context;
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

	private ScreenMetrics(Context paramContext)
	{
		DisplayMetrics localDisplayMetrics = paramContext.getResources()
				.getDisplayMetrics();
		this.screenWidth = localDisplayMetrics.widthPixels;
		this.screenHeight = localDisplayMetrics.heightPixels;
		this.densityDpi = localDisplayMetrics.densityDpi;
		this.density = localDisplayMetrics.density;
		this.scaledDensity = localDisplayMetrics.scaledDensity;
		int i;
		if (this.screenHeight > this.screenWidth)
			i = 1;
		else
			i = 2;
		this.orientation = i;
		boolean bool = paramContext.getResources()
				.getBoolean(
						ResourceHelper.getBoolId(paramContext,
								"nox_is_land"));
		if (((bool) && (this.orientation == 2))
				|| ((!bool) && (this.orientation == 1)))
			return;

		// Metrics do not match the configured orientation: swap the sides.
		screenWidth = localDisplayMetrics.heightPixels;
		screenHeight = localDisplayMetrics.widthPixels;
		
		if (screenHeight > screenWidth)
			i = 1;
		else
			i = 2;
		this.orientation = i;
	}

	public static ScreenMetrics getInstance(Context paramContext)
	{
		if (instance == null)
			instance = new ScreenMetrics(paramContext);
		return instance;
	}

	public static ScreenMetrics refresh(Context paramContext)
	{
		if (instance != null)
			instance = null;
		return getInstance(paramContext);
	}

	public boolean equals(Object paramObject)
	{
		if ((paramObject instanceof ScreenMetrics))
		{
			ScreenMetrics localScreenMetrics = (ScreenMetrics) paramObject;
			if ((localScreenMetrics.densityDpi == this.densityDpi)
					&& (localScreenMetrics.scaledDensity == this.scaledDensity)
					&& (localScreenMetrics.density == this.density)
					&& (localScreenMetrics.screenHeight == this.screenHeight)
					&& (localScreenMetrics.orientation == this.orientation)
					&& (localScreenMetrics.screenWidth == this.screenWidth))
				return true;
		}
		return false;
	}

	public String toString()
	{
		String str = "{\"screenWidth\":" + this.screenWidth + ",\"screenHeight\":"
				+ this.screenHeight + ",\"densityDpi\":" + this.densityDpi
				+ ",\"scale\":" + this.density + ",\"fontScale\":"
				+ this.scaledDensity + ",\"screenOrientation\":"
				+ this.orientation + ",\"SCREEN_ORIENTATION_VERTICAL\":"
				+ 1 + ",\"SCREEN_ORIENTATION_HORIZONTAL\":" + 2 + "}";
		Logger.log(tag, str);
	
		return str;
	}
}
