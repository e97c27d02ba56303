/*
 * Parses today's headline entries from info.toplist into a list after the shared check. Unlike the
 * paged list parsers, it reads no total and writes no static count.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.InfoToplistVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日头条资讯
 * 
 */
public class InfoToplistParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseInfoToplist(content);
	}

	public List<InfoToplistVo> parseInfoToplist(String content) throws JSONException {
		List<InfoToplistVo> toplist = null;
		String result = super.checkResult(content);
		if (null != result) {
			//info
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject info_rs = new JSONObject(info);
			// Only the toplist key is needed; a failed check leaves the result null.
			toplist = JSON.parseArray(info_rs.getString("toplist"),	InfoToplistVo.class);
		} 
		return toplist;
	}
}
