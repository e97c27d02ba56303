/*
 * Returns the string in info.id of a successful response.
 */
package com.prirotra.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的ID解析
 */
public class IdStringParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseIdString(content);
	}

	public String parseIdString(String content) throws JSONException {
		// The id starts as an empty string, so a failed check returns "" rather than null. Callers
		// must check for an empty id, not for null.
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
