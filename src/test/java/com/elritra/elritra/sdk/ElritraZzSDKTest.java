package com.elritra.elritra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.ShortcutManager;

import com.elritra.elritra.sdk.application.ElritraSApplication;
import com.elritra.elritra.sdk.facilitators.ActivityCallbackAdapter;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import example.ExampleAppHooks;
import example.ExampleGame;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ElritraZzSDKTest extends ElritraTestKit {

    @Test
    public void applicationHooksReachTheGamesApplicationCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ElritraSApplication.instanceIApplication);
        app.onTrimMemory(Application.TRIM_MEMORY_BACKGROUND);
        app.onLowMemory();
        assertEquals(Arrays.asList("attachBaseContext", "onCreate", "onTrimMemory", "onLowMemory"), ExampleAppHooks.calls);
    }

    @Test
    public void agreeingRunsOaidVersionCheckActivationAndInitOnceAndIsRemembered() {
        ExampleGame game = startGame();
        AlertDialog privacy = alert();
        agree(game);
        Waits.until(() -> api.activations.size() == 1);
        assertFalse(Phone2InfoUtils.mOAID.isEmpty());
        ShortcutManager shortcuts = game.getSystemService(ShortcutManager.class);
        assertEquals("id1", shortcuts.getDynamicShortcuts().get(0).getId());

        startGame();
        Waits.until(() -> api.activations.values().iterator().next() == 2);
        assertSame(privacy, alert());
        assertEquals(1, game.callbacks.stream().filter(c -> c.startsWith("onCallResult 1 ")).count());
    }

    @Test
    public void refusingPrivacyFinishesTheGameWithoutInit() {
        ExampleGame game = startGame();
        assertTrue(exits(() -> alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()));
        assertTrue(game.isFinishing());
        assertEquals(1, game.callbacks.size());
        assertTrue(api.activations.isEmpty());
    }

    @Test
    public void initNeedsAMapOfExactlyThreeEntries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> map = new HashMap<>();
        ElritraZzSDK.getInstance().init(activity, null, null);
        ElritraZzSDK.getInstance().init(activity, map, null);
        map.put("appid", "1001");
        map.put("channel", "1");
        ElritraZzSDK.getInstance().init(activity, map, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ElritraZzSDK.getInstance().getActivity());
        map.put("appkey", "k");
        ElritraZzSDK.getInstance().init(activity, map, null);
        assertTrue(alert().isShowing());
    }

    @Test
    public void activityLifecycleReachesTheRegisteredCallbacks() {
        List<String> seen = new ArrayList<>();
        ElritraZzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onCreate() {
                seen.add("create");
            }

            @Override
            public void onStart() {
                seen.add("start");
            }

            @Override
            public void onResume() {
                seen.add("resume");
            }

            @Override
            public void onPause() {
                seen.add("pause");
            }

            @Override
            public void onStop() {
                seen.add("stop");
            }

            @Override
            public void onDestroy() {
                seen.add("destroy");
            }
        });
        Robolectric.buildActivity(ExampleGame.class).setup().pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "destroy"), seen);
    }
}
