package com.telvovex.sdk.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miralor.client.entity.KSAppEntity;
import com.miralor.client.entity.KSUserEntity;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.payment.history.DealLogDao;
import com.telvovex.sdk.payment.history.DealLogRecord;
import com.telvovex.sdk.user.db.UserDao;
import com.telvovex.sdk.user.db.UserRecord;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database: accounts (users) and the deal history through BaseDao. */
@RunWith(RobolectricTestRunner.class)
public class CommonDbTest {

    private AppContext context;
    private DbHelper dbHelper;
    private UserDao users;

    @Before
    public void setUp() {
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10086");
        app.setAppKey("7c4a8d09ca3762af61e59520943dc264");
        context = new AppContext(null, RuntimeEnvironment.getApplication(), app);
        dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
        users = new UserDao(context, dbHelper);
    }

    private static KSUserEntity user(String uid, String name, String token) {
        KSUserEntity user = new KSUserEntity();
        user.setUid(uid);
        user.setUserName(name);
        user.setUserType(1);
        user.setAccessToken(token);
        return user;
    }

    @Test
    public void storesAndReadsAccounts() throws Exception {
        users.replaceUser(user("1", "alice", "t1"));
        Thread.sleep(5);
        users.replaceUser(user("2", "bob", "t2"));

        List<UserRecord> all = users.findAll();
        assertEquals(2, all.size());
        UserRecord last = users.findLast();
        assertEquals("2", last.getUserEntity().getUid());
        assertEquals("t2", last.getUserEntity().getAccessToken());
    }

    @Test
    public void replaceKeepsOneRowPerUidAndDeleteRemovesIt() {
        users.replaceUser(user("1", "alice", "t1"));
        users.replaceUser(user("1", "alice2", "t3"));
        List<UserRecord> all = users.findAll();
        assertEquals(1, all.size());
        assertEquals("alice2", all.get(0).getUserEntity().getUserName());

        users.clearAutoLogin();
        assertEquals(0, users.findLast().getAutoLogin());

        users.deleteUser("1");
        assertNull(users.findLast());
    }

    @Test
    public void insertAllStoresEveryRecord() {
        List<DealLogRecord> records = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            DealLogRecord record = new DealLogRecord();
            record.setId(i);
            record.setUid("1");
            record.setChangeCoin(100L * i);
            record.setCreateTime(new Timestamp(1000L * i));
            records.add(record);
        }
        DealLogDao deals = new DealLogDao(context, dbHelper);
        deals.insertAll(records);

        assertEquals(3, deals.queryPage("1", 1, 10).getDealLogs().size());
        assertEquals(300L, (long) deals.getLatest("1").getChangeCoin());
    }
}
