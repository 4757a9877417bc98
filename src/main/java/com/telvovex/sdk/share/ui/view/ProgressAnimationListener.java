/*
 * Reacts to the end or cancel of the fragment's progress animation: it clears the fragment's
 * progressAnimator and, once loading has reached 100, hides the bar 300 ms later.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ProgressBar;

final class ProgressAnimationListener extends AnimatorListenerAdapter {
    final ProgressBar progressBar;
    private BaseWebViewFragment fragment;

    ProgressAnimationListener(final BaseWebViewFragment fragment, final ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Cleared on cancel too, so the fragment never keeps an animator that is no longer
        // running.
        fragment.progressAnimator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Example: fragment progress 100 with the bar at 100 posts the hide; a bar at 0 is left
        // alone.
        if (fragment.progress >= 100 && progressBar.getProgress() > 0) {
            progressBar.postDelayed(new HideProgressRunnable(this), 300);
        }
        fragment.progressAnimator = null;
    }
}
