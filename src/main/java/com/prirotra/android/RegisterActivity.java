package com.prirotra.android;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.prirotra.parser.CommonParser;
import com.prirotra.parser.NestedUserInfoParser;
import com.prirotra.vo.RequestVo;
import com.prirotra.widget.DiHeEditText;

import java.util.HashMap;

/**
 * Registers a new user by phone: the number is checked (register_check, RegisterCheckCallback), an
 * SMS code is sent to it (register_submit, RegisterSubmitCallback), the code is checked
 * (register_nextstep, RegisterNextStepCallback), then the account is made and its session kept
 * (register_account, RegisterAccountCallback).
 */
public class RegisterActivity extends BaseActivity implements DiHeEditText.TimerClickListener {

	private DiHeEditText phoneEdit;
	private DiHeEditText codeEdit;
	private DiHeEditText pwdEdit;
	private Button submitButton;
	private ImageButton backButton;
	/**
	 * This is the same "userinfo" file that other screens read "userSession" from.
	 */
	SharedPreferences prefs;
	/** The number the code was asked for and the account is made with; it becomes the user name. */
	String phone;

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_register);
		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
	}

	@Override
	protected void findViews() {
		phoneEdit = (DiHeEditText) findViewById(R.id.register_et_phone);
		codeEdit = (DiHeEditText) findViewById(R.id.register_et_code);
		pwdEdit = (DiHeEditText) findViewById(R.id.register_et_pwd);
		submitButton = (Button) findViewById(R.id.register_btn_submit);
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
	}

	@Override
	protected void initViews() {
		phoneEdit.setHintRes(R.string.account_phone_hint);
		phoneEdit.setInputHintRes(R.string.account_phone_hint);
		phoneEdit.setPasswordMode(false);
		// The field takes 11 characters, the exact length checkPhone's pattern demands.
		phoneEdit.setMaxLength(11);
		codeEdit.setHintRes(R.string.account_code_hint);
		codeEdit.setInputHintRes(R.string.account_code_hint);
		codeEdit.setPasswordMode(false);
		// The send-code button with its countdown lives inside this field and calls back
		// onTimerClick.
		codeEdit.setTimerVisible(true);
		pwdEdit.setHintRes(R.string.account_login_pwd_hint);
		pwdEdit.setInputHintRes(R.string.account_pwd_hint);
		pwdEdit.setPasswordMode(true);
	}

	@Override
	protected void setListeners() {
		codeEdit.setTimerClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * The code button: checks the number, then asks the server whether it may register.
	 */
	@Override
	public void onTimerClick() {
		// checkPhone sets phone only on success, so every request below uses a checked number.
		if (!checkPhone()) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		requestData(new RequestVo(R.string.register_check, this, params, new CommonParser(), false, "get"),
				new RegisterCheckCallback(this));
	}

	/**
	 * Sends the SMS code to the checked number.
	 */
	void requestSmsCode() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		requestData(new RequestVo(R.string.register_submit, this, params, new CommonParser(), false, "post"),
				new RegisterSubmitCallback(this));
	}

	/**
	 * A sent code starts the countdown of the code button; a refused one shows why.
	 */
	void handleTicketResult(boolean sent, String message) {
		codeEdit.onVerifyResult(sent, message);
	}

	/**
	 * Makes the account once the code has been checked.
	 */
	void register() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		// The code is sent again with the password, both trimmed just as the submit checks trimmed
		// them.
		params.put("code", codeEdit.getText().trim());
		params.put("password", pwdEdit.getText().trim());
		requestData(new RequestVo(R.string.register_account, this, params, new NestedUserInfoParser(), false, "post"),
				new RegisterAccountCallback(this));
	}

	/**
	 * Tells a screen that waits for it that an account was made.
	 */
	void onRegisterSuccess() {
		// This only sets the result. Closing the screen is left to the caller.
		setResult(RESULT_OK);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn_submit:
			// Submit re-reads the field, so phone follows the current text even if it changed
			// after the code was sent.
			if (!checkPhone()) {
				return;
			}
			String code = codeEdit.getText().trim();
			String password = pwdEdit.getText().trim();
			if (TextUtils.isEmpty(code)) {
				showToast("验证码不能为空");
				return;
			}
			// The length is counted after trimming. For example, " 12345 " counts 5 and is
			// refused.
			if (password.length() < 6) {
				showToast("密码不能少于6位");
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", phone);
			params.put("code", code);
			// Only the number and code are checked here. The password is sent by register once
			// this step succeeds.
			requestData(new RequestVo(R.string.register_nextstep, this, params, new CommonParser(), false, "post"),
					new RegisterNextStepCallback(this));
			break;
		case R.id.filter_choice_ib_back:
			finish();
			break;
		}
	}

	/**
	 * Only 11-digit numbers starting with 1 (but not 10, 11 or 12) are taken, as on the bind screen.
	 */
	private boolean checkPhone() {
		String number = phoneEdit.getText().trim();
		if (TextUtils.isEmpty(number)) {
			showToast("手机号码不能为空");
			return false;
		}
		// matches() tests the whole string, so spaces or a "+86" prefix fail the check.
		if (!number.matches("1[3-9][0-9]{9}")) {
			showToast("请输入有效手机号码");
			return false;
		}
		phone = number;
		return true;
	}
}
