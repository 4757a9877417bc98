/*
 * Serializable paging state for the coin deal log. It holds the current rows, a separate more-logs
 * list, the page counter starting at 1, totals and a has-more flag. Storing rows while on page 1
 * also writes them to the shared cache. A static helper builds each row's description from its
 * deal type.
 */
package com.telvovex.sdk.payment.ui.state;

import android.content.Context;
import android.content.res.Resources;

import com.telvovex.sdk.ResourceHelper;
import com.telvovex.sdk.common.cache.CacheManager;
import com.miralor.client.entity.KSDealLogEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoinLogState implements Serializable {

    private List<KSDealLogEntity> dealLogs;
    /**
     * Starts at 1, so the first setDealLogs call writes to the cache until nextPage runs.
     */
    private int page = 1;
    private int total;
    private int pages;
    private boolean hasMore;
    /**
     * Starts as an empty list rather than null, so callers can clear it before any page has been
     * set.
     */
    private List<KSDealLogEntity> moreLogs = new ArrayList();

    /**
     * Type 1 fills nox_recharge_of with the recharge type name, type 2 fills nox_consume_of with
     * the app name, and type 9 uses nox_service_supply unformatted. Any other type returns the
     * dealLog field of the note parsed as JSON; for example, a note of {"dealLog":"x"} gives "x".
     * A null or empty note, text that is not JSON, or a note without dealLog gives an empty
     * string.
     */
    public static String getDealDescription(KSDealLogEntity entity, Context context) {
        Resources resources = context.getResources();
        String description = "";
        if (entity.getDealType() == 1){
            description = resources.getString(ResourceHelper.getString(context, "nox_recharge_of"), entity.getRechargeTypeName());
        }else {
            if (entity.getDealType() == 2){
                description = resources.getString(ResourceHelper.getString(context, "nox_consume_of"), entity.getAppName());
            }else  if (entity.getDealType() == 9){
                    description = resources.getString(ResourceHelper.getString(context, "nox_service_supply"));
            }else {
                String note = entity.getNote();
                if ((note != null) && (note.length() > 0)) {
                    try {
                        return new JSONObject(note).getString("dealLog");
                    } catch (JSONException e) {
                        // The parse failure is only printed, and the method falls through to the
                        // empty description.
                        e.printStackTrace();
                    }
                }
            }
        }

        return description;
    }

    public List<KSDealLogEntity> getDealLogs() {
        return dealLogs;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Caches only while the page is 1 and the list is non-null. After one nextPage the page is 2,
     * so new rows replace dealLogs in memory but leave the cache alone.
     */
    public void setDealLogs(List<KSDealLogEntity> logs) {
        dealLogs = logs;
        if ((page == 1) && (logs != null)) {
            CacheManager.getInstance().put("CACHE_KEY_NOX_COIN_LOG", logs, KSDealLogEntity.class);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<KSDealLogEntity> getMoreLogs() {
        return moreLogs;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setMoreLogs(List<KSDealLogEntity> logs) {
        moreLogs = logs;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Only increments the counter; nothing here compares it with pages or hasMore.
     */
    public void nextPage() {
        page += 1;
    }
}
