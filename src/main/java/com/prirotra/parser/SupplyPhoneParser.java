/*
 * Reads the phone-binding state from a response into a SupplyPhoneVo. It skips the shared check,
 * so CommonVo is left untouched and a failure label reaches the caller in the returned object.
 */
package com.prirotra.parser;

import com.prirotra.vo.SupplyPhoneModel;
import com.prirotra.vo.SupplyPhoneVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应电话解析器
 */
public class SupplyPhoneParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parseSupplyPhone(content);
	}

	/**
	 * This method never throws. Each step has its own try block, so content that cannot be parsed
	 * gives an empty SupplyPhoneVo, and a missing brief still leaves label and name set.
	 */
	public SupplyPhoneVo parseSupplyPhone(String content) {
		SupplyPhoneVo supplyPhoneVo = new SupplyPhoneVo();
		JSONObject json = null;

		try {
			json = new JSONObject(content);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (json != null) {
			try {
				supplyPhoneVo.setLabel(json.getString("label"));
				// name is optional and becomes null when absent. A missing label throws before
				// this line, so name is left unset too.
				supplyPhoneVo.setName(json.optString("name", null));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// info is read only when the label is "success"; any other label leaves info
				// unset. A missing banding_phone also leaves info unset, because setInfo is never
				// reached.
				if ("success".equals(supplyPhoneVo.getLabel())) {
					JSONObject info = json.getJSONObject("info");

					SupplyPhoneModel supplyPhoneInfo = new SupplyPhoneModel();
					supplyPhoneInfo.setBanding_phone(info.getInt("banding_phone"));
					supplyPhoneVo.setInfo(supplyPhoneInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				supplyPhoneVo.setBrief(json.getString("brief"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return supplyPhoneVo;
	}
}
