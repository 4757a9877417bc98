/*
 * A WebViewFragment base that animates a progress bar toward each new value and hands out fragment
 * transition animators from four public fields, which callers set before a transaction. onAttach
 * keeps the host both as a NoxActivity and as the Context so subclasses can use them afterwards.
 * Attaching to any other Activity type fails the cast.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.webkit.WebViewFragment;
import android.widget.ProgressBar;

import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.utils.Logger;

public class BaseWebViewFragment extends WebViewFragment {
    static final String TAG = BaseWebViewFragment.class.getName();
    public ObjectAnimator enterAnimator;
    public ObjectAnimator exitAnimator;
    public ObjectAnimator popEnterAnimator;
    public ObjectAnimator popExitAnimator;
    protected ObjectAnimator progressAnimator;
    protected NoxActivity activity;
    protected Context context;
    int progress;

    /**
     * Cancels any running progress animation before starting a new 200 ms linear one, so rapid
     * updates never drive the same bar with two animators. The single-value ofInt animates from
     * the bar's current progress to the new value.
     */
    public final void setProgress(ProgressBar progressBar, int progress) {
        Logger.debug(TAG, "setProgress progress=" + progress);
        this.progress = progress;
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
        this.progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{this.progress});
        this.progressAnimator.setDuration(200);
        this.progressAnimator.setInterpolator(new LinearInterpolator());
        this.progressAnimator.addListener(new ProgressAnimationListener(this, progressBar));
        this.progressAnimator.start();
    }

    /**
     * After this call, transitions run with no animation until the fields are set again.
     */
    public void resetAnimators() {
        this.enterAnimator = null;
        this.exitAnimator = null;
        this.popEnterAnimator = null;
        this.popExitAnimator = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (NoxActivity) activity;
        this.context = activity;
    }

    // 4097 and 8194 are the fragment open and close transits.
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (transit == 4097) {
            if (enter) {
                return this.enterAnimator;
            }
            return this.exitAnimator;
        } else if (transit != 8194) {
            return null;
        } else {
            if (enter) {
                return this.popEnterAnimator;
            }
            return this.popExitAnimator;
        }
    }
}
