/*
 * Requests two kinds of QR code and hands each outcome to a ResultCallback. One is built from the
 * app's package name with a QrCodeFetchTask on the shared request pool, the other through
 * ShareExecutor. The callback classes in this package turn responses into Results and send them
 * back through notifyResult.
 */
package com.telvovex.sdk.share;

import android.content.Context;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.share.executor.ShareExecutor;
import com.telvovex.sdk.share.task.QrCodeFetchTask;
import com.miralor.client.entity.KSCommonEntity;

public final class ShareManager extends AppContext {

	private ShareExecutor executor = new ShareExecutor(this);

	public ShareManager(AppContext superWrapper, Context wrapper) {
		super(superWrapper, wrapper);
	}

	// Gives the callback classes access to the inherited result dispatch
	void notifyResult(ResultCallback listener, Result result) {
		deliverResult(listener, result);
	}

	/**
	 * 获取包名二维码
	 */
	public final void sharePackageName(ResultCallback resultCallback) {
		String packageName = context.getPackageName();
		QrCodeFetchTask task = new QrCodeFetchTask(this);
		task.registerCallback(new SharePackageCallback(this, resultCallback));
		KSCommonEntity commonEntity = new KSCommonEntity();
		commonEntity.setParams("packetName",
				packageName);
		RequestParams params = new RequestParams();
		params.setEntity(commonEntity);
		// Runs on NoxRequestTask's shared pool, and the outcome arrives later through
		// SharePackageCallback.
		task.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
	}

	/**
	 * 获取客户端二维码
	 */
	public final void shareQrCode(ResultCallback resultCallback) {
		ShareQrCallback shareQrCallback = new ShareQrCallback(this, resultCallback);
		// Only delegates; unlike sharePackageName, no request parameters are built here.
		executor.requestQrCode(shareQrCallback);
	}
	
}
