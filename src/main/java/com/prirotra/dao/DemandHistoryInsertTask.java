/*
 * Inserts one history entry, mapped to columns by the dao's toContentValues, into
 * landInfoDemandHistory.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoDemandVo;

class DemandHistoryInsertTask implements BaseDao.SqlCallback {
	final DemandHistoryDao dao;
	final LandInfoDemandVo history;
	DemandHistoryInsertTask(DemandHistoryDao each, LandInfoDemandVo history) {
		this.dao = each;
		this.history = history;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return insertDemandHistory(db);
	}
	public Long insertDemandHistory(SQLiteDatabase db) {
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db.insert("landInfoDemandHistory", null, dao.toContentValues(history));
	}
}
