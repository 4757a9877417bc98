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

	public final int updateValues(ContentValues entity,
			Map<String, String> wheres) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		StringBuilder where = new StringBuilder();
		List<String> valueList = new ArrayList<String>();
		for (String key : wheres.keySet()) {
			where.append(key).append("=? and ");
			valueList.add(wheres.get(key));
		}
		// strip the trailing " and "
		if (where.length() > 5)
			where.delete(where.length() - 5, where.length());
		int resultCode = db.update(tableName, entity, where.toString(),
				valueList.toArray(new String[valueList.size()]));
		return resultCode;
	}

	public final <T extends DbRecord> int updateEntity(T entity,
			Map<String, String> wheres) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = entity.toUpdateValues();
		StringBuilder where = new StringBuilder();
		List<String> valueAll = new ArrayList<String>();
		for (String key : wheres.keySet()) {
			where.append(key).append("=? and ");
			valueAll.add(wheres.get(key));
		}
		if (where.length() > 5)
			where.delete(where.length() - 5, where.length());
		int resultCode = db.update(tableName, values, where.toString(),
				valueAll.toArray(new String[valueAll.size()]));
		return resultCode;
	}

	public final int deleteWhere(Map<String, String> wheres) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		StringBuilder where = new StringBuilder();
		List<String> valueAll = new ArrayList<String>();
		for (String key : wheres.keySet()) {
			if (where.length() > 0)
				where.append(" and ");
			where.append(key).append("=?");
			valueAll.add(wheres.get(key));
		}
		int resultCode = db.delete(tableName, where.toString(),
				valueAll.toArray(new String[0]));
		return resultCode;
	}

	public final <T extends DbRecord> long replaceEntity(T entity) {
		SQLiteDatabase db = mDbHelper.getWritableDatabase();
		ContentValues values = entity.toInsertValues();
		long resultCode = db.replace(tableName, null, values);
		return resultCode;
	}

	protected final String getTableName() {
		return tableName;
	}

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
