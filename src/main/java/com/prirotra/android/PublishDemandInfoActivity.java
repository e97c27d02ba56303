/*
 * Collects a land demand's area, use, transfer type, size, price, title, text and contact number,
 * checks them, and posts them as a new demand or, in edit mode, as a change to editId.
 * BaseActivity's onCreate calls loadLayout, findViews, initData and setListeners in that order, so
 * prefs and the views are ready before initData sends its three requests. Each answer reaches its
 * callback on the main thread. landUseList and verifiedMobiles stay null until filled. The city
 * picker, the land-use picker and the phone verification screen report back through
 * onActivityResult, keyed by result code.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotra.dao.CityInfoDao;
import com.prirotra.parser.DemandDetailParser;
import com.prirotra.parser.LandTransfersParser;
import com.prirotra.parser.LandUseParser;
import com.prirotra.parser.PhoneNumListParser;
import com.prirotra.parser.StringIdParser;
import com.prirotra.util.AppUtils;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.DemandDetailInfoVo;
import com.prirotra.vo.LandTransfersVo;
import com.prirotra.vo.LandUseVo;
import com.prirotra.vo.RequestVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 发布需求信息；带"edit_id"时编辑该需求
 */
public class PublishDemandInfoActivity extends BaseActivity implements OnItemSelectedListener {

	static String TAG = "PublishDemandInfoActivity";
	/**
	 * Static, so these lists are shared by every instance of this screen and outlive it.
	 */
	static List<LandUseVo> landUseList;
	/** 一级用途 */
	static ArrayList<LandUseVo> topLevelLandUses;
	static ArrayList<LandTransfersVo> transferTypes;

	ArrayAdapter<LandTransfersVo> transferAdapter;
	Handler messageHandler = new DropdownHandler(this);
	PopupWindow popupWindow;
	LinearLayout popupParent;
	/** 网络是否可用（NetworkCheckTask） */
	boolean netAvailable;
	/** 编辑的需求id，0为发布新需求 */
	int editId;
	/**
	 * A boxed Boolean that publish and onBackPressed unbox, so it must never be set to null.
	 */
	Boolean isEditMode = false;
	DemandDetailInfoVo demandDetail;
	/**
	 * Replaced in initData by the last area saved under "area_id", which itself falls back to
	 * "300".
	 */
	String areaIds = "300";
	String cityName;
	/**
	 * 0 means no land use chosen; publish refuses any value below 1.
	 */
	int landUseId = 0;
	/**
	 * Holds the label of the unit spinner's current item and stays "" until onItemSelected first
	 * runs.
	 */
	String areaUnit = "";
	/**
	 * While null, the phone button does nothing and publish skips the verified-number check.
	 */
	List<String> verifiedMobiles;

