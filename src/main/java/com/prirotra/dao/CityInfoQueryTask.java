package com.prirotra.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prirotra.vo.CityInfoVo;

/**
 * Reads pub_area by column position 0 to 6, so the table's column order matters.
 */
class CityInfoQueryTask implements BaseDao.SqlCallback {
	final CityInfoDao dao;
	CityInfoQueryTask(CityInfoDao each) {
		this.dao = each;
	}
	
	@Override
	public Object runOn(SQLiteDatabase db) {
		return queryCityInfo(db);
	}
	public CityInfoVo queryCityInfo(SQLiteDatabase db) {
		Cursor cursor = db.query("pub_area", null,null, null, null, null, null);
		CityInfoVo acc = new CityInfoVo();
		// Every row overwrites the same object, so only the last row's values are returned. On an
		// empty table all fields are left unset.
		while(cursor.moveToNext()) {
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
