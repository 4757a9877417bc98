package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.ui.view.CouponListFragment;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class DiscountListCallback implements ResultCallback<KSAppActiveDiscountUserEntity> {
   private ShowDiscountRefresher refresher;

   DiscountListCallback(ShowDiscountRefresher var1) {
      this.refresher = var1;
   }

   @Override
   public final void finish(Result<KSAppActiveDiscountUserEntity> var1) {
      Logger.log(CouponListPresenter.TAG, "getShowDiscountList status:" + var1.getCode());
      if(this.refresher.presenter.fragmentRef.get() != null) {
         this.refresher.state |= this.refresher.finishedFlag;
         if(var1.getCode() == 0) {
            this.refresher.state |= this.refresher.successFlag;
            ((CouponListFragment)this.refresher.presenter.fragmentRef.get()).getCouponModel().setDiscounts(var1.getItems());
            ((CouponListFragment)this.refresher.presenter.fragmentRef.get()).onDataLoaded();
         } else {
            ((CouponListFragment)this.refresher.presenter.fragmentRef.get()).getDialogHelper().showMessage(var1.resolveMessage());
         }

         ((CouponListFragment)this.refresher.presenter.fragmentRef.get()).needsRefresh = false;
      }
   }
}
