/*
 * Reads every landInfoSupplyFavorite row, assigned to a group or not, newest time first, into
 * LandInfoFavoriteSupplyVo objects for SupplyFavoriteDao.listAllFavorites.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.ArrayList;
import java.util.List;

class SupplyFavoriteAllListTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	SupplyFavoriteAllListTask(SupplyFavoriteDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return listAllSupplyFavorites(db);
	}
	public List<LandInfoFavoriteSupplyVo> listAllSupplyFavorites(
			SQLiteDatabase db) {
		// No filter, so rows of every collect_id are included; the cursor stays in dao.cursor.
		dao.cursor = db
				.query("landInfoSupplyFavorite", null, null, null, null, null, " time desc");// 降序

		List<LandInfoFavoriteSupplyVo> favorites = new ArrayList<LandInfoFavoriteSupplyVo>();

		// dao.readFavorite fills a new object per row; an empty table returns an empty list.
		while (dao.cursor.moveToNext()) {
			LandInfoFavoriteSupplyVo favorite = new LandInfoFavoriteSupplyVo();
			dao.readFavorite(dao.cursor, favorite);
			favorites.add(favorite);
		}

		return favorites;
	}
}
