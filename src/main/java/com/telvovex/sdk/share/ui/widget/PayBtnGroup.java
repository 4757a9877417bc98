/*
 * Builds and shows up to six payment-method buttons in a layout whose child views carry the ids
 * ll_pay_N, iv_pay_N and tv_pay_N for N from 1 to 6. createPayBtnDatasByConfig turns the config's
 * enable map and order map into a sorted list of PayBtnData. onShow fills the slots in list order,
 * tags each slot with its pay code and attaches the listener. initView looks the slots up lazily
 * on the first onShow, so the children must exist by then. Unused slots are hidden; in landscape,
 * when the count is odd, one is left as a blank placeholder.
 */
package com.telvovex.sdk.share.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.ui.helper.ScreenMetrics;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PayBtnGroup extends LinearLayout {

	public static final String TAG = PayBtnGroup.class.getName();
	/**
	 * Saved in init for resource lookups; every constructor goes through init.
	 */
	private Context context;
	/**
	 * The three lists are filled together by initView and share indexes, so slot i is the entry at
	 * i in each list. They stay null until initView runs.
	 */
	private ArrayList<LinearLayout> linearLayouts;
	private ArrayList<ImageView> imageViews;
	private ArrayList<TextView> textViews;

	public PayBtnGroup(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		super(context, attributeSet, defStyleAttr, defStyleRes);
		init(context);
	}

	public PayBtnGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		init(context);
	}

	public PayBtnGroup(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	public PayBtnGroup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
	}

	/**
	 * Five methods are considered, keyed by the strings 21, 22, 25, 26 and 27 in both maps. A
	 * method missing from payMap gets open flag 0 and is left out; one missing from payOrderMap
	 * gets sort id 0. Both maps must be non-null, because containsKey is called on them directly.
	 */
	public ArrayList<PayBtnData> createPayBtnDatasByConfig(NoxConfigEntity noxConfigEntity) {
		ArrayList<PayBtnData> payBtnDatas = new ArrayList<>();
		HashMap<String, Integer> payMap = noxConfigEntity.getPayMap();
		HashMap<String, Integer> payOrderMap = noxConfigEntity.getPayOrderMap();
		// Each entry holds resource ids resolved by name through ResourceHelper, plus the numeric
		// pay code that onShow later stores as the slot's tag.
		PayBtnData payBtnDataAlipy = new PayBtnData(21, ResourceHelper.getDrawable(context, "nox_icon_alipay"), ResourceHelper.getString(context, "nox_alipay_pay"),
				ResourceHelper.getDrawable(context, "nox_selector_button_alipay"));
		if (payOrderMap.containsKey("21")) {
			payBtnDataAlipy.setSortId(payOrderMap.get("21"));
		} else {
			payBtnDataAlipy.setSortId(0);
		}
		if (payMap.containsKey("21")) {
			payBtnDataAlipy.setOpenFlag(payMap.get("21"));
		} else {
			payBtnDataAlipy.setOpenFlag(0);
		}
		// Any nonzero flag enables the method, negative values included.
		if (payBtnDataAlipy.getOpenFlag() != 0) {
			payBtnDatas.add(payBtnDataAlipy);
		}
		PayBtnData payBtnDataCup = new PayBtnData(22, ResourceHelper.getDrawable(context, "nox_icon_unionpay"), ResourceHelper.getString(context, "nox_cup_pay"),
				ResourceHelper.getDrawable(context, "nox_selector_button_cup"));
		if (payOrderMap.containsKey("22")) {
			payBtnDataCup.setSortId(payOrderMap.get("22"));
		} else {
			payBtnDataCup.setSortId(0);
		}
		if (payMap.containsKey("22")) {
			payBtnDataCup.setOpenFlag(payMap.get("22"));
		} else {
			payBtnDataCup.setOpenFlag(0);
		}
		if (payBtnDataCup.getOpenFlag() != 0) {
			payBtnDatas.add(payBtnDataCup);
		}
		PayBtnData payBtnDataAliQr = new PayBtnData(25, ResourceHelper.getDrawable(context, "nox_icon_aliqr"), ResourceHelper.getString(context, "nox_aliqr_pay"),
				ResourceHelper.getDrawable(context, "nox_selector_button_alipay"));
		if (payOrderMap.containsKey("25")) {
			payBtnDataAliQr.setSortId(payOrderMap.get("25"));
		} else {
			payBtnDataAliQr.setSortId(0);
		}
		if (payMap.containsKey("25")) {
			payBtnDataAliQr.setOpenFlag(payMap.get("25"));
		} else {
			payBtnDataAliQr.setOpenFlag(0);
		}
		if (payBtnDataAliQr.getOpenFlag() != 0) {
			payBtnDatas.add(payBtnDataAliQr);
		}
		PayBtnData payBtnDataWx = new PayBtnData(26, ResourceHelper.getDrawable(context, "nox_icon_weixinqr"), ResourceHelper.getString(context, "nox_weixinqr_pay"),
				ResourceHelper.getDrawable(context, "nox_selector_button_weixin"));
		if (payOrderMap.containsKey("26")) {
			payBtnDataWx.setSortId(payOrderMap.get("26"));
		} else {
			payBtnDataWx.setSortId(0);
		}
		if (payMap.containsKey("26")) {
			payBtnDataWx.setOpenFlag(payMap.get("26"));
		} else {
			payBtnDataWx.setOpenFlag(0);
		}
		if (payBtnDataWx.getOpenFlag() != 0) {
			payBtnDatas.add(payBtnDataWx);
		}
		PayBtnData payBtnDataWxPay = new PayBtnData(27, ResourceHelper.getDrawable(context, "nox_icon_weixinpay"), ResourceHelper.getString(context, "nox_weixin_pay"),
				ResourceHelper.getDrawable(context, "nox_selector_button_weixin"));
		if (payOrderMap.containsKey("27")) {
			payBtnDataWxPay.setSortId(payOrderMap.get("27"));
		} else {
			payBtnDataWxPay.setSortId(0);
		}
		if (payMap.containsKey("27")) {
			payBtnDataWxPay.setOpenFlag(payMap.get("27"));
		} else {
			payBtnDataWxPay.setOpenFlag(0);
		}
		// This entry also needs the package named here to be installed, as reported by
		// ResourceHelper.isAppInstalled.
		if (payBtnDataWxPay.getOpenFlag() != 0 && ResourceHelper.isAppInstalled(context, "com.tencent.mm")) {
			payBtnDatas.add(payBtnDataWxPay);
		}
		// Sorts ascending by sort id through PayBtnData.compareTo. Collections.sort is stable, so
		// equal ids keep the insertion order 21, 22, 25, 26, 27. Example with all five enabled,
		// order 21→2, 26→1 and the rest absent: the result is 22, 25, 27, 26, 21.
		Collections.sort(payBtnDatas);

		Logger.log(TAG, "payBtnDatas.size=" + payBtnDatas.size());
		return payBtnDatas;
	}

	/**
	 * Collects the six slots in order 1 to 6, which is the order onShow fills them. The lookups
	 * use findViewById on this group, so the children must already be inflated. Calling it again
	 * replaces the lists with fresh lookups.
	 */
	public void initView() {
		LinearLayout payLayout1 = null;
		ImageView payIcon1 = null;
		TextView payTitle1 = null;
		LinearLayout payLayout2 = null;
		ImageView payIcon2 = null;
		TextView payTitle2 = null;
		LinearLayout payLayout3 = null;
		ImageView payIcon3 = null;
		TextView payTitle3 = null;
		LinearLayout payLayout4 = null;
		ImageView payIcon4 = null;
		TextView payTitle4 = null;
		LinearLayout payLayout5 = null;
		ImageView payIcon5 = null;
		TextView payTitle5 = null;
		LinearLayout payLayout6 = null;
		ImageView payIcon6 = null;
		TextView payTitle6 = null;
		linearLayouts = new ArrayList<>();
		imageViews = new ArrayList<>();
		textViews = new ArrayList<>();
		payLayout1 = (LinearLayout) findViewById(ResourceHelper.getId(context, "ll_pay_1"));
		payIcon1 = (ImageView) findViewById(ResourceHelper.getId(context, "iv_pay_1"));
		payTitle1 = (TextView) findViewById(ResourceHelper.getId(context, "tv_pay_1"));
		payLayout2 = (LinearLayout) findViewById(ResourceHelper.getId(context, "ll_pay_2"));
		payIcon2 = (ImageView) findViewById(ResourceHelper.getId(context, "iv_pay_2"));
		payTitle2 = (TextView) findViewById(ResourceHelper.getId(context, "tv_pay_2"));
		payLayout3 = (LinearLayout) findViewById(ResourceHelper.getId(context, "ll_pay_3"));
		payIcon3 = (ImageView) findViewById(ResourceHelper.getId(context, "iv_pay_3"));
		payTitle3 = (TextView) findViewById(ResourceHelper.getId(context, "tv_pay_3"));
		payLayout4 = (LinearLayout) findViewById(ResourceHelper.getId(context, "ll_pay_4"));
		payIcon4 = (ImageView) findViewById(ResourceHelper.getId(context, "iv_pay_4"));
		payTitle4 = (TextView) findViewById(ResourceHelper.getId(context, "tv_pay_4"));
		payLayout5 = (LinearLayout) findViewById(ResourceHelper.getId(context, "ll_pay_5"));
		payIcon5 = (ImageView) findViewById(ResourceHelper.getId(context, "iv_pay_5"));
		payTitle5 = (TextView) findViewById(ResourceHelper.getId(context, "tv_pay_5"));
		payLayout6 = (LinearLayout) findViewById(ResourceHelper.getId(context, "ll_pay_6"));
		payIcon6 = (ImageView) findViewById(ResourceHelper.getId(context, "iv_pay_6"));
		payTitle6 = (TextView) findViewById(ResourceHelper.getId(context, "tv_pay_6"));
		linearLayouts.add(payLayout1);
		linearLayouts.add(payLayout2);
		linearLayouts.add(payLayout3);
		linearLayouts.add(payLayout4);
		linearLayouts.add(payLayout5);
		linearLayouts.add(payLayout6);
		imageViews.add(payIcon1);
		imageViews.add(payIcon2);
		imageViews.add(payIcon3);
		imageViews.add(payIcon4);
		imageViews.add(payIcon5);
		imageViews.add(payIcon6);
		textViews.add(payTitle1);
		textViews.add(payTitle2);
		textViews.add(payTitle3);
		textViews.add(payTitle4);
		textViews.add(payTitle5);
		textViews.add(payTitle6);
	}

	/**
	 * A non-static inner class, so instances are created through a PayBtnGroup. Entries are
	 * ordered by sortId alone.
	 */
	public class PayBtnData implements Comparable<PayBtnData> {
		private int bgDrawableResId;
		private int logoResId;
		private int titleResId;
		private int payFactory;
		private int openFlag;
		private int sortId;

		public PayBtnData(int payFactory, int logoResId, int titleResId, int bgDrawableResId) {
			this.payFactory = payFactory;
			this.logoResId = logoResId;
			this.titleResId = titleResId;
			this.bgDrawableResId = bgDrawableResId;
		}

		@Override
		public int compareTo(PayBtnData payBtnData) {
			// Negative when this entry sorts earlier; equal sort ids compare as 0.
			return getSortId() - payBtnData.getSortId();
		}

		public int getBgDrawableResId() {
			return bgDrawableResId;
		}

		public int getLogoResId() {
			return logoResId;
		}

		public int getOpenFlag() {
			return openFlag;
		}

		public int getPayFactory() {
			return payFactory;
		}

		public int getSortId() {
			return sortId;
		}

		public int getTitleResId() {
			return titleResId;
		}

		public void setBgDrawableResId(int bgDrawableResId) {
			this.bgDrawableResId = bgDrawableResId;
		}

		public void setLogoResId(int logoResId) {
			this.logoResId = logoResId;
		}

		public void setOpenFlag(int openFlag) {
			this.openFlag = openFlag;
		}

		public void setPayFactory(int payFactory) {
			this.payFactory = payFactory;
		}

		public void setSortId(int sortId) {
			this.sortId = sortId;
		}

		public void setTitleResId(int titleResId) {
			this.titleResId = titleResId;
		}
	}

	/**
	 * Fills slots from index 0 in list order and stops once all slots are used, so entries beyond
	 * the sixth are ignored. Used slots are made visible again, so a later call with fewer entries
	 * hides the extras. Without a listener, slots keep any tag and listener set by an earlier
	 * call.
	 */
	public void onShow(ArrayList<PayBtnData> payBtnDatas, OnClickListener onClickListener) {
		Logger.log(TAG, " payBtnGroup.onShow");
		// A null linearLayouts marks that initView has not run yet, so the lookups happen on the
		// first call only.
		if (linearLayouts == null) {
			initView();
		}
		int index = 0;
		Resources resources = context.getResources();
		for (int i = 0; i < payBtnDatas.size(); i++) {
			PayBtnData payBtnData = payBtnDatas.get(i);
			if (index >= linearLayouts.size()) {
				break;
			}
			linearLayouts.get(index).setVisibility(View.VISIBLE);
			linearLayouts.get(index).setBackgroundDrawable(resources.getDrawable(payBtnData.getBgDrawableResId()));
			imageViews.get(index).setImageDrawable(resources.getDrawable(payBtnData.getLogoResId()));
			textViews.get(index).setText(resources.getString(payBtnData.getTitleResId()));
			if (onClickListener != null) {
				// The clicked view's tag is the boxed pay code, for example 26.
				linearLayouts.get(index).setTag(Integer.valueOf(payBtnData.getPayFactory()));
				linearLayouts.get(index).setOnClickListener(onClickListener);
			}
			index++;
		}
		// Hides the slots from index onward. In landscape with three methods, index is 3, so slot
		// 4 becomes INVISIBLE and slots 5 and 6 become GONE; with four methods, slots 5 and 6 are
		// GONE. In portrait every remaining slot is GONE.
		if (index < linearLayouts.size()) {
			Logger.log(TAG, "index < linearLayouts.size()");
			int ori = ScreenMetrics.getInstance(context).orientation;
			for (int i = index; i < linearLayouts.size(); i++) {
				// Only the first unused slot can be kept as a placeholder. The continue statements
				// skip the GONE call below for that slot.
				if (i == index) {
					if (ori == Configuration.ORIENTATION_LANDSCAPE) {
						// In landscape an odd count keeps the empty slot so the grid stays aligned
						if (index % 2 != 0) {
							linearLayouts.get(index).setVisibility(View.INVISIBLE);
							continue;
						} else {
							linearLayouts.get(index).setVisibility(View.GONE);
							continue;
						}
					}
				}
				linearLayouts.get(i).setVisibility(View.GONE);
			}
		}
	}
}
