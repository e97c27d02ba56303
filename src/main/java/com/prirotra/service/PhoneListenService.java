/*
 * Android service that times a phone call and reports it. onStart stores the dialled number and
 * peer details from the intent, plus the current user from the userinfo preferences, and onCreate
 * registers a call-state listener. Going off-hook records a start time. The next idle state
 * records the end time and hands the service itself to the thread pool, whose run posts all eight
 * values to the call-record API. onDestroy unregisters the listener.
 */
package com.prirotra.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.prirotra.android.R;
import com.prirotra.parser.VersionParser;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.util.ThreadPoolManager;
import com.prirotra.vo.RequestVo;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 拨打后，记录客户端的拨号行为（开始时间和结束时间），通话结束后上传数据。 上传数据要在子线程中完成
 * 
 */
public class PhoneListenService extends Service implements Runnable {

	String tag = "PhoneListenService";
	/**
	 * callStartTime and callEndTime hold epoch milliseconds from Calendar, and run sends them as
	 * decimal strings.
	 */
	private long callEndTime;
	/**
	 * Set on off-hook and cleared on idle, so an idle event with no call in progress triggers no
	 * upload.
	 */
	private Boolean callActive = false;
	private long callStartTime;
	private SharedPreferences prefs;
	private String userId;
	private String userName;
	private String phoneNumber;
	private String toUserId;
	private String toUserName;
	private String fromType;
	private CallStateListener callStateListener;

	@Override
	public void onStart(Intent intent, int startId) {
		// Extras are read again on every start, so a later start replaces the call details before
		// the next upload.
		phoneNumber = intent.getStringExtra("phoneNum");
		fromType = intent.getStringExtra("from_type");
		toUserId = intent.getStringExtra("to_user_id");
		toUserName = intent.getStringExtra("to_user_name");

		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		// When the preferences hold nothing, the user id defaults to "0" and the name to an empty
		// string.
		userId = prefs.getString("userId", "0");
		userName = prefs.getString("userName", "");

	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Registering in onCreate gives one listener per service instance, however many times the
		// service is started.
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		callStateListener = new CallStateListener();
		// 监听
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Passing LISTEN_NONE with the same listener object stops call-state callbacks before the
	 * service goes away.
	 */
	@Override
	public void onDestroy() {
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	/**
	 * 将通话记录上传
	 */
	private void uploadCallRecord() {
		// 开启子线程执行上传任务
		ThreadPoolManager.getInstance().execute(this);

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void run() {
		try {
			// With no network the record is dropped, and nothing is queued for later.
			if (NetUtil.isNetworkAvailable(this)) {
				// VersionParser only fills the parser slot of the request; the value postRequest
				// returns is discarded.
				VersionParser parser = new VersionParser();
				// 创建一个requestVo对象
				RequestVo vo = new RequestVo(R.string.mobilecallapi_add, this, null, parser);
				HashMap<String, String> map = new HashMap<String, String>();
				// The values go out as form fields, and the times are the epoch-millisecond values
				// the listener captured.
				map.put("from_type", fromType);
				map.put("from_user_id", userId);
				map.put("from_user_name", userName);
				map.put("to_user_id", toUserId);
				map.put("to_user_name", toUserName);
				map.put("mobile", phoneNumber);
				map.put("start_time", String.valueOf(callStartTime));
				map.put("end_time", String.valueOf(callEndTime));
				vo.requestDataMap = map;
				NetUtil.postRequest(vo);
				Logger.debug(tag, "正在上传数据");

			}

		} catch (Exception e) {
			// Failures are only logged, and the call record is not sent again.
			Logger.debug(tag, e);
			e.printStackTrace();

		}
	}

	// 电话状态监听
	private class CallStateListener extends PhoneStateListener {
		// 当设备呼叫电话的状态发生改变时调用
		// 第一个参数为电话的不同状态,其中0代表无响铃无应答,1代表响铃,2代表接听
		// 第二个参数为来电号码
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			try {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE://结束
					Calendar c2 = Calendar.getInstance();
					// Only an idle state that follows off-hook counts as the end of a call.
					if (callActive) {
						callEndTime = c2.getTimeInMillis();
						Logger.debug(tag, "结束时间" + callEndTime);
						// 开始上传数据
						callActive = false; 
						uploadCallRecord();
					}

					break;
				case TelephonyManager.CALL_STATE_RINGING:
					Logger.debug(tag, "电话号码为 " + incomingNumber);
					break;
				// Off-hook also fires when an incoming call is answered, so answered incoming
				// calls are timed the same way.
				case TelephonyManager.CALL_STATE_OFFHOOK://开始拨打电话
					Calendar c = Calendar.getInstance();
					callStartTime = c.getTimeInMillis();
					Logger.debug(tag, "开始时间" + callStartTime);
					callActive = true;
					break;

				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}

}
