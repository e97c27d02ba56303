/*
 * Empties landInfoSupplyFavorite, assigned and unassigned rows alike, and returns how many were
 * deleted.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteDeleteAllTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	SupplyFavoriteDeleteAllTask(SupplyFavoriteDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteAllSupplyFavorites(db);
	}
	public Integer deleteAllSupplyFavorites(SQLiteDatabase db) {
		// Null where clause and arguments select every row.
		return db.delete("landInfoSupplyFavorite", null, null);
	}
}
