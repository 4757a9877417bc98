package com.telvovex.sdk.common.task2;

import static org.junit.Assert.assertEquals;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSBalanceEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.common.callback.ResultCallback;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.queue.QueuedTask;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.payment.api.UserBalance;
import com.telvovex.sdk.utils.CodecUtils;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.FreshSdk;
import standin.NoxApi;
import standin.StandInServer;
import standin.Waits;

/** A request through NoxRequestTask, HttpClient and the Nox envelope to the stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class CommonRequestTest extends FreshSdk {

    private AppContext context;
    private NoxApi.Account account;

    /** the callback's outcome: "success"/"failure" and the response */
    private String outcome;
    private Response<KSBalanceEntity> response;

    @Before
    public void setUp() {
        NoxApi.registerApp("10086", "7c4a8d09ca3762af61e59520943dc264");
        account = NoxApi.addAccount("player1", "secret", null);
        // the balance of the caller's account, refused when the entity names another uid
        NoxApi.register(StandInServer.current(), "/ws/account/balanceInfo", KSUserEntity.class, call -> {
            KSUserEntity user = call.entity();
            if (call.account == null || !call.account.uid.equals(user.getUid())) {
                return call.fail(10004, "access token invalid");
            }
            KSBalanceEntity balance = new KSBalanceEntity();
            balance.setBalanceCoin(1200L);
            ArrayList<KSBalanceEntity> items = new ArrayList<>();
            items.add(balance);
            return items;
        });
        context = newContext(NoxApi.issueAccessToken(account.uid));
    }

    private static AppContext newContext(String accessToken) {
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10086");
        app.setAppKey("7c4a8d09ca3762af61e59520943dc264");
        app.setChannelNum("nox");
        AppContext context = new AppContext(null, RuntimeEnvironment.getApplication(), app);
        KSUserEntity user = new KSUserEntity();
        user.setAccessToken(accessToken);
        context.setUser(user);
        return context;
    }

    private void queryBalance(String uid) {
        KSUserEntity entity = new KSUserEntity();
        entity.setUid(uid);
        new QueuedTask<>(UserBalance.balanceInfo(context), entity, new ResultCallback<KSBalanceEntity>() {
            @Override
            public void onSuccess(Response<KSBalanceEntity> r) {
                response = r;
                outcome = "success";
            }

            @Override
            public void onFailure(Response<KSBalanceEntity> r) {
                response = r;
                outcome = "failure";
            }
        }).execute();
        Waits.until(() -> outcome != null);
    }

    @Test
    public void roundTripDeliversTheDecryptedItems() {
        queryBalance(account.uid);
        assertEquals("success", outcome);
        assertEquals(1200L, (long) response.getItems().get(0).getBalanceCoin());
        assertEquals(0, response.getStatus());
    }

    @Test
    public void serverErrorNumberReachesOnFailure() {
        queryBalance("someone-else");
        assertEquals("failure", outcome);
        assertEquals(10004, (int) response.getCode());
    }

    @Test
    public void replyWithAnotherSignIsMarked() {
        ArrayList<KSBalanceEntity> items = new ArrayList<>();
        items.add(new KSBalanceEntity());
        Response<KSBalanceEntity> r = new Response<>();
        r.setItems(items);
        r.verifySign(CodecUtils.digest(items.toString()));
        assertEquals(0, r.getStatus());
        r.verifySign(CodecUtils.digest("[]"));
        assertEquals(5, r.getStatus());
    }

    @Test
    public void connectFailureMapsTo1001() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("elritra.host", "http://127.0.0.1:" + port);
        queryBalance(account.uid);
        assertEquals(1001, (int) response.getCode());
    }

    @Test
    public void readTimeoutMapsTo1002() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("elritra.host", "http://127.0.0.1:" + silent.getLocalPort());
            queryBalance(account.uid);
        }
        assertEquals(1002, (int) response.getCode());
    }
}
