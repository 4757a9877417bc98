package com.telvovex.sdk.common.ui.timer;

/**
 * Ticks once per run. It re-posts itself on poller.handler while shouldContinue is true, and calls
 * finish after the last tick.
 */
final class PollRunnable implements Runnable
{
	private Poller poller;

	PollRunnable(Poller poller)
	{
		this.poller = poller;
	}

	@Override
	public final void run()
	{
		// One step on every run.
		poller.tick();
		if (poller.shouldContinue())
		{
			// Re-post itself after the poller's interval.
			poller.handler.postDelayed(this, poller.interval);
		}
		else
		{
			// Polling is over.
			poller.finish();
		}
	}
}
