/*
 * Applies caller-prepared column values to the landInfoSupplyFavorite row with the given id and
 * returns how many rows changed.
 */
package com.prirotra.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteCollectIdUpdateTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	final ContentValues values;
	final int id;

	SupplyFavoriteCollectIdUpdateTask(SupplyFavoriteDao each, ContentValues values, int id) {
		this.dao = each;
		this.values = values;
		this.id = id;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return updateSupplyFavoriteCollectId(db);
	}
	public Integer updateSupplyFavoriteCollectId(SQLiteDatabase db) {
		// SupplyFavoriteDao.updateCollectId passes only collect_id in the values, so the row's
		// other columns keep their stored values.
		return db.update("landInfoSupplyFavorite", values, "id = ?", new String[] { "" + id });
	}
}
