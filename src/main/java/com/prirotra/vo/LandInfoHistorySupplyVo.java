/*
 * Stores one cached supply-history entry as an id, a time and an opaque byte array, and orders
 * entries by time through compareTo, earliest first.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 供地历史缓存
 * 
 */

public class LandInfoHistorySupplyVo implements Serializable,Comparable<LandInfoHistorySupplyVo>{
	private static final long serialVersionUID = 1L;
	private int id;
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
	public int compareTo(LandInfoHistorySupplyVo mSupplyListVo) {
		// Earlier times first; equal times compare as equal.
		return Long.compare(this.time, mSupplyListVo.time);
	}

	public byte[] getSupplyListVo() {
		return supplyListVo;
	}

	public void setSupplyListVo(byte[] supplyListVo) {
		this.supplyListVo = supplyListVo;
		// The length is read only for logging, so passing null stores null and then throws
		// NullPointerException.
		System.out.println("这个byte长度"+this.supplyListVo.length);
	}

	private byte[] supplyListVo;
	
	
	
}
