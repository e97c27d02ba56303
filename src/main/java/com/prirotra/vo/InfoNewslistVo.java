package com.prirotra.vo;

import java.io.Serializable;

/**
 * 资讯列表项
 */
public class InfoNewslistVo implements Serializable {
	/**
	 * TOTAL below is static, so every instance sees the same value, and the next news list parsed
	 * replaces it whatever screen asked.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The server's total of the last news list parsed.
	 */
	public static int TOTAL = 0;

	private int id;
	private String title;
	/**
	 * Preview picture path under the image host; empty when there is none.
	 */
	private String prevpic;
	/**
	 * Seconds since 1970, as text.
	 */
	private String create_time;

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
	public String getPrevpic() {
		return prevpic;
	}
	public void setPrevpic(String prevpic) {
		this.prevpic = prevpic;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
