package com.telvovex.sdk.ui.ball.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.common.ui.handler.WeakHandler;
import com.telvovex.sdk.common.ui.helper.ScreenMetrics;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.payment.WealthContext;
import com.telvovex.sdk.share.ui.util.DisplayUtils;
import com.telvovex.sdk.ui.ball.animation.SlideFadeAnimation;
import com.telvovex.sdk.ui.ball.views.BallDockView;
import com.telvovex.sdk.ui.ball.views.BallOpenView;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSAppMsgUcEntity;

/**
 * Single controller for the floating ball: an open ball and a narrower dock ball, each added to
 * the window manager as its own overlay. currentStatus starts at -1, and updateUI and showDockBall
 * move it to 1, 5 or 12.
 */
public class FloatWindowManager implements BallController {
    static final String TAG = FloatWindowManager.class.getName();
    public static long startTime = System.currentTimeMillis();
    public static int edgeMargin = 16;
    private static FloatWindowManager instance;
    public boolean hasUnread;
    public int[] position;
    WeakHandler<FloatWindowManager> handler;
    WealthContext wealthContext;
    Context context;
    Runnable hideTask;
    public ScreenMetrics screenInfo;
    private int currentStatus;
    private WindowManager.LayoutParams openBallParams;
    private WindowManager windowManager;
    private BallOpenView openBall;
    private WindowManager.LayoutParams dockBallParams;
    private BallDockView dockBall;
    private Runnable autoDockTask;

    public FloatWindowManager() {
        currentStatus = -1;
        position = new int[]{0, 0};
        handler = new WeakHandler<>(this);
        wealthContext = (WealthContext) ContextRegistry.getContext("wealth_context");
        ContextRegistry.getContext("share_context");
    }

    // 1 when the point lies on the left half of the screen, otherwise 2.
    public static int getDockSide(int[] point, ScreenMetrics screenMetrics) {
        // The midpoint counts as left: with width 1080, x 540 gives 1.
        return point[0] <= screenMetrics.screenWidth / 2 ? 1 : 2;
    }

    // Lazily creates the hide task.
    public static Runnable getHideTask(FloatWindowManager manager) {
        if (manager.hideTask == null) {
            manager.hideTask = new HideTask(manager);
        }
        return manager.hideTask;
    }

    public static FloatWindowManager getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    private void removeDockBall() {
        // Does nothing when the view is not attached, so callers need not track state.
        if (dockBall.getParent() == null) {
            return;
        }
        windowManager.removeView(dockBall);
    }

    /**
     * Built once and cached. The size is read from openBall on the first call, so init must create
     * openBall first.
     */
    public final WindowManager.LayoutParams getOpenBallLayoutParams() {
        if (openBallParams == null) {
            openBallParams = new WindowManager.LayoutParams();
            openBallParams.type =
                    (Build.VERSION.SDK_INT >= 26) ? 2038 :
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            openBallParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input stays with the app below. Not touch modal, so touches
            // outside the ball reach other windows.
            openBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            openBallParams.width = openBall.getBallWidth();
            openBallParams.height = openBall.getBallHeight();
            // Top-left gravity makes x and y plain offsets from the screen corner.
            openBallParams.gravity = Gravity.START | Gravity.TOP;
            openBallParams.x = 0;
            openBallParams.y = 0;
        }
        return openBallParams;
    }

    public final synchronized void setCurrentStatus(int status) {
        if (status == 1) {
            Logger.log(TAG, "setCurrentStatus:" + status);
        }
        Logger.log(TAG, "setCurrentStatus:" + status);
        currentStatus = status;
    }

    public final void updateOpenBall() {
        if (openBall.getParent() == null) {
            return;
        }
        windowManager.updateViewLayout(openBall, getOpenBallLayoutParams());
    }

    public final void removeOpenBall() {
        if (openBall.getParent() == null) {
            return;
        }
        windowManager.removeView(openBall);
    }

    public final WindowManager.LayoutParams getDockBallLayoutParams() {
        if (dockBallParams == null) {
            dockBallParams = new WindowManager.LayoutParams();
            dockBallParams.type =
                    (Build.VERSION.SDK_INT >= 26) ? 2038 :
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            dockBallParams.format = PixelFormat.RGBA_8888;
            dockBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // One third of the ball width with integer division: 150 px gives 50.
            dockBallParams.width = dockBall.getBallWidth() / 3;
            dockBallParams.height = dockBall.getBallHeight();
            dockBallParams.gravity = Gravity.START | Gravity.TOP;
            dockBallParams.x = 0;
            dockBallParams.y = 0;
        }
        return dockBallParams;
    }

    public final void showDockBall() {
        if (dockBall.getParent() != null) {
            return;
        }
        // The position is applied before adding, so the ball appears in place.
        dockBall.updatePosition(position);
        windowManager.addView(dockBall, getDockBallLayoutParams());
        setCurrentStatus(5);
    }

    public final void updateDockBall() {
        if (dockBall.getParent() == null) {
            return;
        }
        windowManager.updateViewLayout(dockBall, getDockBallLayoutParams());
    }

    public final void scheduleAutoDock() {
        // Dropping the pending run first leaves at most one auto-dock queued, and each call
        // restarts the 3000 ms wait.
        handler.removeCallbacks(autoDockTask);
        handler.postDelayed(autoDockTask == null ?
                (autoDockTask = new AutoDockTask(this)) : autoDockTask, DELAY_AUTO_DOCK);
    }

