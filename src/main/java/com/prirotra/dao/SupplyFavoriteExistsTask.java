/*
 * Checks whether landInfoSupplyFavorite has a row with the given id, whatever its collect_id.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyFavoriteExistsTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	final int id;
	SupplyFavoriteExistsTask(SupplyFavoriteDao each, int id) {
		this.dao = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return hasSupplyFavorite(db);
	}
	public Boolean hasSupplyFavorite(SQLiteDatabase db) {
		dao.cursor = db.query("landInfoSupplyFavorite",
				null,
				" id = ?",
				new String[]{Integer.toString(id)},
				null, null, null);
		// Writes the match count to standard output before the check.
		System.out.println("----------------总数" + dao.cursor.getCount());
		// True when at least one row matched; the cursor stays in dao.cursor.
		return dao.cursor.moveToFirst();
	}
}
