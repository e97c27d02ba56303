/*
 * Reads the id and name of an uploaded picture from the info.ids and info.names arrays after the
 * shared check.
 */
package com.prirotra.parser;

import com.prirotra.vo.UploadPicVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadPicParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseUploadPic(content);
	}

	public UploadPicVo parseUploadPic(String content) throws JSONException {
		UploadPicVo uploadPicVo = null;
		String result = super.checkResult(content);

		if (null != result) {
			uploadPicVo = new UploadPicVo();
			JSONObject jsonObject = new JSONObject(content);
			JSONObject info = jsonObject.getJSONObject("info");
			JSONArray ids = info.getJSONArray("ids");
			JSONArray names = info.getJSONArray("names");
			// Only the first element of each array is used. An empty array makes getString throw
			// JSONException.
			uploadPicVo.setIds(ids.getString(0));
			uploadPicVo.setName(names.getString(0));
		} else {
			// A failed check still returns an empty UploadPicVo rather than null.
			uploadPicVo = new UploadPicVo();
		}
		return uploadPicVo;
	}

}
