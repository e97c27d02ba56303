/*
 * Reports whether landInfoDemandHistory holds a row with the given id.
 */
package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

class DemandHistoryExistsTask implements BaseDao.SqlCallback {
	final DemandHistoryDao dao;
	final int id;
	DemandHistoryExistsTask(DemandHistoryDao each, int id) {
		this.dao = each;
		this.id = id;
	}
	@Override
	public Object runOn(SQLiteDatabase db) {
		return hasDemandHistory(db);
	}
	public Boolean hasDemandHistory(SQLiteDatabase db) {
		dao.cursor = db.query("landInfoDemandHistory",
				null, " id = ?",
				new String[]{Integer.toString(id)},
				null, null, null);
		// moveToFirst is true exactly when the query returned at least one row; the cursor stays
		// in dao.cursor.
		return dao.cursor.moveToFirst();
	}
}
