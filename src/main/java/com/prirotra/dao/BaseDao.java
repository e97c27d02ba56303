package com.prirotra.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs each DAO task on the local database. The mode says how: 1 writes, on the writable database
 * inside a transaction that is committed only when the task returns normally; any other mode
 * (Cursor.FIELD_TYPE_NULL, which is 0) reads. A cursor the task leaves in the cursor field is
 * closed after the task, and so is the database.
 */
public abstract class BaseDao {

	public interface SqlCallback {
		Object runOn(SQLiteDatabase db);
	}

	private final LandDatabaseHelper helper;
	protected Cursor cursor;

	public BaseDao(Context ctx) {
		helper = new LandDatabaseHelper(ctx);
	}

	@SuppressWarnings("unchecked")
	protected synchronized <T> T execute(int mode, SqlCallback callback) {
		boolean write = mode == 1;
		SQLiteDatabase db = write ? helper.getWritableDatabase() : helper.getReadableDatabase();
		if (write) {
			db.beginTransaction();
		}
		try {
			Object result = callback.runOn(db);
			if (write) {
				// This is skipped when runOn throws, so endTransaction rolls the writes back.
				db.setTransactionSuccessful();
			}
			return (T) result;
		} finally {
			if (write) {
				db.endTransaction();
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			// The helper is closed after every call, so each call reopens the database.
			helper.close();
		}
	}
}
