package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

/**
 * Inserts one demand favorite row and returns the new row id, or -1 if SQLite rejects it.
 */
class DemandFavoriteInsertTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	final LandInfoFavoriteSupplyVo favorite;
	DemandFavoriteInsertTask(DemandFavoriteDao each, LandInfoFavoriteSupplyVo favorite) {
		this.holder = each;
		this.favorite = favorite;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return insertDemandFavorite(db);
	}
	public Long insertDemandFavorite(SQLiteDatabase db) {
		// Runs inside execute's transaction. A -1 result still commits, since only a thrown
		// exception stops the commit.
		return db.insert("landInfoDemandFavorite", null, holder.toContentValues(favorite));
	}
}
