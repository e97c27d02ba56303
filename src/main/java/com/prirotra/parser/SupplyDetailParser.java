/*
 * Extracts a supply detail from info.supplyView into one SupplyDetailInfoVo after the shared
 * check, mirroring DemandDetailParser.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.SupplyDetailInfoVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应资讯详情
 */
public class SupplyDetailParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseSupplyDetail(content);
	}

	public SupplyDetailInfoVo parseSupplyDetail(String content)
			throws JSONException {
		SupplyDetailInfoVo supplyDetail = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			// supplyView is taken as JSON text and mapped by fastjson. If the key is absent,
			// JSONException reaches the caller and nothing is returned.
			supplyDetail = JSON.parseObject(
					new JSONObject(info).getString("supplyView"),
					SupplyDetailInfoVo.class);
		}
		return supplyDetail;
	}

}
