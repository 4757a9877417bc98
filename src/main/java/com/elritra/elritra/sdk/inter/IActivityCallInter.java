/*
 * Mirrors the Android Activity lifecycle and event callbacks so that an implementer can receive
 * each one forwarded from an Activity. onKeyDown returns a boolean, as Activity.onKeyDown does,
 * which by that convention reports whether the key was consumed.
 */
package com.elritra.elritra.sdk.inter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IActivityCallInter {
    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void onStart();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);
}
