/*
 * Turns a JSON login answer into a UserInfo that holds the auth token and session id from the info
 * object, and returns an empty UserInfo when the base check fails.
 */
package com.prirotra.parser;

import com.prirotra.vo.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfoParser extends BaseParser {

	/*
	 * 
	 * 解析认证信息
	 */
	@Override
	public Object parse(String jsonData) throws JSONException {

		return parseAuthInfo(jsonData);
	}

	public UserInfo parseAuthInfo(String jsonData) throws JSONException {
		UserInfo userInfo = null;

		// Any non-null checkResult counts as success; on failure the else branch still builds a
		// fresh UserInfo, so callers never get null.
		if (super.checkResult(jsonData) != null) {
			userInfo = new UserInfo();
			JSONObject res = new JSONObject(jsonData);
			// A missing info object or key throws JSONException out of the method.
			JSONObject content = res.getJSONObject("info");
			String auth_token = content.getString("auth_token");
			String session_id = content.getString("session_id");
			userInfo.auth_token = auth_token;
			userInfo.session_id = session_id;
		}else{
			userInfo = new UserInfo();
		}

		return userInfo;
	}

}
