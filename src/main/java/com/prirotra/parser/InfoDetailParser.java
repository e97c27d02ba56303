/*
 * Maps the whole info object of a successful response into one InfoDetailVo through fastjson. A
 * failed shared check yields null.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.InfoDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情
 * 
 * 
 */
public class InfoDetailParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseInfoDetail(content);
	}

	public InfoDetailVo parseInfoDetail(String content) throws JSONException {
		InfoDetailVo info = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject objJsonObject = new JSONObject(content);
			// The detail parsers for demand and supply read a nested key, but here the detail is
			// the info object itself.
			info=JSON.parseObject(objJsonObject.getString("info"), InfoDetailVo.class);
		}
		return info;
	}
}
