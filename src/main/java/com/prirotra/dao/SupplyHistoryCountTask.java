/*
 * Counts the rows of landInfoSupplyHistory and returns the count as text, e.g. "0" when the table
 * is empty.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyHistoryCountTask implements BaseDao.SqlCallback {
	final SupplyHistoryDao dao;

	SupplyHistoryCountTask(SupplyHistoryDao each) {
		this.dao = each;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return countSupplyHistory(db);
	}

	public String countSupplyHistory(SQLiteDatabase db) {
		// The cursor is left in the dao's shared cursor field.
		dao.cursor = db.query("landInfoSupplyHistory", null, null, null, null,
				null, null);
		return String.valueOf(dao.cursor.getCount());
	}
}
