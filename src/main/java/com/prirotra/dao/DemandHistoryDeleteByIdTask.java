/*
 * Deletes the landInfoDemandHistory row with the given id; runOn returns null because the
 * deleted-row count is dropped.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class DemandHistoryDeleteByIdTask implements BaseDao.SqlCallback {
	final DemandHistoryDao dao;
	final int id;
	DemandHistoryDeleteByIdTask(DemandHistoryDao each, int id) {
		this.dao = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteDemandHistoryById(db);
	}
	public Void deleteDemandHistoryById(SQLiteDatabase db) {
		// The int id is bound as text, e.g. 42 becomes "42".
		db.delete("landInfoDemandHistory", "id = ?", new String[] { Integer.toString(id) });
		return null;
	}
}
