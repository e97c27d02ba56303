/*
 * Parses land transfer entries, where info.transfers holds both a supply array and a demand array.
 * The type given at construction picks which array is returned.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.LandTransfersVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 土地流转解析器
 */
public class LandTransfersParser extends BaseParser{

	/**
	 * Must be non-null, because it is compared with equals at parse time. Only the exact value
	 * "supply" picks the supply array; any other value picks demand.
	 */
	String type;
	public LandTransfersParser(String type) {
		this.type=type;
	}
	
	@Override
	public Object parse(String content) throws JSONException {
		return parseLandTransfers(content);
	}

	public List<LandTransfersVo> parseLandTransfers(String content) throws JSONException{
		List<LandTransfersVo> transfers=null;
		String result=super.checkResult(content);
		if (null!=result) {
			JSONObject jsonObject=new JSONObject(content);
			String info=jsonObject.getString("info");
			String trans=new JSONObject(info).getString("transfers");
			JSONObject jsonObject1=new JSONObject(trans);
			// Both arrays are read before the choice is made, so a response lacking either key
			// throws JSONException whichever type was requested.
			String supply=jsonObject1.getString("supply");
			String demand=jsonObject1.getString("demand");
			
			if (type.equals("supply")) {		
				transfers=JSON.parseArray(supply,LandTransfersVo.class);
			}else {
				transfers=JSON.parseArray(demand,LandTransfersVo.class);
			}
		}
		return transfers;
	}
	
}
