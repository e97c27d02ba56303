/*
 * Account screen. loadData sends users who are not logged in to LoginActivity and requests account
 * info with the stored session cookie. It also shows supply and demand favorites and history
 * counts, summed from four local DAOs. One onClick switch routes taps to favorites, history,
 * publishing, the download screen, my demands or logout. loadData runs again on every window focus
 * gain, so the request and the counts repeat each time.
 */
package com.prirotra.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotra.application.TDApplication;
import com.prirotra.dao.DemandHistoryDao;
import com.prirotra.dao.DemandFavoriteDao;
import com.prirotra.dao.SupplyFavoriteDao;
import com.prirotra.dao.SupplyHistoryDao;
import com.prirotra.parser.UserInfoObjectParser;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.RequestVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AccountActivity extends BaseActivity {

	private static final String TAG = " AccountActivity";
	ImageView avatarView;
	TextView nameView;
	private Button exitLoginButton;
	private RelativeLayout favoriteLayout;
	private RelativeLayout historyLayout;
	private TextView favoriteNumView;
	private TextView historyNumView;

	// my supply/demand
	private RelativeLayout mySupplyLayout;
	private RelativeLayout myDemandLayout;
	private Button supplyPubButton;
	private Button demandPubButton;
	TextView pubSupplyNumView;
	TextView pubDemandNumView;

	SharedPreferences prefs;
	private ImageView backButton;
	SupplyHistoryDao historyStore;
	DemandHistoryDao demandHistoryStore;
	SupplyFavoriteDao favoriteStore;
	DemandFavoriteDao demandFavoriteStore;


	int supplyCount, demandCount;
	/**
	 * Answers whether a session is kept: the app, which holds the login state.
	 */
	TDApplication loginHelper;

	/**
	 * loginHelper starts null, so this must run before isLoggedIn is called.
	 */
	void initLoginHelper() {
		loginHelper = app;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the supply favorite and history stores are rebuilt here; the two demand stores are
		// created in loadData, which must run before this.
		favoriteStore = new SupplyFavoriteDao(context);
		historyStore = new SupplyHistoryDao(context);
		System.out.println(favoriteStore.countFavorites());
		// Each DAO returns its count as a String, and the two are parsed and added. For example, 3
		// supply and 2 demand favorites show "5". A non-numeric count throws
		// NumberFormatException.
		favoriteNumView.setText(Integer.parseInt(favoriteStore.countFavorites()) + Integer.parseInt(demandFavoriteStore.count()) + "");
		historyNumView.setText(Integer.parseInt(historyStore.countHistory()) + Integer.parseInt(demandHistoryStore.countHistory()) + "");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.filter_choice_ib_back:
			this.finish();
			break;
		case R.id.activity_account_btn_exitLogin:
			// Logout nulls the session and token in the "userinfo" prefs; commit writes them
			// synchronously before LoginActivity starts and this screen finishes.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("userSession", null);
			editor.putString("userToken", null);
			editor.commit();
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			break;
		case R.id.activity_account_rl_favorite:
			startActivity(new Intent(this, FavoriteActivity.class));
			break;
		case R.id.activity_account_rl_history:
			startActivity(new Intent(this, HistoryActivity.class));
			break;
		case R.id.activity_account_rl_my_supply:
			Logger.debug(TAG, "activity_account_rl_my_supply");
			// The my-supply row and the supply publish button both log the same analytics event
			// and open DownloadDiheActivity.
			MobclickAgent.onEvent(this, "intoDiheappDownload");
			startActivity(new Intent(this, DownloadDiheActivity.class));
			break;
		case R.id.activity_account_rl_my_demand:
			Logger.debug(TAG, "activity_account_rl_my_demand");
			startActivity(new Intent(this, MyPubDemandActivity.class));
			break;
        case R.id.activity_account_btn_demand_pub:
            Logger.debug(TAG, "activity_account_btn_demand_pub");
            startActivity(new Intent(this, PublishDemandInfoActivity.class));
            break;
        case R.id.activity_account_btn_supply_pub:
            Logger.debug(TAG, "activity_account_btn_supply_pub");
            MobclickAgent.onEvent(this, "intoDiheappDownload");
            startActivity(new Intent(this, DownloadDiheActivity.class));
            break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.filter_choice_ib_back);
		avatarView = (ImageView) findViewById(R.id.activity_account_imv_avatar);
		nameView = (TextView) findViewById(R.id.activity_account_tv_name);
		exitLoginButton = (Button) findViewById(R.id.activity_account_btn_exitLogin);
		favoriteLayout = (RelativeLayout) findViewById(R.id.activity_account_rl_favorite);
		historyLayout = (RelativeLayout) findViewById(R.id.activity_account_rl_history);
		favoriteNumView = (TextView) findViewById(R.id.activity_account_tv_favorite_num);
		historyNumView = (TextView) findViewById(R.id.activity_account_tv_history_num);
		// my supply/demand
		mySupplyLayout = (RelativeLayout) findViewById(R.id.activity_account_rl_my_supply);
		myDemandLayout = (RelativeLayout) findViewById(R.id.activity_account_rl_my_demand);
		supplyPubButton = (Button) findViewById(R.id.activity_account_btn_supply_pub);
		demandPubButton = (Button) findViewById(R.id.activity_account_btn_demand_pub);
		pubSupplyNumView = (TextView) findViewById(R.id.activity_account_tv_pub_supply_num);
		pubDemandNumView = (TextView) findViewById(R.id.activity_account_tv_pub_demand_num);

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_account);
		// prefs is opened here so loadData and onClick can read and clear the session.
		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);

	}

	@Override
	protected void loadData() {
		// 检查是否已经登陆，如果没有登陆，那么跳转到登陆页面
		initLoginHelper();
		// finish() does not end this method, so the account request and the counts below still run
		// for a user who is not logged in.
		if (!loginHelper.isLoggedIn()) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
		RequestVo vo = new RequestVo();
		// requestUrl holds a string resource id, not the URL text itself.
		vo.requestUrl = R.string.account;
		vo.jsonParser = new UserInfoObjectParser();
		vo.context = this;
		vo.requestMode = "get";
		// The map stays empty, so the GET request carries no parameters.
		HashMap<String, String> map = new HashMap<String, String>();
		Logger.debug(TAG, "登录后已设置cookies PHPSESSID");
		// The cookie is set before the request is made, with a single space as the fallback when
		// no session is stored.
		NetUtil.setCookie(prefs.getString("userSession", " "));

		vo.requestDataMap = map;
		// UserInfoObjectParser parses the response, and the result goes to AccountInfoCallback
		// bound to this activity.
		super.requestData(vo, new AccountInfoCallback(this));
		// All four DAOs are built again on each call, including every focus gain.
		favoriteStore = new SupplyFavoriteDao(context);
		demandFavoriteStore = new DemandFavoriteDao(context);
		historyStore = new SupplyHistoryDao(context);
		demandHistoryStore = new DemandHistoryDao(context);
		System.out.println(favoriteStore.countFavorites());
		favoriteNumView.setText(Integer.parseInt(favoriteStore.countFavorites()) + Integer.parseInt(demandFavoriteStore.count()) + "");
		historyNumView.setText(Integer.parseInt(historyStore.countHistory()) + Integer.parseInt(demandHistoryStore.countHistory()) + "");
	}

	@Override
	protected void setListeners() {
		// Every listener is this activity, so all taps go through the one onClick switch; the
		// avatar and name views get none.
		backButton.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		mySupplyLayout.setOnClickListener(this);
		myDemandLayout.setOnClickListener(this);
		supplyPubButton.setOnClickListener(this);
		demandPubButton.setOnClickListener(this);
		exitLoginButton.setOnClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus returns after a dialog or another activity closes, so loadData reruns then as well
		// as on first display; onResume refreshes the counts too.
		if (hasFocus) {
			loadData();
		}
	}
}
