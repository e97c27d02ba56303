package com.prirotra.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.prirotra.android.R;
import com.prirotra.vo.RequestVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtil {
	/**
	 * Returned in place of parsed data when the server asks for a new login, so callers must check
	 * for it before casting.
	 */
	public enum Status {
		Login
	};

	private static final String TAG = "NetUtil";
	private static final String LOGIN_REQUIRED_NAME = "error.needlogin";
	/**
	 * Static and shared by all requests: slot 0 is the cookie that setCookie sets, and slot 1 is
	 * the device header that setDeviceHeaders sets.
	 */
	private static Header[] headers = new BasicHeader[2];

	static {
		// Both slots start with empty values, so setHeaders is never handed a null slot.
		headers[0] = new BasicHeader("Cookie", "");
		headers[1] = new BasicHeader("Tdudid", "");
	}

	/**
	 * 以get方法提交请求,可以用来做异步调用接口获取数据
	 * 
	 * @param vo
	 * @return
	 */
	public static Object getRequest(RequestVo vo) {
		setDeviceHeaders(vo.context);/* 首先设置设备相关的请求头 */

		DefaultHttpClient httpclient = new DefaultHttpClient();
		// At this point the query parameters are already part of the URL.
		String url = buildUrl(vo);
		Logger.debug(TAG, "Get " + url);

		HttpGet httpget = new HttpGet(url);
		// The demo marker is prepended only once, because the contains check stops repeated
		// requests from stacking it; it stays until setCookie replaces the header.
		if (AppConfig.demoMode && !headers[0].getValue().contains("td_demo_auth=1;")) {
			headers[0] = new BasicHeader("Cookie", "td_demo_auth=1;" + headers[0].getValue());
		}
		Logger.debug(TAG, "send get cookie:" + headers[0].getName());
		httpget.setHeaders(headers);
		try {
			HttpResponse response = httpclient.execute(httpget);
			int statusCode = response.getStatusLine().getStatusCode();
			// Any other status falls through to return null, the same value a network failure
			// gives.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity, "UTF-8");
				Logger.debug(TAG, "结果" + result);

				Object data = null;
				try {
					// An empty body returns null before the login check runs.
					if (result.length() == 0) {
						return null;
					} else {
						// 需要判断返回的是登录状态,还是正常的数据状态
						if ((url.indexOf("appapi") != -1) && isLoginInvalid(result)) {
							Logger.debug(TAG, "返回需要登录的状态");
							return Status.Login;
						}
					}
					data = vo.jsonParser.parse(result);
					Logger.debug(TAG, "url:" + url);
					Logger.debug(TAG, "这个url用来序列化" + ImageUtil.toMd5(url));
					// The cache key is the MD5 of the full URL including its query, so the same
					// parameters map to one entry.
					AppUtils.writeObjectCache(ImageUtil.toMd5(url), data);// 将解析后返回的javabean对象进行序列化
				} catch (JSONException e) {
					// A parse failure leaves data null and skips the cache write.
					Logger.error(TAG, e.getLocalizedMessage(), e);
				}

				return data;

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 拼接url
	 * 
	 * @param vo
	 * @return
	 */
	public static String buildUrl(RequestVo vo) {
		String url = null;
		if (vo.context.getString(vo.requestUrl).startsWith("http://")) {
			url = vo.context.getString(vo.requestUrl);
		} else {
			url = vo.context.getString(R.string.app_host) + vo.context.getString(vo.requestUrl);
		}

		if (vo.requestDataMap != null) {
			url = appendParams(url, vo.requestDataMap);
		}
		// Strips every space, including the ones appendParams left unencoded, so a value "1 2"
		// ends up as 12.
		url = url.replace(" ", "");
		return url;
	}

	private static String appendParams(String base, Map<String, String> map) {
		StringBuilder url = new StringBuilder(base);
		// Keeps any query already in the resource string and adds '?' only when there is none.
		if (url.indexOf("?") < 0)
			url.append('?');

		for (String name : map.keySet()) {
			url.append('&');
			url.append(name);
			url.append('=');
			// Keys go in raw, and values are percent-encoded except for spaces; a null value
			// becomes the text null.
			url.append(Uri.encode(String.valueOf(map.get(name)), " "));
		}
		// Each pair starts with '&', so replacing "?&" cleans up the first one: base /a with x=1
		// gives /a?&x=1 and then /a?x=1.
		return url.toString().replace("?&", "?");
	}

	/**
	 * 提交请求,可以用来做异步调用接口获取数据
	 * 
	 * @param vo
	 * @return
	 */
	public static Object postRequest(RequestVo vo) {
		setDeviceHeaders(vo.context);/* 首先设置设备相关的请求头 */
		Object data = null;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		String url = null;
		// Uses the same host rule as buildUrl but adds no query parameters, because the map goes
		// in the body.
		if (vo.context.getString(vo.requestUrl).startsWith("http://")) {
			url = vo.context.getString(vo.requestUrl);
		} else {
			url = vo.context.getString(R.string.app_host) + vo.context.getString(vo.requestUrl);
		}

		Logger.debug(TAG, "Post " + url);
		HttpPost httppost = new HttpPost(url);
		if (AppConfig.demoMode && !headers[0].getValue().contains("td_demo_auth=1;")) {
			headers[0] = new BasicHeader("Cookie", "td_demo_auth=1;" + headers[0].getValue());
		}
		httppost.setHeaders(headers);
		// 调试输出headers
		for (int i = 0; i < headers.length; i++) {
			// Logs only the header names, not their values.
			Logger.debug(TAG, "headers[" + i + "]=" + headers[i].getName());
		}

		try {
			// Without a map the POST has no body.
			if (vo.requestDataMap != null) {
				HashMap<String, String> map = vo.requestDataMap;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				for (Map.Entry<String, String> entry : map.entrySet()) {
					params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				}
				// Field order follows the HashMap's iteration order, not insertion order.
				httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}

			HttpResponse response = httpclient.execute(httppost);
			int statusCode = response.getStatusLine().getStatusCode();
			Logger.debug(TAG, "请求返回码" + statusCode);
			// Any non-200 status leaves data null.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity, "UTF-8");
				Logger.debug(TAG, "post:" + result);
				try {
					if (result.length() == 0) {
						return null;
					} else {
						if ((url.indexOf("appapi") != -1) && isLoginInvalid(result)) {
							Logger.debug(TAG, "返回需要登录的状态");
							return Status.Login;
						}
						// Unlike getRequest, the parsed result is not cached.
						data = vo.jsonParser.parse(result);
					}
				} catch (JSONException e) {
					Logger.error(TAG, e.getLocalizedMessage(), e);
				}
			}
		} catch (ClientProtocolException e) {
			// Only protocol and I/O errors are caught here, so a runtime exception from the parser
			// reaches the caller; getRequest catches every Exception.
			Logger.error(TAG, e.getLocalizedMessage(), e);
		} catch (IOException e) {
			Logger.error(TAG, e.getLocalizedMessage(), e);
		}
		return data;
	}

	/**
	 * Replaces the whole cookie header, demo marker included; while demo mode is on, the next
	 * request adds the marker back.
	 */
	public static void setCookie(String cookieStr) {
		Logger.debug(TAG, "set_cookie");
		headers[0] = new BasicHeader("Cookie", cookieStr);
	}

	/**
	 * 设置设备相关的请求头
	 */
	public static void setDeviceHeaders(Context context) {
		// The identifiers are read again on every request.
		PhoneInfo phoneInfo = new PhoneInfo(context);
		Logger.debug(TAG, "设备imin" + phoneInfo.getDeviceId());
		Logger.debug(TAG, "mac地址" + phoneInfo.getMacAddress());
		Logger.debug(TAG, "手机号码" + phoneInfo.getPhoneNumber());
		Logger.debug(TAG, "imsi" + phoneInfo.getSubscriberId());
		// Joins three ids with '|' in this order: device id, MAC address, subscriber id.
		headers[1] = new BasicHeader("Tdudid",
				phoneInfo.getDeviceId() + "|" + phoneInfo.getMacAddress() + "|" + phoneInfo.getSubscriberId());
	}

	/**
	 * 判断是否连接上网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network means there is no connection at all.
		return info != null && info.isAvailable();
	}

	/**
	 * Returns true for an empty body, or when the JSON name field equals error.needlogin; a body
	 * that is not JSON or has no name counts as a normal answer.
	 */
	private static boolean isLoginInvalid(String loginValidation) {
		Logger.debug(TAG, "invilidateLogin:" + loginValidation);
		Boolean isInvalid = false;
		Logger.debug(TAG, "invilidateLogin_result_lenght:" + loginValidation.length());
		/* 如果返回结果长度为0， 也是需要登录的状态 */
		if (loginValidation.length() == 0) {
			return true;
		}
		JSONObject response;
		try {
			response = new JSONObject(loginValidation);
		} catch (JSONException e) {
			e.printStackTrace();
			response = null;
		}
		String name = null;
		if (response != null) {
			try {
				name = response.getString("name");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		Logger.debug(TAG, "服务器响应名称" + name);
		if (LOGIN_REQUIRED_NAME.equals(name)) {
			isInvalid = true;
		}
		return isInvalid;
	}
}
