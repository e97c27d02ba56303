package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes every demand favorite collected on the server (collect_id not 0); returns how many.
 */
class DemandFavoriteDeleteCollectedTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	DemandFavoriteDeleteCollectedTask(DemandFavoriteDao each) {
		this.holder = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteCollectedDemandFavorites(db);
	}
	public Integer deleteCollectedDemandFavorites(SQLiteDatabase db) {
		// Rows with collect_id 0 stay, so favorites not yet collected on the server survive.
		return db.delete("landInfoDemandFavorite", "collect_id!=?", new String[] { "0" });
	}
}
