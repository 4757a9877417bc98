/*
 * Base dialog that removes the title bar, makes the window full-screen with a transparent
 * background, and blocks outside taps and the back key, so the user cannot close it by either.
 * Both constructors run init(), which calls the overridable onLayoutCallBack() to size the window;
 * the second constructor then inflates a layout looked up by name. Subclasses build their looks
 * with rounded color drawables, convert dp with a density cached on first use, and find views by
 * resource name.
 */
package com.elritra.elritra.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.utils.ResourceUtils;

/**
 * 所有Dialog的父类
 */
public class BaseDialog extends Dialog {
    protected Context mContext;
    /**
     * Set once dip2px has read the density into scale, so later calls reuse the cached value.
     */
    private boolean isscale = false;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Looks up a layout resource by its name and sets it as content after init has sized the
     * window.
     */
    public BaseDialog(Context context, String viewname) {
        super(context);
        mContext = context;
        init();
        setContentView(ResourceUtils.getLayoutId(context, viewname));
    }

    /**
     * 初始化Dialog外观
     */
    private void init() {
        // The title feature must be requested before any content is set, which is why init runs
        // before setContentView in the constructors.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        // This call runs inside the BaseDialog constructor, so a subclass override executes before
        // that subclass's own fields are assigned; the returned size is discarded here.
        onLayoutCallBack();

        setCancelable(false);

        // 取消时关闭Dialog
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                dismiss();
            }
        });

        // 实现OnKeyListener接口让Dialog不能按返回键退
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i,
                                 KeyEvent keyEvent) {
                // Consumes back-key events whose repeat count is 0, so a normal back press does
                // nothing.
                if (i == KeyEvent.KEYCODE_BACK
                        && keyEvent.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 在init方法中调用,可以被重写,以实现更适配SDK的外观为原则
     *
     * @return int数组第一个为宽<br>
     * 第二个为高
     */
    public int[] onLayoutCallBack() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);

        int dipValue = 40;
        // Converts 40dp to pixels for the side margin; at density 2.75 this gives 110px.
        int disPixels = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, mContext.getResources()
                        .getDisplayMetrics());

        Point point = getScreenSize(mContext);
        // Taking the shorter side as width and the longer as height gives the same size in
        // portrait and landscape: on a 1080x2340 screen at density 2.75, width is 1080 - 110 = 970
        // and height is 2340 / 2 = 1170.
        int width = Math.min(point.x, point.y);
        int height = Math.max(point.x, point.y);

        lp.width = width - disPixels;
        lp.height = height / 2;

        dialogWindow.setAttributes(lp);

        return new int[]{lp.width, lp.height};
    }

    /**
     * 计算屏幕的宽和高
     */
    public Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        return new Point(screenWidth, screenHeigh);
    }

    protected ShapeDrawable getFilletDrawable(String type) {
        return circular(false, type);
    }

    // 将内容画成圆角矩形
    protected ShapeDrawable circular(boolean isCircle, String type) {
        float[] outerRadian;
        // isCircle picks corner radii of 100 against 10; each array holds an x and a y radius for
        // each of the four corners, and getFilletDrawable always passes false.
        if (isCircle) {
            outerRadian = new float[]{100, 100, 100, 100, 100, 100, 100, 100};

        } else {
            outerRadian = new float[]{10, 10, 10, 10, 10, 10, 10, 10};// 8个值
        }
        RectF insetDistance = new RectF(0, 0, 0, 0);
        RoundRectShape roundRectShape = new RoundRectShape(outerRadian,
                insetDistance, new float[]{20, 20, 20, 20, 20, 20, 20, 20});// 内层圆角半径
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        // type is a color string such as "#ffffff"; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        drawable.getPaint().setColor(Color.parseColor(type));// 内部填充颜色
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    /**
     * Finds a view by its id name; the cast is unchecked, so a wrong type argument fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(String viewName) {
        return (T) super.findViewById(ResourceUtils.getId(mContext, viewName));
    }

    protected int dip2px(Context context, float dpValue) {
        // Only the first context's density is read and cached; later calls ignore their context.
        // At density 3.0, 300dp gives (int)(900 + 0.5) = 900, the 0.5 rounding to the nearest
        // pixel.
        if (isscale) {
            return (int) (scale * dpValue + 0.5f);
        } else {
            scale = context.getResources().getDisplayMetrics().density;
            isscale = true;
            return (int) (scale * dpValue + 0.5f);
        }
    }

    private float scale;

    protected void showToast(String text) {
        // The toast is shown on the SDK's current activity, not on mContext.
        Toast.makeText(ElritraZzSDK.getInstance().getActivity(),text,Toast.LENGTH_SHORT).show();
    }
}