	TextView titleText, cityText, landUseText;
	Spinner transferSpinner, areaSpinner;
	EditText areaEdit, costEdit, titleEdit, briefEdit, linkmanEdit, telEdit;
	Button publishButton;
	private ImageButton backButton;
	private ImageView telButton;
	private RelativeLayout cityLayout, landUseLayout;
	private Timer focusTimer;
	private SharedPreferences prefs;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_publish_demand_info);
		// Read here because loadLayout runs before initData, whose loadMobiles takes the session
		// from prefs.
		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		View view = getLayoutInflater().inflate(R.layout.activity_popwindow_publish, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void findViews() {
		backButton = (ImageButton) findViewById(R.id.apdi_ib_back);
		titleText = (TextView) findViewById(R.id.apdi_tv_title);
		popupParent = (LinearLayout) findViewById(R.id.apdi_popup_parent);
		cityLayout = (RelativeLayout) findViewById(R.id.apdi_city_layout);
		cityText = (TextView) findViewById(R.id.apdi_tv_city);
		landUseLayout = (RelativeLayout) findViewById(R.id.apdi_landuse_layout);
		landUseText = (TextView) findViewById(R.id.apdi_tv_landuse);
		transferSpinner = (Spinner) findViewById(R.id.apdi_spinner_transfers);
		areaEdit = (EditText) findViewById(R.id.apdi_edt_area);
		areaSpinner = (Spinner) findViewById(R.id.apdi_spinner_area_unit);
		costEdit = (EditText) findViewById(R.id.apdi_edt_cost);
		titleEdit = (EditText) findViewById(R.id.apdi_edt_title);
		briefEdit = (EditText) findViewById(R.id.apdi_edt_brief);
		linkmanEdit = (EditText) findViewById(R.id.apdi_edt_linkman);
		telEdit = (EditText) findViewById(R.id.apdi_edt_tel);
		telButton = (ImageView) findViewById(R.id.apdi_btn_tel);
		publishButton = (Button) findViewById(R.id.apdi_btn_publish);
	}

	@Override
	protected void initData() {
		// The transfer and land-use lists are asked with readCache true, so when no answer comes
		// the answer NetUtil cached for the same URL is used; the mobile list has no such
		// fallback.
		requestData(new RequestVo(R.string.landuseapi_getTransfers_supply, this, new HashMap<String, String>(),
				new LandTransfersParser("demand"), true, "get"), new LandTransferListCallback(this));
		loadMobiles();
		requestData(new RequestVo(R.string.landuseapi_getall, this, new HashMap<String, String>(),
				new LandUseParser(), true, "get"), new PublishDemandLandUseCallback(this));
		ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.landarea_labels));
		areaAdapter.setDropDownViewResource(R.layout.myspinner_dropdown);
		areaSpinner.setAdapter(areaAdapter);
		// 地区默认为上次选择的地区
		areaIds = getSharedPreferences("SP", MODE_PRIVATE).getString("area_id", "300");
		cityName = new CityInfoDao(this).findCityName(areaIds);
		cityText.setText(cityName);
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		landUseLayout.setOnClickListener(this);
		telButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		areaSpinner.setOnItemSelectedListener(this);
	}

	final void loadMobiles() {
		// The stored session, or " " when none is stored, is set as NetUtil's cookie before the
		// request.
		NetUtil.setCookie(prefs.getString("userSession", " "));
		requestData(new RequestVo(R.string.certmobileapi_mycertmobiles, this, new HashMap<String, String>(),
				new PhoneNumListParser(), false, "get"), new PublishDemandMobileCallback(this));
	}

	final void loadDemandDetail(int id) {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("id", id + "");
		// "rt" is the current time in milliseconds, so no two detail requests carry the same
		// parameters.
		dataMap.put("rt", new Date().getTime() + "");
		requestData(new RequestVo(R.string.demandDetail, this, dataMap, new DemandDetailParser()),
				new DemandDetailCallback(this));
	}

	/** 用途的名字，没有这个用途时为"" */
	final String getLandUseNameById(int id) {
		// Searches landUseList in order. For example, id 5 gives the name of the first entry whose
		// id is 5, and a null list or an unknown id gives "".
		if (landUseList != null) {
			for (LandUseVo use : landUseList) {
				if (use.getId() == id) {
					return use.getName();
				}
			}
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.apdi_ib_back:
			onBackPressed();
			break;
		case R.id.apdi_city_layout:
			intent.setClass(this, CitySelectActivity.class);
			intent.putExtra("flag", true);
			intent.putExtra("title", "修改地区");
			// onActivityResult branches on the result code, not this request code, so the picker
			// must answer with result code 100 for the city to be taken.
			startActivityForResult(intent, 100);
			break;
		case R.id.apdi_landuse_layout:
			intent.setClass(this, LanduseSelectActivity.class);
			intent.putExtra("landuse_list", (Serializable) landUseList);
			intent.putExtra("landuse_id", landUseId);
			intent.putExtra("landuse_sub_ids", "");
			intent.putExtra("sub_max", 1);
			startActivityForResult(intent, 200);
			break;
		case R.id.apdi_btn_tel:
			if (verifiedMobiles != null) {
				String[] mobiles = verifiedMobiles.toArray(new String[verifiedMobiles.size()]);
				// No item is preselected (-1); the choice goes to
				// PublishDemandPhoneChoiceListener.
				new AlertDialog.Builder(this).setTitle("已经通过验证的手机号码")
						.setSingleChoiceItems(mobiles, -1, new PublishDemandPhoneChoiceListener(this, mobiles))
						.setNegativeButton("取消", null).show();
			}
			break;
		case R.id.apdi_btn_publish:
			publish();
			break;
		default:
			break;
		}
	}

	private void publish() {
		String tel = telEdit.getText().toString();
		// Checks run in this order, and only the first failure is shown. For example, with
		// landUseId 0 the user sees "请选择用途" even when the title is empty too.
		if (TextUtils.isEmpty(areaIds)) {
			showToast("请选择地区");
		} else if (landUseId < 1) {
			showToast("请选择用途");
		} else if (transferSpinner.getSelectedItem() == null) {
			showToast("请选择流转方式");
		} else if (TextUtils.isEmpty(areaEdit.getText())) {
			showToast("请输入土地面积");
		} else if (TextUtils.isEmpty(costEdit.getText())) {
			showToast("请输入价格");
		} else if (TextUtils.isEmpty(titleEdit.getText())) {
			showToast("请输入标题");
		} else if (TextUtils.isEmpty(linkmanEdit.getText())) {
			showToast("请输入联系人");
		} else if (TextUtils.isEmpty(tel)) {
			showToast("请输入手机号码");
		} else if (!AppUtils.isPhoneNumber(tel)) {
			showToast("手机号码不正确");
		} else if (verifiedMobiles != null && !verifiedMobiles.contains(tel)) {
			AppUtils.showTwoButtonDialog(this, "注意", "此手机号码还没有验证，不能发布信息，现在就免费验证手机号码。", "确定",
					new PhoneNumPickListener(this), "取消", new NoOpDialogListener(this));
		} else {
			HashMap<String, String> postData = new HashMap<String, String>();
			// Only an edit sends "id", and the URL below is chosen by the same flag.
			if (isEditMode) {
				postData.put("id", editId + "");
			}
			postData.put("area_ids", areaIds);
			postData.put("land_use_id", landUseId + "");
			// The cast is reached only after the null check on the selected item above.
			postData.put("transfer", ((LandTransfersVo) transferSpinner.getSelectedItem()).getId() + "");
			postData.put("area", areaEdit.getText().toString());
			postData.put("area_unit", areaUnit);
			postData.put("cost", costEdit.getText().toString());
			postData.put("title", titleEdit.getText().toString());
			postData.put("content", briefEdit.getText().toString());
			postData.put("linkman", linkmanEdit.getText().toString());
			postData.put("tel", tel);
			// Device headers and the session cookie are set on NetUtil right before the post.
			NetUtil.setDeviceHeaders(this);
			NetUtil.setCookie(prefs.getString("userSession", " "));
			int url = isEditMode ? R.string.demand_edit : R.string.demand_add;
			requestData(new RequestVo(url, this, postData, new StringIdParser(), false, "post"),
					new PublishResultCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch reads data without a null check, so a screen answering with 100, 200 or 400
		// must return an Intent.
		if (resultCode == 100) { // 地区
			cityName = data.getStringExtra("city");
			areaIds = data.getStringExtra("area_id");
			cityText.setText(cityName);
		} else if (resultCode == 200) { // 用途
			Bundle bundle = data.getExtras();
			// A force_return answer leaves the previous land use and its label untouched.
			if (!bundle.getBoolean("force_return")) {
				landUseId = bundle.getInt("landuse_id");
				landUseText.setText(getLandUseNameById(landUseId));
			}
		} else if (resultCode == 400) { // 验证过的手机号码
			telEdit.setText(data.getExtras().getString("phoneNum"));
			// Reloads the verified list so that the number just verified passes the check in
			// publish.
			loadMobiles();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Stores the label text itself, one of R.array.landarea_labels, which publish sends as
		// "area_unit".
		areaUnit = parent.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 有焦点时每10秒检查一次网络
		if (hasFocus) {
			// A new Timer starts each time focus returns. Its task runs at once and then every
			// 10,000 ms on the Timer's own thread, not the main thread.
			focusTimer = new Timer();
			focusTimer.schedule(new NetworkCheckTask(this), 0, 10000);
		} else if (focusTimer != null) {
			// Losing focus cancels the timer, so the network checks stop.
			focusTimer.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// An edit closes without asking; a new demand asks first, because its input would be lost.
		if (isEditMode) {
			finish();
		} else {
			AppUtils.showTwoButtonDialog(this, "注意", "确定要放弃发布吗？已经填写的内容将不会被保存。", "确定",
					new BackConfirmListener(this), "取消", new CancelDialogListener(this));
		}
	}
}
