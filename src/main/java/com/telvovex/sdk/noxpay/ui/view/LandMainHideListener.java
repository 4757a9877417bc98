/*
 * Ends the landscape collapse animation: it clears runningAnimator on cancel or end, and on end it
 * hides qrDownloadLayout2, so mainLayout2 is left showing.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class LandMainHideListener extends AnimatorListenerAdapter {

    private UserCenterLandFragment fragment;

    LandMainHideListener(UserCenterLandFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Only the reference is cleared, because a cancelled animator still reports onAnimationEnd
        // afterwards, and that call hides the layout.
        fragment.runningAnimator = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.runningAnimator = null;
        fragment.qrDownloadLayout2.setVisibility(View.GONE);
    }
}
