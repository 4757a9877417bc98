package com.telvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSAppProEntity;
import com.miralor.client.entity.KSUserEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;
import com.telvovex.sdk.ui.ball.service.FloatWindowService;
import com.telvovex.sdk.user.UserModule;
import com.telvovex.sdk.user.token.UserSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;
import standin.NoxCoreApi;
import standin.StandInServer;
import standin.Waits;

/** The Nox front: init through the plugin chain, role data, logout, lifecycle, SDK config, the answers before init. */
@RunWith(RobolectricTestRunner.class)
public class CorePlatformTest {

    private Activity activity;
    private final List<NoxEvent<KSAppEntity>> initEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Field f = NoxSDKPlatform.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        f = UserSession.class.getDeclaredField("instances");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        StandInServer.start(0);
        NoxApi.registerApp("10001", "a1b2c3d4e5f60718");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.stopCurrent();
        Field f = FloatWindowManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        FloatWindowService.IS_SERVICE_RUNNING = false;
        // the next test inits an SDK of its own
        f = NoxSDKPlatform.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        f = UserSession.class.getDeclaredField("instances");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    private void init(String appId) {
        KSAppEntity app = new KSAppEntity();
        app.setAppId(appId);
        app.setAppKey("a1b2c3d4e5f60718");
        NoxSDKPlatform.init(app, activity, initEvents::add);
        Waits.until(() -> !initEvents.isEmpty());
    }

    @Test
    public void initReachesSuccessThroughThePluginChain() {
        init("10001");
        assertEquals(1005, initEvents.get(0).getStatus());
        assertEquals("10001", initEvents.get(0).getObject().getAppId());
        // a second init answers at once
        NoxSDKPlatform.init(initEvents.get(0).getObject(), activity, initEvents::add);
        assertEquals(1005, initEvents.get(1).getStatus());
    }

    @Test
    public void roleDataReachesTheServer() {
        init("10001");
        KSUserRoleEntity role = new KSUserRoleEntity();
        role.setRoleId("r-7");
        role.setRoleName("Knight");
        role.setServerId("s1");
        List<Integer> statuses = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxCreateRole(role, event -> statuses.add(event.getStatus()));
        Waits.until(() -> logsWith("\"action\":\"create_role\"") && statuses.size() == 1);
        role.setRoleGrade("12");
        NoxSDKPlatform.getInstance().noxEntryGame(role, event -> statuses.add(event.getStatus()));
        Waits.until(() -> logsWith("\"action\":\"entry_game\"") && statuses.size() == 2);
        assertEquals("[0, 0]", statuses.toString());
        for (String log : NoxApi.sdkLogs()) {
            if (log.contains("entry_game")) {
                assertTrue(log, log.contains("\"roleName\":\"Knight\"") && log.contains("\"roleGrade\":\"12\""));
            }
        }
    }

    private static boolean logsWith(String text) {
        synchronized (NoxApi.sdkLogs()) {
            for (String log : NoxApi.sdkLogs()) {
                if (log.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anUnknownAppFailsInitAndLeavesTheSdkUninitialised() {
        init("99999");
        assertEquals(1006, initEvents.get(0).getStatus());
        List<Integer> statuses = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxLogin(event -> statuses.add(event.getStatus()));
        NoxSDKPlatform.getInstance().noxCreateRole(new KSUserRoleEntity(), event -> statuses.add(event.getStatus()));
        assertEquals("[1003, 1003]", statuses.toString());
    }

    @Test
    public void aLoggedInUserLogsOutThroughTheUserPlugin() {
        init("10001");
        NoxApi.addAccount("knight", "secret1", null);
        KSUserEntity user = new KSUserEntity();
        user.setUserName("knight");
        user.setPassword("secret1");
        List<Integer> codes = new ArrayList<>();
        ((UserModule) ContextRegistry.getContext("user_context")).loginUser(user, r -> codes.add(r.getCode()));
        Waits.until(() -> !codes.isEmpty());
        String token = ContextRegistry.getPayContext().getUser().getAccessToken();
        assertNotNull(NoxApi.accountByAccessToken(token));

        List<NoxEvent<KSUserEntity>> events = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxLogout(events::add);
        Waits.until(() -> !events.isEmpty());
        assertEquals(0, events.get(0).getStatus());
        assertNull(ContextRegistry.getPayContext().getUser().getAccessToken());
        Waits.until(() -> logsWith("\"action\":\"logout\""));
    }

    @Test
    public void lifecycleReachesTheFloatBall() {
        init("10001");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        NoxViewLauncher.startBallAfterPermission(activity, true);
        Intent start;
        do {
            start = shadowOf(activity.getApplication()).getNextStartedService();
        } while (!FloatWindowService.class.getName().equals(start.getComponent().getClassName()));
        Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        assertEquals(1, FloatWindowManager.getInstance().getCurrentStatus());
        NoxSDKPlatform.getInstance().noxPause();
        assertEquals(12, FloatWindowManager.getInstance().getCurrentStatus());
        NoxSDKPlatform.getInstance().noxResume();
        assertEquals(1, FloatWindowManager.getInstance().getCurrentStatus());
        NoxSDKPlatform.getInstance().noxDestroy();
        assertEquals(FloatWindowService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theSdkConfigIsFetchedOnceAChannelAndDefaultsWithoutOne() {
        init("10001");
        ConfigContext config = (ConfigContext) ContextRegistry.getContext("config_context");
        List<Result<NoxConfigEntity>> results = new ArrayList<>();
        config.loadConfig("c1", results::add);
        Waits.until(() -> results.size() == 1);
        assertEquals(NoxConfigEntity.PAY_ENABLED, (int) results.get(0).getObject().getPayMap().get("22"));

        KSAppProEntity pro = new KSAppProEntity();
        pro.setProA("{\"YL\":\"0\"}");
        pro.setProB("12345");
        NoxCoreApi.putConfig("10001", "c2", pro);
        config.loadConfig("c2", results::add);
        Waits.until(() -> results.size() == 2);
        assertEquals("12345", results.get(1).getObject().getQq());
        assertEquals(NoxConfigEntity.PAY_DISABLED, (int) results.get(1).getObject().getPayMap().get("22"));
        pro.setProB("67890");
        config.loadConfig("c2", results::add);
        assertEquals("12345", results.get(2).getObject().getQq());
    }
}
