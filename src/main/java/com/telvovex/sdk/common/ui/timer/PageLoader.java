package com.telvovex.sdk.common.ui.timer;

/**
 * 一次页面加载任务。子类覆盖 execute() 或 load()。
 */
public abstract class PageLoader<T> extends FlagTask {

	/** 加载状态 */
	public int state = 0;
	public int loadState = 0;

	/** 请求已完成标志位 */
	public int requestDoneFlag = 0x01;
	public int finishedFlag = 0x01;

	/** 请求成功标志位 */
	public int successFlag = 0x11;

	@Override
	public void execute() {
		load();
	}

	/** 加载 */
	public void load() {
	}
}
