/*
 * Shows one supply entry's full details, fetched by the id in the launching Intent, and handles
 * favoriting, calling the supplier, sharing, expanding the area brief and zooming gallery images.
 * loadData first reads the Intent through loadIntentData, then sends the detail request to
 * SupplyDetailCallback. loadIntentData needs favoriteButton from initViews and, on a direct open,
 * userPrefs from setLayout. The click handlers read detail, imageUrls, isSupplyAccount and
 * isPhoneBound, and loadContact and the share action do nothing while detail is null. Calling the
 * supplier starts PhoneListenService next to the dialer, and onDestroy stops that service.
 */
package com.prirotra.android;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotra.parser.SupplyDetailParser;
import com.prirotra.parser.SupplyPhoneParser;
import com.prirotra.service.PhoneListenService;
import com.prirotra.util.AppUtils;
import com.prirotra.util.IndicationDotList;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.SupplyDetailInfoVo;
import com.prirotra.vo.SupplyListVo;
import com.prirotra.widget.ImageZoomDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;

/**
 * 出让信息详细资料页面
 */
public class SupplyDetailInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener{
	private static final String TAG = "SupplyDetailInfoActivity";
	LinearLayout supplyInfoLayout;// 详细信息
	ImageView avatar; 
	TextView 	titleText,
				transferFeeText,   //转让费
				rentFeeText,       //租金
				rentFeeNameText,   //租金与拍卖价格切换
				useYearText,
				remainingYearText,
				auctionTimeNameText,   //截止时间与剩余截止时间切换
				districtText,   //地区
				addressText, freshTimeText,   //最近更新时间
				areaText, 
				landCertificateText, 
				transferText, 
				landuseText,
				linkmanText,
				contentText,
				areaBriefText,
				auctionTimeText,
				telText,
				attributeText;
	
	Gallery gallery;
	private RelativeLayout contentBox,callTelBox;
	RelativeLayout galleryBox;   //galleryBox 图库
	RelativeLayout attributeBox;
	IndicationDotList indicationDots=null;
	/**
	 * Read together with isPhoneBound to decide what a tap on the contact box does.
	 */
	boolean isSupplyAccount = false;
	boolean isPhoneBound = false;
	private ImageButton backButton, favoriteButton;
	private Button shareButton;
	/**
	 * True while the area brief is shown collapsed; each tap on areaBriefText flips it.
	 */
	Boolean briefCollapsed=true; 
	
	/**
	 * Tracks whether supplyId is among the saved favorites. loadIntentData sets it from storage
	 * and each favorite tap flips it, so the icon and the stored state stay matched.
	 */
	Boolean favorited=false;
	int supplyId;
	String title;
	/**
	 * The list entry passed as item_obj, or null when the screen is opened without one.
	 */
	Object supplyItem; 

	SharedPreferences userPrefs;
	
	/**
	 * True when no item_obj arrived. The detail request then carries the saved session cookie.
	 */
	Boolean isDirectOpen=false;

	SupplyDetailInfoVo detail;
	/**
	 * Gallery image addresses in gallery order; a tap at position n zooms entry n.
	 */
	List<Object> imageUrls;
	
	@Override
	protected void loadData() {
		// Must run first because it sets supplyId, the only request parameter.
		this.loadIntentData();//得到数据
		RequestVo vo = new RequestVo();
		vo.requestUrl = (R.string.supplyDetail);
		vo.context = context;
		HashMap<String, String> dataMap=new HashMap<String,String>();
		dataMap.put("id", String.valueOf(supplyId));
		vo.requestDataMap = dataMap;
		vo.jsonParser = new SupplyDetailParser();
		// Only a direct open sets the cookie here. The stored userSession falls back to a single
		// space when it is absent.
		if(isDirectOpen){
			NetUtil.setCookie(userPrefs.getString("userSession", " "));
		}
		super.requestData(vo, new SupplyDetailCallback(this));
	}
	

