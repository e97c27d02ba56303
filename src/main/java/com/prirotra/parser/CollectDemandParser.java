/*
 * Parses a page of collected demands. After the shared check it reads info, stores info.total in
 * the static CollectDemandVo.TOTAL, and maps info.collectList to value objects.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.CollectDemandVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求购收藏解析器
 * 
 * 
 */
public class CollectDemandParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseCollectDemand(content);
	}

	public List<CollectDemandVo> parseCollectDemand(String content) throws JSONException {
		List<CollectDemandVo> collectDemands=null;
		String result = super.checkResult(content);
		// On a failed check the method returns null, and TOTAL keeps its previous value.
		if (null != result) {
			//info
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject temjsonObject = new JSONObject(info);
			// TOTAL is overwritten on every successful parse, so it reflects only the latest page
			// parsed by any caller.
			CollectDemandVo.TOTAL=temjsonObject.getInt("total");
			collectDemands=JSON.parseArray(temjsonObject.getString("collectList"),CollectDemandVo.class);
		}
		return collectDemands;
	}
}
