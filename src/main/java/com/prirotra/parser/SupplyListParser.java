/*
 * Parses a page of supply entries. The shared check gates parsing; then info.total is stored in
 * the static SupplyListVo.TOTAL and info.supplyList becomes the returned list.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应资讯
 * 
 */
public class SupplyListParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseSupplyList(content);
	}

	public List<SupplyListVo> parseSupplyList(String content) throws JSONException {
		List<SupplyListVo> supplyList = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject info_rs = new JSONObject(info);
			// SupplyAndNearbyParser writes this same TOTAL, while the home list uses TOTAL_HOME
			// instead.
			SupplyListVo.TOTAL = info_rs.getInt("total");
			supplyList = JSON.parseArray(info_rs.getString("supplyList"),
					SupplyListVo.class);
		}
		return supplyList;
	}
}
