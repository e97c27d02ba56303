package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoDemandVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the history newest first. The list and its items are named favorites, but they hold
 * history rows.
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
		// Results are sorted by time descending, so rows with equal times come back in no fixed
		// order.
		dao.cursor = db.query("landInfoDemandHistory", null, null, null, null,
				null, " time desc");// 降序

		List<LandInfoDemandVo> favorites = new ArrayList<LandInfoDemandVo>();

		while (dao.cursor.moveToNext()) {
			LandInfoDemandVo favorite = new LandInfoDemandVo();
			dao.readHistory(dao.cursor, favorite);
			favorites.add(favorite);
		}

		return favorites;
	}
}
