/*
 * Groups four string fields named transfer, area_unit, cost and land_certificate; LandUseVo holds
 * one of these per entry. With no toString override, printing it shows the default Object form.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class RelationshipVo implements Serializable{
	private String transfer;
	private String area_unit;
	private String cost;
	public String getTransfer() {
		return transfer;
	}
	public void setTransfer(String transfer) {
		this.transfer = transfer;
	}
	
	
	public String getArea_unit() {
		return area_unit;
	}
	public void setArea_unit(String area_unit) {
		this.area_unit = area_unit;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getLand_certificate() {
		return land_certificate;
	}
	public void setLand_certificate(String land_certificate) {
		this.land_certificate = land_certificate;
	}
	private String land_certificate;
}
