package example;

import android.content.Context;
import android.content.res.Configuration;

import com.elritra.elritra.sdk.inter.IApplicationCallInter;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game's application hooks: named by the manifest meta-data ELRITRA_Game_Application, created and
 * called by ElritraZzSDK from the Application. It only notes each call, so the game can show them.
 */
public class ExampleAppHooks implements IApplicationCallInter {

    public static final List<String> calls = new ArrayList<String>();

    @Override
    public void onAppAttachBaseContext(Context base) {
        calls.add("attachBaseContext");
    }

    @Override
    public void onAppCreate() {
        calls.add("onCreate");
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        calls.add("onConfigurationChanged");
    }

    @Override
    public void onAppTerminate() {
        calls.add("onTerminate");
    }

    @Override
    public void onAppLowMemory() {
        calls.add("onLowMemory");
    }

    @Override
    public void onAppTrimMemory(int level) {
        calls.add("onTrimMemory");
    }
}
