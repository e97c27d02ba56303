/*
 * Maps the whole info object of a successful response into a UserInfo through fastjson. It returns
 * null when the shared check fails.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoObjectParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseUserInfoObject(content);
	}

	public UserInfo parseUserInfoObject(String content) throws JSONException {
		UserInfo userInfo = null;
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			// UserInfoParser copies four fields by hand, but here the whole info object is handed
			// to fastjson.
			userInfo = JSON.parseObject(jsonObject.getString("info"), UserInfo.class);
		}
		return userInfo;
	}

}
