package com.prirotra.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.List;

/**
 * Favorite demand land rows (table landInfoDemandFavorite), the demand side of SupplyFavoriteDao.
 * A collect_id of 0 means not yet collected on the server; any other value is the server's collect
 * id.
 */
public class DemandFavoriteDao extends BaseDao {

	public DemandFavoriteDao(Context ctx) {
		super(ctx);
	}

	// 添加到收藏列表
	public Long insert(LandInfoFavoriteSupplyVo favorite) {
		// Runs in a write transaction. SQLite's -1 for a rejected row is returned, and the
		// transaction is still committed.
		return execute(1, new DemandFavoriteInsertTask(this, favorite));
	}

	// 更新收藏
	public Integer update(LandInfoFavoriteSupplyVo favorite) {
		return execute(1, new DemandFavoriteUpdateTask(this, favorite));
	}

	// 从收藏列表中删除
	public void delete(int id) {
		// Deletes by id whatever the collect_id is. deleteDemandFavorite, by contrast, removes
		// only collected rows.
		execute(1, new DemandFavoriteDeleteByIdTask(this, id));
	}

	// 是否存在该id收藏
	public Boolean exists(int id) {
		// Cursor.FIELD_TYPE_NULL (0) only selects execute's read path; any mode but 1 reads.
		return execute(Cursor.FIELD_TYPE_NULL, new DemandFavoriteExistsTask(this, id));
	}

	// 获得所有数据
	public List<LandInfoFavoriteSupplyVo> queryAll() {
		return execute(Cursor.FIELD_TYPE_NULL, new DemandFavoriteAllListTask(this));
	}

	// 获得所有未同步到服务器的数据
	public List<LandInfoFavoriteSupplyVo> queryUncollected() {
		return execute(Cursor.FIELD_TYPE_NULL, new DemandFavoriteUncollectedListTask(this));
	}

	// 获得所有已同步到服务器的数据
	public List<LandInfoFavoriteSupplyVo> getLocalDemandFavorites() {
		return execute(Cursor.FIELD_TYPE_NULL, new DemandFavoriteCollectedListTask(this));
	}

	// 删除所有已同步的数据
	public Integer clearDemandFavorites() {
		// Rows with collect_id 0 stay, so favorites not yet on the server survive a clear.
		return execute(1, new DemandFavoriteDeleteCollectedTask(this));
	}

	// 删除该id已同步的数据
	public Integer deleteDemandFavorite(String id) {
		return execute(1, new DemandFavoriteDeleteCollectedByIdTask(this, id));
	}

	// 多少条数据
	public String count() {
		return execute(Cursor.FIELD_TYPE_NULL, new DemandFavoriteCountTask(this));
	}

	/**
	 * The number of favorites not yet collected on the server (collect_id 0), which
	 * FavoriteActivity shows on the demand tab.
	 */
	public String countCollected() {
		return execute(Cursor.FIELD_TYPE_NULL, new DemandFavoriteUncollectedCountTask(this));
	}

	ContentValues toContentValues(LandInfoFavoriteSupplyVo favorite) {
		ContentValues values = new ContentValues();
		// The value object's id is stored as given, and update matches rows on this same id.
		values.put("id", favorite.getId());
		values.put("title", favorite.getTitle());
		values.put("collect_id", favorite.getCollect_id());
		// Stored as the blob that readFavorite reads back with getBlob.
		values.put("land_info", favorite.getSupplyListVo());
		values.put("time", favorite.getTime());
		return values;
	}

	void readFavorite(Cursor cursor, LandInfoFavoriteSupplyVo favorite) {
		// getColumnIndex gives -1 for a missing column, so every column read here must exist in
		// landInfoDemandFavorite.
		favorite.setId(cursor.getInt(cursor.getColumnIndex("id")));
		favorite.setCollect_id(cursor.getInt(cursor.getColumnIndex("collect_id")));
		favorite.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		favorite.setSupplyListVo(cursor.getBlob(cursor.getColumnIndex("land_info")));
		favorite.setTime(cursor.getLong(cursor.getColumnIndex("time")));
	}
}
