/*
 * Clears the fragment's currentAnimator when an animation stops, and hides mainLayout with GONE
 * once the animation ends.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideLayoutOnEndListener extends AnimatorListenerAdapter {

    private UserCenterFragment fragment;

    HideLayoutOnEndListener(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Only the reference is dropped here, because a cancelled animator still reports
        // onAnimationEnd afterwards.
        fragment.currentAnimator = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.currentAnimator = null;
        fragment.mainLayout.setVisibility(View.GONE);
    }
}
