/*
 * Handles the reply to the coupon history query that CouponHistoryTask starts. While the
 * presenter's fragment is still held, it sets the task's primary flag. On code 0 it also sets the
 * secondary flag, stores the discounts in the coupon model and updates the history view. Any other
 * code shows the resolved message. Progress is then hidden.
 */
package com.telvovex.sdk.payment.ui.presenter;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

final class CouponHistoryCallback implements ResultCallback<KSAppActiveDiscountUserEntity> {

    private CouponHistoryTask task;

    CouponHistoryCallback(CouponHistoryTask task) {
        this.task = task;
    }

    @Override
    public final void finish(Result<KSAppActiveDiscountUserEntity> result) {
        Logger.log(CouponNonePresenter.TAG, "getHistoryDiscountList status:" + result.getCode());

        // The fragment is held through a weak reference. Once it has been collected, the reply is
        // dropped and no flag, view or progress change happens.
        if (task.owner.fragment.get() != null){
            task.flags |= task.primaryFlag;
            // Only code 0 counts as success, so only then does the task carry both flags.
            if (result.getCode() == 0){
                task.flags |= task.secondaryFlag;
                task.owner.fragment.get().getCouponModel().setDiscounts(result.getItems());
                task.owner.fragment.get().updateHistoryVisibility();
            }else{
                task.owner.fragment.get().getDialogHelper().showMessage(result.resolveMessage());
            }

            task.owner.hideProgress();
        }

    }
}
