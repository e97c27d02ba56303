/*
 * Reads every row of the landInfoSupplyHistory table, newest time first, into a list of value
 * objects when run as a database callback. Each row is filled by the DAO's readHistory, and the
 * cursor is kept in the DAO's cursor field.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoHistorySupplyVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the supply history newest first.
 */
class SupplyHistoryListTask implements BaseDao.SqlCallback {
	final SupplyHistoryDao dao;

	SupplyHistoryListTask(SupplyHistoryDao each) {
		this.dao = each;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return listSupplyHistory(db);
	}

	public List<LandInfoHistorySupplyVo> listSupplyHistory(SQLiteDatabase db) {
		dao.cursor = db.query("landInfoSupplyHistory", null, null, null, null,
				null, "time desc");

		List<LandInfoHistorySupplyVo> histories = new ArrayList<LandInfoHistorySupplyVo>();

		while (dao.cursor.moveToNext()) {
			LandInfoHistorySupplyVo history = new LandInfoHistorySupplyVo();
			dao.readHistory(dao.cursor, history);
			histories.add(history);
		}

		// An empty table gives an empty list, never null.
		return histories;
	}
}
