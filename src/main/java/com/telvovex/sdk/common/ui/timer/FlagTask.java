/*
 * Base for tasks carrying an int flag mask; secondaryFlag 0x11 includes bit 0x01, so flags 0x11
 * pass both checks while 0x10 passes neither.
 */
package com.telvovex.sdk.common.ui.timer;

public abstract class FlagTask {
	
	public int flags = 0;
	
	/**主要标志位*/
	public int primaryFlag = 0x01;
	/**次要标志位*/
	public int secondaryFlag = 0x11;
	
	/**执行流程*/
	public abstract void execute();
	
	/**是否存在主要标志位*/
	public final boolean hasPrimaryFlag() {
		return (flags & primaryFlag) == primaryFlag;
	}
	
	/**是否存在次要标志位*/
	public final boolean hasSecondaryFlag() {
		return (flags & secondaryFlag) == secondaryFlag;
	}
}
