/*
 * Serves paged and per-order queries for discounts and vouchers. Each public query method builds a
 * request entity with paging values or an order id and passes it to a repository, together with a
 * callback object bound to this agent and the caller's callback. Those callbacks build a Result
 * from the reply and call deliverResult, which dispatches through BaseManager.notifyResult.
 * calcDiscountAmount is a standalone static helper that computes a discounted amount.
 */
package com.telvovex.sdk.payment;

import android.content.Context;

import com.telvovex.sdk.common.BaseManager;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.result.ApiCommand;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.payment.deal.DealListRepo;
import com.telvovex.sdk.payment.deal.DealRepo;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSConsumeEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class DiscountVoucherAgent extends BaseManager<WealthContext> {
    /**
     * Discount repository; serves the paged, usable and per-order discount queries.
     */
    private DealListRepo discountRepo;
    /**
     * Voucher repository; serves the paged and per-order voucher queries.
     */
    private DealRepo voucherRepo;

    public DiscountVoucherAgent(WealthContext param, Context context, KSAppEntity app) {
        super(param, context, app);
        List<KSAppActiveDiscountUserEntity> lstD = new ArrayList<KSAppActiveDiscountUserEntity>();

        discountRepo = new DealListRepo(appContext);
        voucherRepo = new DealRepo(appContext);
    }

    /**
     * Computes consumeAmount × 0.1 × discount and rounds up to a whole unit. For 999 and "8.5":
     * 999 × 0.1 = 99.9, 99.9 × 8.5 = 849.15, and the scale-0 CEILING division by 1 gives 850. A
     * discount string that BigDecimal cannot parse throws NumberFormatException.
     */
    public static long calcDiscountAmount(long consumeAmount, String discount) {
        BigDecimal disAmount = new BigDecimal(consumeAmount);
        disAmount = disAmount.multiply(new BigDecimal("0.1"))
                .multiply(new BigDecimal(discount))
                .divide(new BigDecimal("1"), 0, RoundingMode.CEILING);
        return disAmount.longValue();
    }

    public final void queryActiveDiscounts(int pageNum, int pageSize,
                                              ResultCallback callback) {

        // Only zero is replaced by the defaults, page 1 and size 10; negative values are sent
        // unchanged.
        int pNum = pageNum == 0 ? 1 : pageNum;
        int pSize = pageSize == 0 ? 10 : pageSize;
        KSAppActiveDiscountUserEntity entity = new KSAppActiveDiscountUserEntity();
        entity.setPageNum(pNum);
        entity.setPageSize(pSize);
        discountRepo.queryDiscounts(entity, new DiscountPageCallback(this, callback));
    }

    public final void queryDiscountByOrder(KSConsumeEntity entity,
                                              ResultCallback callback) {

        KSAppActiveDiscountUserEntity discountEntity = new KSAppActiveDiscountUserEntity();
        discountEntity.setOrderId(entity.getOrderId());
        // Only the order id is copied from the consume entity; the reply is handled by
        // DiscountOrderCallback.
        discountRepo.queryDiscountByOrder(discountEntity, new DiscountOrderCallback(this, callback));
    }

    public final void queryUsableDiscounts(int pageNum, int pageSize,
                                              ResultCallback callback) {

        int pNum = pageNum == 0 ? 1 : pageNum;
        int pSize = pageSize == 0 ? 10 : pageSize;
        KSAppActiveDiscountUserEntity discountEntity = new KSAppActiveDiscountUserEntity();
        discountEntity.setPageNum(pNum);
        discountEntity.setPageSize(pSize);
        // Uses the same paging defaults as queryActiveDiscounts, but a different repository query
        // and its own callback.
        discountRepo.queryUsableDiscounts(discountEntity, new UsableDiscountPageCallback(this, callback));
    }

    public final void queryVoucherByOrder(KSConsumeEntity entity,
                                              ResultCallback callback) {
        KSAppActiveVoucherUserEntity voucherEntity = new KSAppActiveVoucherUserEntity();
        voucherEntity.setOrderId(entity.getOrderId());
        // Only the order id is copied; failures reach the caller as 2301 through
        // VoucherOrderCallback.
        voucherRepo.queryVoucherByOrder(voucherEntity, new VoucherOrderCallback(this, callback));
    }

    public final void queryActiveVouchers(int pageNum, int pageSize,
                                             ResultCallback callback) {
        int pNum = pageNum == 0 ? 1 : pageNum;
        int pSize = pageSize == 0 ? 10 : pageSize;
        KSAppActiveVoucherUserEntity voucherEntity = new KSAppActiveVoucherUserEntity();
        voucherEntity.setPageNum(pNum);
        voucherEntity.setPageSize(pSize);
        // Voucher pages go through VoucherPageCallback, which maps failures to 2301 instead of the
        // discount code 2101.
        voucherRepo.queryVouchers(voucherEntity, new VoucherPageCallback(this, callback));
    }

    /** Lets the result callbacks of this package reach the protected dispatch of {@link BaseManager}. */
    void deliverResult(ApiCommand listener, Result result) {
        notifyResult(listener, result);
    }
}
