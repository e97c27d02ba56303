package com.prirotra.vo;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

/**
 * 土地属性: the attribute names and their values, index by index.
 */
public class LandAttributeVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * name and value pair up by position, so both arrays must keep the same length and order.
	 */
	private JSONArray name;
	private JSONArray value;

	public JSONArray getName() {
		return name;
	}
	public void setName(JSONArray name) {
		this.name = name;
	}
	public JSONArray getValue() {
		return value;
	}
	public void setValue(JSONArray value) {
		this.value = value;
	}
}
