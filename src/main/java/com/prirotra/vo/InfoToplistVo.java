package com.prirotra.vo;

import java.io.Serializable;

/**
 * 资讯栏目 (a tab of the news screen): showtype "web" lists subjects, hasGallery adds the picture
 * gallery.
 */
public class InfoToplistVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String showtype;
	private boolean hasGallery;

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
	public String getShowtype() {
		return showtype;
	}
	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}
	/**
	 * The get prefix, rather than is, keeps getHasGallery and setHasGallery as one pair named
	 * after the field hasGallery for mapping by name.
	 */
	public boolean getHasGallery() {
		return hasGallery;
	}
	public void setHasGallery(boolean hasGallery) {
		this.hasGallery = hasGallery;
	}
}
