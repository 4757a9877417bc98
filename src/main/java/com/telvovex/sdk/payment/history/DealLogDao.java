/*
 * Reads deal-log rows for one uid from the SQLite table named history and maps each row to a
 * KSDealLogEntity. queryPage returns rows newest-first by createTime inside a DealListQuery,
 * optionally limited to one page; getLatest returns only the row with the largest serverId. Both
 * open the helper's writable database and close their cursors and the database in a finally block.
 * Both swallow every exception, so callers get an empty or unfilled result instead of an error.
 */
package com.telvovex.sdk.payment.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.db.BaseDao;
import com.telvovex.sdk.common.db.DbHelper;
import com.miralor.client.entity.KSDealLogEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public final class DealLogDao extends BaseDao {

    public DealLogDao(AppContext appContext, DbHelper dbHelper) {
        super(appContext, dbHelper, "history");
    }

    /**
     * A page or pageSize of 0 leaves intLimit null, so every row for the uid is returned and no
     * count query runs; a negative page falls back to offset 0.
     */
    public final DealListQuery queryPage(String uid, int page, int pageSize) {
        Cursor query = null;
        Cursor countQuery = null;
        DealListQuery dealPage = new DealListQuery();
        SQLiteDatabase writableDatabase = mDbHelper.getWritableDatabase();
        String intLimit = null;

        // LIMIT clause as "offset,count"; pages start at 1
        if (!(page == 0 || pageSize == 0)) {
            // For page 3 and pageSize 20 this yields "40,20", skipping the first 40 rows; page -2
            // with pageSize 20 yields "0,20".
            intLimit = (page > 0 ? (page - 1) * pageSize : 0) + "," + pageSize;
        }

        try {
            // Appending an empty string turns a null uid into the literal text null instead of a
            // null bind argument; ordering by createTime desc puts the newest deal first.
            query = writableDatabase.query(getTableName(), null, "uid=?", new String[]{uid + ""}, null, null, "createTime desc", intLimit);
            List<KSDealLogEntity> arrayList = new ArrayList<>();


            while (query.moveToNext()) {
                // The stored serverId becomes the entity id, the same column getLatest ranks by.
                int id = query.getInt(query.getColumnIndex("serverId"));
                long changeCoin = query.getLong(query.getColumnIndex("changeCoin"));
                String orderId = query.getString(query.getColumnIndex("orderId"));
                Integer dealType = query.getInt(query.getColumnIndex("dealType"));
                String note = query.getString(query.getColumnIndex("note"));
                String appId = query.getString(query.getColumnIndex("appId"));
                long createTime = query.getLong(query.getColumnIndex("createTime"));
                long rechargeMoney = query.getLong(query.getColumnIndex("rechargeMoney"));
                String appName = query.getString(query.getColumnIndex("appName"));
                int rechargeType = query.getInt(query.getColumnIndex("rechargeType"));
                String rechargeTypeName = query.getString(query.getColumnIndex("rechargeTypeName"));


                KSDealLogEntity kSDealLogEntity = new KSDealLogEntity();
                kSDealLogEntity.setId(id);
                kSDealLogEntity.setUid(uid);
                kSDealLogEntity.setChangeCoin(changeCoin);
                kSDealLogEntity.setOrderId(orderId);
                kSDealLogEntity.setDealType(dealType);
                kSDealLogEntity.setNote(note);
                kSDealLogEntity.setAppId(appId);
                // createTime is stored as epoch milliseconds and rebuilt as a Timestamp.
                kSDealLogEntity.setCreateTime(new Timestamp(createTime));
                kSDealLogEntity.setRechargeMoney(rechargeMoney);
                kSDealLogEntity.setAppName(appName);
                kSDealLogEntity.setRechargeType(rechargeType);
                kSDealLogEntity.setRechargeTypeName(rechargeTypeName);
                arrayList.add(kSDealLogEntity);
            }


            // These setters run only after the whole cursor is read. If any column lookup or read
            // throws, the catch skips them and the DealListQuery is returned as newly constructed.
            dealPage.setDealLogs(arrayList);
            dealPage.setPage(page);
            dealPage.setPageSize(pageSize);

            if (intLimit != null) {
                // Counts all of the user's rows, not just this page, and only when a LIMIT was
                // applied.
                countQuery = writableDatabase.rawQuery("select count(*) from " + getTableName() + " where uid=?", new String[]{uid});

                if (countQuery.moveToFirst()) {
                    // the total count is read but not stored
                    Long.valueOf(countQuery.getLong(0)).intValue();
                }
            }

        } catch (Exception e) {

        } finally {
            // The database is closed after every call, so the next call obtains it again through
            // getWritableDatabase; the inner catch keeps a failing close from escaping.
            try {
                if (query != null) {
                    query.close();
                }
                if (countQuery != null) {
                    countQuery.close();
                }
                writableDatabase.close();
            } catch (Exception e) {
            }
        }
        return dealPage;
    }


    /**
     * The returned entity is never null: with no matching row, or after an exception, its fields
     * keep the entity's defaults, which queryDealLog checks through getId.
     */
    public final KSDealLogEntity getLatest(String uid) {
        Cursor query = null;
        SQLiteDatabase writableDatabase = mDbHelper.getWritableDatabase();
        KSDealLogEntity kSDealLogEntity = new KSDealLogEntity();

        try {
            // Sorting by serverId desc with limit "0,1" selects the single row with the highest
            // server id, regardless of createTime order.
            query = writableDatabase.query(getTableName(), null, "uid=?", new String[]{uid + ""}, null, null, "serverId desc", "0,1");

            if (query.moveToFirst()) {
                int id = query.getInt(query.getColumnIndex("serverId"));
                long changeCoin = query.getLong(query.getColumnIndex("changeCoin"));
                String orderId = query.getString(query.getColumnIndex("orderId"));
                Integer dealType = query.getInt(query.getColumnIndex("dealType"));
                String note = query.getString(query.getColumnIndex("note"));
                String appId = query.getString(query.getColumnIndex("appId"));
                long createTime = query.getLong(query.getColumnIndex("createTime"));
                long rechargeMoney = query.getLong(query.getColumnIndex("rechargeMoney"));
                String appName = query.getString(query.getColumnIndex("appName"));
                int rechargeType = query.getInt(query.getColumnIndex("rechargeType"));
                String rechargeTypeName = query.getString(query.getColumnIndex("rechargeTypeName"));

                kSDealLogEntity.setId(id);
                kSDealLogEntity.setUid(uid);
                kSDealLogEntity.setChangeCoin(changeCoin);
                kSDealLogEntity.setOrderId(orderId);
                kSDealLogEntity.setDealType(dealType);
                kSDealLogEntity.setNote(note);
                kSDealLogEntity.setAppId(appId);
                kSDealLogEntity.setCreateTime(new Timestamp(createTime));
                kSDealLogEntity.setRechargeMoney(rechargeMoney);
                kSDealLogEntity.setAppName(appName);
                kSDealLogEntity.setRechargeType(rechargeType);
                kSDealLogEntity.setRechargeTypeName(rechargeTypeName);


            }
        } catch (Exception e) {

        } finally {
            try {
                if (query != null) {
                    query.close();
                }
                writableDatabase.close();
            } catch (Exception e) {
            }
        }
        return kSDealLogEntity;

    }
}
