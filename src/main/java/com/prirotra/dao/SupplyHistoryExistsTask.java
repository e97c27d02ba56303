package com.prirotra.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Returns true only if some supply history row has this id; the cursor is left on dao.cursor.
 */
class SupplyHistoryExistsTask implements BaseDao.SqlCallback {
	final SupplyHistoryDao dao;
	final int id;

	SupplyHistoryExistsTask(SupplyHistoryDao each, int id) {
		this.dao = each;
		this.id = id;
	}

	@Override
	public Object runOn(SQLiteDatabase db) {
		return hasSupplyHistory(db);
	}

	public Boolean hasSupplyHistory(SQLiteDatabase db) {
		dao.cursor = db.query("landInfoSupplyHistory", null, "id = ?",
				new String[] { Integer.toString(id) }, null, null, null);
		// moveToFirst is false on an empty result. The cursor stays open until BaseDao.execute
		// closes it.
		return dao.cursor.moveToFirst();
	}
}
