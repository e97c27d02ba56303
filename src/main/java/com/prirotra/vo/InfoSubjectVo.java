package com.prirotra.vo;

import java.io.Serializable;

/**
 * 专题列表项
 */
public class InfoSubjectVo implements Serializable {
	/**
	 * TOTAL below is static: it is shared by all instances, replaced by each subject list parsed,
	 * and separate from the news list's TOTAL.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The server's total of the last subject list parsed.
	 */
	public static int TOTAL = 0;

	private int id;
	private String title;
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
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
