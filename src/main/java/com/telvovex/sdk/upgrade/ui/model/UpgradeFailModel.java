package com.telvovex.sdk.upgrade.ui.model;

/**
 * 升级失败对话框数据
 */
public final class UpgradeFailModel {
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
