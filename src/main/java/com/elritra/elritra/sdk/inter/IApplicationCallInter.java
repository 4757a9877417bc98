/*
 * Mirrors Application callbacks, from attachBaseContext through create, configuration changes and
 * memory pressure to terminate, for forwarding to an implementer.
 */
package com.elritra.elritra.sdk.inter;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationCallInter {
    void onAppCreate();

    void onAppTerminate();

    void onAppLowMemory();

    void onAppTrimMemory(int level);

    void onAppAttachBaseContext(Context base);

    void onAppConfigurationChanged(Configuration newConfig);

}
