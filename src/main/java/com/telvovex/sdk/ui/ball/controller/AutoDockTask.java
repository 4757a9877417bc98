package com.telvovex.sdk.ui.ball.controller;

/**
 * 悬浮球闲置一段时间后自动收起到屏幕边缘
 */
final class AutoDockTask implements Runnable {
    private FloatWindowManager manager;

    AutoDockTask(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.getCurrentStatus() == 1) {
            manager.setCurrentStatus(3);
        }
        manager.updateUI(5);
    }
}
