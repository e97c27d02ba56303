/*
 * Carries a phone-verification result: the mobile number as a long, an sms_id, and a nullable
 * certification flag.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class PhoneNumVerifyVo implements Serializable{
	/**
	 * Stored as a long, so a leading zero or plus sign in the number cannot be kept.
	 */
	private long mobile;
	private int sms_id;
	private Boolean certification;
	public long getMobile() {
		return mobile;
	}
	
	public void setMobile(long mobile) {
		this.mobile = mobile;
	}
	public int getSms_id() {
		return sms_id;
	}
	public void setSms_id(int sms_id) {
		this.sms_id = sms_id;
	}
	public Boolean getCertification() {
		return certification;
	}
	public void setCertification(Boolean certification) {
		this.certification = certification;
	}
	@Override
	public String toString() {
		return "PhoneNumVerifyVo [mobile=" + mobile + ", sms_id=" + sms_id
				+ ", certification=" + certification + "]";
	}
	
}
