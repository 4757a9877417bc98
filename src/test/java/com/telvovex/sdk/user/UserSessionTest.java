package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.export.listener.NoxEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;

/** Token expiry re-queues the request after a refresh; logout from the game. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest extends NoxTestKit {

    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestRunsAgain() {
        NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        String expired = userModule().getUser().getAccessToken();
        NoxApi.revokeAccessToken(expired);
        List<Result<KSUserEntity>> profiles = new ArrayList<>();
        userModule().getUserProfile(profiles::add);
        until(() -> !profiles.isEmpty());
        assertEquals(0, profiles.get(0).getCode());
        assertEquals("player01", profiles.get(0).getObject().getUserName());
        assertNotEquals(expired, userModule().getUser().getAccessToken());
    }

    @Test
    public void unknownRequestTokenIsRenewedAndTheRequestRunsAgain() {
        userModule().getUser().setRequestToken("expired");
        List<Result<KSUserEntity>> guests = new ArrayList<>();
        userModule().createGuest(guests::add);
        until(() -> !guests.isEmpty());
        assertEquals(0, guests.get(0).getCode());
        assertNotEquals("expired", userModule().getUser().getRequestToken());
    }

    @Test
    public void logoutFromTheGame() {
        NoxApi.addAccount("player01", "secret66", null);
        loginThroughDialog("player01", "secret66");
        List<NoxEvent<KSUserEntity>> logouts = new ArrayList<>();
        NoxSDKPlatform.getInstance().noxLogout(logouts::add);
        until(() -> !logouts.isEmpty());
        assertEquals(0, logouts.get(0).getStatus());
        assertNull(userModule().getUser().getAccessToken());
        assertNull(userModule().getCachedUser());
        until(() -> logged(NoxApi.sdkLogs(), "\"action\":\"logout\""));
    }
}
