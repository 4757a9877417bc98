package com.elritra.sdk.hh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.elritra.elritra.sdk.ElritraTestKit;
import com.elritra.elritra.sdk.utils.ResourceUtils;
import com.elritra.elritra.sdk.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class ElritraX5WebViewTest extends ElritraTestKit {

    @Test
    public void shellLoadsTheGameOfTheGameInfoPageAndBridgesItsCalls() {
        X5WebView shell = Robolectric.buildActivity(X5WebView.class).setup().get();
        WebView web = shell.findViewById(ResourceUtils.getId(shell, "elritra_webview_id_load"));
        String host = "http://127.0.0.1:" + StandInServer.current().port();
        assertEquals(host + "/h5/game.html?gameId=1001&channelId=1&image=&channelName=elritra&needbtn=true&typecz=0",
                shadowOf(web).getLastLoadedUrl());
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        X5WebView.JavascriptInterface wst = (X5WebView.JavascriptInterface) shadowOf(web).getJavascriptInterface("wst");

        wst.login1go();
        Waits.until(() -> dialog().isShown());
        register("shell001");
        Waits.until(() -> shadowOf(web).getLastLoadedUrl().startsWith("JavaScript:login('1','"));

        wst.submitDataA("{\"type\":1,\"roleID\":\"r9\",\"roleName\":\"hero\",\"rolePower\":\"5\",\"roleVip\":\"0\","
                + "\"serverID\":\"2\",\"serverName\":\"s2\",\"roleLevel\":\"7\",\"gold\":\"10\"}");
        Waits.until(() -> !api.levelLog.isEmpty());
        assertEquals("7", api.levelLog.get(0).get("roleLevel"));

        wst.loadPayBox("{\"money\":\"6\",\"roleID\":\"r9\",\"roleName\":\"hero\",\"serverID\":\"2\",\"serverName\":\"s2\","
                + "\"productName\":\"gems\",\"extension\":\"cp-9\"}");
        assertEquals(WebViewActivity.class.getName(), Waits.nextActivity().getComponent().getClassName());
    }

    @Test
    public void onlyBackAsksToLeaveTheGame() {
        X5WebView shell = Robolectric.buildActivity(X5WebView.class).setup().get();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog shown = alert();
        shell.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertSame(shown, alert());
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotSame(shown, alert());
    }
}
