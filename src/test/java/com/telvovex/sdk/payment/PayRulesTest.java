package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.miralor.client.entity.KSAppActiveDiscountUserEntity;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSAppUserExclusiveEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSConsumeEntity;
import com.miralor.client.entity.KSDealLogEntity;
import com.miralor.client.entity.KSRechargeEntity;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.history.DealLogDao;
import com.telvovex.sdk.payment.history.DealLogRecord;
import com.telvovex.sdk.payment.ui.state.PaymentState;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the payment jobs rest on: the amount still to pay, the rebate, a provider error, the log paging. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest extends PayTestKit {

    private static long stillPay(PaymentState state) {
        state.computeExclusiveDeduction();
        state.computeBalanceDeduction();
        state.computeRemainingAmount();
        return state.getRemainingAmount();
    }

    @Test
    public void amountStillToPayAfterVoucherCouponExclusiveAndCoins() {
        PaymentState state = new PaymentState();
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setOrderCoin(600L);
        state.setConsumeEntity(consume);
        KSAppActiveVoucherUserEntity voucher = new KSAppActiveVoucherUserEntity();
        voucher.setVcPrice(100L);
        KSAppActiveVoucherUserEntity bigVoucher = new KSAppActiveVoucherUserEntity();
        bigVoucher.setVcPrice(900L);
        state.setVoucherList(java.util.Arrays.asList(voucher, bigVoucher));
        KSAppActiveDiscountUserEntity discount = new KSAppActiveDiscountUserEntity();
        discount.setDiscountRate("8.5");
        state.setDiscountList(Collections.singletonList(discount));
        KSAppUserExclusiveEntity exclusive = new KSAppUserExclusiveEntity();
        exclusive.setExKey("EX1");
        exclusive.setExCoin(200L);
        state.setExclusiveEntity(exclusive);
        KSBalanceEntity balance = new KSBalanceEntity();
        balance.setBalanceCoin(250L);
        state.setBalanceEntity(balance);

        state.selectVoucher(0);
        assertEquals(250, stillPay(state));
        state.selectVoucher(1);
        assertEquals(0, stillPay(state));
        state.selectDiscount(0);
        assertEquals(510, (long) consume.getPayedMoney());
        assertEquals(260, stillPay(state));
        state.applyExclusive(true);
        assertEquals(150, stillPay(state));
        exclusive.setExCoin(700L);
        assertEquals(0, stillPay(state));
        assertEquals(600, state.getExclusiveDeduction());
    }

    @Test
    public void rebateIsTheRuleShareRoundedDown() {
        assertEquals(55, RebateCalculator.calculate(555, "0.1"));
        assertEquals(0, RebateCalculator.calculate(9, "0.1"));
    }

    @Test
    public void aProviderErrorFailsTheConsumeWithItsCode() {
        // (the cancel, 1509, runs in PayConsumeTest, a paid channel order in PayChannelTest)
        PaymentContext pay = (PaymentContext) ContextRegistry.getContext("payment_context");
        KSConsumeEntity consume = new KSConsumeEntity();
        List<Result> got = new ArrayList<>();
        new RechargeResultListener(pay, new KSRechargeEntity(),
                new ConsumeAfterRechargeListener(pay, 21, consume, got::add)).finish(new Result<>(1002));
        until(() -> !got.isEmpty());
        assertEquals(1002, got.get(0).getCode());
        assertSame(consume, got.get(0).getObject());
    }

    @Test
    public void coinLogPagesAreNewestFirst() {
        WealthContext wealth = (WealthContext) ContextRegistry.getContext("wealth_context");
        DealLogDao dao = new DealLogDao(wealth, wealth.getDbHelper());
        List<DealLogRecord> records = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            DealLogRecord record = new DealLogRecord();
            record.setId(i);
            record.setUid(account.uid);
            record.setChangeCoin((long) i);
            record.setCreateTime(new Timestamp(1000L * i));
            records.add(record);
        }
        dao.insertAll(records);

        List<KSDealLogEntity> third = dao.queryPage(account.uid, 3, 10).getDealLogs();
        assertEquals(5, third.size());
        assertEquals(5, (int) third.get(0).getId());
        assertEquals(1, (int) third.get(4).getId());
        assertEquals(25, (int) dao.getLatest(account.uid).getId());
    }
}
