package com.telvovex.sdk.ui.ball.controller;

/**
 * 收起动画结束：换成贴边的小球
 */
final class HideTask implements Runnable {
    private FloatWindowManager manager;

    HideTask(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // the ball may have been closed meanwhile
        if (manager.getCurrentStatus() == 3) {
            manager.removeOpenBall();
            manager.showDockBall();
        }
    }
}
