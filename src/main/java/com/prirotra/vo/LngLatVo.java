/*
 * Holds one longitude and latitude pair as text, not as numbers.
 */
package com.prirotra.vo;

import java.io.Serializable;

public class LngLatVo implements Serializable{
	
	private String lng;
	private String lat;

	public void setLng(String lng){
		this.lng = lng;
	}
	
	public String getLng(){
		return lng;
	}
	
	public void setLat(String lat){
		this.lat = lat;
	}
	
	public String getLat(){
		return lat;
	}
}
