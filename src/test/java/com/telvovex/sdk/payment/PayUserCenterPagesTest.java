package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;

/** Job 8: the exclusive coins and their log, the message box with mark-as-read, the gift page. */
@RunWith(RobolectricTestRunner.class)
public class PayUserCenterPagesTest extends PayTestKit {

    private static void clickItem(NoxActivity activity, int position, String id) {
        until(() -> list(activity) != null && list(activity).findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(ResourceHelper.getId(activity, id)).performClick();
    }

    @Test
    public void exclusiveListLeadsToTheLogOfAGame() {
        NoxPayApi.giveExclusive(account.uid, APP_ID, "Game", 50);
        NoxPayApi.giveExclusive(account.uid, "20000", "Other", 30);
        NoxActivity activity = openUserCenter();
        view(activity, "rl_exclusive").performClick();
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 2);

        clickItem(activity, 0, "ll_exclusive");
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 2
                && view(activity, "tv_item_right") != null);
    }

    @Test
    public void aConsumeOfExclusiveCoinsIsLoggedWithOneMinus() {
        NoxPayApi.giveExclusive(account.uid, APP_ID, "Game", 930);
        NoxActivity cashier = openCashier(680).get();
        until(() -> view(cashier, "btn_pay").isShown());
        view(cashier, "btn_pay").performClick();
        finishOnSuccessPage(cashier);
        NoxActivity activity = openUserCenter();
        view(activity, "rl_exclusive").performClick();
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 3);
        assertEquals("-6.8", text(activity, "tv_item_right"));
    }

    @Test
    public void readingAMessageMarksItRead() {
        NoxPayApi.addMessage(account.uid, "notice", 3);
        NoxPayApi.addMessage(account.uid, "activity", 2);
        NoxActivity activity = openUserCenter();
        view(activity, "rl_news").performClick();
        until(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == 3);

        clickItem(activity, 0, "ll_item");
        until(() -> NoxPayApi.messages(account.uid).get(0).getIsRead() == 2);
        assertEquals(1, (int) NoxPayApi.messages(account.uid).get(1).getIsRead());
    }

    @Test
    public void giftPageLoadsTheGiftList() {
        NoxActivity activity = openUserCenter();
        view(activity, "rl_gift").performClick();
        until(() -> view(activity, "webview") != null);
        String url = shadowOf((WebView) view(activity, "webview")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://activity.example/giftpackage#!/new/"));
    }
}
