/*
 * Extracts a demand detail from info.demandView after the shared check passes. It returns null
 * when the check fails.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.DemandDetailInfoVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的求购详情
 */
public class DemandDetailParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseDemandDetail(content);
	}
	
	public DemandDetailInfoVo parseDemandDetail(String content)
			throws JSONException {
		DemandDetailInfoVo demandDetail = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			// demandView is taken as JSON text and mapped by fastjson into one DemandDetailInfoVo.
			// A missing key throws JSONException to the caller.
			demandDetail = JSON.parseObject(
					new JSONObject(info).getString("demandView"),
					DemandDetailInfoVo.class);
		}
		return demandDetail;
	}
	
}
