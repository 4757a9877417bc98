/*
 * Handles taps in the landscape user center and tells the thumbnail and the back icon apart by
 * resource id. A thumbnail tap from a logged-in user grows qrDownloadLayout2 out of the thumbnail
 * rectangle into the container rectangle while its height rises from zero, and LandQrHideListener
 * hides mainLayout2 when that finishes. The back icon hands over to the fragment's onBackPressed,
 * which runs the reverse.
 */
package com.telvovex.sdk.noxpay.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.telvovex.sdk.ResourceHelper;

final class LandClickListener implements View.OnClickListener {

	private UserCenterLandFragment fragment;

	LandClickListener(UserCenterLandFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on each click, because one listener instance is attached to
		// both views.
		int id = v.getId();
        
        if(id == ResourceHelper.getId(fragment.context, "iv_thumb")) {
            // The click is logged before the login check, so taps from logged-out users are
            // recorded too.
            fragment.analytics.logClick("90", "user_center", "UserCenterFragment", "iv_thumb");
	        if(!fragment.presenter.getLoginState().isLoggedIn()) {
	            return;
	        }
	        // 从缩略图位置展开二维码下载页
	        if(fragment.qrDownloadShown == false) {
	            fragment.qrDownloadShown = true;
	            Resources res = fragment.host.getActivity().getResources();
	            fragment.host.getTitleView().setText(
	                    res.getString(ResourceHelper.getString(fragment.context, "nox_download_game")));
	            fragment.newsView.setVisibility(View.INVISIBLE);
	            
	            // The cancel must come before the VISIBLE call: cancelling a running collapse
	            // fires its end callback, which sets qrDownloadLayout2 to GONE.
	            if(fragment.runningAnimator != null) {
	                fragment.runningAnimator.cancel();
	            }
		        
	            fragment.qrDownloadLayout2.setVisibility(View.VISIBLE);
	            
	            // Scaling is anchored on the layout's top edge, at the container's measured width.
	            fragment.qrDownloadLayout2.setPivotX(fragment.contentView.getMeasuredWidth());
	            fragment.qrDownloadLayout2.setPivotY(0);
		        
		        // The set's decelerating interpolator applies here too, so a 600 px root view
		        // gives a height of 450 at half the duration, since 1-(1-0.5)^2 = 0.75.
		        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, fragment.rootView.getMeasuredHeight());
		        heightAnimator.addUpdateListener(new LandHeightUpdateListener(fragment));
		        AnimatorSet set = new AnimatorSet();
		        // X and Y move from the thumbnail's corner to the container's corner while both
		        // scales rise from 0.2 to 1, so the page starts at one fifth size over the
		        // thumbnail.
		        set.play(ObjectAnimator.ofFloat(fragment.qrDownloadLayout2, View.X, fragment.thumbRect.left, fragment.containerRect2.left))
		                .with(ObjectAnimator.ofFloat(fragment.qrDownloadLayout2, View.Y, fragment.thumbRect.top, fragment.containerRect2.top))
		                .with(ObjectAnimator.ofFloat(fragment.qrDownloadLayout2, View.SCALE_X, 0.2f, 1f))
		                .with(ObjectAnimator.ofFloat(fragment.qrDownloadLayout2, View.SCALE_Y, 0.2f, 1f))
		                .with(heightAnimator);
		        set.setDuration(fragment.animDuration2);
		        set.setInterpolator(new DecelerateInterpolator());
		        set.addListener(new LandQrHideListener(fragment));
		        set.start();
		        // Kept so that a later tap or back press can cancel it; LandQrHideListener clears
		        // it when the animation ends or is cancelled.
		        fragment.runningAnimator = set;
	        }
        }else if(id == ResourceHelper.getId(fragment.context, "icon_back")) {
        	fragment.onBackPressed();
        }
	}
}
