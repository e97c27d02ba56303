/*
 * Holds one saved favorite entry: an id, a collect_id, a title, a time, and an opaque byte array
 * assigned through setSupplyListVo. Instances order themselves by time through compareTo, so
 * sorting a list of them puts the earliest time first.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class LandInfoFavoriteVo implements Serializable,Comparable<LandInfoFavoriteVo>{
	private static final long serialVersionUID = 1L;
	private int id;
	private int collect_id;
	private String title;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	private long time;
	public long getTime() {
		return time;
	}

	
	public void setTime(long time) {
		this.time = time;
	}
	
	@Override
	public int compareTo(LandInfoFavoriteVo mLandInfoHistorySupplyVo) {
		// Earlier times first; equal times compare as equal.
		return Long.compare(this.time, mLandInfoHistorySupplyVo.time);
	}

	public byte[] getSupplyListVo() {
		return supplyListVo;
	}

	public void setSupplyListVo(byte[] mSupplyListVo) {
		this.supplyListVo = mSupplyListVo;
		// Printing the length means a null array throws NullPointerException here, after the field
		// has already been assigned on the line above.
		System.out.println("这个byte长度"+this.supplyListVo.length);
	}

	private byte[] supplyListVo;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(int collect_id) {
		this.collect_id = collect_id;
	}
	
	
	
}
