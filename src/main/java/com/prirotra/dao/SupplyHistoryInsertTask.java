/*
 * Inserts one supply history entry, mapped by the dao's toContentValues, into
 * landInfoSupplyHistory.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoHistorySupplyVo;

class SupplyHistoryInsertTask implements BaseDao.SqlCallback {
	final SupplyHistoryDao dao;
	final LandInfoHistorySupplyVo history;

	SupplyHistoryInsertTask(SupplyHistoryDao each, LandInfoHistorySupplyVo history) {
		this.dao = each;
		this.history = history;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return insertSupplyHistory(db);
	}

	public Long insertSupplyHistory(SQLiteDatabase db) {
		// The result is the new row id, or -1 when SQLiteDatabase.insert fails.
		return db.insert("landInfoSupplyHistory", null, dao.toContentValues(history));
	}
}
