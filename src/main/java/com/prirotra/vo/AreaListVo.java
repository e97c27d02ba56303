package com.prirotra.vo;

import java.io.Serializable;

/**
 * 区域 (a district of the chosen city). It displays as its name.
 */
public class AreaListVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;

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
	@Override
	public String toString() {
		// Lists that show items by toString show the name; it is null until setName is called.
		return name;
	}
}
