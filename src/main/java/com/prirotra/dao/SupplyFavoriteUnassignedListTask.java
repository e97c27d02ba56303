/*
 * Lists the unassigned landInfoSupplyFavorite rows, those with collect_id 0, newest time first, as
 * LandInfoFavoriteSupplyVo objects.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.ArrayList;
import java.util.List;

class SupplyFavoriteUnassignedListTask implements BaseDao.SqlCallback {
	final SupplyFavoriteDao dao;
	SupplyFavoriteUnassignedListTask(SupplyFavoriteDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return listUnassignedSupplyFavorites(db);
	}
	public List<LandInfoFavoriteSupplyVo> listUnassignedSupplyFavorites(
			SQLiteDatabase db) {
		// 0 is passed as a bound argument rather than written into the clause; the cursor is kept
		// in dao.cursor.
		dao.cursor = db
				.query("landInfoSupplyFavorite", null, "collect_id=?",
						new String[] { "0" }, null, null, " time desc");// 降序

		List<LandInfoFavoriteSupplyVo> favorites = new ArrayList<LandInfoFavoriteSupplyVo>();

		// Each row goes through dao.readFavorite into a fresh object; no matches give an empty
		// list.
		while (dao.cursor.moveToNext()) {
			LandInfoFavoriteSupplyVo favorite = new LandInfoFavoriteSupplyVo();
			dao.readFavorite(dao.cursor, favorite);
			favorites.add(favorite);
		}

		return favorites;
	}
}
