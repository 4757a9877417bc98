package com.telvovex.sdk.ui.ball.views;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.ui.ball.controller.FloatWindowManager;

/**
 * 贴在屏幕边缘的悬浮球，点击后重新展开
 */
public class BallDockView extends FrameLayout implements View.OnClickListener {
    private FloatWindowManager manager;
    private ImageView ballView;

    public BallDockView(Context context) {
        super(context);
        manager = FloatWindowManager.getInstance();
        inflate(context, ResourceHelper.getLayout(context, "nox_view_ball_dock"), this);
        ballView = (ImageView) findViewById(ResourceHelper.getId(context, "iv_ball"));
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        setOnClickListener(this);
    }

    public final int getBallWidth() {
        return getMeasuredWidth();
    }

    public final int getBallHeight() {
        return getMeasuredHeight();
    }

    /** 贴到 position 所在一侧的边缘 */
    public final void updatePosition(int[] position) {
        WindowManager.LayoutParams params = manager.getDockBallLayoutParams();
        if (FloatWindowManager.getDockSide(position, manager.screenInfo) == 1) {
            params.x = 0;
        } else {
            params.x = manager.screenInfo.screenWidth - params.width;
        }
        params.y = position[1] - getBallHeight() / 2;
    }

    public final void restorePosition() {
        updatePosition(manager.position);
        manager.updateDockBall();
    }

    /** 有未读消息时显示带红点的图标 */
    public final void updateDotsVisibility() {
        ballView.setImageResource(ResourceHelper.getDrawable(getContext(),
                manager.hasUnread ? "nox_icon_nox_dot" : "nox_icon_nox"));
    }

    @Override
    public void onClick(View v) {
        manager.setCurrentStatus(4);
        manager.updateUI(1);
    }
}
