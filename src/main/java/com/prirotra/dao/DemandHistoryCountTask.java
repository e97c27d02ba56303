/*
 * Counts every row of landInfoDemandHistory, returning the count as a string such as "0" for an
 * empty table.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class DemandHistoryCountTask implements BaseDao.SqlCallback {
	final DemandHistoryDao dao;
	DemandHistoryCountTask(DemandHistoryDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return countDemandHistory(db);
	}
	public String countDemandHistory(SQLiteDatabase db) {
		// The cursor is stored on the dao's shared cursor field before it is counted.
		dao.cursor = db.query("landInfoDemandHistory", null, null, null,
				null, null, null);
		return String.valueOf(dao.cursor.getCount());
	}
}
