/*
 * Deletes the landInfoSupplyHistory row with the given id; the count is dropped and runOn returns
 * null.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class SupplyHistoryDeleteByIdTask implements BaseDao.SqlCallback {
	final SupplyHistoryDao dao;
	final int id;

	SupplyHistoryDeleteByIdTask(SupplyHistoryDao each, int id) {
		this.dao = each;
		this.id = id;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteSupplyHistoryById(db);
	}

	public Void deleteSupplyHistoryById(SQLiteDatabase db) {
		// The id is bound as decimal text, e.g. 8 as "8".
		db.delete("landInfoSupplyHistory", "id = ?", new String[] { Integer.toString(id) });
		return null;
	}
}
