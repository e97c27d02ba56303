/*
 * Holds one news article for display: title, trackback_name, the creation time and the HTML body,
 * each kept as text with a getter and setter.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 资讯详情
 */
public class InfoDetailVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String trackback_name;
	/**
	 * Seconds since 1970, as text.
	 */
	private String create_time;
	/**
	 * HTML.
	 */
	private String content;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTrackback_name() {
		return trackback_name;
	}
	public void setTrackback_name(String trackback_name) {
		this.trackback_name = trackback_name;
	}
	/**
	 * Parse the text as a long and multiply by 1000 for java.util.Date; "1" gives 1000 ms.
	 */
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
