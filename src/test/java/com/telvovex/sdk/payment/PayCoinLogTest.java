package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.history.DealLogDao;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;

/** Job 6: the Nox-coin log, fetched from the server after the last record kept in the local history table. */
@RunWith(RobolectricTestRunner.class)
public class PayCoinLogTest extends PayTestKit {

    private int localRecords() {
        WealthContext wealth = (WealthContext) ContextRegistry.getContext("wealth_context");
        return new DealLogDao(wealth, wealth.getDbHelper()).queryPage(account.uid, 0, 0).getDealLogs().size();
    }

    private NoxActivity openCoinLog() {
        NoxActivity activity = openUserCenter();
        view(activity, "rl_yeshen_currency").performClick();
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() > 1);
        return activity;
    }

    @Test
    public void logIsSyncedIncrementallyAndPagedLocally() {
        for (int i = 0; i < 12; i++) {
            NoxPayApi.addPaidOrder(account.uid, APP_ID, "gems " + i, 10);
        }
        NoxActivity activity = openCoinLog();
        RecyclerView logs = list(activity);
        assertEquals(11, logs.getAdapter().getItemCount());
        assertEquals("-0.1", text(activity, "tv_item_right"));
        logs.scrollToPosition(10);
        until(() -> logs.getAdapter().getItemCount() == 13);
        assertEquals(12, localRecords());

        NoxPayApi.addPaidOrder(account.uid, APP_ID, "gems 12", 10);
        openCoinLog();
        until(() -> localRecords() == 13);
    }
}
