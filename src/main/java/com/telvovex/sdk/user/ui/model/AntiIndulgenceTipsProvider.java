package com.telvovex.sdk.user.ui.model;

/**
 * 防沉迷提示文字
 */
public final class AntiIndulgenceTipsProvider {

    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
