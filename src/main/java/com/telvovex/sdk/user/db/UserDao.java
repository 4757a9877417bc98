/*
 * Stores and reads user accounts in the "users" table through the base DAO helpers, converting
 * between table rows and UserRecord objects. Writers (updateUser, replaceUser, updateByTelephone)
 * build a UserRecord from a KSUserEntity, and that record's insert and update values encrypt the
 * entity into the data column. Readers first fill a UserRecord's plain columns and then call
 * decryptData, which needs userType and updateTime to be set already. One static lock serializes
 * each query and base-class write call within the process. Every method records an analytics event
 * first, and an exception becomes a log line plus -1, null, an empty list or an unfilled record.
 */
package com.telvovex.sdk.user.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.common.context.AppContext;
import com.telvovex.sdk.common.db.BaseDao;
import com.telvovex.sdk.common.db.DbHelper;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSUserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息的存储操作类。用户实体以JSON方式加密后存入data字段。
 */
public final class UserDao extends BaseDao {
    
    /**
     * Static, so this one monitor covers every UserDao instance. It wraps only the query or write
     * call itself, and cursor reading happens outside it.
     */
    private final static Object lock = new Object();
    
    public UserDao(AppContext appContext, DbHelper dbHelper) {
        super(appContext, dbHelper, "users");
    }
    
