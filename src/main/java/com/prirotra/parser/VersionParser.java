/*
 * Maps the info object of a response into a Version through fastjson after the shared check.
 */
package com.prirotra.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.Version;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 */
public class VersionParser extends BaseParser{

	@Override
	public Object parse(String content) throws JSONException {
		return parseVersion(content);
	}

	public Version parseVersion(String content) throws JSONException{
		Version version = null;
		String result = checkResult(content);
		// Uses TextUtils.isEmpty instead of a null test, so an empty label also counts as failure
		// and null is returned.
		if(!TextUtils.isEmpty(result)){
			JSONObject jsonObject = new JSONObject(content);
			version = JSON.parseObject(jsonObject.getString("info"),Version.class);
		}
		return version;
	}
}
