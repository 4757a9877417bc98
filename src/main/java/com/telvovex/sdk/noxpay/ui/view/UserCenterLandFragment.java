/*
 * Landscape user-center screen with a QR download page that animates between the thumbnail and the
 * full container. bindViews records both rectangles relative to the container. One lazily made
 * LandClickListener serves the thumbnail and the back icon. The expand and the collapse share
 * runningAnimator and the qrDownloadShown flag, and each new animation first cancels the one in
 * flight. showQrCode and showActiveDesc fill the QR image and the activity text from the model.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.WebHelper;

/**
 * 用户中心Fragment(横屏)
 */
@Deprecated
public class UserCenterLandFragment extends UserCenterFragment {

    /**
     * The regular page; LandQrHideListener hides it when an expansion ends.
     */
    LinearLayout mainLayout2;
    /**
     * The download page; LandMainHideListener hides it when a collapse ends.
     */
    LinearLayout qrDownloadLayout2;
    
    private TextView activeText2;
    
    private ImageView thumbImage2;
    private ImageView qrCodeImage2;

    /**
     * True from the moment the expand animation starts until back is pressed, not from when it
     * finishes.
     */
    boolean qrDownloadShown;
    /**
     * The expand or collapse set that is running, or null once its listener sees it end or be
     * cancelled.
     */
    Animator runningAnimator;

    int animDuration2;
    /**
     * Both rectangles are in the container's coordinate space and are filled once in bindViews.
     */
    Rect containerRect2;
    Rect thumbRect;

    @Override
    public final void onBackPressed() {
        // While the download page is open, back collapses it instead of leaving the screen.
        if(qrDownloadShown) {
            if(qrDownloadShown) {
                qrDownloadShown = false;
                host.getTitleView().setText(host.getActivity().getResources().getString(ResourceHelper.getString(context, "nox_yeshen_account")));
                newsView.setVisibility(View.VISIBLE);
                
                // Cancelling the expand fires its end callback, which hides mainLayout2, so
                // mainLayout2 is made visible only after this cancel.
                if(runningAnimator != null) {
                    runningAnimator.cancel();
                }
	
	            Resources resources = host.getActivity().getResources();
                
	            // 从容器位置缩回到缩略图位置
	            qrDownloadLayout2.setPivotX(contentView.getMeasuredWidth());
	            qrDownloadLayout2.setPivotY(0);
                mainLayout2.setVisibility(View.VISIBLE);
                AnimatorSet set = new AnimatorSet();
                // The reverse of the expansion: position returns to the thumbnail corner and scale
                // falls from 1 to 0.2; the height is not animated back.
                set.play(ObjectAnimator.ofFloat(qrDownloadLayout2, View.X, containerRect2.left, thumbRect.left))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout2, View.Y, containerRect2.top, thumbRect.top))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout2, View.SCALE_X, 1f, 0.2f))
                        .with(ObjectAnimator.ofFloat(qrDownloadLayout2, View.SCALE_Y, 1f, 0.2f));
                set.setDuration(animDuration2);
                set.setInterpolator(new DecelerateInterpolator());
                // When this set ends, the listener hides qrDownloadLayout2 and leaves mainLayout2
                // visible.
                set.addListener(new LandMainHideListener(this));
                set.start();
                runningAnimator = set;
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(ResourceHelper.getLayout(context, "nox_fragment_user_center"), container, false);

        // bindViews must run first, because bindTouchListener attaches the click listener to
        // thumbImage2, which bindViews looks up.
        bindViews(rootView);
        bindTouchListener();

        loadData();

        return rootView;
    }
    
    @Override
    protected final void bindViews(View view) {
        super.bindViews(view);
        
        contentView = view.findViewById(ResourceHelper.getId(context, "container"));
        activeText2 = (TextView) view.findViewById(ResourceHelper.getId(context, "tv_active"));
        thumbImage2 = (ImageView) view.findViewById(ResourceHelper
                .getId(context, "iv_thumb"));
        qrDownloadLayout2 = (LinearLayout) view
                .findViewById(ResourceHelper.getId(context, "ll_qr_download"));
        // The download page starts hidden, and only the thumbnail click makes it visible.
        qrDownloadLayout2.setVisibility(View.GONE);
        qrDownloadLayout2.setBackgroundColor(host.getActivity().getResources()
                .getColor(ResourceHelper.getColor(context, "nox_bgColor")));
        
        qrCodeImage2 = (ImageView) view
                .findViewById(ResourceHelper.getId(context, "iv_qrcode"));
        mainLayout2 = (LinearLayout) view
                .findViewById(ResourceHelper.getId(context, "ll_main"));
        
        // The system's short animation time is used for both the expansion and the collapse.
        animDuration2 = host.getActivity().getResources().getInteger(android.R.integer.config_shortAnimTime);
        thumbRect = new Rect();
        containerRect2 = new Rect();
        Point p = new Point();
        // 两个区域都换算成相对于容器的坐标
        thumbImage2.getGlobalVisibleRect(thumbRect);
        // p receives the container's global top-left corner. Subtracting p from both rectangles
        // puts the container at 0,0: a container at global (100, 50) and a thumbnail at (400, 80)
        // give a thumbRect corner of (300, 30).
        contentView.getGlobalVisibleRect(containerRect2, p);
        thumbRect.offset(-p.x, -p.y);
        containerRect2.offset(-p.x, -p.y);
    }
    
    
    @Override
    protected final void bindTouchListener() {
        super.bindTouchListener();
        // Both views share one listener instance, which tells them apart by id.
        host.getBackIcon().setOnClickListener(refreshDots());
        thumbImage2.setOnClickListener(refreshDots());
    }
    
    @Override
    public final void showQrCode() {
        // Nothing changes if the download info or its qrCode param is missing or the Base64 decode
        // returns null, so any earlier image stays.
        if(model.getDownloadInfo() != null
                && model.getDownloadInfo().getParams("qrCode") != null) {
            String code = model.getDownloadInfo().getParams("qrCode")
                    .toString();
            Bitmap bitmap = WebHelper.decodeBase64Bitmap(code);
            if(bitmap != null) {
                qrCodeImage2.setImageBitmap(bitmap);
            }
        }
    }
    
    @Override
    public final void showActiveDesc() {
        // INVISIBLE rather than GONE keeps the text's space in the layout when there is no active
        // QR entry.
        if(model.getQr() != null && model.getQr().getIsActive() ){
            activeText2.setVisibility(View.VISIBLE);
            activeText2.setText(model.getQr().getActDesc());
        }else{
            activeText2.setVisibility(View.INVISIBLE);
        }
    }

    private View.OnClickListener clickListener;

    /**
     * Creates the LandClickListener on the first call and returns that same instance on every
     * later call.
     */
    private View.OnClickListener refreshDots() {
        if(clickListener == null) {
            clickListener = new LandClickListener(this);
        }
        return clickListener;
    }
}
