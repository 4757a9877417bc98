package com.telvovex.sdk.share.executor;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.share.ShareManager;
import com.telvovex.sdk.share.task.QRCodeActiveTask;
import com.miralor.client.entity.KSQrEntity;

/**
 * 执行分享模块的请求
 */
public final class ShareExecutor {

	private ShareManager manager;

	public ShareExecutor(ShareManager manager) {
		this.manager = manager;
	}

	/**
	 * 查询客户端二维码活动
	 */
	public final void requestQrCode(ResultCallback<KSQrEntity> callback) {
		QRCodeActiveTask.runTask(QRCodeActiveTask.getAskTask(manager), callback);
	}
}
