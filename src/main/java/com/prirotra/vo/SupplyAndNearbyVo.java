/*
 * Holds two lists of SupplyListVo, one for supply entries and one for nearby entries, set and read
 * as whole lists. toString prints both lists, relying on each item's own toString.
 */
package com.prirotra.vo;

import java.io.Serializable;
import java.util.List;

public class SupplyAndNearbyVo implements Serializable{
	public List<SupplyListVo> getSupplyListVos() {
		return supplyListVos;
	}
	public void setSupplyListVos(List<SupplyListVo> supplyListVos) {
		this.supplyListVos = supplyListVos;
	}
	public List<SupplyListVo> getNearbyListVos() {
		return nearbyListVos;
	}
	public void setNearbyListVos(List<SupplyListVo> nearbyListVos) {
		this.nearbyListVos = nearbyListVos;
	}
	@Override
	public String toString() {
		return "SupplyAndNearbyVo [supplyListVos=" + supplyListVos
				+ ", nearbyListVos=" + nearbyListVos + "]";
	}
	private List<SupplyListVo> supplyListVos;
	private List<SupplyListVo> nearbyListVos;
}
