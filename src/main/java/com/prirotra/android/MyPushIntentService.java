/*
 * Receives push messages through the base push service, parses the "body" extra as JSON into a
 * UMessage and logs the raw text and its custom field.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
	private static final String TAG = MyPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {
			// 取得消息体
			String message = intent.getStringExtra("body");
			// A missing or non-JSON body throws here; the catch below logs the error message and
			// nothing else happens.
			org.json.JSONObject jsonMsg = new org.json.JSONObject(message);

			UMessage msg = new UMessage(jsonMsg);
			Log.d(TAG, "message="  + message);// 系統收到的消息
			Log.d(TAG, "custom=" + msg.custom);// 自定義消息的內容
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
}
