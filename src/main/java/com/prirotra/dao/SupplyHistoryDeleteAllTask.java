/*
 * Clears landInfoSupplyHistory and returns the number of rows deleted, 0 when it was already
 * empty.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyHistoryDeleteAllTask implements BaseDao.SqlCallback {
	final SupplyHistoryDao dao;

	SupplyHistoryDeleteAllTask(SupplyHistoryDao each) {
		this.dao = each;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteAllSupplyHistory(db);
	}

	public Integer deleteAllSupplyHistory(SQLiteDatabase db) {
		// Null clause and arguments match all rows.
		return db.delete("landInfoSupplyHistory", null, null);
	}
}
