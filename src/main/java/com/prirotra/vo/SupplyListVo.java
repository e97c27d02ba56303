/*
 * One item of a supply listing, with id, title, URL, area, transfer, cost, land-use and accessory
 * fields plus formatted fee strings. Two public static counters, TOTAL and TOTAL_HOME, are shared
 * by all instances, and custom writeObject and readObject carry them through Java serialization so
 * that deserializing restores them.
 */
package com.prirotra.vo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 供地列表实体
 */
public class SupplyListVo implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps previously serialized data readable while the field layout
	 * stays compatible; changing it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6312792263200071830L;
	/**
	 * Static fields are skipped by defaultWriteObject, so writeObject appends this value
	 * explicitly after the instance fields.
	 */
	public static int TOTAL = 0;
	public static int TOTAL_HOME = 0;
	
	
	
	
	private int id;
	private String title;
	private String url;
	/**
	 * area and cost are ints here, so a fractional value cannot be held.
	 */
	private int area;
	private String area_unit;
	private int transfer;
	private String transfer_name;
	private int cost;
	private String cost_format;
	private String cost_unit;
	private int land_use_id;
	private String land_use_name;
	private int accessory_id;
	private String accessory_url;
	private String transfer_fee_format;
	private String rent_fee_format;
	

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getArea() {
		return area;
	}
	public void setArea(int area) {
		this.area = area;
	}
	public String getArea_unit() {
		return area_unit;
	}
	public void setArea_unit(String area_unit) {
		this.area_unit = area_unit;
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
	public String getRent_fee_format() {
		return rent_fee_format;
	}
	public void setRent_fee_format(String rent_fee_format) {
		this.rent_fee_format = rent_fee_format;
	}
	public int getCost() {
		return cost;
	}
	public void setCost(int cost) {
		this.cost = cost;
	}
	public String getCost_format() {
		return cost_format;
	}
	public void setCost_format(String cost_format) {
		this.cost_format = cost_format;
	}

	public String getTransfer_fee_format() {
		return transfer_fee_format;
	}
	public void setTransfer_fee_format(String transfer_fee_format) {
		this.transfer_fee_format = transfer_fee_format;
	}
	public String getCost_unit() {
		return cost_unit;
	}
	public void setCost_unit(String cost_unit) {
		this.cost_unit = cost_unit;
	}
	public int getLand_use_id() {
		return land_use_id;
	}
	public void setLand_use_id(int land_use_id) {
		this.land_use_id = land_use_id;
	}
	public int getAccessory_id() {
		return accessory_id;
	}
	public void setAccessory_id(int accessory_id) {
		this.accessory_id = accessory_id;
	}
	public String getAccessory_url() {
		return accessory_url;
	}
	public void setAccessory_url(String accessory_url) {
		this.accessory_url = accessory_url;
	}
	public String getLand_use_name() {
		return land_use_name;
	}
	public void setLand_use_name(String land_use_name) {
		this.land_use_name = land_use_name;
	}
	/**
	 * transfer_fee_format and rent_fee_format are not included in this text.
	 */
	@Override
	public String toString() {
		return "SupplyListVo [id=" + id + ", title=" + title + ", url=" + url
				+ ", area=" + area + ", area_unit=" + area_unit + ", transfer="
				+ transfer + ", transfer_name=" + transfer_name + ", cost="
				+ cost + ", cost_format=" + cost_format + ", cost_unit="
				+ cost_unit + ", land_use_id=" + land_use_id
				+ ", land_use_name=" + land_use_name + ", accessory_id="
				+ accessory_id + ", accessory_url=" + accessory_url + "]";
	}
	
	// 序列化时一并保存静态的总数
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The default fields go first and the two ints follow in this order; readObject reads them
		// back in the same order, so changing either side misreads the stream.
		out.defaultWriteObject();
		// Each object writes the current static values, so a serialized list of three items stores
		// the totals three times.
		out.writeInt(SupplyListVo.TOTAL);
		out.writeInt(SupplyListVo.TOTAL_HOME);

	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
		// Every deserialized object overwrites the shared statics, so after reading a list the
		// totals come from the last element; if TOTAL was 40 when all three items were written, it
		// is 40 again after reading.
		SupplyListVo.TOTAL = in.readInt();
		SupplyListVo.TOTAL_HOME = in.readInt();
	}
	
	
}
