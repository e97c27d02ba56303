package com.prirotra.vo;

/**
 * 求地历史缓存, a row of landInfoDemandHistory: LandInfoHistoryDemandVo holds its members.
 */
public class LandInfoDemandVo extends LandInfoHistoryDemandVo {
	/**
	 * This subclass declares its own fixed serial version.
	 */
	private static final long serialVersionUID = 1L;
}
