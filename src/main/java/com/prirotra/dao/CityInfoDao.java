package com.prirotra.dao;

import android.content.Context;
import android.database.Cursor;

import com.prirotra.vo.CityInfoVo;

import java.util.List;

/**
 * Each lookup hands a task to execute with Cursor.FIELD_TYPE_NULL as the mode, as the other DAOs
 * do for reads. The table name here is the one the query tasks use.
 */
public class CityInfoDao extends BaseDao{
	public CityInfoDao(Context ctx) {
		super(ctx);
	}

	public static String cityInfoTable = "pub_area";
	/**
	 * The cityId argument is not passed on; the task reads the whole pub_area table.
	 */
	public CityInfoVo getCityInfo(String cityId){
		return execute(Cursor.FIELD_TYPE_NULL, new CityInfoQueryTask(this));
	}

	public List<CityInfoVo> listCityInfos(String city) {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaChildrenTask(this, city));
	}

	public String findCityName(String id) {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaNameTask(this, id));
	}


	public String findCityType(String provoince) {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaIdTask(this, provoince));
	}

	public List<CityInfoVo> listAllCityInfos() {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaListTask(this));
	}

	
}
