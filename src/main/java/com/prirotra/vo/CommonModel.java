package com.prirotra.vo;

import java.io.Serializable;

/**
 * A whole answer kept as text: label, brief and the raw "info" (CommonParser).
 */
public class CommonModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String label;
	/**
	 * The raw "info" is kept as text and left for the caller to read.
	 */
	private String info;
	private String brief;

	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
}
