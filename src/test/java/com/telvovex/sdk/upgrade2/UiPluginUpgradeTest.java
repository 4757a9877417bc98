package com.telvovex.sdk.upgrade2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.miralor.client.entity.KSLoaderEntity;
import com.telvovex.sdk.NoxTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import standin.NoxUiApi;

@RunWith(RobolectricTestRunner.class)
public class UiPluginUpgradeTest extends NoxTestKit {

    private static final byte[] PLUGIN = "plug-in 480".getBytes();

    private static ShadowDownloadManager downloads() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
    }

    /** Waits until the loader reports the end of a version check with {@code code}. */
    private static void reported(int code) {
        until(() -> ShadowLog.getLogsForTag(UpgradeLoaderContext.TAG).stream()
                .anyMatch(log -> log.msg.equals("checkVersion status:" + code)));
        ShadowLog.clear();
    }

    /** The game starts again; its init checks the plug-in version. */
    private void check() {
        launch(APP_ID);
        until(() -> !inits.isEmpty());
    }

    @Test
    public void newerPluginIsDownloadedOnceAfterInit() throws Exception {
        int queued = downloads().getRequestCount();
        reported(3106);
        NoxUiApi.releasePlugin(480, KSLoaderEntity.LOAD_TYPE_AFTER_LOGIN, PLUGIN);
        check();
        until(() -> downloads().getRequestCount() == queued + 1);
        completeDownloads();
        reported(3102);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("LoaderUpgrade_480", Context.MODE_PRIVATE);
        assertArrayEquals(PLUGIN, Files.readAllBytes(new File(prefs.getString("filePath", "")).toPath()));

        check();
        reported(3105);
        assertEquals(queued + 1, downloads().getRequestCount());
    }

    @Test
    public void pluginNotNewerThanTheSdkIsIgnored() throws Exception {
        NoxUiApi.releasePlugin(470, KSLoaderEntity.LOAD_TYPE_AFTER_LOGIN, PLUGIN);
        int queued = downloads().getRequestCount();
        check();
        reported(3105);
        assertEquals(queued, downloads().getRequestCount());
    }
}