    /**
     * 按uid查询有效的记录并转成对象。
     */
    private UserRecord findById(String uid) {
        SessionTracker.getInstance().recordEvent("db_user_findbyid");
        // Created before the query so callers always get a non-null record. If no valid row
        // matches, or the query throws, its fields stay at their defaults and getUserEntity()
        // returns null, which updateUser checks before copying the old password.
        UserRecord userRecord = new UserRecord(appContext);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getReadableDatabase();
            synchronized (lock) {
                cursor = db.query(getTableName(), new String[] { "uid", "userName",
                        "phoneNumber", "data", "userType", "autoLogin",
                        "updateTime" }, "uid=? and isValid=1", new String[] { uid }, null,
                        null, null);
            }
            
            // Only the first row is read. The uid argument, rather than the column value, is
            // stored into the record.
            if (cursor.moveToFirst()) {
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                int autoLogin = cursor.getInt(cursor.getColumnIndex("autoLogin"));
                long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                String userEntityStr = cursor.getString(cursor.getColumnIndex("data"));
                
                //放入对象.
                userRecord.setUid(uid);
                userRecord.setUserName(userName);
                userRecord.setPhoneNumber(phoneNumber);
                userRecord.setUserType(userType);
                userRecord.setAutoLogin(autoLogin);
                userRecord.setUpdateTime(updateTime);
                // userType and updateTime are set above this call on purpose: decryptData chooses
                // the key salt and the one-week expiry from these two fields.
                userRecord.decryptData(userEntityStr);
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    // Errors from closing are swallowed so the method still returns the record it
                    // built.
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return userRecord;
    }
    
    /**
     * Works like findById but matches the userName column, which holds the login name chosen by
     * pickLoginName. When several valid rows share that name, "updateTime desc" makes moveToFirst
     * pick the most recently written one, and the uid is taken from that row.
     */
    private UserRecord findByName(String username) {
        SessionTracker.getInstance().recordEvent("db_user_findbyname");
        UserRecord userRecord = new UserRecord(appContext);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getReadableDatabase();
            synchronized (lock) {
                cursor = db.query(getTableName(), new String[] { "uid", "userName",
                        "phoneNumber", "data", "userType", "autoLogin",
                        "updateTime" }, "userName=? and isValid=1",
                        new String[] { username }, null, null, "updateTime desc");
            }
            
            if (cursor.moveToFirst()) {
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                int autoLogin = cursor.getInt(cursor.getColumnIndex("autoLogin"));
                long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                String userEntityStr = cursor.getString(cursor.getColumnIndex("data"));
                
                //放入对象.
                userRecord.setUid(uid);
                userRecord.setUserName(userName);
                userRecord.setPhoneNumber(phoneNumber);
                userRecord.setUserType(userType);
                userRecord.setAutoLogin(autoLogin);
                userRecord.setUpdateTime(updateTime);
                userRecord.decryptData(userEntityStr);
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return userRecord;
    }
    
    /**
     * 取名字，优先级1.电话，2.邮箱，如果都没有使用username.
     */
    private static String pickLoginName(KSUserEntity ksUserEntity) {
        // Null or empty telephone and email count as missing, but the final userName is returned
        // as is, even if it is null or empty. Example: telephone "", email null and userName "u1"
        // give "u1".
        String name = null;
        if (ksUserEntity == null) {
            return null;
        }
        name = ksUserEntity.getTelephone();
        if (name == null || "".equals(name)) {
            name = ksUserEntity.getEmail();
            if (name == null || "".equals(name)) {
                name = ksUserEntity.getUserName();
            }
        }
        return name;
    }
    
    /**
     * 目前支持了账号：电话、邮箱、普通。 这三种的信息都在KSUserEntity中。
     */
    public final int updateUser(KSUserEntity ksUserEntity) {
        SessionTracker.getInstance().recordEvent("db_user_update");
        try {
            // The uid is the update key, so a null or empty uid returns -1 without touching the
            // database.
            if (ksUserEntity.getUid() == null || "".equals(ksUserEntity.getUid())) {
                return -1;
            }
            // The stored record is reused so an existing row keeps its phoneNumber and autoLogin
            // in the update. For an unknown uid, an empty record is reused instead.
            UserRecord userRecord = findById(ksUserEntity.getUid());
            
            // Only a null incoming password triggers this (an empty one does not). The previously
            // stored non-empty password is then copied in so the re-encrypted data keeps it.
            if (ksUserEntity.getPassword() == null && userRecord.getUserEntity() != null
                    && userRecord.getUserEntity().getPassword() != null && !"".equals(userRecord.getUserEntity().getPassword())) {
                ksUserEntity.setPassword(userRecord.getUserEntity().getPassword());
            }
            userRecord.setUid(ksUserEntity.getUid());
            userRecord.setUserName(pickLoginName(ksUserEntity));
            // User type 14 is stored as 0 and every other type as 1. Type 0 data never expires;
            // type 1 data can be read for one week after updateTime (see UserRecord.decryptData).
            userRecord.setUserType(ksUserEntity.getUserType() == 14 ? 0 : 1);
            userRecord.setUserEntity(ksUserEntity);
            userRecord.markValid(1);
            // For type 1 records this timestamp is part of the encryption key, so it must be set
            // before updateEntity builds the values.
            userRecord.setUpdateTime(System.currentTimeMillis());
            
            Map<String, String> whereMap = new HashMap<String, String>();
            whereMap.put("uid", String.valueOf(ksUserEntity.getUid()));
            synchronized (lock) {
                return updateEntity(userRecord, whereMap);
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        }
        return -1;
    }
    
    /**
     * Removes the matching rows outright rather than marking them invalid. Returns the base class
     * result, or -1 on an exception.
     */
    public final int deleteUser(String uid) {
        SessionTracker.getInstance().recordEvent("db_user_del");
        try {
            Map<String, String> whereMap = new HashMap<String, String>();
            whereMap.put("uid", uid);
            synchronized (lock) {
                return deleteWhere(whereMap);
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        }
        return -1;
    }
    
    public final int clearAutoLogin() {
        SessionTracker.getInstance().recordEvent("db_user_delal");
        try {
            ContentValues cv = new ContentValues();
            cv.put("autoLogin", 0);
            // No condition is added to the map, so the only filter is whatever updateValues builds
            // from an empty map.
            Map<String, String> whereMap = new HashMap<String, String>();
            synchronized (lock) {
                return updateValues(cv, whereMap);
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        }
        return -1;
    }
    
    /**
     * 通过uid或手机号来更新用户信息. uid、telephone必须存在一个不为空。
     */
    public final int updateByTelephone(KSUserEntity ksUserEntity) {
        SessionTracker.getInstance().recordEvent("db_user_update_bytele");
        try {
            UserRecord userRecord = null;
            // The uid takes precedence. The telephone is used only when the uid is null or empty,
            // and it is matched against userName, where pickLoginName stores the telephone first.
            if (ksUserEntity.getUid() != null && !"".equals(ksUserEntity.getUid())) {
                userRecord = findById(ksUserEntity.getUid());
            } else if (ksUserEntity.getTelephone() != null && !"".equals(ksUserEntity.getTelephone())) {
                userRecord = findByName(ksUserEntity.getTelephone());
            } else {
                return -1;
            }
            
            // A null entity covers the case where no valid row matched, because decryptData was
            // then never called. A row whose data had expired or failed to decrypt gets a fallback
            // entity holding only uid and name, so it passes this check.
            if (userRecord.getUserEntity() == null) {
                return -1;
            }
            // Only a non-empty password replaces the stored one. The rest of the stored entity,
            // phoneNumber, userType and autoLogin are kept as read, and the entity is re-encrypted
            // with the new updateTime.
            if (ksUserEntity.getPassword() != null && !"".equals(ksUserEntity.getPassword())) {
                userRecord.getUserEntity().setPassword(ksUserEntity.getPassword());
            }
            userRecord.markValid(1);
            userRecord.setUpdateTime(System.currentTimeMillis());
            
            Map<String, String> whereMap = new HashMap<String, String>();
            //必须用uid.
            whereMap.put("uid", userRecord.getUserEntity().getUid());
            synchronized (lock) {
                return updateEntity(userRecord, whereMap);
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        }
        return -1;
    }
    
    public final long replaceUser(KSUserEntity ksUserEntity) {
        SessionTracker.getInstance().recordEvent("db_user_replace");
        try {
            if (ksUserEntity.getUid() == null || "".equals(ksUserEntity.getUid())) {
                return -1;
            }
            // A fresh record is built rather than reading the old one, so no stored password
            // carries over, phoneNumber stays null and autoLogin is forced to 1.
            UserRecord userRecord = new UserRecord(appContext);
            userRecord.setUid(ksUserEntity.getUid());
            userRecord.setUserName(pickLoginName(ksUserEntity));
            userRecord.setUserType(ksUserEntity.getUserType() == 14 ? 0 : 1);
            userRecord.setUserEntity(ksUserEntity);
            userRecord.markValid(1);
            userRecord.setAutoLogin(1);
            userRecord.setUpdateTime(System.currentTimeMillis());
            synchronized (lock) {
                return replaceEntity(userRecord);
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        }
        return -1;
    }
    
    public final UserRecord findLast() {
        SessionTracker.getInstance().recordEvent("db_user_findlast");
        UserRecord userRecord = new UserRecord(appContext);
        // 返回最后一次的
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            synchronized (lock) {
                // The limit "0,1" means offset 0 and one row, so only the most recently updated
                // valid row is considered. If that row fails isValidUser, the method returns null
                // rather than trying an older row.
                cursor = db.query(getTableName(), null, "isValid=1", null, null, null, "updateTime desc", "0,1");
            }
            
            if (cursor.moveToFirst()) {
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
                int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                String userEntityStr = cursor.getString(cursor.getColumnIndex("data"));
                int autoLogin = cursor.getInt(cursor.getColumnIndex("autoLogin"));
                long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                userRecord.setUid(uid);
                userRecord.setUserName(userName);
                userRecord.setPhoneNumber(phoneNumber);
                userRecord.setUserType(userType);
                userRecord.setUpdateTime(updateTime);
                userRecord.decryptData(userEntityStr);
                userRecord.setAutoLogin(autoLogin);
                
                // The decryption fallback copies the row uid into the entity. As a result, an
                // expired or undecryptable row still passes whenever its uid column is non-null,
                // and only a decrypted entity carrying a different uid is rejected.
                if (userRecord.isValidUser()) {
                    return userRecord;
                }
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            } catch (Exception e) {
            }
        }
        return null;
    }
    
    public final List<UserRecord> findAll() {
        SessionTracker.getInstance().recordEvent("db_user_findall");
        List<UserRecord> userRecords = new ArrayList<UserRecord>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getReadableDatabase();
            synchronized (lock) {
                // autoLogin is not selected, and phoneNumber is selected but never read, so listed
                // records keep autoLogin 0 and phoneNumber null. Rows come newest first.
                cursor = db.query(getTableName(), new String[] { "uid", "userName",
                        "phoneNumber", "data", "userType", "isValid",
                        "updateTime" }, "isValid=1", null, null, null, "updateTime desc", null);
            }
            
            while (cursor.moveToNext()) {
                UserRecord userRecord = new UserRecord(appContext);
                
                String uid = cursor.getString(cursor.getColumnIndex("uid"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String userEntityStr = cursor.getString(cursor.getColumnIndex("data"));
                int userType = cursor.getInt(cursor.getColumnIndex("userType"));
                long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
                userRecord.setUid(uid);
                userRecord.setUserName(userName);
                userRecord.setUserType(userType);
                userRecord.setUpdateTime(updateTime);
                userRecord.decryptData(userEntityStr);
                // Rows with a null uid, or whose decrypted entity carries another uid, are dropped
                // silently, so the list can be shorter than the number of valid rows.
                if (userRecord.isValidUser()) {
                    userRecords.add(userRecord);
                }
            }
        } catch (Exception e) {
            Logger.error("user_db", e.toString());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return userRecords;
    }
    
}
