/*
 * Reads every pub_area row in one query and turns each into a CityInfoVo through the DAO's
 * readCity. The cursor is left on dao.cursor so that BaseDao.execute closes it afterwards.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.CityInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every area, in order1 order read as a number.
 */
class AreaListTask implements BaseDao.SqlCallback {
	final CityInfoDao dao;
	AreaListTask(CityInfoDao each) {
		this.dao = each;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return listAreas(db);
	}
	public List<CityInfoVo> listAreas(SQLiteDatabase db) {
		// Casting to integer puts "10" after "9" instead of between "1" and "2". An empty table
		// gives an empty list.
		dao.cursor = db.query("pub_area", null, null, null, null, null, "cast(order1 as integer)");
		List<CityInfoVo> areas = new ArrayList<CityInfoVo>();
		while (dao.cursor.moveToNext()) {
			areas.add(dao.readCity(dao.cursor));
		}
		return areas;
	}
}
