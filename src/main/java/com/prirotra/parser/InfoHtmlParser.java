/*
 * Pulls the html_view string out of info after the shared check. It returns null when the check
 * fails.
 */
package com.prirotra.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情
 * 
 */
public class InfoHtmlParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseInfoHtml(content);
	}

	public String parseInfoHtml(String content) throws JSONException {
		String htmlView = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject jsonObject1=new JSONObject(info);
			// The value is returned as a raw string. A missing html_view key throws JSONException.
			htmlView=jsonObject1.getString("html_view");
		}
		return htmlView;
	}
}
