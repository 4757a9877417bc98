/*
 * Drives the height of the fragment's qrDownloadLayout from an integer ValueAnimator, writing each
 * frame's value into its layout params.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.animation.ValueAnimator;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private UserCenterFragment fragment;

    HeightUpdateListener(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer height = (Integer) valueAnimator.getAnimatedValue();
        fragment.qrDownloadLayout.getLayoutParams().height = height.intValue();
        // Changing the params alone does not resize the view, so requestLayout is needed for the
        // new height to apply.
        fragment.qrDownloadLayout.requestLayout();
    }
}
