/*
 * Copies login_cookie, nick_name, phone and uid from the info object of a JSON answer into a new
 * UserNewInfo.
 */
package com.prirotra.parser;

import com.prirotra.vo.UserNewInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析 info 节点下的用户信息
 * 
 */
public class NestedUserInfoParser extends BaseParser {

	@Override
	public Object parse(String jsonData) throws JSONException {
		return parseNestedUser(jsonData);
	}

	public UserNewInfo parseNestedUser(String data) throws JSONException {

		UserNewInfo userNewInfo = new UserNewInfo();
		super.checkResult(data); // CommonVo.brief: the answer's message, which the register screen shows
		// Parsing goes ahead whatever checkResult returned, so an answer without info, or one
		// missing any of the four keys, ends in a JSONException for the caller.
		JSONObject jsResult = new JSONObject(data);
		JSONObject info = jsResult.getJSONObject("info");
		String login_cookie = info.getString("login_cookie");
		String nick_name = info.getString("nick_name");
		String phone = info.getString("phone");
		String uid = info.getString("uid");
		userNewInfo.setLogin_cookie(login_cookie);
		userNewInfo.setNick_name(nick_name);
		userNewInfo.setPhone(phone);
		userNewInfo.setUid(uid);

		return userNewInfo;
	}

}
