/*
 * Counts landInfoSupplyFavorite rows not yet assigned to a group, meaning collect_id equals 0, and
 * returns the count as a decimal string.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteUnassignedCountTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	SupplyFavoriteUnassignedCountTask(SupplyFavoriteDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return countUnassignedSupplyFavorites(db);
	}
	public String countUnassignedSupplyFavorites(SQLiteDatabase db) {
		// Rows with a NULL collect_id are not counted; the cursor stays in dao.cursor.
		dao.cursor = db.query("landInfoSupplyFavorite", null, "collect_id=0", null, null, null, null);
		return String.valueOf(dao.cursor.getCount());
	}
}
