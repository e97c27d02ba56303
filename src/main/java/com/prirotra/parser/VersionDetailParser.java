/*
 * Reads version details from info after the shared check and copies down_url, force_upgrade,
 * version_sn and version_no into a new VersionVo.
 */
package com.prirotra.parser;

import com.prirotra.vo.VersionVo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionDetailParser extends BaseParser{
	
	/**
	 * Keeps the object from the latest successful parse; a failed parse returns null without
	 * clearing it. Inside parseVersionDetail, the local variable of the same name shadows this
	 * field.
	 */
	VersionVo version;

	@Override
	public Object parse(String content) throws JSONException {
		return parseVersionDetail(content);
	}

	public VersionVo parseVersionDetail(String content) throws JSONException{
		VersionVo version = null;
		String result = super.checkResult(content);
		if ( null != result ) {
			JSONObject jsonObject = new JSONObject(content);
			String info = jsonObject.getString("info");
			JSONObject json = new JSONObject(info);
			
			String downUrl = json.getString("down_url");
			// force_upgrade and version_no are read with getInt, so all four keys must be present
			// and these two must convert to int, or JSONException is thrown.
			int force_upgrade = json.getInt("force_upgrade");
			String version_sn = json.getString("version_sn");
			int version_no = json.getInt("version_no");
			
			this.version = new VersionVo();
			this.version.setDown_url(downUrl);
			this.version.setForce_upgrade(force_upgrade);
			this.version.setVersion_no(version_no);
			this.version.setVersion_sn(version_sn);
			version = this.version;
		}
		return version;
	}
}
