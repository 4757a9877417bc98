package com.telvovex.sdk.share.ui.presenter;

import com.telvovex.sdk.common.ui.callback.ChoiceListener;
import com.telvovex.sdk.share.ui.page.OnPanelClickListener;

/**
 * 把确认选择交给面板的点击回调
 */
final class PanelChoiceListener implements ChoiceListener {

    private OnPanelClickListener listener;

    PanelChoiceListener(OnPanelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConfirm() {
        if (listener != null) {
            listener.onPanelConfirm();
        }
    }
}
