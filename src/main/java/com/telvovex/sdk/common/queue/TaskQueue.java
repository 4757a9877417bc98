/*
 * Thread-safe FIFO of deferred QueuedTasks; executeAll drains it and starts each task in the order
 * it was enqueued.
 */
package com.telvovex.sdk.common.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskQueue {

	private ConcurrentLinkedQueue<QueuedTask> queue = new ConcurrentLinkedQueue<QueuedTask>();

	private QueuedTask pollTask() {
		return queue.poll();
	}

	public final void clear() {
		queue.clear();
	}

	public final void enqueue(QueuedTask task) {
		queue.add(task);
	}

	public final void executeAll() {
		QueuedTask t = null;
		// The loop ends only when poll finds the queue empty, so tasks enqueued by other threads
		// during the drain are started too.
		while ((t = pollTask()) != null) {
			t.execute();
		}
	}
}
