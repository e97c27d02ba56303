/*
 * Holds one demand listing in full, as the detail answer gives it, with a getter and setter for
 * each field. Its id is text, while the list entry DemandListVo keeps an int id, so comparing the
 * two needs a conversion.
 */
package com.prirotra.vo;

import java.io.Serializable;

/**
 * 求地详情 (the "demandView" of a demand detail answer).
 */
public class DemandDetailInfoVo implements Serializable {
	/**
	 * Java serialization compares this when reading an instance back, so changing it makes copies
	 * serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String brief;
	private String content;
	/**
	 * A whole number, so any fraction the server sends cannot be kept here; cost_unit holds its
	 * unit as text.
	 */
	private int cost;
	private String cost_unit;
	/**
	 * Text, as the edit form shows it unchanged.
	 */
	private String area;
	private String area_unit;
	/**
	 * A JSON array of area ids as text, for example "[71]".
	 */
	private String area_ids;
	private int transfer;
	private String transfer_name;
	private int land_use_id;
	private String land_use_name;
	/**
	 * Seconds since 1970.
	 */
	private long fresh_time;
	private String avatar;
	private String linkman;
	private String tel;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getCost() {
		return cost;
	}
	public void setCost(int cost) {
		this.cost = cost;
	}
	public String getCost_unit() {
		return cost_unit;
	}
	public void setCost_unit(String cost_unit) {
		this.cost_unit = cost_unit;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getArea_unit() {
		return area_unit;
	}
	public void setArea_unit(String area_unit) {
		this.area_unit = area_unit;
	}
	/**
	 * Returns the text as stored; parse it as a JSON array to get the ids, so "[71]" gives one id,
	 * 71.
	 */
	public String getArea_ids() {
		return area_ids;
	}
	public void setArea_ids(String area_ids) {
		this.area_ids = area_ids;
	}
	public int getTransfer() {
		return transfer;
	}
	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}
	public String getTransfer_name() {
		return transfer_name;
	}
	public void setTransfer_name(String transfer_name) {
		this.transfer_name = transfer_name;
	}
	public int getLand_use_id() {
		return land_use_id;
	}
	public void setLand_use_id(int land_use_id) {
		this.land_use_id = land_use_id;
	}
	public String getLand_use_name() {
		return land_use_name;
	}
	public void setLand_use_name(String land_use_name) {
		this.land_use_name = land_use_name;
	}
	/**
	 * Multiply by 1000 before passing it to java.util.Date, which counts milliseconds; a value of
	 * 1 becomes 1000.
	 */
	public long getFresh_time() {
		return fresh_time;
	}
	public void setFresh_time(long fresh_time) {
		this.fresh_time = fresh_time;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getLinkman() {
		return linkman;
	}
	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
}
