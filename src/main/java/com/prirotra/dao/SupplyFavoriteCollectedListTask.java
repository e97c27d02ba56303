/*
 * Lists the landInfoSupplyFavorite rows assigned to a group, meaning collect_id is not 0, newest
 * time first.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.ArrayList;
import java.util.List;

class SupplyFavoriteCollectedListTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;

	SupplyFavoriteCollectedListTask(SupplyFavoriteDao each) {
		this.dao = each;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return listCollectedSupplyFavorites(db);
	}

	public List<LandInfoFavoriteSupplyVo> listCollectedSupplyFavorites(SQLiteDatabase db) {
		// Rows with a NULL collect_id fail the != test and are left out along with the 0 rows; the
		// cursor stays in dao.cursor.
		dao.cursor = db.query("landInfoSupplyFavorite", null, "collect_id!=?",
				new String[] { "0" }, null, null,
				" time desc");// 降序

		List<LandInfoFavoriteSupplyVo> favorites = new ArrayList<LandInfoFavoriteSupplyVo>();

		// Each row becomes a new object through dao.readFavorite; with no matches the list is
		// empty.
		while (dao.cursor.moveToNext()) {
			LandInfoFavoriteSupplyVo favorite = new LandInfoFavoriteSupplyVo();
			dao.readFavorite(dao.cursor, favorite);
			favorites.add(favorite);
		}

		return favorites;
	}

}
