package com.telvovex.sdk.d.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.miralor.client.entity.KSAppEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.user.token.UserSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.NoxApi;
import standin.StandInServer;
import standin.Waits;

/** A crash is kept on the device, reported with the next init, and tracked as a Sensors event. */
@RunWith(RobolectricTestRunner.class)
public class CoreCrashReportTest {

    @After
    public void tearDown() throws Exception {
        StandInServer.stopCurrent();
        // the next test inits an SDK of its own
        Field f = NoxSDKPlatform.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        f = UserSession.class.getDeclaredField("instances");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    @Test
    public void aCrashIsReportedWithTheNextInit() throws Exception {
        Field f = NoxSDKPlatform.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        f = UserSession.class.getDeclaredField("instances");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();

        CrashHandler.getInstance(app).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        CrashLogStore store = CrashLogStore.getInstance(app);
        assertTrue(store.readLog().contains("exception:java.lang.IllegalStateException: boom"));
        List<JSONObject> events = SensorsDataAPI.sharedInstance(app).getTrackedEvents();
        JSONObject event = events.get(events.size() - 1);
        assertEquals("sdk_crash", event.getString("event"));
        assertEquals("sdk", event.getJSONObject("properties").getString("product"));

        StandInServer.start(0);
        NoxApi.registerApp("10001", "a1b2c3d4e5f60718");
        KSAppEntity entity = new KSAppEntity();
        entity.setAppId("10001");
        entity.setAppKey("a1b2c3d4e5f60718");
        List<Integer> codes = new ArrayList<>();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        NoxSDKPlatform.init(entity, game, e -> codes.add(e.getStatus()));
        Waits.until(() -> store.readLog() == null);
        assertEquals("[1005]", codes.toString());
        Waits.until(() -> contains(NoxApi.sdkLogs(), "\"action\":\"crash\""));
        assertTrue(contains(NoxApi.pointLogs(), "\"bcode\":\"24\""));
        assertTrue(contains(NoxApi.pointLogs(), "boom"));
    }

    private static boolean contains(List<String> logs, String text) {
        synchronized (logs) {
            for (String log : logs) {
                if (log.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
