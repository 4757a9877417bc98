package com.telvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miralor.client.entity.KSAppProEntity;
import com.miralor.client.entity.KSUserRoleEntity;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.ConfigContext;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.context.ContextRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;
import standin.NoxCoreApi;

/** The Nox front: init through the plugin chain, role data, SDK config, the answers before init. */
@RunWith(RobolectricTestRunner.class)
public class CorePlatformTest extends NoxTestKit {

    @Test
    public void initReachesSuccessThroughThePluginChain() {
        assertEquals(1005, inits.get(0).getStatus());
        assertEquals(APP_ID, inits.get(0).getObject().getAppId());
        // a second init answers at once
        NoxSDKPlatform.init(inits.get(0).getObject(), game, inits::add);
        assertEquals(1005, inits.get(1).getStatus());
    }

    @Test
    public void roleDataReachesTheServer() {
        KSUserRoleEntity role = new KSUserRoleEntity();
        role.setRoleId("r-7");
        role.setRoleName("Knight");
        role.setServerId("s1");
        List<Integer> statuses = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxCreateRole(role, event -> statuses.add(event.getStatus()));
        until(() -> logged(NoxApi.sdkLogs(), "\"action\":\"create_role\"") && statuses.size() == 1);
        role.setRoleGrade("12");
        NoxSDKPlatform.getInstance().noxEntryGame(role, event -> statuses.add(event.getStatus()));
        until(() -> logged(NoxApi.sdkLogs(), "\"action\":\"entry_game\"") && statuses.size() == 2);
        assertEquals("[0, 0]", statuses.toString());
        for (String log : NoxApi.sdkLogs()) {
            if (log.contains("entry_game")) {
                assertTrue(log, log.contains("\"roleName\":\"Knight\"") && log.contains("\"roleGrade\":\"12\""));
            }
        }
    }

    @Test
    public void anUnknownAppFailsInitAndLeavesTheSdkUninitialised() {
        launch("99999");
        until(() -> !inits.isEmpty());
        assertEquals(1006, inits.get(0).getStatus());
        List<Integer> statuses = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxLogin(event -> statuses.add(event.getStatus()));
        NoxSDKPlatform.getInstance().noxCreateRole(new KSUserRoleEntity(), event -> statuses.add(event.getStatus()));
        assertEquals("[1003, 1003]", statuses.toString());
    }

    @Test
    public void theSdkConfigIsFetchedOnceAChannelAndDefaultsWithoutOne() {
        ConfigContext config = (ConfigContext) ContextRegistry.getContext("config_context");
        List<Result<NoxConfigEntity>> results = new ArrayList<>();
        config.loadConfig("c1", results::add);
        until(() -> results.size() == 1);
        assertEquals(NoxConfigEntity.PAY_ENABLED, (int) results.get(0).getObject().getPayMap().get("22"));

        KSAppProEntity pro = new KSAppProEntity();
        pro.setProA("{\"YL\":\"0\"}");
        pro.setProB("12345");
        NoxCoreApi.putConfig(APP_ID, "c2", pro);
        config.loadConfig("c2", results::add);
        until(() -> results.size() == 2);
        assertEquals("12345", results.get(1).getObject().getQq());
        assertEquals(NoxConfigEntity.PAY_DISABLED, (int) results.get(1).getObject().getPayMap().get("22"));
        pro.setProB("67890");
        config.loadConfig("c2", results::add);
        assertEquals("12345", results.get(2).getObject().getQq());
    }
}
