/*
 * Holds one snapshot of an upgrade download: source URLs, status, sizes and target version.
 * Pollers read this snapshot to update the UI. The class also carries a table that turns numeric
 * download codes into user-facing Chinese messages. getDownloadUrl picks the URL to use,
 * isFinished and isUpgradeRequired are the checks that end polling, and toString serialises the
 * whole object to JSON through ResourceHelper.
 */
package com.telvovex.sdk.upgrade.download;

import android.util.SparseArray;

import com.telvovex.sdk.ResourceHelper;

public final class DownloadProgress {
	private String url;
	private String backupUrl;
	private int status;
	private boolean finished;
	private int totalSize;
	private int downloadedSize;
	private int versionCode;

	public final void setVersionCode(int code) {
		this.versionCode = code;
	}

	public final void setBackupUrl(String backupUrl) {
		this.backupUrl = backupUrl;
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * True when status equals 16 or versionCode is at least 1910; either condition alone is
	 * enough, so a versionCode of 1910 gives true whatever the status.
	 */
	public final boolean isUpgradeRequired() {
		return (this.status == 16) || (this.versionCode >= 1910);
	}

	/**
	 * Falls back in order: a non-empty url wins, else a non-empty backupUrl, else url is returned
	 * as is, so url "" with a null backupUrl yields "".
	 */
	public final String getDownloadUrl() {
		if ((this.url != null) && (!this.url.equals(""))) {
			return this.url;
		}
		if ((this.backupUrl != null) && (!this.backupUrl.equals(""))) {
			return this.backupUrl;
		}
		return this.url;
	}

	public final void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public final int getTotalSize() {
		return this.totalSize;
	}

	public final void setDownloadedSize(int downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public final int getDownloadedSize() {
		return this.downloadedSize;
	}

	@Override
	public final String toString() {
		return ResourceHelper.toJson(this);
	}

	/**
	 * Codes 1000 to 1009 describe interrupted downloads and 1 to 5 describe paused states; several
	 * codes share the same generic text.
	 */
	public static final class ErrorMessages {
		private static SparseArray<String> messages;
		static {
			messages = new SparseArray();
			messages.put(1008, "下载过程已经中断，请重新下载");
			messages.put(1007, "由于找不到存储设备，下载过程已经中断，请重新下载");
			messages.put(1009, "下载过程已经中断，请重新下载");
			messages.put(1001, "下载过程已经中断，请重新下载");
			messages.put(1004, "下载过程已经中断，请重新下载");
			messages.put(1006, "由于磁盘空间不足，下载过程已经中断，请清理磁盘空间后再继续下载");
			messages.put(1005, "下载过程已经中断，请重新下载");
			messages.put(1002, "由于网络问题，下载过程已经中断，请重新下载");
			messages.put(1000, "下载过程已经中断，请重新下载");
			messages.put(3, "暂停下载，等待wifi");
			messages.put(2, "暂停下载，等待网络");
			messages.put(1, "暂停下载，等待重试");
			messages.put(4, "未知原因暂停");
			messages.put(5, "暂停中");
		}

		/**
		 * Code 0 yields an empty string, and a code missing from the table yields a generic
		 * unknown-error text rather than null.
		 */
		public static String getMessage(int code) {
			if (code == 0) {
				return "";
			}
			String message = messages.get(code);
			if ((message == null) || (message.equals(""))) {
				return "未知错误";
			}
			return message;
		}
	}
}
