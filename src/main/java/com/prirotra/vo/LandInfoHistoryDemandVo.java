/*
 * Stores one cached demand-history entry as an id, a time and an opaque byte array, and orders
 * entries by time through compareTo, so a sorted collection runs from earliest to latest.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 求地历史缓存
 * 
 */

public class LandInfoHistoryDemandVo implements Serializable,Comparable<LandInfoHistoryDemandVo>{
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
	public int compareTo(LandInfoHistoryDemandVo mLandInfoHistoryDemandVo) {
		// Earlier times first; equal times compare as equal.
		return Long.compare(this.time, mLandInfoHistoryDemandVo.time);
	}

	public byte[] getDemandListVo() {
		return demandListVo;
	}

	public void setDemandListVo(byte[] demandListVo) {
		this.demandListVo = demandListVo;
		// The argument is stored first; a null one then throws NullPointerException when its
		// length is read for this console message.
		System.out.println("这个byte长度"+this.demandListVo.length);
	}

	private byte[] demandListVo;
	
	
}
