package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Returns the name of the area with this id, or null when there is none.
 */
class AreaNameTask implements BaseDao.SqlCallback {
	final CityInfoDao dao;
	final String id;
	AreaNameTask(CityInfoDao each, String id) {
		this.dao = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return findAreaName(db);
	}
	public String findAreaName(SQLiteDatabase db) {
		dao.cursor = db.query("pub_area", new String[] { "name" }, "id = ?", new String[] { id },
				null, null, null);
		// Only the first matching row is read. A missing id gives null, so callers must check for
		// it.
		return dao.cursor.moveToFirst() ? dao.cursor.getString(0) : null;
	}
}
