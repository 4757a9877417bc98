package com.elritra.elritra.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.elritra.elritra.sdk.verify.PluginFactory;
import com.elritra.elritra.sdk.verify.TimingService;

import org.junit.Before;
import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import example.ExampleGame;
import standin.ElritraApi;
import standin.FreshSdk;
import standin.Waits;

/**
 * Base of the elritra layer's tests: the stand-in and the device (FreshSdk), and a game configured without channel
 * plugins (the SDK's own paths). The static helpers find and press the views of the SDK's dialogs.
 */
public abstract class ElritraTestKit extends FreshSdk {

    protected ElritraApi api;

    @Before
    public void configureGame() {
        api = ElritraApi.current();
        noChannelPlugins();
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

    /** The one reset path (FreshSdk). */
    public static void reset() {
        FreshSdk.reset();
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

    /** The device binds the SDK's TimingService (FreshSdk does it for each test). */
    public static void deviceBindsTimingService() {
        bindsService(TimingService.class);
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

    /** Fills the real-name certification dialog under {@code root} with {@code name} and {@code idCard}; confirms. */
    public static void certify(View root, String name, String idCard) {
        fill(root, "请输入您的姓名！", name);
        fill(root, "请输入您的身份证号！", idCard);
        click(root, "确定");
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
