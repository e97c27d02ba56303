/*
 * Parses land certificate entries. After the shared check, the info.land_certs array is written to
 * debug output and mapped by fastjson into a list. Null is returned when the check fails.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.util.Logger;
import com.prirotra.vo.LandCertVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 土地证书解析器
 */
public class LandCertParser extends BaseParser{

	@Override
	public Object parse(String content) throws JSONException {
		return parseLandCert(content);
	}

	public List<LandCertVo> parseLandCert(String content) throws JSONException{
		List<LandCertVo> LandCert=null;
		String result=super.checkResult(content);
		if (null!=result) {
			JSONObject jsonObject=new JSONObject(content);
			String info=jsonObject.getString("info");
			String land_certs=new JSONObject(info).getString("land_certs");
			// The raw JSON is logged before mapping, so the text can be seen even if fastjson
			// rejects it.
			Logger.debug("LandCertParse", "land_certs:"+land_certs);
			LandCert=JSON.parseArray(land_certs,LandCertVo.class);
		}
		return LandCert;
	}
	
}
