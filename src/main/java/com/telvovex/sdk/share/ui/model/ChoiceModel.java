package com.telvovex.sdk.share.ui.model;

import java.io.Serializable;

/**
 * 确认选择对话框的文字
 */
public class ChoiceModel implements Serializable {

    private String title;

    private String cancelText;

    private String confirmText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
