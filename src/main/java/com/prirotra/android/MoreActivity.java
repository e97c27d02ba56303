/*
 * A menu screen that opens the account, publish, favorites, history, land tools and settings
 * screens, and switches between login and logout. onResume refreshes the account label and the
 * login/logout text from app.isLoggedIn and the stored userName, so changes made on other screens
 * show up when the user returns. Back must be pressed twice within two seconds to leave.
 */
package com.prirotra.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.application.TDApplication;
import com.umeng.analytics.MobclickAgent;

public class MoreActivity extends BaseActivity{
	
	private static String TAG ="MoreActivity";
	
	private RelativeLayout accountLayout,favoriteLayout,historyLayout,landToolsLayout,settingLayout,loginExitLayout;
	private RelativeLayout supplyLayout,demandLayout;
	
	private TextView accountText,loginExitText;
	private SharedPreferences userPrefs;
	
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, for example after LoginActivity finishes, so it
		// corrects the labels that onClick sets below.
		if(app.isLoggedIn()){
			accountText.setText(userPrefs.getString("userName", ""));
			loginExitText.setText("退出登录");
		}else{
			accountText.setText("会员中心");
			loginExitText.setText("登录");
		}
	}
	
	@Override
	protected void findViews() {
		accountLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_account);
		supplyLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_pub_supply);
		demandLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_pub_demand);
		favoriteLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_favorite);
		historyLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_history);
		landToolsLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_landtools);
		settingLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_setting);
		loginExitLayout = (RelativeLayout) findViewById(R.id.activity_main_menu_rl_login_exit);
		
		accountText = (TextView) findViewById(R.id.activity_main_menu_tv_account);
		loginExitText = (TextView) findViewById(R.id.activity_main_menu_tv_login_exit);
		
		((EditText)findViewById(R.id.more_tv_debug)).setText(TDApplication.sharedText);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_main_menu);
		// userPrefs is the same userinfo store that LoginActivity and MainActivity use.
		userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void setListeners() {
		accountLayout.setOnClickListener(this);
		supplyLayout.setOnClickListener(this);
		demandLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		landToolsLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		loginExitLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.activity_main_menu_rl_account:
			Intent intent = new Intent(this,AccountActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_main_menu_rl_pub_supply:
			// Records an analytics event before opening the download screen, so this row opens
			// DownloadDiheActivity rather than a publish form.
			MobclickAgent.onEvent(this, "intoDiheappDownload");
			Intent appIntent = new Intent(this,DownloadDiheActivity.class);
			startActivity(appIntent);
			break;
		case R.id.activity_main_menu_rl_pub_demand:
			Intent pd = new Intent(this,PublishDemandInfoActivity.class);
			startActivity(pd);
			break;
		case R.id.activity_main_menu_rl_favorite:
			Intent favoriteIntent = new Intent(this,FavoriteActivity.class);
			startActivity(favoriteIntent);
			break;
		case R.id.activity_main_menu_rl_history:
			Intent historyIntent = new Intent(this,HistoryActivity.class);
			startActivity(historyIntent);
			break;
		case R.id.activity_main_menu_rl_landtools:
			Intent landToolsIntent = new Intent(this,LandToolsActivity.class);
			startActivity(landToolsIntent);
			break;
		case R.id.activity_main_menu_rl_setting:
			Intent settingIntent = new Intent(this,MyPreferenceActivity.class);
			startActivity(settingIntent);
			break;
		case R.id.activity_main_menu_rl_login_exit:
			//退出登录
			if(app.isLoggedIn()){
				app.logout();
				Toast.makeText(this, "已退出登录", Toast.LENGTH_LONG).show();
			}else{
				Intent loginIntent = new Intent(this,LoginActivity.class);
				// LoginActivity reads LOGINTYPE 2 in its onResume.
				loginIntent.putExtra("LOGINTYPE", 2);
				startActivity(loginIntent);
			}
			// Both branches reset the labels to the logged-out text right away. When login is
			// started instead, onResume sets them again once the user comes back.
			accountText.setText("会员中心");
			loginExitText.setText("登录");
			break;
		}
	}
	
	
	/**
	 * Holds the time of the last back press that showed the hint. Starting at 0 means the first
	 * press always shows it.
	 */
	private long lastBackPressTime = 0;
	@Override
	public void onBackPressed() {
		// Presses at 10000 ms and 11500 ms are 1500 apart, which is not over 2000, so the second
		// press runs the default back action. A gap of 2500 only shows the hint again and resets
		// the time.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, "再次按返回键退出", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}
}
