/*
 * Parses the result of a verification code request. After the shared check, info is mapped into
 * one PhoneNumVerifyVo; the content and info are printed to standard output.
 */
package com.prirotra.parser;

import com.alibaba.fastjson.JSON;
import com.prirotra.util.AppConfig;
import com.prirotra.vo.PhoneNumVerifyVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码解析器
 */
public class PhoneNumVerifyParser extends BaseParser {

	@Override
	public Object parse(String content) throws JSONException {
		return parsePhoneNumVerify(content);
	}

	public PhoneNumVerifyVo parsePhoneNumVerify(String content)
			throws JSONException {
		PhoneNumVerifyVo  phoneNumVerify = null;
		System.out.println("是不是空"+content);
		// When AppConfig.debugMode is set, the server's content is ignored and the fixed response
		// below is parsed instead. Its label passes the check, and its brief and name go into
		// CommonVo.
		if(AppConfig.debugMode){
			// 调试模式下使用固定的响应
			content = "{\"label\":\"success\",\"name\":\"error.sms_send_faild\",\"brief\":\"[error.sms_send_faild] code:-9001\",\"info\":{\"mobile\":\"13800000000\",\"sms_id\":\"21272\"}}";
		}
		// This check runs after the substitution, so in debug mode CommonVo reflects the fixed
		// response rather than the real one.
		String result = super.checkResult(content);
		if (null != result) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			System.out.println(info);
			phoneNumVerify = JSON.parseObject(info,PhoneNumVerifyVo.class);
		}

		return phoneNumVerify;
	}

}
