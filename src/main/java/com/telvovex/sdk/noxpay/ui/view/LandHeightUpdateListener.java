/*
 * Drives the height of qrDownloadLayout2 during the landscape expand animation, writing each
 * integer frame value into its layout params.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.animation.ValueAnimator;

final class LandHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private UserCenterLandFragment fragment;

    LandHeightUpdateListener(UserCenterLandFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer height = (Integer) valueAnimator.getAnimatedValue();
        fragment.qrDownloadLayout2.getLayoutParams().height = height.intValue();
        // Without requestLayout the changed params would not take effect until some other layout
        // pass.
        fragment.qrDownloadLayout2.requestLayout();
    }
}
