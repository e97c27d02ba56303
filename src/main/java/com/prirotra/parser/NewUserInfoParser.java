/*
 * Builds a UserNewInfo from the four user fields at the top level of the JSON, with no result
 * check first.
 */
package com.prirotra.parser;

import com.prirotra.vo.UserNewInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息解析类
 * 
 */
public class NewUserInfoParser extends BaseParser {

	@Override
	public Object parse(String jsonData) throws JSONException {
		return parseNewUser(jsonData);
	}

	public UserNewInfo parseNewUser(String data) throws JSONException {

		UserNewInfo userNewInfo = new UserNewInfo();
		// Any missing key throws JSONException out of parse, because there is no fallback value.
		JSONObject jsResult = new JSONObject(data);
		String login_cookie = jsResult.getString("login_cookie");
		String nick_name = jsResult.getString("nick_name");
		String phone = jsResult.getString("phone");
		String uid = jsResult.getString("uid");
		userNewInfo.setLogin_cookie(login_cookie);
		userNewInfo.setNick_name(nick_name);
		userNewInfo.setPhone(phone);
		userNewInfo.setUid(uid);

		return userNewInfo;
	}

}
