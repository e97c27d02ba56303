/*
 * Parses a combined response that holds a supply list and a nearby list. After the shared check,
 * both arrays in info are mapped to SupplyListVo and packed into one SupplyAndNearbyVo.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.SupplyAndNearbyVo;
import com.prirotra.vo.SupplyListVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应及附近的回应
 *
 */
public class SupplyAndNearbyParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseSupplyAndNearby(content);
	}

	public SupplyAndNearbyVo parseSupplyAndNearby(String content)
			throws JSONException {
		SupplyAndNearbyVo supplyAndNearbyVo = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject temjsonObject = new JSONObject(info);
			// Only one total is read, and it goes into SupplyListVo.TOTAL. SupplyListParser writes
			// the same field, so the value comes from whichever of them ran last.
			SupplyListVo.TOTAL = temjsonObject.getInt("total");
			supplyAndNearbyVo = new SupplyAndNearbyVo();
			supplyAndNearbyVo.setSupplyListVos(JSON
					.parseArray(temjsonObject.getString("supplyList"),
							SupplyListVo.class));
			// Nearby entries use the same SupplyListVo type as supply entries. A missing
			// nearbyList key throws after the supply list has already been set.
			supplyAndNearbyVo.setNearbyListVos(JSON
					.parseArray(temjsonObject.getString("nearbyList"),
							SupplyListVo.class));
		}
		return supplyAndNearbyVo;
	}

}
