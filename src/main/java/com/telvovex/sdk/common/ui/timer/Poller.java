package com.telvovex.sdk.common.ui.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时轮询：每隔 interval 毫秒执行一次 onTick，直到 shouldContinue 返回 false 后调用 onFinish
 */
public abstract class Poller
{
	Handler handler = new Handler(Looper.getMainLooper());

	long interval;

	private PollRunnable runnable;

	public Poller(int interval)
	{
		this.interval = interval;
	}

	public abstract void onTick();

	public abstract boolean shouldContinue();

	public abstract void onFinish();

	final void tick()
	{
		onTick();
	}

	final void finish()
	{
		runnable = null;
		onFinish();
	}

	/** 开始轮询 */
	public final void start()
	{
		stop();
		runnable = new PollRunnable(this);
		handler.postDelayed(runnable, interval);
	}

	/** 停止轮询 */
	public final void stop()
	{
		if (runnable != null)
		{
			handler.removeCallbacks(runnable);
			runnable = null;
		}
	}
}
