/*
 * Clears the fragment's currentAnimator when an animation stops, and hides qrDownloadLayout with
 * GONE once the animation ends.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideContainerOnEndListener extends AnimatorListenerAdapter {

    private UserCenterFragment fragment;

    HideContainerOnEndListener(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Only the reference is dropped here, because Animator.cancel also reports onAnimationEnd
        // afterwards, and that call does the hiding.
        fragment.currentAnimator = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.currentAnimator = null;
        fragment.qrDownloadLayout.setVisibility(View.GONE);
    }
}
