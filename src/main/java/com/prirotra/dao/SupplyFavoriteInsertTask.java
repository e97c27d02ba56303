/*
 * Inserts one favourite, mapped by the dao's toContentValues including its collect_id, into
 * landInfoSupplyFavorite.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

class SupplyFavoriteInsertTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	final LandInfoFavoriteSupplyVo favorite;
	SupplyFavoriteInsertTask(SupplyFavoriteDao each, LandInfoFavoriteSupplyVo favorite) {
		this.dao = each;
		this.favorite = favorite;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return insertSupplyFavorite(db);
	}
	public Long insertSupplyFavorite(SQLiteDatabase db) {
		// Returns the new row id, or -1 if SQLiteDatabase.insert fails.
		return db.insert("landInfoSupplyFavorite", null, dao.toContentValues(favorite));
	}
}
