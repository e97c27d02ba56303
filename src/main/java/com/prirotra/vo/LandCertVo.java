/*
 * Holds one land certificate option plus a local isChecked flag; the flag's getter is named
 * getIsChecked, not isIsChecked.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 土地证书 option; isChecked marks it chosen on the certificate screen.
 */
public class LandCertVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	/**
	 * Starts false, as any Java boolean field does, so a new option is unchecked until
	 * setIsChecked(true).
	 */
	private boolean isChecked;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
