/*
 * Loads bitmaps from URLs into DownloadImageView instances and serves repeats from an in-memory
 * map. On a miss, forceDownload cancels any task for a different URL that is bound to the view,
 * binds a new BitmapDownloaderTask through a DownloadDrawable, and starts it. The task fetches and
 * decodes in the background. The bitmap is applied and cached only if the view is still bound to
 * that same task.
 */
package com.telvovex.sdk.share.ui.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.telvovex.sdk.config.HostConfig;
import com.telvovex.sdk.utils.Logger;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ImageDownloader {

	private static final String TAG = ImageDownloader.class.getName();

	/**
	 * Keyed by the URL as passed to download, before HostConfig.resolve. Entries are added only
	 * after a successful, still-current download, and nothing in this class removes them.
	 */
	private HashMap<String, Bitmap> imageCache = new HashMap<>();

	/**
	 * Returns false only when the bound task already targets this URL; otherwise any bound task is
	 * cancelled and true lets a new one start. A task whose doInBackground has not run yet still
	 * has a null url, so it is cancelled even for the same address.
	 */
	private static boolean cancelPotentialDownload(String url, DownloadImageView downloadImageView) {
		ImageDownloader.BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(downloadImageView);
		if (bitmapDownloaderTask != null) {
			String str = bitmapDownloaderTask.url;
			Logger.log(TAG, "url=" + url + ",imageUrl=" + str);
			if ((str == null) || (!str.equals(url))) {
				bitmapDownloaderTask.cancel(true);
			} else {
				Logger.log(TAG, "The same URL is already being downloaded");
				return false;
			}
		}
		return true;
	}

	private void forceDownload(String url, DownloadImageView downloadImageView) {
		// A null or empty URL clears the binding, so any running task for this view discards its
		// result.
		if ((url == null) || (url.length() == 0)) {
			downloadImageView.setDownloadDrawable(null);
			return;
		}
		if (cancelPotentialDownload(url, downloadImageView)) {
			BitmapDownloaderTask bitmapDownloaderTask = new BitmapDownloaderTask(downloadImageView);
			DownloadDrawable downloadDrawable = new DownloadDrawable(bitmapDownloaderTask);
			// Binding before execute lets a later call or onPostExecute see this task as the
			// current one.
			downloadImageView.setDownloadDrawable(downloadDrawable);
			bitmapDownloaderTask.execute(new String[] { url });
		}
	}

	private static BitmapDownloaderTask getBitmapDownloaderTask(DownloadImageView downloadImageView) {
		if (downloadImageView != null) {
			DownloadDrawable downloadDrawable = downloadImageView.getDownloadDrawable();
			if (downloadDrawable != null) {
				return downloadDrawable.getBitmapDownloaderTask();
			}
		}
		return null;
	}

	public void download(String url, DownloadImageView downloadImageView) {
		if (this.imageCache.get(url) != null) {
			downloadImageView.setImageBitmap((Bitmap) this.imageCache.get(url));
		} else {
			forceDownload(url, downloadImageView);
		}
	}

	Bitmap downloadBitmap(String url) {
		InputStream inputStream = null;
		try {
			URL imageUrl = new URL(HostConfig.resolve(url));
			try {
				HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
				inputStream = connection.getInputStream();
				Logger.log(TAG, "decodeStream");
				// The wrapper's skip keeps going until the full count is passed or the stream
				// ends, rather than stopping after a short skip.
				Bitmap decoded = BitmapFactory.decodeStream(new SkipInputStream(inputStream));
				Bitmap bitmap = decoded;
				return bitmap;
			} catch (Exception exception) {
				Logger.log(TAG, exception.getMessage());
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ioException) {
						ioException.printStackTrace();
					}
				}
			}
		} catch (MalformedURLException malformedURLException) {
			malformedURLException.printStackTrace();
		}
		return null;
	}

	public static class DownloadDrawable {
		/**
		 * Held weakly, so once the task is collected, getBitmapDownloaderTask returns null and the
		 * view counts as unbound.
		 */
		private WeakReference<BitmapDownloaderTask> bitmapDownloaderTaskWeakReference;

		public DownloadDrawable(BitmapDownloaderTask bitmapDownloaderTask) {
			bitmapDownloaderTaskWeakReference = new WeakReference<>(bitmapDownloaderTask);
		}

		public BitmapDownloaderTask getBitmapDownloaderTask() {
			return (BitmapDownloaderTask) this.bitmapDownloaderTaskWeakReference.get();
		}
	}

	/**
	 * Non-static so onPostExecute can write to the enclosing imageCache. The view is held weakly,
	 * so a pending download does not keep it reachable.
	 */
	final class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private String url;
		private ImageDownloader owner;
		private WeakReference<DownloadImageView> viewRef;

		public BitmapDownloaderTask(DownloadImageView downloadImageView) {
			owner = ImageDownloader.this;
			viewRef = new WeakReference<>(downloadImageView);
		}

		@Override
		protected final Bitmap doInBackground(String... urls) {
			this.url = urls[0];
			Logger.log(ImageDownloader.TAG, "doInBackground url=" + this.url);
			return owner.downloadBitmap(this.url);
		}

		@Override
		protected final void onPostExecute(Bitmap bitmap) {
			Logger.log(ImageDownloader.TAG, "onPostExecute");
			Object result = bitmap;
			if (isCancelled())
				result = null;
			if (viewRef != null) {
				DownloadImageView downloadImageView = viewRef.get();
				// The result is dropped on cancellation, on a failed decode, if the view was
				// collected, or if the view has since been bound to another task.
				if ((this != ImageDownloader.getBitmapDownloaderTask(downloadImageView)) || (result == null)) {
					Logger.log(ImageDownloader.TAG, "download fail!");
					return;
				}
				downloadImageView.setImageBitmap((Bitmap) result);
				imageCache.put(url, (Bitmap) result);
			}
		}
	}

	static final class SkipInputStream extends FilterInputStream {
		public SkipInputStream(InputStream inputStream) {
			super(inputStream);
		}

		// Keeps skipping until the requested count is reached or the stream ends.
		@Override
		public final long skip(long count) throws IOException {
			long total;
			long skipped;
			// When the inner skip returns 0, one byte is read to tell a stall from the end of the
			// stream. A result of -1 returns the count so far; otherwise that byte counts as
			// skipped. Example: count 10, the inner stream skips 4, then 0 (one byte is read),
			// then 5, for a total of 10.
			for (total = 0L; total < count; total += skipped) {
				skipped = this.in.skip(count - total);
				if (skipped == 0L) {
					if (read() < 0) {
						return total;
					}
					skipped = 1L;
				}
			}
			return total;
		}
	}
}
