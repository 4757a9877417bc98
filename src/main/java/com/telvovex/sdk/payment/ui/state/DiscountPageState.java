/*
 * Holds a discount list page's state: the loaded discounts, paging counter, selection and count.
 * It has the same fields as the coupon page state but does no caching. describeValidity builds the
 * status line for one discount by putting a used or expired prefix in front of the formatted end
 * date.
 */
package com.telvovex.sdk.payment.ui.state;

import android.content.Context;
import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.miralor.client.entity.KSAppActiveDiscountUserEntity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * State of a discount list page: the discounts, the selected index, the count,
 * the page counter and the selected indices.
 */
public final class DiscountPageState implements Serializable {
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

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final int getPage() {
        return this.page;
    }

    /**
     * page starts at 1 and is only ever increased; nothing here resets it.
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

    public final ArrayList<Integer> getSelectedIndices() {
        return this.selectedIndices;
    }

    public static String describeValidity(KSAppActiveDiscountUserEntity discount, Context context) {
        String out;
        Resources res = context.getResources();
        // getIsUsed must be non-null, since it is unboxed. A value of 2 picks nox_used_comma, and
        // any other value picks nox_expired_comma.
        if (discount.getIsUsed().intValue() == 2) {
            out = res.getString(ResourceHelper.getString(context, "nox_used_comma"));
        } else {
            out = res.getString(ResourceHelper.getString(context, "nox_expired_comma"));
        }
        Timestamp endTs = discount.getDisEndTime();
        // With no end time the method returns "", which drops the prefix as well, so the result
        // carries no status text either.
        if (endTs != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String dateText = df.format(endTs);
            // The prefix is concatenated directly before nox_valid_time_of filled with the
            // yyyy-MM-dd date.
            return out + res.getString(ResourceHelper.getString(context, "nox_valid_time_of"), dateText);
        }
        return "";
    }
}
