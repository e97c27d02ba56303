/*
 * One land-use entry with an id, a name, a parent id and a parent_ids string, plus an attached
 * RelationshipVo and a nullable Boolean check flag. toString returns just the name, so printing
 * the object yields the name.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class LandUseVo implements Serializable{
	private int id;
	private String name;
	private int parent;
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
	public int getParent() {
		return parent;
	}
	public void setParent(int parent) {
		this.parent = parent;
	}
	public RelationshipVo getRelationship() {
		return relationship;
	}
	public void setRelationship(RelationshipVo relationship) {
		this.relationship = relationship;
	}
	@Override
	public String toString() {
		return name;
	}
	public String getParent_ids() {
		return parent_ids;
	}
	public void setParent_ids(String parent_ids) {
		this.parent_ids = parent_ids;
	}
	private String parent_ids;
	private RelationshipVo relationship;
	/**
	 * A boxed Boolean, so it starts as null rather than false; callers must handle that third
	 * state before unboxing.
	 */
	private Boolean isChecked;
	public void setIsChecked(Boolean isChecked){
		this.isChecked = isChecked;
	}
	public Boolean getIsChecked(){
		return this.isChecked;
	}
}
