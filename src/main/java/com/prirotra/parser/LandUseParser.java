/*
 * Reads the land_use array in the info object of a JSON answer into a list of LandUseVo beans
 * through fastjson, and returns null when the base result check fails.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirotra.util.Logger;
import com.prirotra.vo.LandUseVo;

import java.util.List;

import org.json.JSONException;

/**
 * 用地类型列表解析类
 */
public class LandUseParser extends BaseParser {

	@Override
	public Object parse(String jsonData) throws JSONException {
		return parseLandUses(jsonData);
	}

	public List<LandUseVo> parseLandUses(String jsonData) throws JSONException {
		List<LandUseVo> landUseList = null;
		if (super.checkResult(jsonData) != null) {

			JSONObject info = JSON.parseObject(jsonData);
			// info is read back as text and parsed a second time to reach land_use.
			JSONObject content = JSON
					.parseObject(info.getString("info"));
			landUseList = JSON.parseArray(content.getString("land_use"),
					LandUseVo.class);
			Logger.debug("landusevo", "land_use_lenght:" + landUseList.size());
		}

		// Null means the check failed, while an empty list means the server sent an empty array.
		return landUseList;

	}

}
