/*
 * Carries the same release data as Version, but identifies the release by a version_sn string in
 * place of a version string. The integer number, description, force-upgrade flag and download URL
 * sit alongside it. Getters and setters use underscore names, which expose the bean properties
 * version_no, force_upgrade, down_url and version_sn.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class VersionVo implements Serializable {
	private int versionNo;
	private String brief;
	private int forceUpgrade;
	private String downUrl;
	private String versionSn;

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public int getForce_upgrade() {
		return forceUpgrade;
	}

	public String getVersion_sn() {
		return versionSn;
	}

	public void setVersion_sn(String versionSn) {
		this.versionSn = versionSn;
	}

	public void setForce_upgrade(int forceUpgrade) {
		this.forceUpgrade = forceUpgrade;
	}

	public String getDown_url() {
		return downUrl;
	}

	public void setDown_url(String downUrl) {
		this.downUrl = downUrl;
	}

	public int getVersion_no() {
		return versionNo;
	}

	public void setVersion_no(int versionNo) {
		this.versionNo = versionNo;
	}

	@Override
	public String toString() {
		// Prints four fields under a Version label; version_sn is not included.
		return "Version [ version_no=" + versionNo
				+ ", brief=" + brief + ", force_upgrade=" + forceUpgrade
				+ ", down_url=" + downUrl + "]";
	}

}
