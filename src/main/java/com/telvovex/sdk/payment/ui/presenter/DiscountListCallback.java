/*
 * Handles the reply to the show-discount list request. On any reply it marks the refresher
 * finished. On code 0 it also marks success, stores the returned discounts in the fragment's
 * coupon model and signals that data is loaded. Otherwise it shows the resolved error message.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class DiscountListCallback implements ResultCallback<KSAppActiveDiscountUserEntity> {
   private ShowDiscountRefresher refresher;

   DiscountListCallback(ShowDiscountRefresher refresher) {
      this.refresher = refresher;
   }

   @Override
   public final void finish(Result<KSAppActiveDiscountUserEntity> result) {
      Logger.log(CouponListPresenter.TAG, "getShowDiscountList status:" + result.getCode());
      // Everything is skipped when the fragment reference yields null, so a closed screen is never
      // touched and the refresher flags stay unchanged.
      if(this.refresher.presenter.fragmentRef.get() != null) {
         // The finished bit is set for both success and failure; only code 0 adds the success bit.
         this.refresher.state |= this.refresher.finishedFlag;
         if(result.getCode() == 0) {
            this.refresher.state |= this.refresher.successFlag;
            this.refresher.presenter.fragmentRef.get().getCouponModel().setDiscounts(result.getItems());
            this.refresher.presenter.fragmentRef.get().onDataLoaded();
         } else {
            this.refresher.presenter.fragmentRef.get().getDialogHelper().showMessage(result.resolveMessage());
         }

         // Cleared on both branches, so a failed load does not leave the fragment asking for
         // another refresh.
         this.refresher.presenter.fragmentRef.get().needsRefresh = false;
      }
   }
}
