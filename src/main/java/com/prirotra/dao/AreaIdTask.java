package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Returns the id of the area with this name, or "" when there is none (CitySelectActivity tests
 * the result against "").
 */
class AreaIdTask implements BaseDao.SqlCallback {
	final CityInfoDao dao;
	final String name;
	AreaIdTask(CityInfoDao each, String name) {
		this.dao = each;
		this.name = name;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return findAreaId(db);
	}
	public String findAreaId(SQLiteDatabase db) {
		// The cursor is kept on dao.cursor so that execute closes it. If several areas share a
		// name, the first row's id is returned.
		dao.cursor = db.query("pub_area", new String[] { "id" }, "name = ?", new String[] { name },
				null, null, null);
		return dao.cursor.moveToFirst() ? dao.cursor.getString(0) : "";
	}
}
