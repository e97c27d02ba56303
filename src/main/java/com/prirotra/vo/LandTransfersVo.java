/*
 * Pairs an id with a name, and toString returns the bare name, so printing the object shows the
 * name, or null if it was never set.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class LandTransfersVo implements Serializable{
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
		return name;
	}
	
	
}
