/*
 * Holds a label, a name and a brief text together with a nested SupplyPhoneModel in info; info is
 * null until set, so reading its banding_phone needs a null check.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class SupplyPhoneVo implements Serializable{
	private String label;
	private String name;
	private String brief;
	private SupplyPhoneModel info;

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public SupplyPhoneModel getInfo() {
		return info;
	}

	public void setInfo(SupplyPhoneModel info) {
		this.info = info;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
