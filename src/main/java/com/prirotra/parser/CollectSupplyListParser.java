/*
 * Parses a page of collected supply entries. The shared check gates parsing; then info.total goes
 * into the static CollectSupplyVo.TOTAL and info.collectList becomes the returned list.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.CollectSupplyVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应列表解析器
 * 
 * 
 */
public class CollectSupplyListParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseCollectSupplyList(content);
	}

	public List<CollectSupplyVo> parseCollectSupplyList(String content) throws JSONException {
		List<CollectSupplyVo> collectSupplyList=null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject temjsonObject = new JSONObject(info);
			// CollectSupplyParser also writes CollectSupplyVo.TOTAL, so its value comes from
			// whichever of the two parsers ran last.
			CollectSupplyVo.TOTAL=temjsonObject.getInt("total");
			collectSupplyList=JSON.parseArray(temjsonObject.getString("collectList"), CollectSupplyVo.class);
		}
		return collectSupplyList;
	}
}
