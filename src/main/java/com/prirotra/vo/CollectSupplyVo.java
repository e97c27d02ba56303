package com.prirotra.vo;

import java.io.Serializable;

/**
 * 供应收藏: a collect entry on the server (id) for the supply res_id, with the listing itself in
 * res_info.
 */
public class CollectSupplyVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The server's total of the last supply collect list parsed.
	 */
	public static int TOTAL = 0;

	private int id;
	/**
	 * res_id is the supply's id; id is the collect entry's own id.
	 */
	private int res_id;
	private String title;
	private long create_time;
	private SupplyListVo res_info;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getRes_id() {
		return res_id;
	}
	public void setRes_id(int res_id) {
		this.res_id = res_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public SupplyListVo getRes_info() {
		return res_info;
	}
	public void setRes_info(SupplyListVo res_info) {
		this.res_info = res_info;
	}
}
