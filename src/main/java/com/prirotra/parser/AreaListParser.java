/*
 * Turns a server response into a list of area entries. The shared result check runs first, and the
 * nested info.areaList array is mapped with fastjson only when that check passes.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.AreaListVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域列表解析器
 */
public class AreaListParser extends BaseParser{

	@Override
	public Object parse(String content) throws JSONException {
		return parseAreaList(content);
	}

	public List<AreaListVo> parseAreaList(String content) throws JSONException{
		List<AreaListVo> landLists=null;
		// A null result means the label marked failure. In that case the method returns null, not
		// an empty list.
		String result=super.checkResult(content);
		if (null!=result) {
			JSONObject jsonObject=new JSONObject(content);
			String info=jsonObject.getString("info");
			String areaList=new JSONObject(info).getString("areaList");
			landLists=JSON.parseArray(areaList,AreaListVo.class);
		}
		return landLists;
	}
	
}
