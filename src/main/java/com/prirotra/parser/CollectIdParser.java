/*
 * Maps the info object of a successful response onto a CollectIdVo. It returns null when the
 * shared check fails.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.CollectIdVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏ID解析器
 * 
 *
 */
public class CollectIdParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseCollectId(content);
	}

	public CollectIdVo parseCollectId(String content) throws JSONException {
		CollectIdVo collectIds=null;
		String result = super.checkResult(content);
		if (null != result) {
			// info is handed to fastjson as JSON text, so the whole info object becomes one
			// CollectIdVo.
			collectIds=JSON.parseObject(new JSONObject(content).getString("info"), CollectIdVo.class);
		}
		return collectIds;
	}
}
