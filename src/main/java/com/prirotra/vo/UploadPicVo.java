/*
 * Carries an ids string and a name, both null until set; toString prints both in one bracketed
 * line.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class UploadPicVo implements Serializable{
	private String ids;
	public String getIds() {
		return ids;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	private String name;
	@Override
	public String toString() {
		return "upLoadPicVo [ids=" + ids + ", name=" + name + "]";
	}
}
