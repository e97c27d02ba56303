/*
 * Counts all landInfoSupplyFavorite rows, grouped or not, and returns the number as a string, e.g.
 * "5".
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteCountTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;

	SupplyFavoriteCountTask(SupplyFavoriteDao each) {
		this.dao = each;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return countSupplyFavorites(db);
	}

	public String countSupplyFavorites(SQLiteDatabase db) {
		// The cursor over all rows is kept in dao.cursor.
		dao.cursor = db.query("landInfoSupplyFavorite", null, null, null, null, null, null);
		return String.valueOf(dao.cursor.getCount());
	}
}
