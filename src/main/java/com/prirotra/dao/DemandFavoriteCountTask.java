/*
 * Counts all rows of landInfoDemandFavorite and returns the number as a decimal string, e.g. "3"
 * for three rows.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class DemandFavoriteCountTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	DemandFavoriteCountTask(DemandFavoriteDao each) {
		this.holder = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return countDemandFavorites(db);
	}
	public String countDemandFavorites(SQLiteDatabase db) {
		// The open cursor is left in holder.cursor, the DemandFavoriteDao's shared cursor field.
		holder.cursor = db.query("landInfoDemandFavorite", null, null, null,
				null, null, null);
		return String.valueOf(holder.cursor.getCount());
	}
}
