package com.prirotra.vo;

/**
 * One row of the local pub_area table; every column is text.
 */
public class CityInfoVo {
	/**
	 * The fields are public; the getters return the same values.
	 */
	public String id;
	public String parent;
	public String name;
	public String type;
	public String sub_domain;
	public String tags;
	public String order1;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getSub_domain() {
		return sub_domain;
	}
}
