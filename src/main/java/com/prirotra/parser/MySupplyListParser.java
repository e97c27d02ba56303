/*
 * Parses a page of the user's published supply entries. It reads info, stores its total in the
 * static MySupplyListVo.TOTAL and maps supplyList into MySupplyListVo beans with fastjson.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.MySupplyListVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发布的货源列表解析类
 * 
 * 
 */
public class MySupplyListParser extends BaseParser {

	@Override
	public Object parse(String jsonData) throws JSONException {
		return parseSupplyList(jsonData);
	}

	public List<MySupplyListVo> parseSupplyList(String jsonData) throws JSONException {
		List<MySupplyListVo> supplyListInfo = null;
		if (super.checkResult(jsonData) != null) {
			JSONObject res = new JSONObject(jsonData);
			String info =res.getString("info");
			JSONObject o=new JSONObject(info);
			// TOTAL is static, so every reader shares it and each successful parse overwrites it;
			// it keeps its previous value when the check fails.
			MySupplyListVo.TOTAL=o.getInt("total");
			supplyListInfo = JSON.parseArray(o.getString("supplyList"), MySupplyListVo.class);
		}

		return supplyListInfo;
	}

}
