package com.telvovex.sdk.noxpay.ui.action;

import static org.junit.Assert.assertEquals;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.noxpay.ui.view.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiExitTest extends NoxTestKit {

    private static int exitWith(String button) {
        List<Integer> codes = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxExit(event -> codes.add(event.getStatus()));
        click(dialog(nextNox().get(), ExitDialog.class), button);
        until(() -> !codes.isEmpty());
        return codes.get(0);
    }

    @Test
    public void confirmExitsAndCancelReturnsToTheGame() {
        assertEquals(4101, exitWith("btn_game"));
        assertEquals(0, exitWith("btn_quit"));
    }
}
