/*
 * Gives read access to the pub_area area table: each public method wraps its lookup in a callback
 * task and hands it, with Cursor.FIELD_TYPE_NULL as the first argument, to the inherited execute,
 * returning the result as the method's declared type. readCity is a package-visible helper that
 * turns the cursor's current row into a CityInfoVo.
 */
package com.prirotra.dao;

import android.content.Context;
import android.database.Cursor;

import com.prirotra.vo.CityInfoVo;

import java.util.List;

public class CityInfoDao extends BaseDao{
	public CityInfoDao(Context ctx) {
		super(ctx);
	}

	/**
	 * Public, static and not final, so any code can reassign it; CityInfoQueryTask names the table
	 * with its own literal, not through this field.
	 */
	public static String cityInfoTable = "pub_area";
	/**
	 * The pub_area row with this id; all fields unset when there is none.
	 */
	public CityInfoVo getCityInfo(String cityId){
		return execute(Cursor.FIELD_TYPE_NULL, new CityInfoQueryTask(this, cityId));
	}

	public List<CityInfoVo> listCityInfos(String city) {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaChildrenTask(this, city));
	}

	public String findCityName(String id) {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaNameTask(this, id));
	}


	public String findCityId(String name) {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaIdTask(this, name));
	}

	public List<CityInfoVo> listAllCityInfos() {
		return execute(Cursor.FIELD_TYPE_NULL, new AreaListTask(this));
	}

	/**
	 * Reads the cursor's current pub_area row by column name.
	 */
	CityInfoVo readCity(Cursor cursor) {
		// Columns are looked up by name, so the cursor must include id, parent, name, type,
		// sub_domain, tags and order1, in any order.
		CityInfoVo city = new CityInfoVo();
		city.id = cursor.getString(cursor.getColumnIndex("id"));
		city.parent = cursor.getString(cursor.getColumnIndex("parent"));
		city.name = cursor.getString(cursor.getColumnIndex("name"));
		city.type = cursor.getString(cursor.getColumnIndex("type"));
		city.sub_domain = cursor.getString(cursor.getColumnIndex("sub_domain"));
		city.tags = cursor.getString(cursor.getColumnIndex("tags"));
		city.order1 = cursor.getString(cursor.getColumnIndex("order1"));
		return city;
	}

	
}
