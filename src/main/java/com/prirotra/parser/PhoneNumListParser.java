/*
 * Parses a list of phone numbers with their verification data from info.mobileList after the
 * shared check. The raw array is printed to standard output.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.vo.PhoneNumVerifyVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取多个验证码解析器
 */
public class PhoneNumListParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parsePhoneNumList(content);
	}

	public List<PhoneNumVerifyVo> parsePhoneNumList(String content)
			throws JSONException {
		List<PhoneNumVerifyVo> phoneNumerifyList = null;
		String result = super.checkResult(content);
		if (null != result) {

			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			// An info of exactly "{}" means there are no numbers, so an empty list is returned.
			// Reading mobileList there would throw JSONException, because the key is absent.
			if("{}".equals(info)){
				phoneNumerifyList = new ArrayList<PhoneNumVerifyVo>();
			}else{
				String mobiles = new JSONObject(info).getString("mobileList");
				System.out.println("mobiles"+mobiles);
				phoneNumerifyList = JSON.parseArray(mobiles, PhoneNumVerifyVo.class);
			}

		}
		return phoneNumerifyList;
	}

}
