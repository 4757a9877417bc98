package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;
import standin.NoxUiApi;

/** Job 9: the user center shows the ad of a game; tapping it downloads the game and opens its installer. */
@RunWith(RobolectricTestRunner.class)
public class PayAdTest extends PayTestKit {

    @Test
    public void adGameIsDownloadedAndInstalled() throws Exception {
        NoxPayApi.addAd(NoxUiApi.publishImage("ad1"), NoxUiApi.publishGame("com.example.adgame", "apk".getBytes()));
        NoxActivity activity = openUserCenter().get();
        waitFor(() -> view(activity, "rl_download_game1") != null && view(activity, "rl_download_game1").isShown());

        view(activity, "rl_download_game1").performClick();
        UiTestKit.completeDownloads();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
