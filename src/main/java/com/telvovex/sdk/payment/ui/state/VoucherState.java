/*
 * Serializable paging state for the voucher list. It holds the current vouchers, a more-vouchers
 * list, the page counter from 1, counts, a has-more flag, voucher ids and message entities.
 * Storing vouchers while on page 1 also caches them. Static helpers turn a voucher's fields into
 * display text, returning an empty string instead of null for each absent field.
 */
package com.telvovex.sdk.payment.ui.state;

import android.content.Context;
import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSAppActiveVoucherUserEntity;
import com.miralor.client.entity.KSAppMsgUcEntity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class VoucherState implements Serializable {
    /**
     * Starts at 1, so vouchers stored before the first nextPage are cached.
     */
    private int page = 1;
    private List<KSAppActiveVoucherUserEntity> vouchers;
    private int totalCount;
    private int pageCount;
    private boolean hasMore;
    private KSAppMsgUcEntity msgEntity;
    /**
     * Starts empty rather than null, so callers can read or clear it before any extra page is
     * stored.
     */
    private List<KSAppActiveVoucherUserEntity> moreVouchers = new ArrayList();

    /**
     * getVoucherIds returns this same list object, so changes made by callers change this state
     * directly.
     */
    private ArrayList<Integer> voucherIds = new ArrayList();

    private List<KSAppMsgUcEntity> msgList;

    /**
     * Formats the price with ResourceHelper.formatMoney and converts it to a string; a null price
     * gives an empty string.
     */
    public static String getPriceText(KSAppActiveVoucherUserEntity entity)
    {
        Long price = entity.getVcPrice();
        if (price != null){
            return ResourceHelper.formatMoney(price).toString();
        }

        return "";
    }

    /**
     * Fills the nox_use_min_money_of resource string with the formatted minimum amount. A null
     * minimum gives an empty string, and the string resource is not looked up.
     */
    public static String getMinMoneyText(KSAppActiveVoucherUserEntity entity, Context context)
    {
        Long minMoney = entity.getMinMoney();
        Resources resources = context.getResources();
        String ret = "";
        if (minMoney != null) {
            ret =  resources.getString(ResourceHelper.getString(context, "nox_use_min_money_of"), ResourceHelper.formatMoney(entity.getMinMoney()));
        }
        return ret;
    }

    /**
     * A null title becomes an empty string, so the result is never null.
     */
    public static String getTitle(KSAppActiveVoucherUserEntity entity)
    {
        String ret = "";
        String title = entity.getVcTitle();
                    if (title != null) {
                        ret = title;
                    }
        return ret;
    }

    /**
     * Formats the end time as year-month-day in the device's default locale and fills
     * nox_valid_time_of with it. A null end time gives an empty string. A new formatter is built
     * on each call.
     */
    public static String getValidTimeText(KSAppActiveVoucherUserEntity entity, Context context)
    {
        Timestamp endTime = entity.getVcEndTime();
        Resources resources = context.getResources();
        String ret = "";
        if (endTime != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            ret = resources.getString(ResourceHelper.getString(context, "nox_valid_time_of"), format.format(endTime));
        }

        return ret;
    }

    /**
     * A null description becomes an empty string, so the result is never null.
     */
    public static String getDescription(KSAppActiveVoucherUserEntity entity)
    {
        String ret = "";
        String desc = entity.getVcDesc();
        if (desc != null)
            ret = desc;
        return ret;
    }

    public List<KSAppActiveVoucherUserEntity> getVouchers()
    {
        return vouchers;
    }

    public void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }

    public void setMsgEntity(KSAppMsgUcEntity msgEntity)
    {
        this.msgEntity = msgEntity;
    }

    /**
     * Writes to the cache only on page 1 with a non-null list. Once nextPage has moved the page to
     * 2, later lists only replace the in-memory field.
     */
    public void setVouchers(List<KSAppActiveVoucherUserEntity> list)
    {
        vouchers = list;
        if ((page == 1) && (list != null)) {
            CacheManager.getInstance().put("CACHE_KEY_VOUCHER", list, KSAppActiveVoucherUserEntity.class);
        }
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    public List<KSAppActiveVoucherUserEntity> getMoreVouchers()
    {
        return moreVouchers;
    }

    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;
    }

    public void setMoreVouchers(List<KSAppActiveVoucherUserEntity> list)
    {
        moreVouchers = list;
    }

    public int getPage()
    {
        return page;
    }

    public void setMsgList(List<KSAppMsgUcEntity> list)
    {
        msgList = list;
    }

    public int getTotalCount()
    {
        return totalCount;
    }

    public int getPageCount()
    {
        return pageCount;
    }

    public boolean isHasMore()
    {
        return hasMore;
    }

    public ArrayList<Integer> getVoucherIds()
    {
        return voucherIds;
    }

    /**
     * Only increments the counter; it is not checked against pageCount or hasMore here.
     */
    public void nextPage()
    {
        page += 1;
    }

    public List<KSAppMsgUcEntity> getMsgList()
    {
        return msgList;
    }

    public KSAppMsgUcEntity getMsgEntity()
    {
        return msgEntity;
    }
}
