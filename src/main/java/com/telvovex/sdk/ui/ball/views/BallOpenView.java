package com.telvovex.sdk.ui.ball.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.launcher.NoxViewLauncher;
import com.telvovex.sdk.ui.ball.animation.SlideFadeAnimation;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;

/**
 * 展开的悬浮球：可拖动，点击打开用户中心，松手后贴到最近的屏幕边缘
 */
public class BallOpenView extends FrameLayout implements Animation.AnimationListener {
    private FloatWindowManager manager;
    private View ballView;
    private View leftDot;
    private View rightDot;
    private int[] horizontalBounds;
    private int[] verticalBounds;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean dragged;
    private int snapMode;

    public BallOpenView(Context context) {
        super(context);
        manager = FloatWindowManager.getInstance();
        inflate(context, ResourceHelper.getLayout(context, "nox_view_ball"), this);
        ballView = findViewById(ResourceHelper.getId(context, "iv_ball"));
        leftDot = findViewById(ResourceHelper.getId(context, "iv_dot_l"));
        rightDot = findViewById(ResourceHelper.getId(context, "iv_dot_r"));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    public final int getBallWidth() {
        return getMeasuredWidth();
    }

    public final int getBallHeight() {
        return getMeasuredHeight();
    }

    /** 球心横坐标的范围 */
    public final int[] getHorizontalBounds(boolean refresh) {
        if (refresh || horizontalBounds == null) {
            int margin = ResourceHelper.dipToPx(FloatWindowManager.edgeMargin, manager.screenInfo.density);
            horizontalBounds = new int[]{margin + getBallWidth() / 2,
                    manager.screenInfo.screenWidth - margin - getBallWidth() / 2};
        }
        return horizontalBounds;
    }

    /** 球心纵坐标的范围 */
    public final int[] getVerticalBounds(boolean refresh) {
        if (refresh || verticalBounds == null) {
            verticalBounds = new int[]{getBallHeight() / 2,
                    manager.screenInfo.screenHeight - getBallHeight() / 2};
        }
        return verticalBounds;
    }

    /** 把球心移到 position */
    public final void moveWindowTo(int[] position) {
        int[] h = getHorizontalBounds(false);
        int[] v = getVerticalBounds(false);
        WindowManager.LayoutParams params = manager.getOpenBallLayoutParams();
        params.x = Math.max(h[0], Math.min(h[1], position[0])) - getBallWidth() / 2;
        params.y = Math.max(v[0], Math.min(v[1], position[1])) - getBallHeight() / 2;
        manager.updateOpenBall();
    }

    public final void restorePosition() {
        moveWindowTo(manager.position);
        updateDotsVisibility();
    }

    /** 红点显示在远离屏幕边缘的一侧 */
    public final void updateDotsVisibility() {
        boolean left = FloatWindowManager.getDockSide(manager.position, manager.screenInfo) == 1;
        leftDot.setVisibility(manager.hasUnread && !left ? VISIBLE : GONE);
        rightDot.setVisibility(manager.hasUnread && left ? VISIBLE : GONE);
    }

    /** 向贴靠的边缘滑出（HIDE）或从边缘滑入（SHOW） */
    public final void snapToEdge(int mode) {
        snapMode = mode;
        int distance = getBallWidth() / 2;
        if (FloatWindowManager.getDockSide(manager.position, manager.screenInfo) == 2) {
            distance = -distance;
        }
        new SlideFadeAnimation(mode, distance, 500, ballView, this).start();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ballView.clearAnimation();
        if (snapMode == SlideFadeAnimation.Mode.HIDE) {
            post(FloatWindowManager.getHideTask(manager));
        } else {
            manager.setCurrentStatus(3);
            manager.scheduleAutoDock();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getRawX() - downX) < touchSlop
                        && Math.abs(event.getRawY() - downY) < touchSlop) {
                    return true;
                }
                dragged = true;
                manager.setCurrentStatus(2);
                manager.position = new int[]{(int) event.getRawX(), (int) event.getRawY()};
                moveWindowTo(manager.position);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    int[] h = getHorizontalBounds(false);
                    int[] v = getVerticalBounds(false);
                    manager.position[0] = FloatWindowManager.getDockSide(manager.position, manager.screenInfo) == 1 ? h[0] : h[1];
                    manager.position[1] = Math.max(v[0], Math.min(v[1], manager.position[1]));
                    moveWindowTo(manager.position);
                    updateDotsVisibility();
                } else {
                    NoxViewLauncher.getInstance().showUserCenter(getContext());
                }
                manager.setCurrentStatus(3);
                manager.scheduleAutoDock();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
