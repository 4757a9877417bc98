/*
 * Runs one countdown step for a CodeButton and reposts itself a second later while the button is
 * disabled and more than one second remains.
 */
package com.telvovex.sdk.share.ui.widget;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.utils.Logger;

final class CodeButtonTicker implements Runnable {
	private CodeButton button;
	
	CodeButtonTicker(CodeButton codeButton) {
		this.button = codeButton;
	}
	
	@Override
	public final void run() {
		Logger.log(CodeButton.TAG, "Runnable");
		// With a total of 3, the ticks show 2 and then 1; the third tick finds 1 and switches to
		// RESUME. An enabled button also ends the countdown here.
		if (!button.isEnabled() && button.secondsRemain > 1) {
			CodeButton ticking = button;
			ticking.secondsRemain = (ticking.secondsRemain - 1);
			String dstString = String.format(this.button.getResources().getString(ResourceHelper.getString(this.button.getContext(), "nox_sended_seconds")), Integer.valueOf(this.button.secondsRemain));
			this.button.setText(dstString);
			this.button.getTHandler().postDelayed(this.button.getRunnable(), 1000L);
		} else {
			this.button.setState(CodeButton.CodeButtonState.RESUME);
		}
	}
}
