/*
 * Keeps supply history entries in landInfoSupplyHistory: each method runs a task object through
 * the inherited execute, passing 1 for writes, 0 for the existence check and
 * Cursor.FIELD_TYPE_NULL for reads, and returns the result as the method's type. toContentValues
 * holds the id, land_info and time mapping used by the insert and update tasks, and readHistory
 * reads those columns back from a cursor row.
 */
package com.prirotra.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prirotra.vo.LandInfoHistorySupplyVo;

import java.util.List;

public class SupplyHistoryDao extends BaseDao {

	private static final String supplyHistoryTable = "landInfoSupplyHistory";// 供应地的表

	public SupplyHistoryDao(Context ctx) {
		super(ctx);
	}

	// 向供应列表里面添加
	public Long addHistory(LandInfoHistorySupplyVo LandInfoHistorySupply) {
		return execute(1, new SupplyHistoryInsertTask(this, LandInfoHistorySupply));

	}
	// 从供应列表里删除

	public void removeHistory(int id) {
		// The task's result is discarded, so removing an absent id gives no signal.
		execute(1, new SupplyHistoryDeleteByIdTask(this, id));
	}

	// 删除所有供应列表里的
	public Integer clearHistory() {
		return execute(1, new SupplyHistoryDeleteAllTask(this));

	}

	// 更新供应列表
	public Integer updateHistory(LandInfoHistorySupplyVo LandInfoHistorySupply) {
		return execute(1, new SupplyHistoryUpdateTask(this, LandInfoHistorySupply));
	}

	// 有多少条供应列表
	public String countHistory() {
		return execute(Cursor.FIELD_TYPE_NULL, new SupplyHistoryCountTask(this));
	}

	// 获得所有的供应列表
	public List<LandInfoHistorySupplyVo> listHistory() {
		return execute(Cursor.FIELD_TYPE_NULL, new SupplyHistoryListTask(this));
	}

	// 判断某id地是否已存在
	public Boolean hasHistory(int id) {
		return execute(0, new SupplyHistoryExistsTask(this, id));
	}

	/**
	 * Includes id, so inserts keep the caller's id and updates by id rewrite it unchanged.
	 */
	final ContentValues toContentValues(LandInfoHistorySupplyVo LandInfoHistorySupply) {
		ContentValues values = new ContentValues();
		values.put("id", LandInfoHistorySupply.getId());
		values.put("land_info", LandInfoHistorySupply.getSupplyListVo());
		values.put("time", LandInfoHistorySupply.getTime());

		return values;
	}

	/**
	 * Reads by column name; land_info is a blob and time an int.
	 */
	void readHistory(Cursor cursor, LandInfoHistorySupplyVo LandInfoHistorySupply) {
		LandInfoHistorySupply.setId(cursor.getInt(cursor.getColumnIndex("id")));
		LandInfoHistorySupply.setSupplyListVo(cursor.getBlob(cursor.getColumnIndex("land_info")));

		LandInfoHistorySupply.setTime(cursor.getInt(cursor.getColumnIndex("time")));
	}

}
