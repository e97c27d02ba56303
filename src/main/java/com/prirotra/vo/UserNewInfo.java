/*
 * Holds a user's login cookie, nickname, phone and uid as plain strings; the accessors use
 * underscore names such as getLogin_cookie, so bean-based tools see the properties login_cookie
 * and nick_name rather than the field names.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class UserNewInfo implements Serializable {
	private String loginCookie;
	private String nickName;
	private String phone;
	private String uid;
	public String getLogin_cookie() {
		return loginCookie;
	}
	public void setLogin_cookie(String loginCookie) {
		this.loginCookie = loginCookie;
	}
	public String getNick_name() {
		return nickName;
	}
	public void setNick_name(String nickName) {
		this.nickName = nickName;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
}
