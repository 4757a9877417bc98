package com.telvovex.sdk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.ui.ball.service.FloatWindowService;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.NoxApi;
import standin.NoxPayApi;
import standin.NoxUiApi;
import standin.StandInServer;
import standin.Waits;

/** The UI tests' game: the stand-in, a game activity with the Nox SDK initialised, and the NoxActivity it opens. */
public final class UiTestKit {

    public static final String APP_ID = "8001";
    public static final String APP_KEY = "ui-test-app-key-0123456789abcdef";

    private UiTestKit() {
    }

    /** Starts the stand-in with the game's app and inits the Nox SDK in a new game activity. */
    public static Activity initNox() throws Exception {
        start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = init(game);
        Waits.until(() -> !codes.isEmpty());
        if (codes.get(0) != 1005) {
            throw new AssertionError("init: " + codes);
        }
        return game;
    }

    /** Starts the stand-in with the game's app. */
    public static void start() throws Exception {
        StandInServer.start(0);
        NoxApi.registerApp(APP_ID, APP_KEY);
        // a device numbers its downloads from 1, Robolectric from 0: use up id 0
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        long unused = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/unused")));
        shadowOf(shadowOf(downloads).getRequest(unused)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    /** Starts the Nox init in {@code game}; the init codes arrive in the list. */
    public static List<Integer> init(Activity game) {
        KSAppEntity app = new KSAppEntity();
        app.setAppId(APP_ID);
        app.setAppKey(APP_KEY);
        List<Integer> codes = new ArrayList<>();
        NoxSDKPlatform.init(app, game, event -> codes.add(event.getStatus()));
        return codes;
    }

    /** Logs {@code userName} (created on the stand-in with a password) in through the user module; returns the uid. */
    public static String login(String userName, String telephone) {
        NoxApi.Account account = NoxApi.addAccount(userName, "secret123", telephone);
        KSUserEntity user = new KSUserEntity();
        user.setUserName(userName);
        user.setPassword("secret123");
        List<Integer> codes = new ArrayList<>();
        ((UserModule) ContextRegistry.getContext("user_context")).loginUser(user, r -> codes.add(r.getCode()));
        Waits.until(() -> !codes.isEmpty());
        if (codes.get(0) != 0) {
            throw new AssertionError("login: " + codes);
        }
        return account.uid;
    }

    /** A logged-in player with two ads on the server opens the user center. */
    public static NoxActivity userCenter() throws Exception {
        Activity game = initNox();
        String uid = login("player01", null);
        NoxPayApi.setBalance(uid, 1250);
        NoxPayApi.addAd(NoxUiApi.publishImage("ad1"), "https://download.example/download/game1.apk");
        NoxUiApi.publishGame(game.getPackageName(), "apk".getBytes());
        NoxViewLauncher.getInstance().showUserCenter(game);
        NoxActivity nox = UiTestKit.nextNoxActivity(game).get();
        Waits.until(() -> nox.findViewById(ResourceHelper.getId(nox, "ll_ad")).getVisibility() == View.VISIBLE
                && ((ImageView) nox.findViewById(ResourceHelper.getId(nox, "iv_qrcode"))).getDrawable() != null);
        return nox;
    }

    /** The NoxActivity the game asked for, created and shown. */
    public static ActivityController<NoxActivity> nextNoxActivity(Activity game) {
        Intent[] intent = new Intent[1];
        Waits.until(() -> (intent[0] = shadowOf(game).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(NoxActivity.class, intent[0]).setup();
    }

    /**
     * Plays the device's download manager (Robolectric's only queues): fetches each queued download from the
     * stand-in, stores the file, marks the download successful and broadcasts its completion.
     * Returns the files by download id.
     */
    public static Map<Long, File> completeDownloads() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        Map<Long, File> done = new HashMap<>();
        for (long id = 0; id <= downloads.getRequestCount(); id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            ShadowDownloadManager.ShadowRequest shadow = request == null ? null : shadowOf(request);
            if (shadow == null || shadow.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                continue;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
                in.transferTo(out);
            }
            File file = new File(app.getCacheDir(), "download-" + id);
            Files.write(file.toPath(), out.toByteArray());
            shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            shadow.setTotalSize(file.length());
            shadow.setBytesSoFar(file.length());
            FILES.put(id, file.getPath());
            done.put(id, file);
        }
        ShadowContentResolver.registerProviderInternal("downloads", DOWNLOADS);
        for (long id : done.keySet()) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        return done;
    }

    /** The device's download manager gives up on each queued download and says so. */
    public static void failDownloads() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        for (long id = 0; id <= downloads.getRequestCount(); id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            if (request != null && shadowOf(request).getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
    }

    private static final Map<Long, String> FILES = new HashMap<>();

    /** The downloads provider: the file ({@code _data}) of content://downloads/.../id. */
    private static final ContentProvider DOWNLOADS = new ContentProvider() {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{FILES.get(Long.parseLong(uri.getLastPathSegment()))});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    };

    /** Stops the stand-in and forgets the SDK's singletons. */
    public static void reset() {
        com.telvovex.sdk.user.services.UserOnlineReportService.stopReporting();
        StandInServer.stopCurrent();
        FILES.clear();
        String[][] statics = {
                {"com.telvovex.sdk.NoxSDKPlatform", "instance"},
                {"com.telvovex.sdk.common.ui.launcher.NoxViewLauncher", "instance"},
                {"com.telvovex.sdk.ui.ball.controller.FloatWindowManager", "instance"},
                {"com.telvovex.sdk.common.ui.helper.ScreenMetrics", "instance"},
                {"com.telvovex.sdk.analytics.ReportManager", "instance"},
                {"com.telvovex.sdk.analytics2.SensorsTracker", "instance"},
        };
        try {
            for (String[] s : statics) {
                Field f = Class.forName(s[0]).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
            Field sessions = Class.forName("com.telvovex.sdk.user.token.UserSession").getDeclaredField("instances");
            sessions.setAccessible(true);
            ((Map<?, ?>) sessions.get(null)).clear();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        CacheManager.clear();
        FloatWindowService.IS_SERVICE_RUNNING = false;
    }
}
