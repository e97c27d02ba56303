package com.prirotra.vo;

/**
 * A favourite, supply or demand (a row of landInfoSupplyFavorite or landInfoDemandFavorite):
 * LandInfoFavoriteVo holds its members.
 */
public class LandInfoFavoriteSupplyVo extends LandInfoFavoriteVo {
	/**
	 * Its own fixed serial version, separate from the parent class's value.
	 */
	private static final long serialVersionUID = 1L;
}
