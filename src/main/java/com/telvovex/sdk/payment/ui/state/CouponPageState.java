/*
 * Holds the coupon list page's state: the loaded coupons, paging counter, selection and count,
 * plus static helpers that turn one coupon into display text. page starts at 1 and only nextPage
 * moves it, so setDiscounts caches the list in CacheManager under CACHE_KEY_COUPON only until the
 * first nextPage call. The text helpers return an empty string rather than null when a field is
 * missing.
 */
package com.telvovex.sdk.payment.ui.state;

import android.content.Context;
import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * State of the coupon selection page: the coupons, the selected index, the
 * count, the page counter and the selected indices. The first page of coupons
 * is cached.
 */
public final class CouponPageState implements Serializable {
    private boolean hasMore;
    private int selectedIndex;
    private List<KSAppActiveDiscountUserEntity> discounts;
    private List<KSAppActiveDiscountUserEntity> availableDiscounts = new ArrayList();
    private int count;
    private int page = 1;
    private ArrayList<Integer> selectedIndices = new ArrayList();

    public final List<KSAppActiveDiscountUserEntity> getDiscounts() {
        return discounts;
    }

    public final void setDiscounts(List<KSAppActiveDiscountUserEntity> list) {
        this.discounts = list;
        // A null list is stored in the field but not cached, so any cached copy from an earlier
        // first page stays.
        if (this.page == 1 && list != null) {
            CacheManager.getInstance().putList("CACHE_KEY_COUPON", list, KSAppActiveDiscountUserEntity.class);
        }
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final void setHasMore(boolean hasMoreFlag) {
        this.hasMore = hasMoreFlag;
    }

    public final List<KSAppActiveDiscountUserEntity> getAvailableDiscounts() {
        return this.availableDiscounts;
    }

    public final void setAvailableDiscounts(List<KSAppActiveDiscountUserEntity> list) {
        this.availableDiscounts = list;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final int getPage() {
        return this.page;
    }

    /**
     * No method lowers page, so once it has advanced this state never caches again.
     */
    public final void nextPage() {
        this.page++;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the live list, so changes made by the caller change this state.
     */
    public final ArrayList<Integer> getSelectedIndices() {
        return this.selectedIndices;
    }

    public static String getTitle(KSAppActiveDiscountUserEntity discount) {
        return discount.getDisTitle() != null ? discount.getDisTitle() : "";
    }

    public static String getDescription(KSAppActiveDiscountUserEntity discount) {
        return discount.getDisDesc() != null ? discount.getDisDesc() : "";
    }

    /**
     * Only a three-character rate is read. For example, "8.5" gives "8", while "85" or null gives
     * "".
     */
    public static String getRateDigit(KSAppActiveDiscountUserEntity discount) {
        return discount.getDiscountRate() != null && discount.getDiscountRate().length() == 3 ? String.valueOf(discount.getDiscountRate().charAt(0)) : "";
    }

    public static String describeRateSlice(KSAppActiveDiscountUserEntity discount, Context context) {
        // The third character becomes the format argument of nox_discount_slice_of, so "8.5"
        // passes "5". Any other length gives "".
        return discount.getDiscountRate() != null && discount.getDiscountRate().length() == 3 ? context.getResources().getString(ResourceHelper.getString(context, "nox_discount_slice_of"), String.valueOf(discount.getDiscountRate().charAt(2))) : "";
    }

    public static String describeValidity(KSAppActiveDiscountUserEntity discount, Context context) {
        Timestamp endTs;
        Resources res = context.getResources();
        // A null end time yields "". Otherwise the time is formatted as yyyy-MM-dd in the default
        // locale and inserted into nox_valid_time_of.
        if (discount.getDisEndTime() == null || (endTs = discount.getDisEndTime()) == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateText = df.format(endTs);
        return res.getString(ResourceHelper.getString(context, "nox_valid_time_of"), dateText);
    }
}
