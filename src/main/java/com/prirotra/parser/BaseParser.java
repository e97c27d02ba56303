/*
 * Defines the entry point that each parser implements and the result check the parsers run before
 * reading any data. checkResult copies the label, brief and name of the response into static
 * fields of CommonVo, so the latest response's message is shared across the app. It returns the
 * label only when that label marks success.
 */
package com.prirotra.parser;

import com.prirotra.vo.CommonVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本解析类
 * 
 * 
 */
public abstract class BaseParser<T> {

	/**
	 * The shown subclasses extend the raw type, so their parse returns Object and callers must
	 * cast the result.
	 */
	public abstract T parse(String content) throws JSONException;

	/**
	 * 唯一部分，验证，抽取公共部分
	 * <p>
	 * 预设通用部分
	 * 
	 * <pre>
	 * {
	 * 	&quot;label&quot;: &quot;throwable&quot;, //结果标签
	 * 	&quot;name&quot;: &quot;exception&quot;, //返回结果
	 * 	&quot;brief&quot;: &quot;[exception] 您需要重新登陆&quot;, //返回信息
	 * 	&quot;info&quot;: { } //返回数据
	 * }
	 * </pre>
	 */
	public String checkResult(String content) throws JSONException {
		String label = null;
		// Null content skips parsing and returns null without touching CommonVo.
		if (null != content) {
			JSONObject jsonObject = new JSONObject(content);
			label = jsonObject.getString("label");
			// The labels init, warn and error count as failure: the message fields are still
			// recorded, but null is returned. For example, label "error" yields null while
			// "success" yields "success".
			if ((null == label) || label.equals("init")
					|| label.equals("warn") || label.equals("error")) {
				CommonVo.brief = jsonObject.getString("brief");
				CommonVo.label = jsonObject.getString("label");
				CommonVo.name = jsonObject.getString("name");
				label=null;
			} else {
				CommonVo.brief = jsonObject.getString("brief");
				CommonVo.label = jsonObject.getString("label");
				CommonVo.name = jsonObject.getString("name");
			}
		}
		return label;
	}
}
