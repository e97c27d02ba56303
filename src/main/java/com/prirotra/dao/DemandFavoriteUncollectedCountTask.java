/*
 * Counts the landInfoDemandFavorite rows whose collect_id is 0 and returns the count as a decimal
 * string.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class DemandFavoriteUncollectedCountTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	DemandFavoriteUncollectedCountTask(DemandFavoriteDao each) {
		this.holder = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return countUncollectedDemandFavorites(db);
	}
	public String countUncollectedDemandFavorites(SQLiteDatabase db) {
		// Rows whose collect_id is nonzero or NULL fail this literal test; the cursor stays in
		// holder.cursor.
		holder.cursor = db.query("landInfoDemandFavorite", null,
				"collect_id=0", null, null, null, null);
		return String.valueOf(holder.cursor.getCount());
	}
}
