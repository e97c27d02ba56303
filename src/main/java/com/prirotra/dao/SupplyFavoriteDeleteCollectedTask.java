/*
 * Deletes every landInfoSupplyFavorite row whose collect_id is not 0, leaving unassigned entries,
 * and returns the deleted count.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteDeleteCollectedTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	SupplyFavoriteDeleteCollectedTask(SupplyFavoriteDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteCollectedSupplyFavorites(db);
	}
	public Integer deleteCollectedSupplyFavorites(SQLiteDatabase db) {
		// Rows with a NULL collect_id fail the != test and are kept.
		return db.delete("landInfoSupplyFavorite", "collect_id!=?",
				new String[] { "0" });
	}
}