	@Override
	protected void initViews() {
		supplyInfoLayout=(LinearLayout) findViewById(R.id.activity_supply_detail_supplyInfo);
		favoriteButton=(ImageButton) findViewById(R.id.ads_favorite_btn);
		titleText = (TextView) findViewById(R.id.ads_title_value);
		transferFeeText= (TextView) findViewById(R.id.ads_transfer_fee_value);
		
		rentFeeText= (TextView) findViewById(R.id.ads_rent_fee_value);
		rentFeeNameText=(TextView) findViewById(R.id.ads_rent_fee_name);
		areaText = (TextView) findViewById(R.id.ads_area_value);
		useYearText = (TextView) findViewById(R.id.ads_use_year_value);	
		remainingYearText=(TextView) findViewById(R.id.ads_remaining_year_value);
		transferText = (TextView) findViewById(R.id.ads_transfer_value);	
		auctionTimeNameText =(TextView) findViewById(R.id.ads_auction_time_name);
		auctionTimeText =(TextView) findViewById(R.id.ads_auction_time_value);
		landCertificateText = (TextView) findViewById(R.id.ads_land_certificate_value);
		landuseText = (TextView) findViewById(R.id.ads_landuse_value);
		addressText = (TextView) findViewById(R.id.ads_address_value);
		districtText=(TextView) findViewById(R.id.ads_district_value);
		contentText = (TextView) findViewById(R.id.ads_content_value);
		areaBriefText=(TextView) findViewById(R.id.ads_area_brief_value);

		attributeText = (TextView) findViewById(R.id.ads_attribute_value);
		attributeBox = (RelativeLayout) findViewById(R.id.ads_attribute_box);
		avatar = (ImageView) findViewById(R.id.ads_avatar);
		freshTimeText = (TextView) findViewById(R.id.ads_fresh_time_value);	
		contentBox = (RelativeLayout) findViewById(R.id.ads_content_box);
		galleryBox = (RelativeLayout) findViewById(R.id.ads_gallery_box);
		gallery = (Gallery) findViewById(R.id.ads_gallery_widget);
		
		telText = (TextView) findViewById(R.id.ads_tel_value);
		linkmanText = (TextView) findViewById(R.id.ads_linkman_value);
		callTelBox=(RelativeLayout) findViewById(R.id.ads_calltel_box);
		backButton = (ImageButton) findViewById(R.id.ads_back_btn);
		indicationDots = (IndicationDotList) findViewById(R.id.index_indication);
		shareButton=(Button) findViewById(R.id.ads_share_btn);
		shareButton.setOnClickListener(this);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_detail_supply);	
		// loadData and loadContact both read userPrefs, so it is opened together with the layout.
		userPrefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}
	@Override
	protected void bindListeners() {
		callTelBox.setOnClickListener(this);
		backButton.setOnClickListener(this);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		contentBox.setOnClickListener(this);
		areaBriefText.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
	}

	private void loadIntentData() {
		Intent intent = getIntent();
		// A missing id becomes 0.
		supplyId = intent.getIntExtra("id", 0);
		title = intent.getStringExtra("title");
		supplyItem = (SupplyListVo) intent.getSerializableExtra("item_obj");

		//详细卖地转让页面，收藏按钮隐藏
		if (supplyItem == null) {
			isDirectOpen = true;
			favoriteButton.setVisibility(View.GONE);
		} else {
			//保存历史
			AppUtils.saveHistorySupply(supplyId, supplyItem, context);
		}
		
		Logger.debug(TAG, "传过来的obj是"+supplyItem);
		//是否收藏，判断是否收藏
		if(AppUtils.isFavoriteSupply(supplyId, context)){
			favorited = true;
			favoriteButton.setImageResource(R.drawable.collection_favorite_selected);
		}else{
			favoriteButton.setImageResource(R.drawable.collection_favorite_normal);
			favorited = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		
		int pid = v.getId();
		if(pid==R.id.ads_favorite_btn){//收藏按钮
				MobclickAgent.onEvent(SupplyDetailInfoActivity.this, "DetailsLandCollection");
				Logger.debug(TAG, "点击喜欢"+AppUtils.isFavoriteSupply(supplyId, context));
				// The branch follows the flag, not storage, so it relies on loadIntentData having
				// matched the flag to the stored state.
				if(favorited){
					AppUtils.removeFavoriteSupply(supplyId, context);
					favoriteButton.setImageResource(R.drawable.collection_favorite_normal);
					showMessage("\n取消收藏\n");
					favorited=false;
				}else{
					System.out.println("\n收藏ID＝"+supplyId+"\n");
					// The favorite stores the id, the Intent title, a 0 and the list entry.
					AppUtils.saveFavoriteSupply(supplyId, title, 0, supplyItem, context);
					favoriteButton.setImageResource(R.drawable.collection_favorite_selected);
					showMessage("\n收藏成功\n");
					favorited=true;
				}
			
		}
	    else if(pid==R.id.ads_calltel_box){
	       	// A supply account with a bound phone calls the supplier; one without a bound phone
	       	// shows the bind dialog. Neither opens login. A bound phone alone does nothing.
	       	if(isPhoneBound && isSupplyAccount) {
	       		//显示谘询电话
	       		callSupplier();
	       	}
	       	else if(isSupplyAccount && !isPhoneBound) {
	       		showUnbindDialog();
	       	}	
	       	else if(!isPhoneBound && !isSupplyAccount) {
	       		// With neither flag set, the user is sent to the login screen.
	       		Intent intent = new Intent(this, LoginActivity.class);
				this.startActivity(intent);
	       	}
	    } else if(pid==R.id.ads_content_box) {
			// The intro screen gets the detail's content as the webview extra. Nothing opens
			// before detail is loaded.
			if(detail != null) {
				Intent intent = new Intent();
				intent.setClass(this, LandIntroduceActivity.class);
				intent.putExtra("webview", detail.getContent());
				startActivity(intent);
			}
		} else if(pid==R.id.ads_area_brief_value){
			// Expanding clears the ellipsis and passes the now-false flag to setSingleLine, which
			// lifts the one-line limit. Collapsing goes back to three lines that end in an
			// ellipsis.
			if(briefCollapsed){
				briefCollapsed=false;
				areaBriefText.setEllipsize(null);
				areaBriefText.setSingleLine(briefCollapsed);
			}else{
				briefCollapsed=true;
				areaBriefText.setLines(3);
				areaBriefText.setEllipsize(TextUtils.TruncateAt.END);;
			}
		} else if(pid==R.id.ads_back_btn) {
			finish();
		} else if(pid==R.id.ads_share_btn){
			// Sharing needs the detail's web address, so a tap before detail loads is ignored.
			if(detail == null) {
				return;
			}
			
			//点击出来界面友盟分享界面
			UMWeb  web = new UMWeb(detail.getPc_url());
			web.setDescription("我在土地资源网上看到这个地块信息挺不错的，推荐需要找地的人去看看");
			web.setTitle("我在土地资源网上看到这个地块信息挺不错的，推荐需要找地的人去看看");//标题
			 // The share panel offers four targets and reports the outcome to SupplyShareListener.
			 new ShareAction(this).withText("hello").withMedia(web).
		        setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
		         .setCallback(new SupplyShareListener(this)).open();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the contact lookup is repeated, for example after
		// coming back from the login screen.
		loadContact();
		
	}

	/**
	 * 资讯电话
	 */
	final void loadContact(){
		// The lookup needs the detail's id, so nothing is sent while detail is null.
		if(detail != null){
		MobclickAgent.onEvent(SupplyDetailInfoActivity.this, "DetailsLandContact");
		String id = detail.getId();
		RequestVo vo = new RequestVo();
		vo.requestUrl = (R.string.getviewphone);
		vo.jsonParser = new SupplyPhoneParser();
		vo.context = this;
		// Device headers and the session cookie are set on NetUtil before the GET request that
		// carries the detail id.
		NetUtil.setDeviceHeaders(context);
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("id", id);
		vo.requestDataMap = dataMap;
		vo.requestMode="get";
		NetUtil.setCookie(userPrefs.getString("userSession", " "));
		super.requestData(vo, new SupplyPhoneCallback(this));
		}
		
	}

	/**
	 * The service gets the number, a fixed source type and the supplier's user id and name before
	 * the dialer opens. ACTION_DIAL only fills in the number; the user still places the call.
	 */
	private void callSupplier(){
		System.out.println(detail.getTel());
		String tel=detail.getTel().toString();
		Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
		Intent serviceIntent=new Intent(this,PhoneListenService.class);
		serviceIntent.putExtra("phoneNum",tel);
		serviceIntent.putExtra("from_type","供应");
		serviceIntent.putExtra("to_user_id", detail.getUser_id());
		serviceIntent.putExtra("to_user_name", detail.getLinkman());
		startService(serviceIntent);
		startActivity(phoneIntent);
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Keeps the dot indicator on the same index as the gallery's selected image.
		indicationDots.setSelected(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Logger.debug(TAG, "点击参数"+position);
		Intent intent = new Intent();
		intent.setClass(this, ImageZoomDialog.class);
		// Each entry is cast to String, so imageUrls must hold only strings.
		intent.putExtra("img_url", (String)imageUrls.get(position));
		startActivity(intent);
	}

	/**
	 * 释放service
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the service started in callSupplier. Stopping a service that never started has no
		// effect.
		Intent serviceIntent=new Intent(this,PhoneListenService.class);
		stopService(serviceIntent);
	}
	
	/**
	 * The AlertDialog.Builder constructor that takes a theme needs API 11, which is why the method
	 * carries the target annotation.
	 */
	@TargetApi(11) private void showUnbindDialog(){
		View v = LayoutInflater.from(this).inflate(R.layout.f_account_unbind_supply, null);
		TextView bindPhone = (TextView) v.findViewById(R.id.account_unbind_supply_tv_know);
		TextView cancel = (TextView) v.findViewById(R.id.account_unbind_supply_tv_cancel);
		ImageView close = (ImageView) v.findViewById(R.id.account_unbind_supply_iv_close);

		AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.common_dialog);
		alert.setView(v);
		AlertDialog dialog = alert.create();
		// The three listeners are attached after the dialog is shown, and each one receives the
		// dialog instance.
		dialog.show();
		close.setOnClickListener(new DialogCancelListener(this,dialog));
		cancel.setOnClickListener(new DialogDismissListener(this,dialog));
		bindPhone.setOnClickListener(new BindPhoneClickListener(this,dialog));
	}
}
