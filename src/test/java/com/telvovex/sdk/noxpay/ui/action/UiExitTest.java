package com.telvovex.sdk.noxpay.ui.action;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.noxpay.ui.view.ExitDialog;
import com.telvovex.sdk.ui.UiTestKit;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class UiExitTest {

    @After
    public void tearDown() {
        UiTestKit.reset();
    }

    private static int exitWith(Activity game, String button) {
        List<Integer> codes = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxExit(event -> codes.add(event.getStatus()));
        ActivityController<NoxActivity> nox = UiTestKit.nextNoxActivity(game);
        DialogFragment dialog = (DialogFragment) nox.get().getFragmentManager()
                .findFragmentByTag(ExitDialog.class.getName());
        dialog.getDialog().findViewById(ResourceHelper.getId(nox.get(), button)).performClick();
        nox.pause().stop().destroy();
        Waits.until(() -> !codes.isEmpty());
        return codes.get(0);
    }

    @Test
    public void confirmExitsAndCancelReturnsToTheGame() throws Exception {
        Activity game = UiTestKit.initNox();
        assertEquals(4101, exitWith(game, "btn_game"));
        assertEquals(0, exitWith(game, "btn_quit"));
    }
}
