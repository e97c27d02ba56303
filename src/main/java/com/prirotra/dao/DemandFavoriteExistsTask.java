/*
 * Runs as a read task; the cursor stays on holder.cursor until execute closes it.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Returns true only if some demand favorite row has this id.
 */
class DemandFavoriteExistsTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	final int id;
	DemandFavoriteExistsTask(DemandFavoriteDao each, int id) {
		this.holder = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return hasDemandFavorite(db);
	}
	public Boolean hasDemandFavorite(SQLiteDatabase db) {
		holder.cursor = db.query("landInfoDemandFavorite", null, "id = ?",
				new String[] { Integer.toString(id) }, null, null, null);
		// moveToFirst is false on an empty cursor. The answer is computed before execute's finally
		// block closes the cursor.
		return holder.cursor.moveToFirst();
	}
}
