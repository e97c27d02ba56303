/*
 * Parses the home-page supply list the same way SupplyListParser parses its list. The count goes
 * into SupplyListVo.TOTAL_HOME instead of TOTAL, so the two counts do not overwrite each other.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页供应资讯
 */
public class HomeSupplyListParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseHomeSupplyList(content);
	}

	public List<SupplyListVo> parseHomeSupplyList(String content)
			throws JSONException {
		List<SupplyListVo> supplyList = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject info_rs = new JSONObject(info);
			// A missing total or supplyList key raises JSONException instead of yielding an empty
			// list.
			SupplyListVo.TOTAL_HOME = info_rs.getInt("total");
			supplyList = JSON.parseArray(info_rs.getString("supplyList"),
					SupplyListVo.class);
		}
		return supplyList;
	}
}
