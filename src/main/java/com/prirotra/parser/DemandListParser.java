/*
 * Parses a page of demand entries. The shared check gates parsing; info is then logged under tag,
 * info.total goes into the static DemandListVo.TOTAL, and info.demandList becomes the result.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandListVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求购资讯
 * 
 * 
 */
public class DemandListParser extends BaseParser {
	/**
	 * Log tag used when the raw info string is written to debug output.
	 */
	String tag = "DemandListParser";

	@Override
	public Object parse(String content) throws JSONException {
		return parseDemandList(content);
	}

	public List<DemandListVo> parseDemandList(String content) throws JSONException {
		List<DemandListVo> demandList=null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			Logger.debug(tag, "需求的解析结果" + info);
			JSONObject temjsonObject = new JSONObject(info);
			// TOTAL is replaced on every successful parse. When the check fails, TOTAL is left
			// unchanged and null is returned.
			DemandListVo.TOTAL = temjsonObject.getInt("total");
			demandList=JSON.parseArray(temjsonObject.getString("demandList"),
					DemandListVo.class);
		}
		return demandList;
	}
}
