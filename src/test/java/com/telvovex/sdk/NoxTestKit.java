package com.telvovex.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.share.ui.view.WebAppInterface;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDownloadManager;

import standin.FreshSdk;
import standin.NoxApi;
import standin.Waits;

/**
 * Base of the Nox tests: the game's app on the stand-in and a game activity with the Nox SDK initialised through
 * NoxSDKPlatform; helpers to open the Nox screens the SDK launches and press their views, to log a player in, and
 * to play the device's download manager.
 */
public abstract class NoxTestKit extends FreshSdk {

    public static final String APP_ID = "10001";
    private static final String APP_KEY = "a1b2c3d4e5f60718";

    protected Activity game;
    /** what the game's init and login got */
    protected final List<NoxEvent<KSAppEntity>> inits = new ArrayList<>();
    protected final List<NoxEvent<KSUserEntity>> logins = new ArrayList<>();

    private static final List<ActivityController<NoxActivity>> screens = new ArrayList<>();

    @Before
    public void startNox() {
        screens.clear();
        NoxApi.registerApp(APP_ID, APP_KEY);
        startGame();
    }

    /** The game starts (see {@link #launch}) and the Nox init answers. */
    protected void startGame() {
        launch(APP_ID);
        until(() -> !inits.isEmpty());
    }

    /**
     * The game starts in a new game activity and begins the Nox init of {@code appId}; when a game ran before, in a
     * new process (FreshSdk.newNoxProcess: the device's files, with the saved accounts, and the stand-in stay).
     */
    protected void launch(String appId) {
        if (game != null) {
            FreshSdk.newNoxProcess();
        }
        screens.clear();
        inits.clear();
        logins.clear();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        KSAppEntity app = new KSAppEntity();
        app.setAppId(appId);
        app.setAppKey(APP_KEY);
        app.setAppName("Game");
        app.setChannelNum("nox");
        NoxSDKPlatform.init(app, game, inits::add);
    }

    /**
     * Like Waits.until, but the main looper's clock moves on too (delayed prompts, polls and timers run), and a Nox
     * screen that finishes is stopped, as the system would do, so that it hands its result on.
     */
    protected static void until(BooleanSupplier condition) {
        Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<NoxActivity> screen : new ArrayList<>(screens)) {
                if (screen.get().isFinishing()) {
                    screens.remove(screen);
                    screen.pause().stop().destroy();
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** Starts the NoxActivity the SDK launched next. */
    protected static ActivityController<NoxActivity> nextNox() {
        Intent[] intent = new Intent[1];
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && NoxActivity.class.getName().equals(next.getComponent().getClassName())) {
                intent[0] = next;
            }
            return intent[0] != null;
        });
        ActivityController<NoxActivity> screen = Robolectric.buildActivity(NoxActivity.class, intent[0]).setup();
        screens.add(screen);
        return screen;
    }

    /** The game's login, down to the Nox screen it opens. */
    protected NoxActivity noxLogin() {
        NoxSDKPlatform.getInstance().noxLogin(logins::add);
        return nextNox().get();
    }

    /** The player opens the user center (from the float ball); it shows. */
    protected NoxActivity openUserCenter() {
        NoxViewLauncher.getInstance().showUserCenter(game);
        NoxActivity center = nextNox().get();
        until(() -> view(center, "tv_order") != null && view(center, "tv_order").isShown());
        return center;
    }

    /** Logs the account in through the game's login and the login dialog. */
    protected void loginThroughDialog(String userName, String password) {
        NoxActivity screen = noxLogin();
        LoginDialog login = dialog(screen, LoginDialog.class);
        type(login, "edit_user_name", userName);
        type(login, "edit_password", password);
        click(login, "btn_login");
        click(dialog(screen, BindTelGuideDialog.class), "btn_game");
        until(() -> !logins.isEmpty());
    }

    /** A player of the stand-in, logged in through the user module (as the login dialog does). */
    protected static NoxApi.Account login(String userName) {
        NoxApi.Account account = NoxApi.addAccount(userName, "secret66", null);
        relogin(userName);
        return account;
    }

    /** The stand-in's player logs in again through the user module. */
    protected static void relogin(String userName) {
        KSUserEntity user = new KSUserEntity();
        user.setUserName(userName);
        user.setPassword("secret66");
        List<Integer> codes = new ArrayList<>();
        userModule().loginUser(user, r -> codes.add(r.getCode()));
        until(() -> !codes.isEmpty());
        if (codes.get(0) != 0) {
            throw new AssertionError("login: " + codes);
        }
    }

    protected static UserModule userModule() {
        return (UserModule) ContextRegistry.getContext("user_context");
    }

    /** The shown dialog of that class, once it has its views. */
    protected static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        until(() -> {
            found[0] = activity.getFragmentManager().findFragmentByTag(type.getName());
            return found[0] != null && ((DialogFragment) found[0]).getDialog() != null
                    && ((DialogFragment) found[0]).getDialog().isShowing();
        });
        return type.cast(found[0]);
    }

    /** Waits until the error or success prompt on the screen shows {@code text}. */
    protected static void showsPrompt(Activity activity, String text) {
        until(() -> {
            Fragment prompt = activity.getFragmentManager().findFragmentByTag("PROMPT");
            View view = prompt == null ? null : prompt.getView();
            TextView error = view == null ? null : (TextView) view.findViewById(id(activity, "tv_error"));
            TextView success = view == null ? null : (TextView) view.findViewById(id(activity, "tv_success"));
            return error != null && text.equals(error.getText().toString())
                    || success != null && text.equals(success.getText().toString());
        });
    }

    protected static int id(Context context, String name) {
        return ResourceHelper.getId(context, name);
    }

    /** The view of that id on the screen, or null. */
    protected static View view(Activity activity, String id) {
        return activity.findViewById(id(activity, id));
    }

    /** What the page's script calls on the SDK's JS object. */
    protected static WebAppInterface script(NoxActivity screen) {
        return (WebAppInterface) shadowOf((WebView) view(screen, "webview")).getJavascriptInterface("NoxSDK");
    }

    protected static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static View view(DialogFragment dialog, String id) {
        View view = dialog.getDialog().findViewById(id(dialog.getActivity(), id));
        assertNotNull(id, view);
        return view;
    }

    protected static void type(DialogFragment dialog, String id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    protected static String text(DialogFragment dialog, String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    protected static void click(DialogFragment dialog, String id) {
        view(dialog, id).performClick();
    }

    /** Whether one of the logs the stand-in got contains {@code text}. */
    protected static boolean logged(List<String> logs, String text) {
        synchronized (logs) {
            return logs.stream().anyMatch(log -> log.contains(text));
        }
    }

    /**
     * Plays the device's download manager (Robolectric's only queues): fetches each queued download from the
     * stand-in, stores the file, marks the download successful and broadcasts its completion.
     * Returns the files by download id.
     */
    protected static Map<Long, File> completeDownloads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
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
    protected static void failDownloads() {
        Context app = RuntimeEnvironment.getApplication();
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
}
