package com.prirotra.android;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prirotra.parser.CommonParser;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.RequestVo;
import com.prirotra.widget.DiHeEditText;

import java.util.HashMap;

/**
 * Binds a phone to an account. bindType 1 (the detail screens): the logged-in user binds one
 * (bindphone_submit, BindPhoneSubmitCallback). bindType 2 (a login answered "warn"): the user named
 * by "username" and "psw" binds one and is logged in (bindphone_login, BindPhoneLoginCallback).
 * The code button asks for an SMS code (bindphone_check, BindPhoneCheckCallback); a number that
 * another account holds may be merged into this one.
 */
public class BindPhoneActivity extends BaseActivity {

	static final String LABEL_SUCCESS = "success";
	static final String LABEL_WARN = "warn";
	static final String LABEL_ERROR = "error";

	DiHeEditText phoneEdit;
	DiHeEditText codeEdit;
	private Button submitButton;
	private ImageButton backButton;
	SharedPreferences userPrefs;
	private int bindType;
	String userName;
	private String password;
	/** Set when the user agreed to merge the account that holds mergePhone into this one. */
	boolean isMergeMode;
	String mergePhone;

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_bind_phone);
		// Set in setLayout, the first template step, so userPrefs is ready for all later steps.
		userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
	}

	@Override
	protected void findViews() {
		phoneEdit = (DiHeEditText) findViewById(R.id.bind_phone_et_phone);
		codeEdit = (DiHeEditText) findViewById(R.id.bind_phone_et_code);
		submitButton = (Button) findViewById(R.id.bind_phone_btn_submit);
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
	}

	@Override
	protected void initData() {
		// A missing extra means 1. username and psw are sent only when bindType is 2.
		bindType = getIntent().getIntExtra("bindType", 1);
		userName = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("psw");
	}

	@Override
	protected void initViews() {
		phoneEdit.setHintRes(R.string.account_phone_hint);
		phoneEdit.setInputHintRes(R.string.account_phone_hint);
		phoneEdit.setPasswordMode(false);
		// At most 11 characters can be typed.
		phoneEdit.setMaxLength(11);
		codeEdit.setHintRes(R.string.account_code_hint);
		codeEdit.setInputHintRes(R.string.account_code_hint);
		codeEdit.setPasswordMode(false);
		codeEdit.setTimerVisible(true);
	}

	@Override
	protected void setListeners() {
		phoneEdit.setResultListener(new BindPhoneNumberWatcher(this));
		codeEdit.setResultListener(new BindPhoneCodeWatcher(this));
		codeEdit.setTimerClickListener(new BindPhoneInputListener(this));
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Asks for an SMS code to the number typed; in merge mode the number is taken from the other
	 * account.
	 */
	void sendVerifyCode() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phoneEdit.getText());
		// merge_mobile is sent only in merge mode, both here and with the submit. mobile is always
		// the typed number.
		if (isMergeMode) {
			params.put("merge_mobile", mergePhone);
		}
		requestData(new RequestVo(R.string.bindphone_check, this, params, new CommonParser(), false, "post"),
				new BindPhoneCheckCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_phone_btn_submit:
			String phone = phoneEdit.getText();
			String code = codeEdit.getText();
			// Only emptiness is checked here, not the number's format.
			if (TextUtils.isEmpty(phone)) {
				showMessage("\n手机号码不能为空\n");
				return;
			}
			if (TextUtils.isEmpty(code)) {
				showMessage("\n验证码不能为空\n");
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", phone);
			params.put("code", code);
			if (isMergeMode) {
				params.put("merge_mobile", mergePhone);
			}
			// Any bindType other than 2 takes the submit branch.
			if (bindType == 2) {
				params.put("username", userName);
				params.put("psw", password);
				requestData(new RequestVo(R.string.bindphone_login, this, params, new CommonParser(), false, "post"),
						new BindPhoneLoginCallback(this));
			} else {
				// The stored session goes in as the cookie before the submit. With none stored, a
				// single space is sent.
				NetUtil.setCookie(userPrefs.getString("userSession", " "));
				requestData(new RequestVo(R.string.bindphone_submit, this, params, new CommonParser(), false, "post"),
						new BindPhoneSubmitCallback(this));
			}
			break;
		case R.id.filter_choice_ib_back:
			showExitDialog();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The back key opens the same leave dialog instead of closing the screen.
		showExitDialog();
	}

	/**
	 * The number is held by another account: merge it into this one, or type another number.
	 */
	void showNotice(String notice) {
		AlertDialog dialog = showDialog(notice, "合并账号", "更换号码");
		dialog.findViewById(R.id.bind_phone_dialog_btn_ok).setOnClickListener(new BindPhoneMergeListener(this, dialog));
		dialog.findViewById(R.id.bind_phone_dialog_btn_cancel).setOnClickListener(new BindPhoneChangeNumberListener(this, dialog));
		dialog.findViewById(R.id.bind_phone_dialog_iv_close).setOnClickListener(new BindPhoneDialogCancelListener(this, dialog));
	}

	/**
	 * After a merge request: its confirmation closes the screen.
	 */
	void showSuccessDialog(String message) {
		// A null cancel label hides the cancel button, leaving OK and close.
		AlertDialog dialog = showDialog(message, "确定", null);
		dialog.findViewById(R.id.bind_phone_dialog_btn_ok).setOnClickListener(new BindPhoneExitListener(this, dialog));
		dialog.findViewById(R.id.bind_phone_dialog_iv_close).setOnClickListener(new BindPhoneCloseListener(this, dialog));
	}

	private void showExitDialog() {
		// Only OK leaves. Cancel and close get the same listener class.
		AlertDialog dialog = showDialog("手机号码还未绑定，确定离开吗？", "离开", "继续绑定");
		dialog.findViewById(R.id.bind_phone_dialog_btn_ok).setOnClickListener(new BindPhoneExitListener(this, dialog));
		dialog.findViewById(R.id.bind_phone_dialog_btn_cancel).setOnClickListener(new BindPhoneCancelListener(this, dialog));
		dialog.findViewById(R.id.bind_phone_dialog_iv_close).setOnClickListener(new BindPhoneCancelListener(this, dialog));
	}

	private AlertDialog showDialog(String message, String ok, String cancel) {
		// All dialogs here share this layout; it is inflated with no parent because the dialog
		// hosts it.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_phone, null);
		((TextView) view.findViewById(R.id.bind_phone_dialog_tv_message)).setText(message);
		((Button) view.findViewById(R.id.bind_phone_dialog_btn_ok)).setText(ok);
		Button cancelButton = (Button) view.findViewById(R.id.bind_phone_dialog_btn_cancel);
		if (cancel == null) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText(cancel);
		}
		// Shown before return, so callers can find the buttons with dialog.findViewById.
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		dialog.show();
		return dialog;
	}

	/**
	 * Empties the number and code fields, to type another number.
	 */
	void clearInputs() {
		((EditText) phoneEdit.findViewById(R.id.dihe_edt_input)).setText("");
		((EditText) codeEdit.findViewById(R.id.dihe_edt_input)).setText("");
	}
}
