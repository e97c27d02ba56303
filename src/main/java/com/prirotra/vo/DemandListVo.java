/*
 * Holds one row of the demand list with a getter and setter for each field. TOTAL is static, so it
 * is shared by every instance and keeps only the total of the most recent list parsed; a second
 * list overwrites the first.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 求地列表实体
 */
public class DemandListVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The server's total of the last demand list parsed.
	 */
	public static int TOTAL = 0;

	/**
	 * An int here, unlike the text id of DemandDetailInfoVo.
	 */
	private int id;
	private String title;
	/**
	 * Kept as text, not a number, and paired with area_unit.
	 */
	private String area;
	private String area_unit;
	private String land_use_name;
	private String transfer_name;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getArea_unit() {
		return area_unit;
	}
	public void setArea_unit(String area_unit) {
		this.area_unit = area_unit;
	}
	public String getLand_use_name() {
		return land_use_name;
	}
	public void setLand_use_name(String land_use_name) {
		this.land_use_name = land_use_name;
	}
	public String getTransfer_name() {
		return transfer_name;
	}
	public void setTransfer_name(String transfer_name) {
		this.transfer_name = transfer_name;
	}
}
