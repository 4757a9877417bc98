/*
 * Wraps one SQLite table, named at construction, with update, delete, replace and batch-insert
 * operations, each opening the helper's writable database. Update and delete filters arrive as
 * column-to-value maps. whereClause turns such a map into an AND-joined clause of placeholders and
 * fills a parallel argument list, so values are bound rather than spliced into the SQL. Records
 * implementing DbRecord supply their own ContentValues, one set for updates and another for insert
 * or replace.
 */
package com.telvovex.sdk.common.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.telvovex.sdk.common.context.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseDao {

	protected AppContext appContext;

	protected DbHelper mDbHelper;

	private String tableName;

	public BaseDao(AppContext noxContext, DbHelper mDbHelper, String tableName) {
		this.appContext = noxContext;
		this.mDbHelper = mDbHelper;
		this.tableName = tableName;
	}

	/**
	 * Returns the row count from SQLiteDatabase.update; an empty wheres map yields an empty
	 * clause, which applies the update to every row.
	 */
	public final int updateValues(ContentValues entity,
			Map<String, String> wheres) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		List<String> valueList = new ArrayList<String>();
		String where = whereClause(wheres, valueList);
		int resultCode = db.update(tableName, entity, where,
				valueList.toArray(new String[valueList.size()]));
		return resultCode;
	}

	public final <T extends DbRecord> int updateEntity(T entity,
			Map<String, String> wheres) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = entity.toUpdateValues();
		List<String> valueAll = new ArrayList<String>();
		String where = whereClause(wheres, valueAll);
		int resultCode = db.update(tableName, values, where,
				valueAll.toArray(new String[valueAll.size()]));
		return resultCode;
	}

	/**
	 * An empty map gives an empty clause, so every row of the table is deleted; the result is the
	 * number of deleted rows.
	 */
	public final int deleteWhere(Map<String, String> wheres) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		List<String> valueAll = new ArrayList<String>();
		String where = whereClause(wheres, valueAll);
		int resultCode = db.delete(tableName, where,
				valueAll.toArray(new String[0]));
		return resultCode;
	}

	/**
	 * SQLiteDatabase.replace removes any row that conflicts on a unique key and then inserts,
	 * returning the new row id or -1 on error.
	 */
	public final <T extends DbRecord> long replaceEntity(T entity) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = entity.toInsertValues();
		long resultCode = db.replace(tableName, null, values);
		return resultCode;
	}

	/** "key1=? and key2=? ..." for the given columns; their values are added to values in the same order */
	private static String whereClause(Map<String, String> wheres, List<String> values) {
		StringBuilder where = new StringBuilder();
		// Example: {"id":"7","type":"a"} gives "id=? and type=?" with values ["7","a"]; both come
		// from the same pass over the map, so placeholders and values stay aligned whatever the
		// map's iteration order.
		for (String key : wheres.keySet()) {
			if (where.length() > 0)
				where.append(" and ");
			where.append(key).append("=?");
			values.add(wheres.get(key));
		}
		return where.toString();
	}

	protected final String getTableName() {
		return tableName;
	}

	/**
	 * An exception from any record stops the loop before setTransactionSuccessful, so
	 * endTransaction rolls back the rows inserted so far and false is returned; the finally block
	 * ends the transaction and closes the database in both cases.
	 */
	public final <T extends DbRecord> boolean insertAll(List<T> all) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (T entity : all) {
				ContentValues values = entity.toInsertValues();
				db.insert(tableName, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
			db.close();
		}
		return true;
	}
}
