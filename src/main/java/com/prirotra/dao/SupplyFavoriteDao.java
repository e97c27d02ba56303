/*
 * Manages favourite supply entries in landInfoSupplyFavorite, where a collect_id of 0 marks an
 * entry not assigned to a group and any other value an assigned one. Every method builds a task
 * from this package and runs it through the inherited execute, with 1 for writes, 0 for the
 * existence check and Cursor.FIELD_TYPE_NULL for reads. Tasks call back into toContentValues and
 * readFavorite for column mapping, and the query tasks leave their cursors in the inherited cursor
 * field.
 */
package com.prirotra.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.List;

public class SupplyFavoriteDao extends BaseDao {

	private static final String supplyFavoriteTable = "landInfoSupplyFavorite";// 供应地的表

	public SupplyFavoriteDao(Context ctx) {
		super(ctx);
	}

	// 添加到收藏列表
	public Long addFavorite(LandInfoFavoriteSupplyVo LandInfoFavoriteSupply) {
		return execute(1, new SupplyFavoriteInsertTask(this,
				LandInfoFavoriteSupply));
	}

	// 从收藏列表中删除
	public void removeFavorite(int id) {
		// The deleted-row count is discarded, so an id with no row passes without any signal.
		execute(1, new SupplyFavoriteDeleteByIdTask(this, id));
	}

	// 删除所有数据
	public Integer clearFavorites() {
		return execute(1, new SupplyFavoriteDeleteAllTask(this));
	}

	// 更新收藏
	public Integer updateFavorite(LandInfoFavoriteSupplyVo LandInfoFavoriteSupply) {
		return execute(1, new SupplyFavoriteUpdateTask(this,
				LandInfoFavoriteSupply));
	}

	// 更新collect_id
	public Integer updateCollectId(int id) {
		// The row id doubles as the new collect_id: updateCollectId(7) sets collect_id to 7 on the
		// row whose id is 7.
		ContentValues values = new ContentValues();
		values.put("collect_id", id);

		return execute(1, new SupplyFavoriteCollectIdUpdateTask(this, values, id));
	}

	// 获得所有数据
	public List<LandInfoFavoriteSupplyVo> listAllFavorites() {
		return execute(Cursor.FIELD_TYPE_NULL, new SupplyFavoriteAllListTask(this));
	}

	// 获得所有未被分组的数据
	public List<LandInfoFavoriteSupplyVo> listUnassignedFavorites() {
		return execute(Cursor.FIELD_TYPE_NULL, new SupplyFavoriteUnassignedListTask(this));
	}

	// 删除所有分组的数据
	public Integer clearCollectedFavorites() {
		// Removes only rows with a nonzero collect_id; unassigned entries stay.
		return execute(1, new SupplyFavoriteDeleteCollectedTask(this));
	}

	// 删除该id已被分组的数据
	public Integer removeCollectedFavorite(String id) {
		// The id is a String bound as given; the row is deleted only when it is also assigned to a
		// group.
		return execute(1, new SupplyFavoriteDeleteCollectedByIdTask(this, id));
	}

	// 获得所有已被分组的数据
	public List<LandInfoFavoriteSupplyVo> listCollectedFavorites() {
		return execute(Cursor.FIELD_TYPE_NULL, new SupplyFavoriteCollectedListTask(this));
	}

	// 多少条数据
	public String countFavorites() {
		return execute(Cursor.FIELD_TYPE_NULL, new SupplyFavoriteCountTask(this));
	}

	// 多少未被分组数据
	public String countUnassignedFavorites() {
		return execute(Cursor.FIELD_TYPE_NULL, new SupplyFavoriteUnassignedCountTask(this));
	}

	// 是否存在该id收藏土地
	public Boolean hasFavorite(int id) {
		return execute(0, new SupplyFavoriteExistsTask(this, id));
	}

	/**
	 * id, title, collect_id, land_info and time are all written, so an update overwrites every one
	 * of them from the object.
	 */
	ContentValues toContentValues(LandInfoFavoriteSupplyVo LandInfoFavoriteSupply) {
		ContentValues values = new ContentValues();
		values.put("id", LandInfoFavoriteSupply.getId());
		values.put("title", LandInfoFavoriteSupply.getTitle());
		values.put("collect_id", LandInfoFavoriteSupply.getCollect_id());
		values.put("land_info", LandInfoFavoriteSupply.getSupplyListVo());
		values.put("time", LandInfoFavoriteSupply.getTime());

		return values;
	}

	/**
	 * Reads by column name; title is read as a string and land_info as a blob.
	 */
	void readFavorite(Cursor cursor, LandInfoFavoriteSupplyVo LandInfoFavoriteSupply) {
		LandInfoFavoriteSupply.setId(cursor.getInt(cursor.getColumnIndex("id")));
		LandInfoFavoriteSupply.setCollect_id(cursor.getInt(cursor.getColumnIndex("collect_id")));
		LandInfoFavoriteSupply.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		LandInfoFavoriteSupply.setSupplyListVo(cursor.getBlob(cursor.getColumnIndex("land_info")));

		LandInfoFavoriteSupply.setTime(cursor.getInt(cursor.getColumnIndex("time")));
	}
}
