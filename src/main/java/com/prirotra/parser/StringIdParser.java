/*
 * Reads info.id from a successful response, in the same way as IdStringParser.
 */
package com.prirotra.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串ID解析
 */
public class StringIdParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseStringId(content);
	}

	public String parseStringId(String content) throws JSONException {
		// An empty string, not null, is returned when the check fails, so callers must test for an
		// empty id.
		String id = "";
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			id = new JSONObject(info).getString("id");
		}
		return id;
	}

}
