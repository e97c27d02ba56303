/*
 * Same read as the full list but filtered to collected rows, filling one value object per row
 * through readFavorite. The cursor is stored on holder.cursor, and BaseDao.execute closes it once
 * this method returns.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the demand favorites collected on the server (collect_id not 0), newest first.
 */
class DemandFavoriteCollectedListTask implements BaseDao.SqlCallback {
	final DemandFavoriteDao holder;
	DemandFavoriteCollectedListTask(DemandFavoriteDao each) {
		this.holder = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return listCollectedDemandFavorites(db);
	}
	public List<LandInfoFavoriteSupplyVo> listCollectedDemandFavorites(SQLiteDatabase db) {
		// The "0" is bound as a parameter. A row with collect_id 57 is listed; a row with
		// collect_id 0 is skipped. Larger times come first.
		holder.cursor = db.query("landInfoDemandFavorite", null, "collect_id!=?", new String[] { "0" },
				null, null, "time desc");
		List<LandInfoFavoriteSupplyVo> favorites = new ArrayList<LandInfoFavoriteSupplyVo>();
		while (holder.cursor.moveToNext()) {
			LandInfoFavoriteSupplyVo favorite = new LandInfoFavoriteSupplyVo();
			holder.readFavorite(holder.cursor, favorite);
			favorites.add(favorite);
		}
		return favorites;
	}
}
