package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.elritra.elritra.sdk.verify.TimingService;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.service.PayResultService;
import com.telvovex.sdk.ui.ball.service.FloatWindowService;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.services.UserOnlineReportService;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of every test: the stand-in started and the device's part played (it binds the SDK's services, numbers
 * downloads from 1); after the test, the one reset path {@link #reset()}.
 */
public abstract class FreshSdk {

    /** the JVM's handler, before the SDK's crash handler wraps it */
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    /** static fields of the Nox SDK that live as long as the process: class, fields (set back to null, false or 0) */
    private static final String[][] NOX = {
            {"com.telvovex.sdk.NoxSDKPlatform", "instance"},
            {"com.telvovex.sdk.common.ui.launcher.NoxViewLauncher", "instance"},
            {"com.telvovex.sdk.ui.ball.controller.FloatWindowManager", "instance"},
            {"com.telvovex.sdk.common.ui.helper.ScreenMetrics", "instance"},
            {"com.telvovex.sdk.common.ui.view.CommonFragment", "lastBackPressTime"},
            {"com.telvovex.sdk.payment.ui.view.ToolbarTabController", "instance"},
            {"com.telvovex.sdk.analytics.ReportManager", "instance"},
            {"com.telvovex.sdk.analytics2.SensorsTracker", "instance"},
            {"com.sensorsdata.analytics.android.sdk.SensorsDataAPI", "instance"},
            {"com.telvovex.sdk.d.crash.CrashReporter", "initialized", "appContext", "logStore"},
            {"com.telvovex.sdk.d.crash.CrashHandler", "instance"},
            {"com.telvovex.sdk.d.crash.CrashLogStore", "instance"},
    };

    /** those of the elritra layer, which Robolectric's Application (ElritraSApplication) sets up for each test */
    private static final String[][] ELRITRA = {
            {"com.elritra.elritra.sdk.ElritraZzSDK", "instance"},
            {"com.elritra.elritra.sdk.plugin.ElritraSYSUser", "instance"},
            {"com.elritra.elritra.sdk.plugin.ElritraSYSPay", "instance"},
            {"com.elritra.elritra.sdk.plugin.ElritraDataplugin", "instance"},
            {"com.elritra.elritra.sdk.plugin.ElritraVersionUpdate", "mCHVersionUpdate"},
            {"com.elritra.elritra.sdk.verify.PluginFactory", "instance"},
            {"com.elritra.elritra.sdk.view.Un18AgeShowAlterDialog", "lastClickTime"},
    };

    @Before
    public void startStandIn() throws Exception {
        StandInServer.start(0);
        bindsService(UserOnlineReportService.class);
        bindsService(TimingService.class);
        // a device numbers its downloads from 1, Robolectric from 0: use up id 0
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        long unused = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/unused")));
        shadowOf(shadowOf(downloads).getRequest(unused)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    @After
    public void forgetSdk() {
        reset();
    }

    /**
     * The one reset path: stops the stand-in (its state goes with it) and ends the SDK's process, so that the next
     * test's Application starts it afresh. It runs after each test, not before: the Application comes first.
     */
    public static void reset() {
        StandInServer.stopCurrent();
        newNoxProcess();
        forget(ELRITRA);
        com.elritra.elritra.sdk.ElritraZzSDK.PIP_SHOW_PERMISSION = true;
        com.elritra.elritra.sdk.utils.CZPermissionDialog.FLAG_DOSHOW_IS = false;
        com.elritra.elritra.sdk.verify.ChSysVerify.flag = "0";
        com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils.mOAID = "";
        example.ExampleAppHooks.calls.clear();
    }

    /**
     * What a new process of a game with the Nox SDK starts without: the SDK's timers stop and its static state goes;
     * the device's files and databases (saved accounts) and the stand-in stay.
     */
    public static void newNoxProcess() {
        UserOnlineReportService.stopReporting();
        PayResultService.release();
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        forget(NOX);
        try {
            Field sessions = Class.forName("com.telvovex.sdk.user.token.UserSession").getDeclaredField("instances");
            sessions.setAccessible(true);
            ((Map<?, ?>) sessions.get(null)).clear();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ContextRegistry.getContexts().clear();
        CacheManager.clear();
        UserModule.setLoginConfig(null);
        FloatWindowService.IS_SERVICE_RUNNING = false;
    }

    private static void forget(String[][] statics) {
        try {
            for (String[] s : statics) {
                for (int i = 1; i < s.length; i++) {
                    Field f = Class.forName(s[0]).getDeclaredField(s[i]);
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? Boolean.FALSE : f.getType() == long.class ? (Object) 0L : null);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Plays the device's part of bindService: Robolectric hands a bound connection no service, so create the
     * service and hand its binder to whoever binds it.
     */
    public static void bindsService(Class<? extends Service> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), type), service.onBind(intent));
    }
}
