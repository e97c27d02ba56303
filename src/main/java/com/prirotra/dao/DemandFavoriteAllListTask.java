/*
 * Reads the whole demand favorite table and fills a fresh value object per row through the DAO's
 * readFavorite. The cursor goes on holder.cursor so BaseDao.execute closes it after the list is
 * built.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every demand favorite, newest first.
 */
class DemandFavoriteAllListTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	DemandFavoriteAllListTask(DemandFavoriteDao each) {
		this.holder = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return listAllDemandFavorites(db);
	}
	public List<LandInfoFavoriteSupplyVo> listAllDemandFavorites(SQLiteDatabase db) {
		// "time desc" puts the largest time first. An empty table gives an empty list.
		holder.cursor = db.query("landInfoDemandFavorite", null, null, null,
				null, null, "time desc");
		List<LandInfoFavoriteSupplyVo> favorites = new ArrayList<LandInfoFavoriteSupplyVo>();
		while (holder.cursor.moveToNext()) {
			// A new object for each row, since readFavorite fills the object it is given.
			LandInfoFavoriteSupplyVo favorite = new LandInfoFavoriteSupplyVo();
			holder.readFavorite(holder.cursor, favorite);
			favorites.add(favorite);
		}
		return favorites;
	}
}
