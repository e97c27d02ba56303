/*
 * Parses a page of subjects. The shared check gates parsing; then info.total goes into the static
 * InfoSubjectVo.TOTAL and the info.subjectlist array becomes the returned list.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.InfoSubjectVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoSubjectParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseInfoSubject(content);
	}

	public List<InfoSubjectVo> parseInfoSubject(String content) throws JSONException {
		List<InfoSubjectVo> list = null;
		String result = super.checkResult(content);
		if (null != result) {
			//info
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject info_rs = new JSONObject(info);
			// A missing subjectlist key throws before TOTAL is changed. A missing total key throws
			// before the list is mapped.
			String subject_list = info_rs.getString("subjectlist");
			InfoSubjectVo.TOTAL = info_rs.getInt("total");
			list = JSON.parseArray(subject_list,InfoSubjectVo.class);
		}
		return list;
	}
}
