package com.telvovex.sdk.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.services.UserOnlineReportService;
import com.telvovex.sdk.user.token.UserSession;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.NoxApi;
import standin.StandInServer;
import standin.Waits;

/**
 * Base of the user tests: a fresh stand-in and SDK, initialised through NoxSDKPlatform; helpers to open the Nox
 * screen a call launches and to fill and press the views of its dialogs.
 */
public abstract class UserTestKit {

    protected Activity game;
    protected final List<NoxEvent<KSUserEntity>> logins = new ArrayList<>();

    @Before
    public void startSdk() throws Exception {
        StandInServer.start(0);
        NoxApi.registerApp("10001", "a1b2c3d4e5f60718");
        initSdk();
    }

    /** A fresh SDK in a new game activity, as at the game's start (the saved accounts stay). */
    protected void initSdk() throws Exception {
        setStatic(NoxSDKPlatform.class, "instance", null);
        ((Map<?, ?>) getStatic(UserSession.class, "instances")).clear();
        logins.clear();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // the device binds the heart-beat service in this process
        Intent bind = new Intent(game, UserOnlineReportService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(game, UserOnlineReportService.class),
                Robolectric.buildService(UserOnlineReportService.class).create().get().onBind(bind));
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("a1b2c3d4e5f60718");
        List<Object> inits = new ArrayList<>();
        NoxSDKPlatform.init(app, game, inits::add);
        Waits.until(() -> !inits.isEmpty());
    }

    @After
    public void stopStandIn() {
        UserOnlineReportService.stopReporting();
        screens.clear();
        StandInServer.stopCurrent();
    }

    private static final List<ActivityController<NoxActivity>> screens = new ArrayList<>();

    /**
     * Like Waits.until, but the main looper's clock moves on too (delayed prompts and timers run), and a Nox screen
     * that finishes is stopped, as the system would do, so that it hands its result on.
     */
    protected static void until(BooleanSupplier condition) {
        Waits.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (ActivityController<NoxActivity> screen : new ArrayList<>(screens)) {
                if (screen.get().isFinishing()) {
                    screens.remove(screen);
                    screen.pause().stop().destroy();
                }
            }
            return condition.getAsBoolean();
        });
    }

    protected static UserModule userModule() {
        return (UserModule) ContextRegistry.getContext("user_context");
    }

    /** The game's login, down to the Nox screen it opens. */
    protected NoxActivity noxLogin() {
        NoxSDKPlatform.getInstance().noxLogin(logins::add);
        return nextNoxScreen();
    }

    /** Starts the NoxActivity the SDK launched last. */
    protected static NoxActivity nextNoxScreen() {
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
        return screen.get();
    }

    /** The shown dialog of that class, once it has its views. */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        until(() -> {
            found[0] = activity.getFragmentManager().findFragmentByTag(type.getName());
            return found[0] != null && ((DialogFragment) found[0]).getDialog() != null
                    && ((DialogFragment) found[0]).getDialog().isShowing();
        });
        return (T) found[0];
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

    protected static int id(android.content.Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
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

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
