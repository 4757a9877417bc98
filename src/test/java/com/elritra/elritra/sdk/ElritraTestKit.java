package com.elritra.elritra.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.elritra.elritra.sdk.verify.PluginFactory;
import com.elritra.elritra.sdk.verify.TimingService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import example.ExampleGame;
import standin.ElritraApi;
import standin.StandInServer;
import standin.Waits;

/**
 * Base of the elritra layer's tests: each test gets the stand-in server, a device that binds the SDK's service
 * and a game configured without channel plugins (the SDK's own paths), and forgets the SDK's static state after.
 * The static helpers find and press the views of the SDK's dialogs.
 */
public abstract class ElritraTestKit {

    protected ElritraApi api;

    @Before
    public void startStandIn() throws Exception {
        StandInServer.start(0);
        api = ElritraApi.current();
        deviceBindsTimingService();
        noChannelPlugins();
    }

    @After
    public void stopStandIn() {
        StandInServer.stopCurrent();
        reset();
    }

    /** Starts the example game (its onCreate calls ElritraZzSDK.init and shows the privacy dialog). */
    protected static ExampleGame startGame() {
        return Robolectric.buildActivity(ExampleGame.class).setup().get();
    }

    /** Starts the game, agrees to the privacy dialog and registers {@code user}. */
    protected static ExampleGame loggedIn(String user) {
        ExampleGame game = startGame();
        agree(game);
        register(user);
        return game;
    }

    /** Forgets the SDK's singletons and static flags, so that the next test's Application starts afresh. */
    public static void reset() {
        String[][] statics = {
                {"com.elritra.elritra.sdk.ElritraZzSDK", "instance"},
                {"com.elritra.elritra.sdk.plugin.ElritraSYSUser", "instance"},
                {"com.elritra.elritra.sdk.plugin.ElritraSYSPay", "instance"},
                {"com.elritra.elritra.sdk.plugin.ElritraDataplugin", "instance"},
                {"com.elritra.elritra.sdk.plugin.ElritraVersionUpdate", "mCHVersionUpdate"},
                {"com.elritra.elritra.sdk.verify.PluginFactory", "instance"},
        };
        try {
            for (String[] s : statics) {
                Field f = Class.forName(s[0]).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
            Field click = Class.forName("com.elritra.elritra.sdk.view.Un18AgeShowAlterDialog").getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.set(null, 0L);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ElritraZzSDK.PIP_SHOW_PERMISSION = true;
        com.elritra.elritra.sdk.utils.CZPermissionDialog.FLAG_DOSHOW_IS = false;
        com.elritra.elritra.sdk.verify.ChSysVerify.flag = "0";
        com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils.mOAID = "";
        example.ExampleAppHooks.calls.clear();
    }

    /**
     * A game configured without channel plugins: forgets the plugins that the Application read from
     * plugin_configs_zhijianinland.xml, so that login, pay and exit take the SDK's own paths.
     */
    public static void noChannelPlugins() {
        try {
            Field f = PluginFactory.class.getDeclaredField("supportedPlugins");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(PluginFactory.getInstance())).clear();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Plays the device's part of bindService: Robolectric hands a bound connection no service, so create the
     * SDK's TimingService and hand its binder to whoever binds it.
     */
    public static void deviceBindsTimingService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimingService.class);
        TimingService service = Robolectric.buildService(TimingService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), TimingService.class), service.onBind(intent));
    }

    /** The window content of the dialog shown last. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    public static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the view under {@code root} whose text is {@code text}. */
    public static void click(View root, String text) {
        View v = find(root, text, false);
        if (v == null) {
            throw new AssertionError("no view '" + text + "'");
        }
        v.performClick();
    }

    /** Types {@code text} into the field under {@code root} whose hint is {@code hint}. */
    public static void fill(View root, String hint, String text) {
        ((EditText) find(root, hint, true)).setText(text);
    }

    public static View find(View root, String text, boolean hint) {
        if (root instanceof TextView) {
            CharSequence s = hint ? ((TextView) root).getHint() : ((TextView) root).getText();
            if (s != null && text.equals(s.toString())) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text, hint);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A valid id card number of someone who turned {@code years} yesterday. */
    public static String idCard(int years) {
        String s = "110105" + LocalDate.now().minusYears(years).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "001";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        return s + "10X98765432".charAt(sum % 11);
    }

    /** Agrees to the privacy dialog of init and waits for the init result. */
    public static void agree(ExampleGame game) {
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(() -> game.callbacks.stream().anyMatch(c -> c.startsWith("onCallResult 1 ")));
    }

    /** Registers {@code user} through the SDK's own login dialog and waits for the token verify. */
    public static void register(String user) {
        ElritraSYSUser.getInstance().login();
        click(dialog(), "注册账号");
        View reg = dialog();
        fill(reg, "请输入您的账号！", user);
        fill(reg, "请输入您的密码！", "secret12");
        fill(reg, "请再次确认您的密码！", "secret12");
        click(reg, "点击注册");
        Waits.until(() -> ElritraZzSDK.getInstance().getLoginBean().isSuc());
    }

    /** Runs {@code r} and the main looper, turning a System.exit into a SecurityException; true when one was called. */
    public static boolean exits(Runnable r) {
        final boolean[] exited = {false};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
            // the exit the code asked for
        } finally {
            System.setSecurityManager(before);
        }
        return exited[0];
    }
}
