/*
 * Returns the info field of a successful response as raw text, so callers can parse it themselves.
 * A failed shared check gives null.
 */
package com.prirotra.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回info字段的原始字符串
 */
public class InfoStringParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseInfoString(content);
	}

	public String parseInfoString(String content) throws JSONException {
		String info = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			info = jsonObject.getString("info");
		}
		return info;
	}
}
