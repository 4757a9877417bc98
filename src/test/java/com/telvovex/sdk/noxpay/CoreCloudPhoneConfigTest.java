package com.telvovex.sdk.noxpay;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.user.UserModule;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cloud phone's config file, which the SDK reads when it starts, switches the login to the cloud phone's. */
@RunWith(RobolectricTestRunner.class)
public class CoreCloudPhoneConfigTest extends NoxTestKit {

    @Test
    public void theCloudPhonesConfigFileTurnsOnItsLogin() throws Exception {
        assertFalse(UserModule.isCloudPhoneLogin());

        File file = new File(game.getDir("nox_config", Context.MODE_PRIVATE), "config.dat");
        try (FileWriter out = new FileWriter(file)) {
            out.write(new ConfigLoader.ConfigKeyGenerator().encrypt("{\"cloudPhoneLogin\":true}", "", ""));
        }
        startGame();
        until(UserModule::isCloudPhoneLogin);
    }
}
