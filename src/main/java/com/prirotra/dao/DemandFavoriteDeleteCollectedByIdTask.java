package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the demand favorite with this id only if it is collected on the server; returns how
 * many rows went.
 */
class DemandFavoriteDeleteCollectedByIdTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	final String id;
	DemandFavoriteDeleteCollectedByIdTask(DemandFavoriteDao each, String id) {
		this.holder = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteCollectedDemandFavoriteById(db);
	}
	public Integer deleteCollectedDemandFavoriteById(SQLiteDatabase db) {
		// An uncollected row with this id stays and 0 is returned. The id is a string here, unlike
		// the int in delete.
		return db.delete("landInfoDemandFavorite", "id=? and collect_id!=?",
				new String[] { id, "0" });
	}
}
