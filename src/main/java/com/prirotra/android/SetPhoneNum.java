/*
 * Manages the user's verified phone numbers in two stages, both driven by one button. loadData
 * runs a network check on the timer's thread. The check answers through the main-thread handler:
 * it either loads the number list or shows a toast. While ticketSent is false, the button checks
 * the typed number and asks for an SMS code. Once ticketSent is true, the same button submits the
 * saved number together with the entered code. Before each request, the session from the
 * "userinfo" preferences is set as the cookie.
 */
package com.prirotra.android;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.prirotra.parser.PhoneNumListParser;
import com.prirotra.parser.PhoneNumVerifyParser;
import com.prirotra.parser.StringIdParser;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.PhoneNumVerifyVo;
import com.prirotra.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * The user's phone numbers: lists the verified ones (certmobileapi_mycertmobiles), sends an SMS code
 * to a new one (certmobileapi_sendcode, SetPhoneNumVerifyCallback) and adds it with the code
 * (certmobileapi_add, SetPhoneNumResultCallback), which hands it back as "phoneNum" with result
 * code 400. The "phone" extra fills the number field.
 */
public class SetPhoneNum extends BaseActivity {

	static final String TAG = "SetPhoneNum";
	private ImageButton backButton;
	private ListView phoneListView;
	EditText phoneEditText;
	private EditText codeEditText;
	View verifyLayout;
	Button verifyButton;
	private SharedPreferences prefs;
	/**
	 * Cancelled in onDestroy, which drops a check that has not run yet.
	 */
	private final Timer timer = new Timer();
	/** Set by SetPhoneNumCheckTask: whether the network is there to send a code. */
	boolean smsEnabled;
	/** Whether a code was sent; the button then adds the number instead of asking a code. */
	boolean ticketSent;
	/**
	 * The number the code was sent to. The add request uses this value, not the field's current
	 * text.
	 */
	String phoneNumber;

	/** SetPhoneNumCheckTask's answer: 1 network available, 2 not. */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				loadMobiles();
			} else {
				showToast("网络不可用，请检查网络设置");
			}
		}
	};

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_set_phone_num);
		// These preferences hold userSession, which every request below sets as its cookie.
		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
	}

	@Override
	protected void findViews() {
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
		phoneListView = (ListView) findViewById(R.id.set_phone_lv_phones);
		phoneEditText = (EditText) findViewById(R.id.set_phone_et_phone);
		codeEditText = (EditText) findViewById(R.id.set_phone_et_code);
		verifyLayout = findViewById(R.id.set_phone_ll_verify);
		verifyButton = (Button) findViewById(R.id.set_phone_btn_verify);
	}

	@Override
	protected void initData() {
		String phone = getIntent().getStringExtra("phone");
		if (phone != null) {
			phoneEditText.setText(phone);
		}
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// A delay of 0 runs the check at once, but on the timer's background thread.
		timer.schedule(new SetPhoneNumCheckTask(this), 0);
	}

	private void loadMobiles() {
		// With no stored session, the cookie is set to " ".
		NetUtil.setCookie(prefs.getString("userSession", " "));
		requestData(new RequestVo(R.string.certmobileapi_mycertmobiles, this, new HashMap<String, String>(),
				new PhoneNumListParser(), false, "get"), new ResultCallback<List<PhoneNumVerifyVo>>() {
			@Override
			public void onResult(List<PhoneNumVerifyVo> result, boolean requestSuccess) {
				// A null result leaves the list as it was.
				if (result == null) {
					return;
				}
				List<String> phones = new ArrayList<String>();
				for (PhoneNumVerifyVo vo : result) {
					// String concatenation turns each mobile value into its text, whatever its
					// type.
					phones.add("" + vo.getMobile());
				}
				phoneListView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, phones));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_phone_btn_verify:
			HashMap<String, String> params = new HashMap<String, String>();
			if (!ticketSent) {
				String phone = phoneEditText.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					showToast("手机号码不能为空");
					return;
				}
				// The number must be 11 digits: a 1, then 3 to 9, then nine more digits. For
				// example, "13812345678" passes, "12812345678" fails on the second digit, and the
				// ten-digit "1381234567" fails on length.
				if (!phone.matches("1[3-9][0-9]{9}")) {
					showToast("请输入有效手机号码");
					return;
				}
				// This is checked after the format checks, so an empty or malformed number is
				// reported before a network problem.
				if (!smsEnabled) {
					showToast("网络不可用，请检查网络设置");
					return;
				}
				phoneNumber = phone;
				params.put("mobile", phoneNumber);
				NetUtil.setCookie(prefs.getString("userSession", " "));
				requestData(new RequestVo(R.string.certmobileapi_sendcode, this, params, new PhoneNumVerifyParser(),
						false, "post"), new SetPhoneNumVerifyCallback(this));
			} else {
				String code = codeEditText.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					showToast("验证码不能为空");
					return;
				}
				// Uses the number saved when the code was sent.
				params.put("mobile", phoneNumber);
				params.put("code", code);
				NetUtil.setCookie(prefs.getString("userSession", " "));
				requestData(new RequestVo(R.string.certmobileapi_add, this, params, new StringIdParser(), false, "post"),
						new SetPhoneNumResultCallback(this));
			}
			break;
		case R.id.filter_choice_ib_back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super so nothing queued on the timer outlives the screen.
		timer.cancel();
		super.onDestroy();
	}
}
