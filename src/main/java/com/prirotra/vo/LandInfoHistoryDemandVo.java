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
		// Returns 1 only for a strictly later time. Equal times give -1 in both directions.
		return (this.time > mLandInfoHistoryDemandVo.time) ? 1 : -1;
	}

	public byte[] getDemandListVo() {
		return demandListVo;
	}

	public void setDemandListVo(byte[] demandListVo) {
		this.demandListVo = demandListVo;
		// Reads the length for logging, so passing null throws a NullPointerException once the
		// field is set.
		System.out.println("这个byte长度"+this.demandListVo.length);
	}

	private byte[] demandListVo;
	
	
}
