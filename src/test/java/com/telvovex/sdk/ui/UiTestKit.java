package com.telvovex.sdk.ui;

import standin.FreshSdk;
import standin.StandInServer;

/**
 * Kept for the union tests, which call it before their game starts: the Nox part of the one reset path
 * (FreshSdk.reset, which runs after every test); the elritra layer that Robolectric's Application set up stays.
 */
public final class UiTestKit {

    private UiTestKit() {
    }

    public static void reset() {
        StandInServer.stopCurrent();
        FreshSdk.newNoxProcess();
    }
}
