/*
 * Fetches the pub_area row with a given id for CityInfoDao.getCityInfo: runOn delegates to
 * queryCityInfo, which binds the id as a query argument and copies the row into a new CityInfoVo.
 */
package com.prirotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.CityInfoVo;

class CityInfoQueryTask implements BaseDao.SqlCallback {
	final CityInfoDao dao;
	final String id;
	CityInfoQueryTask(CityInfoDao each, String id) {
		this.dao = each;
		this.id = id;
	}
	
	@Override
	public Object runOn(SQLiteDatabase db) {
		return queryCityInfo(db);
	}
	public CityInfoVo queryCityInfo(SQLiteDatabase db) {
		// The cursor is also kept in dao.cursor; with a null projection, positions 0 to 6 below
		// follow the table's own column order.
		Cursor cursor = dao.cursor = db.query("pub_area", null, "id = ?", new String[] { id }, null, null, null);
		CityInfoVo acc = new CityInfoVo();
		// Only the row with the id matches; with none all fields are left unset.
		while(cursor.moveToNext()) {
			// If more than one row matched, each pass overwrites these fields, so the last row's
			// values remain.
			acc.id = cursor.getString(0);
			acc.parent = cursor.getString(1);
			acc.name = cursor.getString(2);
			acc.type = cursor.getString(3);
			acc.sub_domain = cursor.getString(4);
			acc.tags = cursor.getString(5);
			acc.order1 = cursor.getString(6);
        }
		return acc;
	
    }
}
