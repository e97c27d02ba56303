/*
 * Deletes the landInfoSupplyFavorite row with the given id only if it is assigned to a group,
 * returning 0 or the number of rows removed.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteDeleteCollectedByIdTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	final String id;
	SupplyFavoriteDeleteCollectedByIdTask(SupplyFavoriteDao each, String id) {
		this.dao = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteCollectedSupplyFavoriteById(db);
	}
	public Integer deleteCollectedSupplyFavoriteById(SQLiteDatabase db) {
		// Both conditions must hold: id "12" with collect_id 0 deletes nothing and returns 0.
		return db.delete("landInfoSupplyFavorite", "id=? and collect_id!=?",
				new String[] { id, "0" });
	}
}
