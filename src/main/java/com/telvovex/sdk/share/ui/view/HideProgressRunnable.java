/*
 * Hides the progress bar held by a ProgressAnimationListener; it is posted with a delay after a
 * finished load's animation ends.
 */
package com.telvovex.sdk.share.ui.view;

import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class HideProgressRunnable implements Runnable {
    private ProgressAnimationListener animationListener;

    HideProgressRunnable(ProgressAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public final void run() {
        Logger.log(BaseWebViewFragment.TAG, "reset 0");
        // GONE rather than INVISIBLE, so the bar also stops taking layout space.
        this.animationListener.progressBar.setVisibility(View.GONE);
    }
}
