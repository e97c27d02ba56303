/*
 * Runs as a write task, so the delete happens inside execute's transaction.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the demand favorite rows with this id; returns null.
 */
class DemandFavoriteDeleteByIdTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	final int id;
	DemandFavoriteDeleteByIdTask(DemandFavoriteDao each, int id) {
		this.holder = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteDemandFavoriteById(db);
	}
	public Void deleteDemandFavoriteById(SQLiteDatabase db) {
		// The int id is bound as text. With no matching row, nothing is deleted. The delete count
		// is dropped, so callers get null.
		db.delete("landInfoDemandFavorite", "id = ?", new String[] { Integer.toString(id) });
		return null;
	}
}
