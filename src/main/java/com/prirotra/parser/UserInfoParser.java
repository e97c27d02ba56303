/*
 * Builds a UserInfo from a successful response by copying id, name, session_id and auth_token out
 * of the info object.
 */
package com.prirotra.parser;

import com.prirotra.vo.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息解析器
 */
public class UserInfoParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseUserInfo(content);
	}

	public UserInfo parseUserInfo(String content) throws JSONException {
		UserInfo userInfo = null;
		String result = super.checkResult(content);
		if (null != result) {
			userInfo = new UserInfo();
			JSONObject jsonObject = new JSONObject(content);
			JSONObject loginRuslt = jsonObject.getJSONObject("info");
			// All four keys are required. getString throws JSONException if any of them is
			// missing, so no partly filled object is returned.
			String id = loginRuslt.getString("id");
			String name = loginRuslt.getString("name");
			String session_id = loginRuslt.getString("session_id");
			String auth_token = loginRuslt.getString("auth_token");
			userInfo.id = id;
			userInfo.name = name;
			userInfo.session_id = session_id;
			userInfo.auth_token = auth_token;
		} else {
			// A failed check yields an empty UserInfo instead of null, so callers cannot detect
			// failure by a null result.
			userInfo = new UserInfo();
		}
		return userInfo;
	}
}
