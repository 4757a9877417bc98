/*
 * When the loading dialog is dismissed, cancels the page's poller. If the page still has an
 * activity, it hides that activity's loading view and reports finish(null) to the callback; show
 * and confirm do nothing.
 */
package com.telvovex.sdk.payment.ui.view;

import com.telvovex.sdk.common.ui.listener.Callback;
import com.telvovex.sdk.config.callback.ResultCallback;

final class LoadingDismissListener implements Callback {
   private WechatPayPage page;
   private ResultCallback callback;

   LoadingDismissListener(WechatPayPage page, ResultCallback callback) {
      this.page = page;
      this.callback = callback;
   }

   @Override
   public final void onShow() {
   }

   @Override
   public final void onConfirm() {
   }

   @Override
   public final void onDismiss() {
      // The poller is cancelled even when the activity is gone.
      this.page.poller.cancel();
      if(this.page.activity != null) {
         this.page.activity.dismissMyLoading();
         if(this.callback != null) {
            this.callback.finish(null);
         }
      }

   }
}
