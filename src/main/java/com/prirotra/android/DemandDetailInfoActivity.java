/*
 * Shows one demand entry in detail and lets the user favorite it or call its contact. loadData
 * reads the id and optional list entry from the intent and requests the detail through
 * DemandDetailInfoCallback. loadDetail, run on each resume, requests the contact phone through
 * DemandSupplyPhoneCallback once demandInfo is set, sending the "userSession" cookie from the
 * "userinfo" preferences. The call button's action depends on isSupplyAccount and isPhoneBound:
 * dial, show a bind-phone dialog or open LoginActivity. Dialing also starts PhoneListenService
 * with the number, and onDestroy stops it.
 */
package com.prirotra.android;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotra.parser.DemandDetailParser;
import com.prirotra.parser.SupplyPhoneParser;
import com.prirotra.service.PhoneListenService;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.DemandDetailInfoVo;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.RequestVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DemandDetailInfoActivity extends BaseActivity{
	private static final String TAG = "DemandDetailInfoActivity";
	//此页面是需求明细页面
	DemandDetailInfoVo demandInfo;
	int demandId;
	String demandTitle; 
	/**
	 * The list entry passed as "item_obj"; it is stored with browsing history and favorites, and
	 * null means the page was opened by id alone.
	 */
	Object demandItem;
	//没有传入列表项时为true，此时请求详情前先设置登录会话
	Boolean isDirectOpen = false;
	SharedPreferences prefs;

	LinearLayout demandInfoLayout;
	//返回按钮
	private ImageButton backButton;

	//需求详情的各项属性
	TextView landNameText,quoteText;
	TextView flowModeText,areaText,useText,freshTimeText,contentText;
	//联系人信息“头像”、“姓名”、"电话"
	TextView linkmanText;
	TextView telText;
	ImageView avatarImage;
	//电话拨号主界面
	private RelativeLayout callLayout;
	
	private ImageButton favoriteButton;
	/**
	 * Mirrors whether demandId is among the saved favorites; set in readIntentExtras and flipped
	 * by each favorite tap.
	 */
	Boolean isFavorite = false;
	
	/**
	 * Both start false, so until they are set a call tap opens LoginActivity.
	 */
	boolean isSupplyAccount = false;
    boolean isPhoneBound = false;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.detail_back_button) {//返回按钮的处理
			this.finish();
		}
		else if(id == R.id.imv_demand_detail_btn_favorite) {// 收藏
			Logger.debug(TAG, "点击喜欢"+AppUtils.isFavoriteDemand(demandId, context));
			// The in-memory flag, not the stored state, picks the branch; each tap updates
			// storage, icon and flag together so they stay in step.
			if(isFavorite){
				AppUtils.removeFavoriteDemand(demandId, context);
				// 显示收藏图标，并显示提示
				favoriteButton.setImageResource(R.drawable.collection_favorite_normal);
				showMessage("取消收藏");
				isFavorite = false;
			}else{
				AppUtils.saveFavoriteDemand(demandId, demandTitle, 0, demandItem, context);
				// 显示收藏图标，并显示提示
				favoriteButton.setImageResource(R.drawable.collection_favorite_selected);
				showMessage("收藏成功");
				isFavorite = true;
			}
			
		}
		else if (id == R.id.calltel) {//拨号按钮的处理
			// Of the four combinations, both true dials, a supply account without a bound phone is
			// asked to bind, neither opens login, and a bound phone on a non-supply account
			// matches no branch so the tap does nothing.
			if(isPhoneBound&&isSupplyAccount){//判断用户是否有打电话的权限
				callContact();
			}else if(isSupplyAccount&&(!isPhoneBound)){
				showDialog();
			}else if(!isPhoneBound&&!isSupplyAccount){
				Intent intentToLogin = new Intent(this, LoginActivity.class);
				this.startActivity(intentToLogin);
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.f_account_unbind_supply, null);
		TextView bindPhone = (TextView) view.findViewById(R.id.account_unbind_supply_tv_know);
		TextView cancelText = (TextView) view.findViewById(R.id.account_unbind_supply_tv_cancel);
		
		ImageView close = (ImageView) view.findViewById(R.id.account_unbind_supply_iv_close);
		// The themed Builder(Context, int) constructor exists only from API 11, hence the target
		// annotation on this method.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		dialog.show();
		//点击关闭按钮时执行
		close.setOnClickListener(new DemandDetailDismissListener(this, dialog));
		//点击取消按钮时执行
		cancelText.setOnClickListener(new DemandDetailCloseListener(this, dialog));
		//点击绑定手机按钮时执行
		bindPhone.setOnClickListener(new DemandDetailBindPhoneListener(this, dialog));
	}

	/**
	 * Relies on demandInfo, filled by the detail request, being non-null.
	 */
	private void callContact() {
		System.out.println(demandInfo.getTel());
		//拨打电话的方法
		String phoneNum = demandInfo.getTel().toString();   
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));   
		// The listener service gets the number and is started before the dialer opens; it keeps
		// running until onDestroy stops it.
		Intent service = new Intent(this,com.prirotra.service.PhoneListenService.class);
		service.putExtra("phoneNum", phoneNum);
		this.startService(service);
		this.startActivity(call);
	}
	
	@Override
	protected void initViews() {
		demandInfoLayout = (LinearLayout) findViewById(R.id.activity_demand_detail_demandInfo);
		backButton = (ImageButton) findViewById(R.id.detail_back_button);
		//获取id来访问各个数据
		this.landNameText = (TextView) findViewById(R.id.tv_demand_detail_land_name_value);
		this.quoteText = (TextView) findViewById(R.id.tv_demand_detail_quote_value);
		this.flowModeText = (TextView) findViewById(R.id.tv_demand_detail_flowmode_value);
		this.areaText = (TextView) findViewById(R.id.tv_demand_detail_area_value);
		this.useText = (TextView) findViewById(R.id.tv_demand_detail_use_value);
		this.freshTimeText = (TextView) findViewById(R.id.tv_demand_detail_fresh_time_value);
		this.contentText = (TextView)findViewById(R.id.tv_demand_detail_content_value);
		//获取联系人的信息，联系人的名字,手机号码，头像··
		this.linkmanText = (TextView) findViewById(R.id.activity_default_prop_tv_linkman_name);
		this.telText = (TextView) findViewById(R.id.activity_default_prop_tv_Tel_value);	
		this.avatarImage = (ImageView)findViewById(R.id.imv_demand_detail_avatar);
		this.callLayout = (RelativeLayout) findViewById(R.id.calltel);
		
		this.favoriteButton=(ImageButton) findViewById(R.id.imv_demand_detail_btn_favorite);
	}


	@Override
	protected void initLayout() {
		this.setContentView(R.layout.activity_detail_demand);
		this.prefs = getSharedPreferences("userinfo", 0);
	}

	@Override
	protected void loadData() {
		// Must run first: it sets demandId for the request and isDirectOpen for the cookie
		// decision below.
		this.readIntentExtras();// 初始化传递过来的intent，用它的值来做请求参数
		RequestVo detailRequest = new RequestVo();
		detailRequest.requestUrl = R.string.demandDetail;
		detailRequest.context = this.context;
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("id", String.valueOf(demandId));// demandId是传递过来的需求ID
		detailRequest.requestDataMap = dataMap;// 添加请求参数
		
		detailRequest.jsonParser = new DemandDetailParser();
		// Opened by id alone, the detail request carries the saved session cookie, with a single
		// space as the fallback when none is stored.
		if(isDirectOpen)
			NetUtil.setCookie(this.prefs.getString("userSession", " "));
		super.requestData(detailRequest,new DemandDetailInfoCallback(this));
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Called on every resume, so returning from login or the bind screen asks for the contact
		// again with the current session.
		this.loadDetail();
	}
	final void loadDetail(){
        if(this.demandInfo != null){// 需求详情已经加载后才请求联系方式
        	MobclickAgent.onEvent(this,"DetailsLandContact");// 拨打电话事件统计
            // The phone request uses the id from the loaded detail, not the intent's demandId.
            String id = this.demandInfo.getId();// 获取产品id
            RequestVo getSupplyRequest = new RequestVo();
            getSupplyRequest.requestUrl = R.string.getinfo;
            getSupplyRequest.jsonParser = new SupplyPhoneParser();
            getSupplyRequest.context = this;
            NetUtil.setDeviceHeaders(context);
            HashMap<String, String> dataMap = new HashMap<String, String>();//装载产品id参数
            
            dataMap.put("id", id);
            getSupplyRequest.requestDataMap = dataMap;// 添加请求参数
            getSupplyRequest.requestMode = "get";
            // The cookie is set on every phone request, unlike the detail request, which sets it
            // only when opened by id alone.
            NetUtil.setCookie(prefs.getString("userSession", " "));
            super.requestData(getSupplyRequest,new DemandSupplyPhoneCallback(this));	           
        }
	}
	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		this.callLayout.setOnClickListener(this);//拨号事件监听器
		this.favoriteButton.setOnClickListener(this);
	}
	//需求明细
	private void readIntentExtras(){
		final Intent intent = this.getIntent();
		// A missing "id" gives 0, which is then sent as the request id.
		this.demandId = intent.getIntExtra("id", 0);
		this.demandItem =  (DemandListVo) intent.getSerializableExtra("item_obj");
		this.demandTitle = intent.getStringExtra("title");
		// Without a list entry the favorite button is hidden and no history is saved, since both
		// store that entry.
		if(this.demandItem == null){
			this.isDirectOpen = true;
			this.favoriteButton.setVisibility(View.GONE);
		} else {
			AppUtils.saveDemand(demandId, demandItem, context);// 添加浏览记录
		}
		Logger.debug(TAG, "传过来的obj是" + demandItem);
		//如果处于收藏列表里
		if(AppUtils.isFavoriteDemand(demandId, context)){
			this.isFavorite = true;
			this.favoriteButton.setImageResource(R.drawable.collection_favorite_selected);
		}else{
			this.favoriteButton.setImageResource(R.drawable.collection_favorite_normal);
			this.isFavorite = false;
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Stops the phone listener that callContact started; stopping a service that is not
		// running has no effect.
		Intent st = new Intent(this,PhoneListenService.class);
		this.stopService(st);
	}
}
