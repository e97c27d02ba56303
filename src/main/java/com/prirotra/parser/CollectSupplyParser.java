/*
 * Parses collected supply entries the same way as CollectSupplyListParser. info.total is stored in
 * the static CollectSupplyVo.TOTAL and info.collectList is mapped into the returned list.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.CollectSupplyVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应收藏解析器
 * 
 * 
 */
public class CollectSupplyParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseCollectSupply(content);
	}

	public List<CollectSupplyVo> parseCollectSupply(String content) throws JSONException {
		List<CollectSupplyVo> collectSupply=null;
		String result = super.checkResult(content);
		if (null != result) {
			//info
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject temjsonObject = new JSONObject(info);
			// This field is shared with CollectSupplyListParser. Read it right after this call if
			// the count must belong to this response.
			CollectSupplyVo.TOTAL=temjsonObject.getInt("total");
			collectSupply=JSON.parseArray(temjsonObject.getString("collectList"), CollectSupplyVo.class);
		}
		return collectSupply;
	}
}