    public final synchronized int getCurrentStatus() {
        return currentStatus;
    }

    public final void refreshUnreadState() {
        boolean unread = DisplayUtils.getMsgCountByType(CacheManager.getInstance().get("CACHE_KEY_DOT",
                KSAppMsgUcEntity.class, null),
                -1) > 0;
        // The dots are refreshed only when the unread state flips.
        if (hasUnread != unread) {
            hasUnread = unread;
            openBall.updateDotsVisibility();
            dockBall.updateDotsVisibility();
        }
    }

    @Override
    public void init(Context context) {
        // Only the first context is used. Later calls do nothing until onDestroy clears it.
        if (this.context == null) {
            this.context = context;
            screenInfo = ScreenMetrics.getInstance(context);
            windowManager =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            openBall = new BallOpenView(context);
            // The start x is the edge margin plus half the ball width: 16 dp at density 2 with a
            // 100 px ball gives 32 + 50 = 82. The start y is half the screen height.
            position[0] =
                    ResourceHelper.dipToPx(edgeMargin, screenInfo.density) +
                            openBall.getBallWidth() / 2;
            position[1] = screenInfo.screenHeight / 2;
            // The params read the ball sizes, so each set is built only after its ball exists.
            getOpenBallLayoutParams();
            dockBall = new BallDockView(context);
            getDockBallLayoutParams();
            openBall.updateDotsVisibility();
            dockBall.updateDotsVisibility();
            wealthContext.syncAppMsgUcList(new MsgSyncCallback(this));
        }
    }

    @Override
    public void onConfigurationChanged() {
        ScreenMetrics screenMetrics = screenInfo;
        screenInfo = ScreenMetrics.refresh(context);
        int[] newPosition = {0, 0};
        // The side is judged against the old metrics, because position still holds old
        // coordinates.
        if (getDockSide(position, screenMetrics) == 1) {
            newPosition[0] = position[0];
        } else {
            // A right-side ball is pinned at the same distance from the new right edge: width 1920
            // gives 1920 - 82 = 1838.
            newPosition[0] = screenInfo.screenWidth - ((
                    ResourceHelper.dipToPx(edgeMargin, screenInfo.density) +
                            openBall.getBallWidth() / 2));
        }
        // y is recentred on the ball: height 1080 with a 100 px ball gives 540 - 50 = 490.
        newPosition[1] = (screenInfo.screenHeight / 2) - (openBall.getBallHeight() / 2);
        position = newPosition;
        // Only the view belonging to the current state is moved.
        if (getCurrentStatus() == 1
                || getCurrentStatus() == 3
                || getCurrentStatus() == 4) {
            openBall.restorePosition();
        } else if (getCurrentStatus() == 5) {
            dockBall.restorePosition();
        }
        openBall.getHorizontalBounds(true);
        openBall.getVerticalBounds(true);
    }

    @Override
    public void onDestroy() {
        // Clearing the context lets a later init rebuild the views.
        context = null;
        handler.removeCallbacks(hideTask);
    }

    @Override
    public synchronized void updateUI(int newStatus) {
        String tag = TAG;
        Logger.log(tag, "update UI read status:" + getCurrentStatus());
        Logger.log(tag, "ball update status:" + newStatus);
        // A repeated status is ignored, so startTime changes only on real transitions.
        if (getCurrentStatus() == newStatus) {
            return;
        }
        startTime = System.currentTimeMillis();
        if (newStatus == 1) {
            // From 4, the dock ball is swapped for the open ball with the show animation; the
            // status is not set here.
            if (getCurrentStatus() == 4) {
                removeDockBall();
                if (openBall.getParent() == null) {
                    openBall.moveWindowTo(position);
                    windowManager.addView(openBall, getOpenBallLayoutParams());
                    openBall.snapToEdge(SlideFadeAnimation.Mode.SHOW);
                }
            } else if (getCurrentStatus() == -1 ||
                    getCurrentStatus() == 12) {
                if (openBall.getParent() == null) {
                    openBall.moveWindowTo(position);
                    windowManager.addView(openBall, getOpenBallLayoutParams());
                    setCurrentStatus(1);
                    scheduleAutoDock();
                }
            }
        } else if (newStatus == 5) {
            // The hide animation starts only from status 3. Status 5 itself is set by
            // showDockBall.
            if (getCurrentStatus() == 3) {
                openBall.snapToEdge(SlideFadeAnimation.Mode.HIDE);
            }
        } else if (newStatus == 12) {
            Logger.log(tag, "close read status:" + getCurrentStatus());
            // Removes whichever view the current state owns. Both removals do nothing when the
            // view is detached.
            if (getCurrentStatus() == 1 || getCurrentStatus() == 3 || getCurrentStatus() == 4 || getCurrentStatus() == 2) {
                removeOpenBall();
            } else if (getCurrentStatus() == 5) {
                removeDockBall();
            }
            setCurrentStatus(12);
            // Resets position to the same starting spot that init uses.
            position[0] =
                    ResourceHelper.dipToPx(edgeMargin, screenInfo.density) +
                            openBall.getBallWidth() / 2;
            position[1] = screenInfo.screenHeight / 2;
        }
    }

    static final int DELAY_AUTO_DOCK = 3000;

}
