/*
 * Reads label, info and brief from any response into a CommonModel. It skips the shared check, so
 * a failure label reaches the caller instead of being turned into null, and CommonVo is not
 * updated.
 */
package com.prirotra.parser;

import com.prirotra.vo.CommonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseCommon(content);
	}

	/**
	 * This method never throws. Each field is read in its own try block, so a missing key leaves
	 * only that field unset, and content that cannot be parsed yields an empty CommonModel.
	 */
	public CommonModel parseCommon(String content){
		CommonModel commonInfo = new CommonModel();
		JSONObject json = null;
		
		try {
			json = new JSONObject(content);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		if(json!=null){
			try {
				commonInfo.setLabel(json.getString("label"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				commonInfo.setInfo(json.getString("info"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				commonInfo.setBrief(json.getString("brief"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return commonInfo;
	}
}
