/*
 * Closes the notice when its timeout fires and the web client has not yet been marked loaded,
 * either by a finished page or by markLoaded.
 */
package com.telvovex.sdk.share.ui.view;

import com.telvovex.sdk.utils.Logger;

final class TimeoutRunnable implements Runnable {
    private NoticeFragment fragment;

    TimeoutRunnable(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!this.fragment.webClient.isLoaded()) {
            Logger.log(this.fragment.tag, "超时关闭！");
            this.fragment.onBackPressed();
        }
    }
}
