/*
 * Holds the full detail of one supply listing: text content, times, contact details, price and
 * area figures with their units, location and certificate fields. Most properties are plain getter
 * and setter pairs, but three setters take raw JSON text and parse it with fastjson: attributes
 * into a LandAttributeVo, landform_latlng into a list of LngLatVo, and accessories into a
 * JSONArray. For those three the getter returns the parsed form, not the string that was passed
 * in. toString joins almost every field into one line.
 */
package com.prirotra.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.prirotra.util.Logger;

import java.io.Serializable;
import java.util.List;

public class SupplyDetailInfoVo implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized copies readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -4403965448282973390L;
	
	
	private String title;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	private String brief;
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}

	private String content;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Kept as a parsed object even though its setter takes a String, so the getter and setter
	 * types differ and a copy from one instance to another must re-serialize.
	 */
	private LandAttributeVo attributes;
	public LandAttributeVo getAttributes() {
		return attributes;
	}
	/**
	 * Treats "[]" and "" as no attributes and stores null; any other text is parsed as a JSON
	 * object into LandAttributeVo, and malformed JSON makes fastjson throw.
	 */
	public void setAttributes(String attributes) {
		// Prints before the empty check, so a null argument prints "null" and then throws
		// NullPointerException at equals on the next line.
		System.out.println(attributes);
		if (attributes.equals("[]")||attributes.equals("")) {
			this.attributes = null;
		}else {
			this.attributes = JSON.parseObject(attributes, LandAttributeVo.class);
		}
	}

	/**
	 * This and the other three times are plain longs; the class does no conversion or formatting,
	 * and an unset one reads as 0.
	 */
	private long create_time;
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	private long edit_time;
	public long getEdit_time() {
		return edit_time;
	}
	public void setEdit_time(long edit_time) {
		this.edit_time = edit_time;
	}

	private long fresh_time;
	public long getFresh_time() {
		return fresh_time;
	}
	public void setFresh_time(long fresh_time) {
		this.fresh_time = fresh_time;
	}

	private long expire_time;
	public long getExpire_time() {
		return expire_time;
	}
	public void setExpire_time(long expire_time) {
		this.expire_time = expire_time;
	}

	private String state;
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

	private String ip;
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	private String agent_id;
	public String getAgent_id() {
		return agent_id;
	}
	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	private String custom_land_use;
	public String getCustom_land_use() {
		return custom_land_use;
	}
	public void setCustom_land_use(String custom_land_use) {
		this.custom_land_use = custom_land_use;
	}

	private String open_tags;
	public String getOpen_tags() {
		return open_tags;
	}
	public void setOpen_tags(String open_tags) {
		this.open_tags = open_tags;
	}

	private String deal;
	public String getDeal() {
		return deal;
	}
	public void setDeal(String deal) {
		this.deal = deal;
	}

	private String last_edit_from;
	public String getLast_edit_from() {
		return last_edit_from;
	}
	public void setLast_edit_from(String last_edit_from) {
		this.last_edit_from = last_edit_from;
	}

	private String sign_top;

	/**
	 * auction_time and auction_time_format are set independently; nothing here derives the text
	 * from the number, so they can disagree.
	 */
	private long auction_time;
	public long getAuction_time() {
		return auction_time;
	}
	public void setAuction_time(long auction_time) {
		this.auction_time = auction_time;
	}

	private String auction_time_format;
	public String getAuction_time_format() {
		return auction_time_format;
	}
	public void setAuction_time_format(String auction_time_format) {
		this.auction_time_format = auction_time_format;
	}

	private String land_use_sub_ids;
	public String getLand_use_sub_ids() {
		return land_use_sub_ids;
	}
	public void setLand_use_sub_ids(String land_use_sub_ids) {
		this.land_use_sub_ids = land_use_sub_ids;
	}

	/**
	 * land_certificate, its _name and its _files are three independent Strings; the files field
	 * stays as text and is not parsed the way accessories is.
	 */
	private String land_certificate;
	public String getLand_certificate() {
		return land_certificate;
	}
	public void setLand_certificate(String land_certificate) {
		this.land_certificate = land_certificate;
	}

	private String land_certificate_name;
	public String getLand_certificate_name() {
		return land_certificate_name;
	}
	public void setLand_certificate_name(String land_certificate_name) {
		this.land_certificate_name = land_certificate_name;
	}

	private String land_certificate_files;
	public String getLand_certificate_files() {
		return land_certificate_files;
	}
	public void setLand_certificate_files(String land_certificate_files) {
		this.land_certificate_files = land_certificate_files;
	}

	/**
	 * The single point is held as lat and lng Strings, separate from the landform_latlng point
	 * list and from map_point; nothing here keeps them consistent.
	 */
	private String lat;
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}

	private String lng;
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}

	/**
	 * Kept parsed; it is null both when never set and when the setter received "[]" or "".
	 */
	private List<LngLatVo> landform_latlng;
	public List<LngLatVo> getLandform_latlng() {
		Logger.debug(getClass().getName(), "get:"+landform_latlng);
		return landform_latlng;
	}
	/**
	 * Parses a JSON array of objects, each mapped to an LngLatVo through its lng and lat
	 * properties; for example [{"lng":"120.1","lat":"30.2"}] gives a one-item list. "[]" and ""
	 * store null instead of an empty list, so callers must check for null, and a null argument is
	 * logged and then throws NullPointerException at equals.
	 */
	public void setLandform_latlng(String landform_latlng) {
		Logger.debug(getClass().getName(), "set:"+landform_latlng);
		if (landform_latlng.equals("[]")||landform_latlng.equals("")) {
			this.landform_latlng = null;
		}else {
			this.landform_latlng = JSON.parseArray(landform_latlng, LngLatVo.class);
		}
	}

	private String remaining_year;
	public String getRemaining_year() {
		return remaining_year;
	}
	public void setRemaining_year(String remaining_year) {
		this.remaining_year = remaining_year;
	}
	
	/**
	 * These fields mix types: id, user_id and most counters are Strings while land_use_id and
	 * transfer are ints, so an unset int reads as 0 but an unset String reads as null.
	 */
	private String id;
	private String user_id;
	private String sign_urgent;
	private String sign_recommend;
	private String sign_personal;
	private String sign_user_recommend;
	private String area_id;
	private int land_use_id;
	private String accessory_id;
	private String accessory_num;
	private int transfer;
	private String view_count;
	private String map_point;
	private JSONArray accessories;
	private String linkman;
	private String tel;
	private String qq;
	private String email;
	/**
	 * Cost and area each come as a value, a unit and a _sys variant, all held as Strings; no
	 * arithmetic or unit conversion happens in this class.
	 */
	private String cost;
	private String cost_unit;
	private String cost_sys;
	private String area;
	private String area_unit;
	private String area_sys;
	private String address;
	private String use_year;
	

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getSign_urgent() {
		return sign_urgent;
	}
	public void setSign_urgent(String sign_urgent) {
		this.sign_urgent = sign_urgent;
	}
	public String getSign_recommend() {

		return sign_recommend;
	}
	public void setSign_recommend(String sign_recommend) {
		this.sign_recommend = sign_recommend;
	}
	public String getSign_personal() {
		return sign_personal;
	}
	public void setSign_personal(String sign_personal) {
		this.sign_personal = sign_personal;
	}
	public String getSign_user_recommend() {
		return sign_user_recommend;
	}
	public void setSign_user_recommend(String sign_user_recommend) {
		this.sign_user_recommend = sign_user_recommend;
	}
	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	
	public int getLand_use_id() {
		return land_use_id;
	}
	public void setLand_use_id(int land_use_id) {
		this.land_use_id = land_use_id;
	}
	public String getAccessory_id() {
		return accessory_id;
	}
	public void setAccessory_id(String accessory_id) {
		this.accessory_id = accessory_id;
	}
	
	public String getAccessory_num() {
		return accessory_num;
	}
	public void setAccessory_num(String accessory_num) {
		this.accessory_num = accessory_num;
	}
	public int getTransfer() {
		return transfer;
	}
	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}
	public String getView_count() {
		return view_count;
	}
	public void setView_count(String view_count) {
		this.view_count = view_count;
	}
	
	public String getMap_point() {
		return map_point;
	}
	public void setMap_point(String map_point) {
		this.map_point = map_point;
	}
	
	/**
	 * Returns the field itself, so changes a caller makes to the JSONArray show up in this object.
	 */
	public JSONArray getAccessories() {
		return accessories;
	}
	
	/**
	 * Unlike the two parsing setters above, there is no special case for "[]", so that input
	 * yields an empty JSONArray rather than null.
	 */
	public void setAccessories(String accessories) {
		this.accessories = JSON.parseArray(accessories);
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
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getCost_unit() {
		return cost_unit;
	}
	public void setCost_unit(String cost_unit) {
		this.cost_unit = cost_unit;
	}
	public String getCost_sys() {
		return cost_sys;
	}
	public void setCost_sys(String cost_sys) {
		this.cost_sys = cost_sys;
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
	public String getArea_sys() {
		return area_sys;
	}
	public void setArea_sys(String area_sys) {
		this.area_sys = area_sys;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getUse_year() {
		return use_year;
	}
	public void setUse_year(String use_year) {
		this.use_year = use_year;
	}

	public String getTransfer_fee() {
		return transfer_fee;
	}

	public void setTransfer_fee(String transfer_fee) {
		this.transfer_fee = transfer_fee;
	}

	public String getRent_fee() {
		return rent_fee;
	}

	public void setRent_fee(String rent_fee) {
		this.rent_fee = rent_fee;
	}

	/**
	 * transfer_fee and rent_fee each have a separate _format companion; this class sets them
	 * independently and never derives one from the other.
	 */
	private String transfer_fee;
	
	public String getTransfer_fee_format() {
		return transfer_fee_format;
	}
	public void setTransfer_fee_format(String transfer_fee_format) {
		this.transfer_fee_format = transfer_fee_format;
	}
	private String transfer_fee_format;
	public String getRent_fee_format() {
		return rent_fee_format;
	}

	public void setRent_fee_format(String rent_fee_format) {
		this.rent_fee_format = rent_fee_format;
	}
	private String rent_fee_format;
	private String rent_fee;
	private String area_name;

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getTransfer_name() {
		return transfer_name;
	}

	public void setTransfer_name(String transfer_name) {
		this.transfer_name = transfer_name;
	}

	/**
	 * Name fields such as this one and land_use_name sit beside the numeric transfer and
	 * land_use_id, and are stored as given with no lookup tying name to id.
	 */
	private String transfer_name;
	private String land_use_name;

	public String getLand_use_name() {
		return land_use_name;
	}

	public void setLand_use_name(String land_use_name) {
		this.land_use_name = land_use_name;
	}

	public String getLand_use_sub_name() {
		return land_use_sub_name;
	}

	public void setLand_use_sub_name(String land_use_sub_name) {
		this.land_use_sub_name = land_use_sub_name;
	}

	private String land_use_sub_name;

	/**
	 * Joins nearly every field into one line; pc_url is not included, and attributes,
	 * landform_latlng and accessories print through their own toString, so a null one shows as
	 * null.
	 */
	@Override
	public String toString() {
		return "SupplyDetailInfoVo [id=" + id + ", user_id=" + user_id
				+ ", sign_urgent=" + sign_urgent + ", sign_recommend="
				+ sign_recommend + ", sign_personal=" + sign_personal
				+ ", sign_user_recommend=" + sign_user_recommend + ", area_id="
				+ area_id + ", land_use_id=" + land_use_id + ", accessory_id="
				+ accessory_id + ", accessory_num=" + accessory_num
				+ ", transfer=" + transfer + ", view_count=" + view_count
				+ ", map_point=" + map_point + ", accessories=" + accessories
				+ ", linkman=" + linkman + ", tel=" + tel + ", qq=" + qq
				+ ", email=" + email + ", cost=" + cost + ", cost_unit="
				+ cost_unit + ", cost_sys=" + cost_sys + ", area=" + area
				+ ", area_unit=" + area_unit + ", area_sys=" + area_sys
				+ ", address=" + address + ", use_year=" + use_year
				+ ", title=" + title + ", brief=" + brief + ", content="
				+ content + ", attributes=" + attributes + ", create_time="
				+ create_time + ", edit_time=" + edit_time + ", fresh_time="
				+ fresh_time + ", expire_time=" + expire_time + ", state="
				+ state + ", ip=" + ip + ", agent_id=" + agent_id
				+ ", custom_land_use=" + custom_land_use + ", open_tags="
				+ open_tags + "deal=" + deal + ",last_edit_from="
				+ last_edit_from + ", auction_time=" + auction_time
				+ ", auction_time_format=" + auction_time_format
				+ ", land_certificate=" + land_certificate
				+ ", land_certificate_name=" + land_certificate_name
				+ ", land_certificate_files=" + land_certificate_files
				+ ", lat=" + lat + ", lng=" + lng + ", landform_latlng="
				+ landform_latlng + ", remaining_year=" + remaining_year
				+ ", transfer_fee" + transfer_fee + ", rent_fee="
				+ rent_fee + ", area_name=" + area_name
				+ ", transfer_name=" + transfer_name + ", land_use_name="
				+ land_use_name + ", land_use_sub_name=" + land_use_sub_name
				+ ",content_text="+content_text+", avatar="+avatar+", area_brief="+area_brief+"]";
	}
	private String content_text;
	public String getContent_text() {
		return content_text;
	}
	public void setContent_text(String content_text) {
		this.content_text = content_text;
	}
	private String avatar;
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	private String area_brief;
	public String getArea_brief() {
		return area_brief;
	}
	public void setArea_brief(String area_brief) {
		this.area_brief = area_brief;
	}
	private String pc_url;
	public String getPc_url() {
		return pc_url;
	}
	public void setPc_url(String pc_url) {
		this.pc_url = pc_url;
	}

}
