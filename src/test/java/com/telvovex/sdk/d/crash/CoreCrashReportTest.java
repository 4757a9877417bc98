package com.telvovex.sdk.d.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telvovex.sdk.NoxTestKit;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.NoxApi;

/** A crash is kept on the device, reported with the next init, and tracked as a Sensors event. */
@RunWith(RobolectricTestRunner.class)
public class CoreCrashReportTest extends NoxTestKit {

    @Test
    public void aCrashIsReportedWithTheNextInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        CrashLogStore store = CrashLogStore.getInstance(app);
        assertTrue(store.readLog().contains("exception:java.lang.IllegalStateException: boom"));
        List<JSONObject> events = SensorsDataAPI.sharedInstance(app).getTrackedEvents();
        JSONObject event = events.get(events.size() - 1);
        assertEquals("sdk_crash", event.getString("event"));
        assertEquals("sdk", event.getJSONObject("properties").getString("product"));

        startGame();
        until(() -> store.readLog() == null);
        assertEquals(1005, inits.get(0).getStatus());
        until(() -> logged(NoxApi.sdkLogs(), "\"action\":\"crash\""));
        assertTrue(logged(NoxApi.pointLogs(), "\"bcode\":\"24\""));
        assertTrue(logged(NoxApi.pointLogs(), "boom"));
    }
}
