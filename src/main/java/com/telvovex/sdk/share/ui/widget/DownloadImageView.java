/*
 * An ImageView that holds the DownloadDrawable of its latest ImageDownloader request, which
 * ImageDownloader reads to find the task currently bound to the view.
 */
package com.telvovex.sdk.share.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DownloadImageView extends ImageView {

	/**
	 * Set to null for an empty URL. A finishing task is compared against this binding, so only the
	 * newest request may set the bitmap.
	 */
	private ImageDownloader.DownloadDrawable downloadDrawable;

	public DownloadImageView(Context context) {
		super(context);
	}

	public DownloadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DownloadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownloadImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public ImageDownloader.DownloadDrawable getDownloadDrawable() {
		return downloadDrawable;
	}

	public void setDownloadDrawable(ImageDownloader.DownloadDrawable downloadDrawable) {
		this.downloadDrawable = downloadDrawable;
	}

}
