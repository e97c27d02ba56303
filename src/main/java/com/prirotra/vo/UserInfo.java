package com.prirotra.vo;

import java.io.Serializable;

/**
 * 用户信息. The login parsers set id, name, session_id and auth_token directly; the account
 * answer ("info" of the user api) fills the rest by name.
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * session_id and auth_token have no getters or setters, so they are read and written only
	 * through these public fields.
	 */
	public String id;
	public String name;
	public String session_id;
	public String auth_token;
	private String avatar;
	/**
	 * Both counts stay 0 when the account answer leaves them out.
	 */
	private int supply_count;
	private int demand_count;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public int getSupply_count() {
		return supply_count;
	}
	public void setSupply_count(int supply_count) {
		this.supply_count = supply_count;
	}
	public int getDemand_count() {
		return demand_count;
	}
	public void setDemand_count(int demand_count) {
		this.demand_count = demand_count;
	}
}
