/*
 * Listens for the end of NoxActivity's exit animation and then closes the activity; start, repeat
 * and cancel events are ignored.
 */
package com.telvovex.sdk.ui.common.activity;

import android.animation.Animator;

import com.telvovex.sdk.common.ui.callback.ResultCallback;

final class AnimatorFinishListener implements Animator.AnimatorListener {
    private NoxActivity activity;

    AnimatorFinishListener(NoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {}

    @Override
    public final void onAnimationCancel(Animator animation) {}

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.activity.listener != null) {
            ResultCallback callback = this.activity.listener;
        }
        // finishDirectly skips the overridden finish, which would otherwise start the hide
        // animation again instead of closing.
        activity.finishDirectly();
    }
}
