/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves: only the members the SDK calls.
 * The real SDK asks the phone vendor's identifier service; this one derives stable identifiers from the
 * device's ANDROID_ID (OAID) and the app's package name (VAID, AAID), and reports them at once.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    /** Reads the identifiers and hands them to {@code listener}; returns 0 (the real SDK's "ok" code). */
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String app = device + "/" + context.getPackageName();
        final String oaid = isGetOAID ? id("oaid:" + device) : "";
        final String vaid = id("vaid:" + app);
        final String aaid = id("aaid:" + app);
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        });
        return 0;
    }

    private static String id(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
