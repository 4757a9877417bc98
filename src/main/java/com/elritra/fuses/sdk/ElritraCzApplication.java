/*
 * Application class that adds nothing beyond JzApplication's own onCreate.
 */
package com.elritra.fuses.sdk;

import com.elbeto.sdk.union.api.JzApplication;

public class ElritraCzApplication extends JzApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
