/*
 * Rewrites the landInfoSupplyHistory row whose id matches the entry's id and returns the number of
 * rows changed.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoHistorySupplyVo;

class SupplyHistoryUpdateTask implements BaseDao.SqlCallback {
	final SupplyHistoryDao dao;
	final LandInfoHistorySupplyVo history;

	SupplyHistoryUpdateTask(SupplyHistoryDao each, LandInfoHistorySupplyVo history) {
		this.dao = each;
		this.history = history;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return updateSupplyHistory(db);
	}

	public Integer updateSupplyHistory(SQLiteDatabase db) {
		// Every mapped column, id included, is written; 0 is returned when no row has that id.
		return db.update("landInfoSupplyHistory", dao.toContentValues(history),
				"id = ?", new String[] { "" + history.getId() });
	}
}
