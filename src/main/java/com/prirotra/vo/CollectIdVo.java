package com.prirotra.vo;

import java.io.Serializable;

/**
 * 收藏ID: the id the server gives a collect entry.
 */
public class CollectIdVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The id of the collect entry, not of the listing collected.
	 */
	private int id;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
