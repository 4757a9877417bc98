package com.telvovex.sdk.ui.ball.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.NoxTestKit;
import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.share.ui.type.ViewType;
import com.telvovex.sdk.ui.ball.service.FloatWindowService;
import com.telvovex.sdk.ui.ball.views.BallDockView;
import com.telvovex.sdk.ui.ball.views.BallOpenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.NoxApi;
import standin.NoxPayApi;
import standin.Waits;

@RunWith(RobolectricTestRunner.class)
public class UiFloatBallTest extends NoxTestKit {

    /** The player logs in through the Nox login dialog; returns the ball service start the SDK asked for, or null. */
    private Intent loginAsks(boolean overlayAllowed) {
        NoxApi.Account account = NoxApi.addAccount("player01", "secret66", null);
        NoxPayApi.addDiscount(account.uid, "8.5", System.currentTimeMillis() + 86400000L);
        ShadowSettings.setCanDrawOverlays(overlayAllowed);
        loginThroughDialog("player01", "secret66");
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(FloatWindowService.class.getName())) {
                return i;
            }
        }
        return null;
    }

    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static <T> T window(Class<T> type) {
        for (View v : windows()) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    @Test
    public void ballShowsAfterLoginWithItsRedDotHidesWhileThePlayerIsAwayAndStopsWithTheGame() throws Exception {
        Intent start = loginAsks(true);
        Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        BallOpenView ball = window(BallOpenView.class);
        View dot = ball.findViewById(ResourceHelper.getId(game, "iv_dot_r"));
        Waits.until(() -> dot.getVisibility() == View.VISIBLE);

        NoxSDKPlatform.getInstance().noxPause();
        assertNull(window(BallOpenView.class));
        NoxSDKPlatform.getInstance().noxResume();
        assertEquals(ball, window(BallOpenView.class));

        // idle, it docks at the edge; a tap opens it again, and a tap on it opens the user center
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(window(BallOpenView.class));
        window(BallDockView.class).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ball, window(BallOpenView.class));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent center = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewType.VIEW_TYPE_USER_CENTER, center.getSerializableExtra(ViewType.class.getSimpleName()));

        NoxSDKPlatform.getInstance().noxDestroy();
        assertEquals(FloatWindowService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void refusedOverlayPermissionLeavesTheBallOff() throws Exception {
        assertNull(loginAsks(false));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("悬浮窗权限"));
    }
}
