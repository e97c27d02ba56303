package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.CityInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the areas whose parent is the given id ("0" for the provinces), in order1 order read as a
 * number. The list can be added to.
 */
class AreaChildrenTask implements BaseDao.SqlCallback {
	final CityInfoDao dao;
	final String parent;
	AreaChildrenTask(CityInfoDao each, String parent) {
		this.dao = each;
		this.parent = parent;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return listAreaChildren(db);
	}
	public List<CityInfoVo> listAreaChildren(SQLiteDatabase db) {
		// The cast makes "10" sort after "9" rather than between "1" and "2". The cursor is kept
		// on dao.cursor so that execute closes it.
		dao.cursor = db.query("pub_area", null, "parent = ?", new String[] { parent },
				null, null, "cast(order1 as integer)");
		List<CityInfoVo> areas = new ArrayList<CityInfoVo>();
		while (dao.cursor.moveToNext()) {
			areas.add(dao.readCity(dao.cursor));
		}
		return areas;
	}
}
