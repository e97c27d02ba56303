/*
 * Carries one app release record: a display version string, an integer version number, a short
 * description, a force-upgrade flag held as an int and a download URL. The accessors use
 * underscore names, so bean tools see the properties version_no, force_upgrade and down_url, which
 * are the same labels toString prints.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class Version implements Serializable {
	private String version;
	/**
	 * Integer form of the release, kept beside the display string version; nothing here keeps the
	 * two in step.
	 */
	private int versionNo;
	private String brief;
	private int forceUpgrade;
	private String downUrl;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public int getForce_upgrade() {
		return forceUpgrade;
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
		return "Version [version=" + version + ", version_no=" + versionNo
				+ ", brief=" + brief + ", force_upgrade=" + forceUpgrade
				+ ", down_url=" + downUrl + "]";
	}
	

}
