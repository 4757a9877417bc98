/*
 * Holds a request task with its request entity and callback so the request can be started later.
 * execute attaches the callback, wraps the entity in RequestParams and runs the task on the thread
 * pool shared by all NoxRequestTask instances.
 */
package com.telvovex.sdk.common.queue;

import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.request.RequestParams;
import com.telvovex.sdk.common.task2.NoxRequestTask;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSBaseEntity;

public final class QueuedTask<T extends KSBaseEntity, V extends KSBaseEntity> {
	private NoxRequestTask<T, V> task;
	private T entity;
	private ResultCallback<V> callback;

	public QueuedTask(NoxRequestTask<T, V> task, T entity,
			ResultCallback<V> callback) {
		this.task = task;
		this.entity = entity;
		this.callback = callback;
	}

	/**
	 * Does nothing without a task or callback; the callback has to be registered before running
	 * because onPostExecute calls it directly.
	 */
	public final void execute() {
		if (task == null || callback == null) {
			return;
		}
		task.registerCallback(callback);
		RequestParams params = new RequestParams();
		params.setEntity(entity);
		Logger.log("TokenTaskBean", " run task " + task.getName() + " "
				+ task.getCreateMethod());
		task.executeOnExecutor(NoxRequestTask.getThreadPool(), params);
	}
}
