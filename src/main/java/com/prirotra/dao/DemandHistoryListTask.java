/*
 * Reads all of landInfoDemandHistory into LandInfoDemandVo objects for
 * DemandHistoryDao.listHistory.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoDemandVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the history newest first.
 */
class DemandHistoryListTask implements BaseDao.SqlCallback {
	final DemandHistoryDao dao;
	DemandHistoryListTask(DemandHistoryDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return listDemandHistory(db);
	}
	public List<LandInfoDemandVo> listDemandHistory(SQLiteDatabase db) {
		// The leading space in the order string is ignored by SQL; the cursor is left in
		// dao.cursor.
		dao.cursor = db.query("landInfoDemandHistory", null, null, null, null,
				null, " time desc");// 降序

		List<LandInfoDemandVo> histories = new ArrayList<LandInfoDemandVo>();

		// Each row is mapped by dao.readHistory into a new object; an empty table yields an empty
		// list, never null.
		while (dao.cursor.moveToNext()) {
			LandInfoDemandVo history = new LandInfoDemandVo();
			dao.readHistory(dao.cursor, history);
			histories.add(history);
		}

		return histories;
	}
}
