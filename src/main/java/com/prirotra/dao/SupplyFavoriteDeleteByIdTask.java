/*
 * Deletes the landInfoSupplyFavorite row with the given id whatever its collect_id; the delete
 * count is dropped and runOn yields null.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteDeleteByIdTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	final int id;
	SupplyFavoriteDeleteByIdTask(SupplyFavoriteDao each, int id) {
		this.dao = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteSupplyFavoriteById(db);
	}
	public Void deleteSupplyFavoriteById(SQLiteDatabase db) {
		// The id is bound as its decimal text, e.g. 15 as "15".
		db.delete("landInfoSupplyFavorite", "id = ?", new String[] { Integer.toString(id) });
		return null;
	}
}
