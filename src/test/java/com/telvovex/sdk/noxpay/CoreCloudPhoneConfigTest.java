package com.telvovex.sdk.noxpay;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import com.miralor.client.entity.KSAppEntity;
import com.telvovex.sdk.user.UserModule;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Waits;

/** The cloud phone's config file, which the SDK reads when it starts, switches the login to the cloud phone's. */
@RunWith(RobolectricTestRunner.class)
public class CoreCloudPhoneConfigTest {

    @After
    public void tearDown() {
        UserModule.setLoginConfig(null);
    }

    @Test
    public void theCloudPhonesConfigFileTurnsOnItsLogin() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10001");
        app.setAppKey("a1b2c3d4e5f60718");
        new NoxSdkContext(game, app);
        assertFalse(UserModule.isCloudPhoneLogin());

        File file = new File(game.getDir("nox_config", Context.MODE_PRIVATE), "config.dat");
        try (FileWriter out = new FileWriter(file)) {
            out.write(new ConfigLoader.ConfigKeyGenerator().encrypt("{\"cloudPhoneLogin\":true}", "", ""));
        }
        new NoxSdkContext(game, app);
        Waits.until(UserModule::isCloudPhoneLogin);
    }
}
