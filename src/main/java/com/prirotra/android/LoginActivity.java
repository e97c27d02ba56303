/*
 * Collects a user name and password, sends them in a POST login request, and hands the response to
 * LoginResultCallback. The screen also opens registration and closes on back. userPrefs is opened
 * in setLayout and read in onResume to prefill the stored userName, and onResume also stores
 * LOGINTYPE from the launching intent, which is 0 when the extra is absent.
 */
package com.prirotra.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.prirotra.parser.CommonParser;
import com.prirotra.util.AppUtils;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.RequestVo;

import java.util.HashMap;

public class LoginActivity extends BaseActivity{
	
	private static final String TAG ="LoginActivity";
	private EditText nameEdit;
	private EditText pwdEdit;
	private Button loginButton;
	private Button registerButton;
	SharedPreferences userPrefs;
	
	String userName;
	private String password;
	boolean loginFlag;
	private ImageButton backButton;
	int loginType;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.login_btn:
			String userName = nameEdit.getText().toString().trim();
			String password = pwdEdit.getText().toString().trim();
			// Both values are trimmed first, so input made only of spaces counts as empty and
			// stops before any request is made.
			if(userName ==null || "".equals(userName)){
				AppUtils.showAlert(this, "用户名不能为空");
				return;
			}
			if(password ==null || "".equals(password)){
				AppUtils.showAlert(this, "密码不能为空");
				return;
			}
			// The fields keep the last submitted credentials, and the same values also go straight
			// to the callback below.
			this.userName = userName;
			this.password = password;
			
			this.showProgressDialog();
			RequestVo requestVo = new RequestVo();
			requestVo.requestUrl =R.string.login_sso;
			requestVo.jsonParser = new CommonParser();
			requestVo.context = this;
			
			// Device headers are set before requestData so that the login request carries them.
			NetUtil.setDeviceHeaders(this.context);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("username", userName);
			params.put("psw", password);
			requestVo.requestDataMap = params;
			requestVo.requestMode ="post";
			
			// The callback gets the name and password as submitted, so the result handling does
			// not depend on the edit fields, which may change later.
			super.requestData(requestVo, new LoginResultCallback(this, userName, password));
			
			break;
		case R.id.register_btn:
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.filter_choice_ib_back:
			finish();
		}
	}

	@Override
	protected void findViews() {
		nameEdit = (EditText) findViewById(R.id.login_name_edit);
		pwdEdit = (EditText) findViewById(R.id.login_pwd_edit);
		loginButton = (Button) findViewById(R.id.login_btn);
		registerButton = (Button) findViewById(R.id.register_btn);
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
	}

	@Override
	protected void setLayout() {
		
		
		userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void setListeners() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		//如果用户名存在默认填入
		nameEdit.setText(userPrefs.getString("userName", null));
		//判断是何种方式登陆
		loginType = getIntent().getIntExtra("LOGINTYPE",0);
	}

}
