/*
 * Bundles what a server request needs: an int request code, an Android Context, a parameter map,
 * and a parser for the returned JSON, with flags for cache reading and request method. The
 * four-argument constructor leaves readCache false and requestMode "get"; the six-argument one
 * overrides both.
 */
package com.prirotra.vo;

import android.content.Context;

import com.prirotra.parser.BaseParser;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 请求的相关数据
 * 
 * 
 */
public class RequestVo implements Serializable {

	private static final long serialVersionUID = 4478329900831824944L;
	public int requestUrl; //请求的地址
	public Context context;
	public HashMap<String, String> requestDataMap; // 请求服务器相关的参数
	public BaseParser<?> jsonParser;//请求成功之后,得到json数据返回,解析成实体bean
	/**
	 * A boxed Boolean: the six-argument constructor can pass null, which replaces the false
	 * default.
	 */
	public Boolean readCache = false;//判断是否让其读缓存
	public String requestMode = "get";//post/get方式
	public RequestVo(){
		
	}
	public RequestVo(int requestUrl, Context context,HashMap<String, String> requestDataMap, BaseParser<?> jsonParser) {
		super();
		this.requestUrl = requestUrl;
		this.context = context;
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
	}
	
	public RequestVo(int requestUrl, Context context,HashMap<String, String> requestDataMap, BaseParser<?> jsonParser,Boolean readCache,String requestMode) {
		super();
		this.requestUrl = requestUrl;
		this.context = context;
		this.requestDataMap = requestDataMap;
		this.jsonParser = jsonParser;
		this.readCache = readCache;
		this.requestMode = requestMode;
	}
	public int getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(int requestUrl) {
		this.requestUrl = requestUrl;
	}
}
