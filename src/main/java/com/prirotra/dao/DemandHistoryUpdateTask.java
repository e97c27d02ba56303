/*
 * Rewrites the landInfoDemandHistory row whose id equals the entry's id with all mapped columns,
 * returning the number of rows changed.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoDemandVo;

class DemandHistoryUpdateTask implements BaseDao.SqlCallback {
	final DemandHistoryDao dao;
	final LandInfoDemandVo history;
	DemandHistoryUpdateTask(DemandHistoryDao each, LandInfoDemandVo history) {
		this.dao = each;
		this.history = history;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return updateDemandHistory(db);
	}
	public Integer updateDemandHistory(SQLiteDatabase db) {
		// The where argument is the id as text; 0 comes back when no row has that id.
		return db.update("landInfoDemandHistory", dao.toContentValues(history),
				"id = ?", new String[] { "" + history.getId() });
	}
}
