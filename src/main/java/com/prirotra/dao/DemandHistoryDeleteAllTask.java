/*
 * Deletes every row of landInfoDemandHistory and returns how many were removed.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class DemandHistoryDeleteAllTask implements BaseDao.SqlCallback {
	final DemandHistoryDao dao;
	DemandHistoryDeleteAllTask(DemandHistoryDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return deleteAllDemandHistory(db);
	}
	public Integer deleteAllDemandHistory(SQLiteDatabase db) {
		// A null where clause matches every row; an empty table gives 0.
		return db.delete("landInfoDemandHistory", null, null);
	}
}
