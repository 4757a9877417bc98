/*
 * Reveals the notice once: it hides the loading layout and fades the content in over one second,
 * unless the notice is closing or already shown.
 */
package com.telvovex.sdk.share.ui.view;

import android.animation.ObjectAnimator;
import android.view.View;

import com.telvovex.sdk.utils.Logger;

final class ShowNoticeRunnable implements Runnable {
    private NoticeFragment fragment;

    ShowNoticeRunnable(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!this.fragment.loadFinished && !this.fragment.shown) {
            Logger.log(this.fragment.tag, "onShow now!");
            this.fragment.shown = true;
            this.fragment.loadingLayout.setVisibility(View.GONE);
            this.fragment.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Alpha goes from 0 to 1 over 1000 ms.
            ObjectAnimator.ofFloat(this.fragment.contentLayout, "alpha", 0.0f, 1.0f).setDuration(1000L).start();
        }
    }
}
