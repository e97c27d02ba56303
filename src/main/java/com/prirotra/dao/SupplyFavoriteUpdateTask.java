/*
 * Overwrites the landInfoSupplyFavorite row matching the favourite's id with all its mapped
 * columns, collect_id included, and returns the changed-row count.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

class SupplyFavoriteUpdateTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	final LandInfoFavoriteSupplyVo favorite;
	SupplyFavoriteUpdateTask(SupplyFavoriteDao each, LandInfoFavoriteSupplyVo favorite) {
		this.dao = each;
		this.favorite = favorite;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return updateSupplyFavorite(db);
	}
	public Integer updateSupplyFavorite(SQLiteDatabase db) {
		// The object's collect_id replaces the stored one as well; 0 comes back if no row has the
		// id.
		return db.update("landInfoSupplyFavorite", dao.toContentValues(favorite),
				"id = ?", new String[] { "" + favorite.getId() });
	}
}
