/*
 * Holds one picture headline: its id, title and picture path, with a getter and setter each.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 图片头条
 */
public class InfoPiclistVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String title;
	/**
	 * Picture path under the image host.
	 */
	private String prevpic;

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
	/**
	 * A relative path; a full address needs the image host in front.
	 */
	public String getPrevpic() {
		return prevpic;
	}
	public void setPrevpic(String prevpic) {
		this.prevpic = prevpic;
	}
}
