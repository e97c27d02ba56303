/*
 * Runs as a write task. It replaces every column that toContentValues sets on the matching rows,
 * inside execute's transaction.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

/**
 * Rewrites the demand favorite rows with the value object's id; returns the rows changed.
 */
class DemandFavoriteUpdateTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	final LandInfoFavoriteSupplyVo favorite;
	DemandFavoriteUpdateTask(DemandFavoriteDao each, LandInfoFavoriteSupplyVo favorite) {
		this.holder = each;
		this.favorite = favorite;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return updateDemandFavorite(db);
	}
	public Integer updateDemandFavorite(SQLiteDatabase db) {
		// The row is matched by the object's own id, which is also written back unchanged. A
		// result of 0 means no row had that id.
		return db.update("landInfoDemandFavorite", holder.toContentValues(favorite),
				"id = ?", new String[] { Integer.toString(favorite.getId()) });
	}
}
