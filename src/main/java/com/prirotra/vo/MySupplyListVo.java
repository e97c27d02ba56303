/*
 * One row of the user's own supply list: id, title, numeric state and a last_edit_from string.
 * toString prints id, title and state but leaves out last_edit_from.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 我的供地列表的实体
 */
public class MySupplyListVo implements Serializable{
	
	/**
	 * Public and static, so one value is shared by every instance and any code may overwrite it;
	 * it starts at 0.
	 */
	public static int TOTAL = 0;

	private int id;
	private String title;
	private int state;
	private String last_edit_from;
	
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
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	@Override
	public String toString() {
		return "MySupplyListVo [id=" + id + ", title=" + title + ", state="
				+ state + "]";
	}
	public String getLast_edit_from() {
		return last_edit_from;
	}
	public void setLast_edit_from(String last_edit_from) {
		this.last_edit_from = last_edit_from;
	}
	
}
