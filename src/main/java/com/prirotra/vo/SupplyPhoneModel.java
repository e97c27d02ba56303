/*
 * Wraps a single int named banding_phone, which reads as 0 until set.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class SupplyPhoneModel implements Serializable{
	private int banding_phone;
	public int getBanding_phone() {
		return banding_phone;
	}

	public void setBanding_phone(int banding_phone) {
		this.banding_phone = banding_phone;
	}

}
