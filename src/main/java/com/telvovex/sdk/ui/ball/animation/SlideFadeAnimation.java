package com.telvovex.sdk.ui.ball.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Runs a horizontal slide and a fade together on one view, and keeps the end state after
 * finishing.
 */
public final class SlideFadeAnimation {
    private long duration;
    private AlphaAnimation alphaAnimation;
    private AnimationSet animationSet;
    private Animation.AnimationListener listener;
    private boolean started;
    private TranslateAnimation translateAnimation;
    private View view;

    public SlideFadeAnimation(int mode, int distance, long requestedDuration, View target,
                              Animation.AnimationListener animationListener) {
        started = false;
        // Fixed at 500 ms.
        duration = 500;
        view = target;
        listener = animationListener;
        // Mode 1 (SHOW) slides from distance px left into place while fading in. Any other mode
        // slides from place to distance px left while fading out. With distance 40 that is -40→0
        // or 0→-40.
        if (mode == 1) {
            translateAnimation = new TranslateAnimation(0, (float) (-distance), 0, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            translateAnimation =
                    new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                            (float) (-distance),
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }

        translateAnimation.setDuration(duration);
        alphaAnimation.setDuration(duration);
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // Keeps the final offset and alpha, so a hidden view stays invisible.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);
        if (listener != null) {
            // The listener sits on the translation only. Both parts share one duration, so its end
            // matches the end of the set.
            translateAnimation.setAnimationListener(listener);
        }
    }

    public final void start() {
        // A restart first clears the previous run, so the set begins again from its first frame.
        if (started) {
            view.clearAnimation();
            animationSet.cancel();
            animationSet.reset();
        }
        view.startAnimation(animationSet);
        started = true;
    }

    public static final class Mode {
        private static final int[] values = {1, 2, 3};
        public static final int HIDE = 3;
        public static final int SHOW = 1;
        private static int middle = 2;

        protected Mode() {
        }
    }
}
