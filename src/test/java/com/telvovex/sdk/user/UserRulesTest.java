package com.telvovex.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.common.response.Response;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.user.db.UserDao;
import com.telvovex.sdk.user.db.UserRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NoxApi;

/** The status-code branches of the user listeners, the saved-account database, a failed token refresh. */
@RunWith(RobolectricTestRunner.class)
public class UserRulesTest extends NoxTestKit {

    private final List<Result<?>> results = new ArrayList<>();

    private static Response<KSUserEntity> answer(String status) {
        Response<KSUserEntity> response = new Response<>();
        response.setCode(0);
        if (status != null) {
            KSUserEntity user = new KSUserEntity();
            user.setStatus(status);
            response.setItems(Collections.singletonList(user));
        }
        return response;
    }

    private int last() {
        return results.get(results.size() - 1).getCode();
    }

    @Test
    public void statusStringsDecideTheResultCode() {
        UserController controller = userModule().userApi;
        new PhonePasswordListener(controller, results::add).onSuccess(answer("is_success:false"));
        assertEquals(1452, last());
        new PhonePasswordListener(controller, results::add).onSuccess(answer(null));
        assertEquals(1451, last());
        new BindTelCallback(controller, results::add).onSuccess(answer("is_binded:false"));
        assertEquals(1141, last());
        new FindPasswordCallback(controller, new KSUserEntity(), results::add).onSuccess(answer("is_modified:false"));
        assertEquals(1405, last());
    }

    @Test
    public void savedAccountDatabase() {
        UserDao dao = new UserDao(userModule(), userModule().getStoreName());
        KSUserEntity first = new KSUserEntity();
        first.setUid("1");
        first.setUserName("player01");
        first.setPassword("secret66");
        first.setUserType(13);
        dao.replaceUser(first);
        KSUserEntity second = new KSUserEntity();
        second.setUid("2");
        second.setTelephone("13800000001");
        second.setPassword("secret00");
        second.setUserType(11);
        dao.replaceUser(second);
        second.setPassword("secret77");
        dao.replaceUser(second);

        List<UserRecord> all = dao.findAll();
        assertEquals(2, all.size());
        assertEquals("2", all.get(0).getUserEntity().getUid());
        assertEquals("secret77", all.get(0).getUserEntity().getPassword());
        assertEquals("13800000001", userModule().getCachedUser().getUserName());

        KSUserEntity reset = new KSUserEntity();
        reset.setTelephone("13800000001");
        reset.setPassword("newpass88");
        dao.updateByTelephone(reset);
        assertEquals("newpass88", dao.findLast().getUserEntity().getPassword());

        dao.clearAutoLogin();
        assertNull(userModule().getCachedUser());
        assertNotNull(userModule().getLocalUser());

        dao.deleteUser("2");
        assertEquals(1, dao.findAll().size());
        assertEquals("player01", userModule().getLocalUser().getUserName());
    }

    @Test
    public void failedTokenRefreshFailsTheQueuedRequest() {
        List<Result<KSUserEntity>> guests = new ArrayList<>();
        userModule().createGuest(guests::add);
        until(() -> !guests.isEmpty());
        NoxApi.revokeAccessToken(userModule().getUser().getAccessToken());
        List<Result<KSUserEntity>> profiles = new ArrayList<>();
        userModule().getUserProfile(profiles::add);
        until(() -> !profiles.isEmpty());
        assertEquals(1112, profiles.get(0).getCode());
        userModule().createGuest(guests::add);
        until(() -> guests.size() == 2);
        assertEquals(0, guests.get(1).getCode());
    }
}
