package com.telvovex.sdk.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK 本地数据库：users 保存登录过的账号，history 保存交易记录
 */
public final class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "nox_sdk.db";

    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS users (uid TEXT PRIMARY KEY, userName TEXT, phoneNumber TEXT,"
                + " data TEXT, userType INTEGER, autoLogin INTEGER, updateTime INTEGER, isValid INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS history (serverId INTEGER PRIMARY KEY, uid TEXT, changeCoin INTEGER,"
                + " orderId TEXT, dealType INTEGER, note TEXT, appId TEXT, createTime INTEGER, rechargeMoney INTEGER,"
                + " appName TEXT, rechargeType INTEGER, rechargeTypeName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
