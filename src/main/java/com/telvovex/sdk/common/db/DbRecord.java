package com.telvovex.sdk.common.db;

import android.content.ContentValues;

/**
 * 可存入数据库的记录
 */
public interface DbRecord {

    ContentValues toInsertValues();

    ContentValues toUpdateValues();
}
