package com.telvovex.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxPayApi;
import standin.NoxUiApi;
import standin.Waits;

/**
 * Job 9: the user center shows the ad of a game (portrait: in one slot); tapping it downloads the game and opens its
 * installer.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAdTest extends PayTestKit {

    @Test
    public void adGameIsDownloadedAndInstalled() throws Exception {
        NoxPayApi.addAd(NoxUiApi.publishImage("ad1"), NoxUiApi.publishGame("com.example.adgame", "apk".getBytes()));
        NoxActivity activity = openUserCenter();
        until(() -> view(activity, "rl_download_game1").isShown());
        // portrait: one ad slot
        assertNull(view(activity, "rl_download_game2"));

        view(activity, "rl_download_game1").performClick();
        completeDownloads();
        Intent install = Waits.nextActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
