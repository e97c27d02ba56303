/*
 * Keeps history entries in landInfoDemandHistory: each method wraps its SQL in a task object from
 * this package and runs it through the inherited execute, passing 1 for writes, 0 for the
 * existence check and Cursor.FIELD_TYPE_NULL for reads. toContentValues and readHistory are the
 * column mapping that the insert, update and list tasks call back into.
 */
package com.prirotra.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prirotra.vo.LandInfoDemandVo;

import java.util.List;

public class DemandHistoryDao extends BaseDao {

	private static final String demandHistoryTable = "landInfoDemandHistory";

	public DemandHistoryDao(Context ctx) {
		super(ctx);
	}

	// 添加历史记录
	public Long addHistory(LandInfoDemandVo LandInfoDemand) {
		return execute(1, new DemandHistoryInsertTask(this, LandInfoDemand));
	}

	// 删除历史记录
	public void removeHistory(int id) {
		// The delete task's result is discarded, so callers cannot tell whether a row with this id
		// was there.
		execute(1, new DemandHistoryDeleteByIdTask(this, id));
	}

	// 删除所有历史记录
	public Integer clearHistory() {
		return execute(1, new DemandHistoryDeleteAllTask(this));
	}

	// 更新
	public Integer updateHistory(LandInfoDemandVo LandInfoDemand) {
		return execute(1, new DemandHistoryUpdateTask(this, LandInfoDemand));
	}

	// 获得当前有多少条历史记录
	public String countHistory() {
		return execute(Cursor.FIELD_TYPE_NULL, new DemandHistoryCountTask(this));
	}

	// 获得当前所有历史记录
	public List<LandInfoDemandVo> listHistory() {
		return execute(Cursor.FIELD_TYPE_NULL, new DemandHistoryListTask(this));
	}

	// 该id的地是否存在
	public Boolean hasHistory(int id) {
		return execute(0, new DemandHistoryExistsTask(this, id));
	}

	/**
	 * Writes id as well, so an insert keeps the caller's id and an update by id rewrites it with
	 * the same value.
	 */
	final ContentValues toContentValues(LandInfoDemandVo LandInfoDemand) {
		ContentValues values = new ContentValues();
		values.put("id", LandInfoDemand.getId());
		values.put("land_info", LandInfoDemand.getDemandListVo());
		values.put("time", LandInfoDemand.getTime());

		return values;
	}

	/**
	 * Columns are found by name; land_info is read as a blob and time with getInt.
	 */
	void readHistory(Cursor cursor, LandInfoDemandVo LandInfoDemand) {
		LandInfoDemand.setId(cursor.getInt(cursor.getColumnIndex("id")));
		LandInfoDemand.setDemandListVo(cursor.getBlob(cursor
				.getColumnIndex("land_info")));

		LandInfoDemand.setTime(cursor.getInt(cursor.getColumnIndex("time")));
	}
}
