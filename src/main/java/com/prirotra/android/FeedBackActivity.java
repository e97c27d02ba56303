/*
 * Collects a feedback message with an optional email and phone, checks them and posts them, with
 * the saved user name, to the feedback endpoint. loadData fills the email box and the user name
 * from the "userinfo" preferences; a send click reads the three boxes again before submitFeedback
 * builds the request, so submitFeedback relies on onClick having set those fields first.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirotra.parser.IdStringParser;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.vo.RequestVo;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {

	private EditText feedbackText;

	private EditText phoneText;

	private EditText emailText;

	private Button sendButton;

	private ImageView closeButton;

	private SharedPreferences prefs;

	private String feedbackContent;

	private String email;

	private String userName;

	private String phone;

	private static final String TAG = "FeedBackActivity";

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sendbutton) {
			feedbackContent = feedbackText.getText().toString().trim();
			email = emailText.getText().toString().trim();
			phone = phoneText.getText().toString().trim();

			// Only the message is required; email and phone are checked only when filled in.
			if (feedbackContent == null || "".equals(feedbackContent)) {
				showToast("反馈内容不能为空");
			} else {
				System.out.println("email" + email + "sadf");
				// An empty email box passes; a filled one must pass AppUtils.isEmail, otherwise a
				// toast shows and nothing is sent.
				if (email != null && !"".equals(email)) {
					if (!AppUtils.isEmail(email)) {
						showToast("邮箱不正确");
						return;
					}
				}
				// The same rule holds for the phone, checked by AppUtils.isPhoneNumber.
				if (phone != null && !"".equals(phone)) {
					if (!AppUtils.isPhoneNumber(phone)) {
						showToast("手机号码不正确");
						return;
					}
				}
				submitFeedback();
			}
		} else if (id == R.id.feed_back_button) {
			finish();
		}
	}

	@Override
	protected void bindViews() {
		feedbackText = (EditText) findViewById(R.id.feed_back_text);
		phoneText = (EditText) findViewById(R.id.phone_text);
		emailText = (EditText) findViewById(R.id.email_text);
		sendButton = (Button) findViewById(R.id.sendbutton);
		closeButton = (ImageView) findViewById(R.id.feed_back_button);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_feedback);
		prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	protected void submitFeedback() {
		RequestVo vo = new RequestVo();
		vo.requestUrl = R.string.feedback_add;
		vo.context = context;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("brief", feedbackContent);
		params.put("email", email);
		params.put("mobile", phone);
		// userName comes only from the preferences and is an empty string when none is stored.
		params.put("name", userName);
		Logger.debug(TAG, "提交的数据是" + feedbackContent + " " + email + " " + phone
				+ " " + userName);
		vo.requestDataMap = params;
		// Sent as a post; the reply is parsed by IdStringParser and handed to
		// FeedBackSubmitCallback.
		vo.requestMode = "post";
		vo.jsonParser = new IdStringParser();
		super.requestData(vo, new FeedBackSubmitCallback(this));
	}

	@Override
	protected void bindListeners() {
		sendButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// Missing preference values default to empty strings.
		email = prefs.getString("userEmail", "");
		userName = prefs.getString("userName", "");
		// The prefilled email may be edited; a send click reads the box again, replacing this
		// value.
		emailText.setText(email);
	}
}
