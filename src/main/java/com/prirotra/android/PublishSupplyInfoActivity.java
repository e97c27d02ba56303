/*
 * Drives a form screen for publishing or editing a land supply listing, and submits it as a POST
 * of text fields once every check passes. initData starts requests for transfer methods, land
 * certificates, verified phone numbers and land uses, and hands each result to a callback object.
 * Child pickers for city, land use, certificates, map point, phone and pictures are opened with
 * startActivityForResult, and onActivityResult mostly branches on the result code they return.
 * Choosing a land use narrows the transfer options, area units, certificate choices and fee boxes
 * to that use's relationship. New picture paths go through handler as upload messages, and
 * FileUploader's callbacks report back through the same handler.
 */
package com.prirotra.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.adapter.GridImageAdapter;
import com.prirotra.dao.CityInfoDao;
import com.prirotra.parser.LandCertParser;
import com.prirotra.parser.LandTransfersParser;
import com.prirotra.parser.LandUseParser;
import com.prirotra.parser.PhoneNumListParser;
import com.prirotra.parser.StringIdParser;
import com.prirotra.parser.SupplyDetailParser;
import com.prirotra.util.AppUtils;
import com.prirotra.util.FileUploader;
import com.prirotra.util.FileUploader.UploadListener;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.LandCertVo;
import com.prirotra.vo.LandTransfersVo;
import com.prirotra.vo.LandUseVo;
import com.prirotra.vo.RelationshipVo;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.SupplyDetailInfoVo;
import com.prirotra.widget.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 发布出让地信息
 */
public class PublishSupplyInfoActivity extends BaseActivity implements OnItemClickListener,OnItemSelectedListener,UploadListener{

	/**
	 * Used wherever a Context is needed: dialogs, intents, adapters and the city DAO.
	 */
	Context context = this;
	/**
	 * Joined with commas into the "accessories" field on publish. Cleared whenever the picture
	 * grid is reset.
	 */
	ArrayList<String> accessoryIds = new ArrayList<String>();
	/**
	 * Always starts with the "camera_default" placeholder at index 0; initData, the grid reset and
	 * the picker result all keep that shape.
	 */
	ArrayList<String> pictureList = new ArrayList<String>();// 图片地址
	/**
	 * Holds the path most recently posted for upload while the picker result is processed.
	 */
	private String uploadPath = null;// 上传图片的路径
	/**
	 * Replaced in initData by the saved "area_id" and later by the city picker's result; publish
	 * rejects it only when empty.
	 */
	String areaId = "300";
	/**
	 * Zero means no land use chosen yet, and publish refuses any value below 1.
	 */
	int landUseId =0;
	/**
	 * Comma-separated sub-use ids built from the land use picker's result, e.g. "4,7".
	 */
	String landUseSubIds = "";
	/**
	 * toString of the selected transfer option, appended to the generated title.
	 */
	private String transferName=""; //流转方式名称
	/**
	 * Static lists are shared by the methods below: landUseList is searched by the name lookups
	 * and sent to the land use picker as a Serializable.
	 */
	public static List<LandUseVo> landUseList;
	/**
	 * Full set of transfer methods that filterTransfers selects from by id.
	 */
	static List<LandTransfersVo> transferList;
	/**
	 * Read by position in onItemSelected, so its order has to match the transfer spinner's
	 * entries.
	 */
	static ArrayList<LandTransfersVo> transferOptions;
	/**
	 * Full certificate list; landCertNames and filterLandCerts match ids against it.
	 */
	static List<LandCertVo> landCertList;
	/**
	 * Subset of landCertList allowed for the current land use, rebuilt by filterLandCerts and
	 * handed to the certificate picker.
	 */
	static ArrayList<LandCertVo> selectedLandCerts; //用于选择的filter 过滤后的结果
	/**
	 * Comma-separated certificate ids; publish requires it to be non-empty.
	 */
	String landCertIds ="";
	private String landCertFiles = "";
	/**
	 * When true, publish sends the listing id to the edit endpoint, back leaves without asking,
	 * and refreshTitle leaves the title alone.
	 */
	Boolean editMode = false;
	/**
	 * Set to true on every grid click before it is tested.
	 */
	Boolean publishPending = false;
	/**
	 * Receives every upload message, including the ones posted from the upload callbacks.
	 */
	public Handler handler =  new PublishSupplyUploadHandler(this); 
	public static ArrayList<LandUseVo> topLevelLandUses;
	public static ArrayList<String> areaLabels ;
	public static ArrayList<LandUseVo> filteredLandUses;
	/**
	 * Its size, together with pictureList's, decides in onItemClick whether the grid resets at
	 * once or a confirmation dialog is shown first.
	 */
	List<Object> pictureSelection = new ArrayList<Object>();
	public static ArrayList<String> areaLabelList  ;
	/**
	 * Stored as "lng,lat"; publish splits on the comma and reads index 0 as longitude and index 1
	 * as latitude.
	 */
	String lonLat ="";
	public int pendingCount = 0;
	int editId;
	boolean netAvailable;
	Boolean saveFlag = false;
	
	/** view */
	private RelativeLayout cityLayout,transferLayout,landUseLayout;
	private RelativeLayout lonLatLayout;
	private RelativeLayout landCertLayout;
	Spinner transferSpinner;
	TextView landUseText;
	private Spinner areaSpinner;
	EditText addressEdit,areaEdit,transferFeeEdit,useYearEdit,remainingYearEdit;
	EditText titleEdit,briefEdit,linkmanEdit;
	TextView telText;
	TextView lonLatText;
	TextView titleText,landCertText;
	private ImageView verifyButton;
	Button publishButton;
	/**
	 * A new Timer is created each time the window gains focus and is cancelled when it loses
	 * focus.
	 */
	private Timer focusTimer;
	SupplyDetailInfoVo detailVo;
	MyGridView pictureGrid;
	private RelativeLayout auctionTimeBox;
	TextView auctionTimeText;
	GridImageAdapter pictureAdapter;
	LinearLayout popupParent;
	private RelativeLayout transferFeeBox,rentFeeBox;
	EditText rentFeeEdit;
	
	/**
	 * Null until the phone list is loaded; while it is null, publish skips the verified-number
	 * check and the verify button does nothing.
	 */
	List<String> verifiedPhones;
	
	/**
	 * The "userinfo" preferences; its "userSession" value is sent as the cookie for requests and
	 * uploads.
	 */
	private SharedPreferences prefs;
	private String userSession;
	private static String uploadUrl;
	
	/**
	 * Message codes for handler: MSG_UPLOAD_FILE is posted from onActivityResult, and the init,
	 * progress and done codes are posted from the upload callbacks.
	 */
	protected static final int MSG_UPLOAD_FILE = 1;
	protected static final int MSG_UPLOAD_DONE = 2;
	public static final int CONST_3 = 3;
	private static final int MSG_UPLOAD_INIT = 4;
	private static final int MSG_UPLOAD_PROGRESS = 5;
	static final int MSG_NETWORK_ON = 6;
	static final int MSG_NETWORK_OFF = 7;

	TextView cityText;
	String cityName;
	PopupWindow popupWindow ;
	
	public ImageButton backButton;
	
	 public static final int CONST_200=200;
	 public static final int CONST_300_A=300;
	 public static final int CONST_300_B=300;
	 public static final int CONST_300_C=300;
	  static String TAG="PublishSupplyInfoActivity";
	/**
	 * Routes clicks by view id. Publish runs an else-if chain of checks in a fixed order, shows
	 * only the first failure as a toast and sends nothing until every check passes.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.condition_land_btn_publish: // 提交出让地信息
		    // The analytics event is logged before validation, so rejected taps are counted too.
		    MobclickAgent.onEvent(PublishSupplyInfoActivity.this, "SupplyInformationRelease");	
		    if (TextUtils.isEmpty(areaId)) {
				showToast("请选择地区");
			} else if (landUseId<1) {
				showToast("请选择用途");
			} else if (TextUtils.isEmpty(addressEdit.getText())) {
				showToast("请输入方位与四至");
			}else if (TextUtils.isEmpty(lonLat)) {
				showToast("请选择土地经纬度");
			}else if (TextUtils.isEmpty(areaEdit.getText())) {
				showToast("请输入土地面积");
			} else {
				// The nested chain only starts after region, use, address, location and area have
				// passed.
				if (TextUtils.isEmpty(landCertIds) ) {
					showToast("请选择土地证");
				}
				else if (TextUtils.isEmpty(useYearEdit.getText())) {
					showToast("请输入可流转年限");
				}else if (TextUtils.isEmpty(remainingYearEdit.getText())) {
					showToast("请输入剩余年限");
				} else if (!AppUtils.isInRange(1, 70, Integer.parseInt(useYearEdit.getText().toString()))) {
					showToast("可流转年限只能为1至70年");
				}else if (!AppUtils.isInRange(1, 70, Integer.parseInt(remainingYearEdit.getText().toString()))) {
					showToast("剩余年限只能为1至70年");
				}else if (Integer.parseInt(remainingYearEdit.getText().toString())<Integer.parseInt(useYearEdit.getText().toString())) {
					showToast("剩余年限必须大于等于可流转年限");
				}else if (TextUtils.isEmpty(transferFeeEdit.getText())) {
					showToast("请输入土地价格");
				}else if (rentFeeBox.getVisibility()==View.VISIBLE && TextUtils.isEmpty(rentFeeEdit.getText().toString())) {
					showToast("请输入租金");				
			    }else if (TextUtils.isEmpty(titleEdit.getText())) {
					showToast("请输入标题");
				} else if (TextUtils.isEmpty(linkmanEdit.getText())) {
					showToast("请输入联系人");
				} else if (TextUtils.isEmpty(telText.getText())) {
					showToast("请输入手机号码");
				}else if (!AppUtils.isPhoneNumber(telText.getText().toString())) { //校验手机号码
				    showToast("手机号码不正确");
				}else if (verifiedPhones!=null
						&& !verifiedPhones.contains(telText.getText().toString())) { // 检查选择的有没有认证过
					AppUtils.showTwoButtonDialog(context, "注意", "此手机号码还没有验证，不能发布信息，现在就免费验证手机号码。", "确定",new PublishSupplyPhoneClickListener(this), "取消",new PublishSupplyEmptyClickListener(this));
				}
				else if (!pictureAdapter.isAllChecked() ) { //图片是否已上传完毕
					showToast("图片未上传完，请稍后再试。");
				}		 
				else { 
					HashMap<String, String> post_data = new HashMap<String, String>();
					if(editMode) {
						// In edit mode detailVo must already be set, because its id selects the
						// listing to update.
						post_data.put("id", detailVo.getId()+"");
					}
					// transferId is set only by the transfer spinner; if nothing was ever selected
					// it keeps the int default of 0.
					post_data.put("transfer", transferId+""); //流转方式ID
					post_data.put("land_use_id", landUseId+""); //主要用途id
					post_data.put("area_id", areaId); //大城市id
					post_data.put("address", addressEdit.getText().toString());
					post_data.put("area", areaEdit.getText().toString());
					post_data.put("area_unit", areaSpinner.getSelectedItem().toString()); 
					post_data.put("use_year", useYearEdit.getText().toString()); 
					post_data.put("title", titleEdit.getText().toString()); 
					post_data.put("content", briefEdit.getText().toString()); 
					post_data.put("linkman", linkmanEdit.getText().toString()); 
					post_data.put("tel", telText.getText().toString()); 
					
					String _accessory_ids = "";
					for (int i = 0; i < accessoryIds.size(); i++) {
						// Joins the ids with commas: ["12","15"] becomes "12,15", and an empty
						// list gives "".
						_accessory_ids += (_accessory_ids.length() > 0 ? "," : "") + accessoryIds.get(i);
					}
					Logger.debug(TAG, "_accessory_ids:"+_accessory_ids);
					post_data.put("accessories", _accessory_ids); // 附件
					// lonLat passed the emptiness check above; "116.4,39.9" gives lng "116.4" and
					// lat "39.9".
					String[] lonLatArr = lonLat.split(",");
					
					post_data.put("lng", lonLatArr[0]); // 经度
					post_data.put("lat", lonLatArr[1]); // 纬度
					// The auction time and rent fee are sent even while their boxes are hidden,
					// possibly as empty strings.
					post_data.put("auction_time", auctionTimeText.getText().toString()); //招拍挂信息时间
					post_data.put("landform_latlng", ""); //地形
					post_data.put("remaining_year",remainingYearEdit.getText().toString()); //剩余年限
					post_data.put("land_certificate",landCertIds); //土地证ids，逗号分割
					post_data.put("land_certificate_files",landCertFiles); //土地证文件
					post_data.put("transfer_fee",transferFeeEdit.getText().toString()); //移交费用
					post_data.put("rent_fee",rentFeeEdit.getText().toString()); //租金费用
					post_data.put("land_use_sub_ids", landUseSubIds); //二级用途
					
					// Device headers and the session cookie are set before the request; a missing
					// session falls back to " ".
					NetUtil.setDeviceHeaders(context);
					NetUtil.setCookie(prefs.getString("userSession", " "));
					// The endpoint depends on editMode: R.string.supply_edit when editing,
					// R.string.supply_add for a new listing.
					int reqStr = editMode ? R.string.supply_edit: R.string.supply_add   ;
					Logger.debug(TAG, "pub_data:"+post_data);
					// PublishSupplyResultCallback handles the server's reply, which StringIdParser
					// parses.
					requestData(new RequestVo(reqStr,this, post_data, new StringIdParser(),false,"post"), new PublishSupplyResultCallback(this));
				}
			}
			break;
		// Same rule as onBackPressed: editing closes at once, while a new listing asks before its
		// input is discarded.
		case R.id.filter_choice_ib_back: // 返回
            if(editMode){
            	finish();
            }else{
            	confirmDiscard(this);
            }
			break;
		case R.id.rlayout1://城市
			// Opened with request code 100; onActivityResult reads the choice when the result code
			// is 100.
			intent.setClass(context, CitySelectActivity.class);
			intent.putExtra("flag", true);
			intent.putExtra("title", "修改地区");
			this.startActivityForResult(intent, 100);
			break;
		case R.id.activity_publish_supply_lon_lat://地图选点
			// The current lonLat is passed so the map can start there; coordinates are read back
			// under result code 500.
			intent.setClass(context, SelectLonLatActivity.class);
			intent.putExtra("lonAndLatStr", lonLat);
			this.startActivityForResult(intent, 300);
			break;
		case R.id.activity_publish_supply_landuse://用途
			// The picker receives the full use list, the current selection and a limit of 3
			// sub-uses; its answer is handled under result code 200.
			intent.setClass(context, LanduseSelectActivity.class);				
			intent.putExtra("landuse_list", (Serializable)landUseList);
			intent.putExtra("landuse_id", landUseId);
			intent.putExtra("landuse_sub_ids", landUseSubIds);
			intent.putExtra("sub_max", 3);
			this.startActivityForResult(intent, 200);
			break;
		case R.id.activity_publish_supply_land_cert_layout://土地证
			// Only certificates allowed for the current land use are offered; the chosen ids come
			// back under result code 300.
			intent.setClass(context,LandCertSelectActivity.class);
			intent.putExtra("landCerts",selectedLandCerts);
			intent.putExtra("selectString",landCertIds);			
			this.startActivityForResult(intent,200);							
			break;
		    
		case R.id.condition_land_btn_verification://手机号码验证,单选框
			if (verifiedPhones != null) {
				// -1 below opens the single-choice list with no item preselected;
				// PublishSupplyPhoneChoiceListener receives the tap along with the same array.
				String[] phones = verifiedPhones.toArray(new String[verifiedPhones.size()]);
				new AlertDialog.Builder(context).setTitle("已经通过验证的手机号码").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(phones, -1, new PublishSupplyPhoneChoiceListener(this,phones)).setNegativeButton("取消", null).show();
			}
			break;
		case R.id.condition_land_edt_brief://详细描述
		    Logger.debug(TAG, "点击描述编辑"); 
			break;
		case R.id.apsi_auction_time_value://拍卖编辑
		    AlertDialog.Builder builder=new AlertDialog.Builder(this);
		    View view2 = View.inflate(this, R.layout.dialog_date_picker, null);
		     DatePicker dpPicker=(DatePicker)view2.findViewById(R.id.ddp_datepicker);
		     builder.setView(view2); 
		     // The dialog defaults to today; a saved "yyyy-MM-dd" value replaces that, and a parse
		     // failure keeps today.
		     Date dt=new Date();
		     try {
		    	 SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd");
		    	 if (!TextUtils.isEmpty(auctionTimeText.getText().toString())){
		    		 dt=ss.parse(auctionTimeText.getText().toString());
		    	 }                       
		     } catch (ParseException e1) {
		          e1.printStackTrace();
		     } 
		     // Date.getYear counts from 1900 and getMonth from 0, so the init call adds 1900 to
		     // the year and passes the month unchanged, since DatePicker months are zero-based as
		     // well. getDay in this log is the weekday.
		     Logger.debug(TAG, "dateformat:"+(dt.getYear())+"-"+(dt.getMonth())+"-"+dt.getDay());
		     // 用已选日期或当天初始化
		     dpPicker.init(
		     dt.getYear()+1900, 
		     dt.getMonth(), 
		     dt.getDate(), 		     
		     null);		 
		     builder.setTitle("选取日期");
		     // The listener is given the picker so it can read the chosen date when the dialog is
		     // confirmed.
		     builder.setPositiveButton("确  定",new PublishSupplyDatePickListener(this, dpPicker));
		     builder.create().show();   
		     break;
		default:
			break;
		}
	}

	/**
	 * The confirm button runs PublishSupplyBackClickListener and the cancel button runs a no-op
	 * listener; the parameter hides the context field.
	 */
	private void confirmDiscard( Context context) {
		AppUtils.showTwoButtonDialog(context, "注意", "确定要放弃发布吗？已经填写的内容将不会被保存。", "确定",new PublishSupplyBackClickListener(this), "取消",new PublishSupplyNoopClickListener(this));
	}

	/**
	 * Binds every view field; each later method that touches a view relies on these being set
	 * here.
	 */
	@Override
	protected void findViews() {
		pictureGrid = (MyGridView) findViewById(R.id.myGrid);
		landCertLayout = (RelativeLayout) findViewById(R.id.activity_publish_supply_land_cert_layout);
		landCertText = (TextView) findViewById(R.id.condition_tv_land_cert_value);
		cityLayout = (RelativeLayout) findViewById(R.id.rlayout1);
		transferLayout = (RelativeLayout) findViewById(R.id.rlayout2);
		landUseLayout = (RelativeLayout)findViewById(R.id.activity_publish_supply_landuse);
		lonLatLayout = (RelativeLayout) findViewById(R.id.activity_publish_supply_lon_lat);
		transferSpinner = (Spinner) findViewById(R.id.condition_spinner_transfers);
		landUseText = (TextView) findViewById(R.id.condition_tv_landuse);
		areaSpinner = (Spinner) findViewById(R.id.condition_spinner_landArea);	
		addressEdit = (EditText) findViewById(R.id.condition_land_edt_address);
		areaEdit = (EditText) findViewById(R.id.condition_land_edt_area);
		transferFeeBox = (RelativeLayout) findViewById(R.id.apsi_transfer_fee_box);
		transferFeeEdit = (EditText) findViewById(R.id.apsi_transfer_fee_edit);		
		rentFeeBox = (RelativeLayout) findViewById(R.id.apsi_rent_fee_box);
		rentFeeEdit = (EditText) findViewById(R.id.apsi_rent_fee_edit);
		useYearEdit = (EditText) findViewById(R.id.apsi_use_year_value);
		remainingYearEdit = (EditText) findViewById(R.id.apsi_remaining_year_value);
		auctionTimeBox = (RelativeLayout) findViewById(R.id.apsi_auction_time_box);
		auctionTimeText = (TextView) findViewById(R.id.apsi_auction_time_value);
		titleEdit = (EditText) findViewById(R.id.condition_land_edt_title);
		briefEdit = (EditText) findViewById(R.id.condition_land_edt_brief);
		linkmanEdit = (EditText) findViewById(R.id.condition_land_edt_linkman);
		telText = (TextView) findViewById(R.id.condition_land_tel_value);
		verifyButton = (ImageView) findViewById(R.id.condition_land_btn_verification);
		publishButton = (Button) findViewById(R.id.condition_land_btn_publish);
		lonLatText = (TextView) findViewById(R.id.condition_tv_lon_lat);
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
		titleText = (TextView) findViewById(R.id.activity_public_supply_tv_title);
		cityText = (TextView) findViewById(R.id.condition_tv_city);
		popupParent = (LinearLayout) findViewById(R.id.popupWindow_parent); //popupwindow容器
	}

	/**
	 * findViewById in findViews can only find the form's views after this layout is set, and the
	 * session preferences are also opened here.
	 */
	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_publish_supply_info);
		prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
		//popupwindow的view
		View view  = getLayoutInflater().inflate(R.layout.activity_popwindow_publish,null);
		popupWindow = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Starts the four lookup requests, puts the placeholder into the picture grid and fills the
	 * area unit spinner from resources.
	 */
	@Override
	protected void initData() {
		loadTransfers();
		loadLandCerts();
		loadMobiles();
		loadLandUses();
		pictureList.add("camera_default");
		pictureAdapter = new GridImageAdapter(this, pictureList);
		pictureGrid.setAdapter(pictureAdapter);
		
		String[] labels = getResources().getStringArray(R.array.landarea_labels);
		// areaLabelList backs the spinner adapter, so setAreaLabels also changes this list through
		// the adapter; areaLabels keeps the resource labels.
		areaLabelList = new ArrayList<String>();
		areaLabels = new ArrayList<String>();
		for(int i=0;i< labels.length;i++){
			String label = labels[i];
			areaLabelList.add(label);
			areaLabels.add(label);
		}
		areaAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, areaLabelList);
		areaAdapter.setDropDownViewResource(R.layout.myspinner_dropdown);
		areaSpinner.setAdapter(areaAdapter);
		
		// 读取已保存的地区
		SharedPreferences filterPrefs = context.getSharedPreferences("SP", MODE_PRIVATE);
		// The region saved in "SP" preferences, default "300", sets both areaId and the city name
		// that CityInfoDao finds for it.
		String _area_id = filterPrefs.getString("area_id", "300");
		areaId=_area_id;
		CityInfoDao dao = new CityInfoDao(context);
		cityName = dao.findCityName(_area_id);
		cityText.setText(cityName);
		
	}

	/**
	 * Asks for one listing's details and sends the reply to PublishSupplyDetailCallback.
	 */
	void loadSupplyDetail(int id) {
		RequestVo req = new RequestVo();
		req.requestUrl = R.string.supplyDetail;
		req.context = context;
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("id", id + "");
		// The current time in milliseconds makes every request's data differ.
		dataMap.put("rt", new Date().getTime() + "");
		req.requestDataMap = dataMap;
		req.jsonParser = new SupplyDetailParser();
		super.requestData(req, new PublishSupplyDetailCallback(this));
	}

	private ArrayAdapter<String> areaAdapter;

	int selectedIndex;
	
	/**
	 * Replaces the spinner's unit labels with the comma-separated list: "a,b" leaves two entries,
	 * a then b.
	 */
	void setAreaLabels(String labels) {
		String[] labelArr = labels.split(",");
		areaAdapter.clear();
		for (int i = 0; i < labelArr.length; i++) {
			areaAdapter.add(labelArr[i]);
		}
		areaAdapter.notifyDataSetChanged();
	}

	
	/**
	 * Shows each fee box only when its key is in the list: "transfer_fee,rent_fee" shows both, and
	 * "rent_fee" alone hides the transfer fee box.
	 */
	void updateFeeVisibility(String fees) { 
		String[] feeArr = fees.split(",");	
		List lis1= new ArrayList();
		for (int i = 0; i < feeArr.length; i++) {
			lis1.add(feeArr[i]);
		}	
		if(lis1.contains("transfer_fee")){
			transferFeeBox.setVisibility(View.VISIBLE);
		}else{
			transferFeeBox.setVisibility(View.GONE);
		}
		if(lis1.contains("rent_fee")){
			rentFeeBox.setVisibility(View.VISIBLE);
		}else{
			rentFeeBox.setVisibility(View.GONE);
		}	
	}	
		
	
	/**
	 * Selects every matching label in turn, so with duplicate labels the last match stays
	 * selected.
	 */
	final void selectArea(String label) {
		if(label!=""){
			for (int i = 0; i < areaLabelList.size(); i++) {
				if (areaLabelList.get(i).equals(label)) {
					areaSpinner.setSelection(i);
				}
			}
		}
	}

	/**
	 * -1 means no transfer; otherwise the first item with that id is selected in the spinner by
	 * its index and returned. Null if none matches.
	 */
	final LandTransfersVo selectTransferById(List<LandTransfersVo> transferList, int transferId,Spinner spinner) {
		if(transferId!=-1){
			int i= 0;
			for (LandTransfersVo item : transferList) {
				if (item.getId() == transferId) {
					spinner.setSelection(i);
					Logger.debug(TAG, "select " + transferId);
					return item;
				}
				i++;
			}
		}
		return null;
	}

	/**
	 * Turns ids into names in the order the ids are given: "5,3" gives the name for 5, then the
	 * name for 3, comma-joined. Unknown ids are skipped, "" returns "", and a non-numeric id
	 * throws NumberFormatException.
	 */
	final String landCertNames(String certIds) {
		String _names = "";
		String[] landCertArrs = certIds.split(",");
		if (certIds.length()!=0) {
			int[] ids=new int[landCertArrs.length];
			for (int i = 0; i < landCertArrs.length; i++) {
				ids[i] =Integer.parseInt(landCertArrs[i]);
			}
			for (int i = 0; i < landCertArrs.length; i++) {
		    	for(int k=0;k<landCertList.size();k++){				    		
		    		// Each match appends the name and a comma; the last comma is removed after the
		    		// loops.
		    		_names = (landCertList.get(k).getId() == ids[i] ? _names
							+ landCertList.get(k).getName() + "," : _names);
		    	}				   
			}
			if(_names.length()>0){
			  _names = _names.substring(0, _names.length() - 1);
			}
		}
		return _names;
	}
	
	/**
	 * Same lookup as landCertNames, but against landUseList.
	 */
	private String landUseNames(String useIds) { 
		String _names = "";
		String[] landUseArrs = useIds.split(",");
		if (useIds.length()!=0) {
			int[] ids=new int[landUseArrs.length];
			for (int i = 0; i < landUseArrs.length; i++) {
				ids[i] =Integer.parseInt(landUseArrs[i]);
			}
			for (int i = 0; i < landUseArrs.length; i++) {
		    	for(int k=0;k<landUseList.size();k++){				    		
		    		_names = (landUseList.get(k).getId() == ids[i] ? _names
							+ landUseList.get(k).getName() + "," : _names);
		    	}				   
			}
			if(_names.length()>0){
			  _names = _names.substring(0, _names.length() - 1);
			}
		}
		return _names;
	}

	/**
	 * Returns the first land use with that id, or null when none matches.
	 */
	LandUseVo findLandUse(int landUseId) {
		LandUseVo useVo = null;
		int count = landUseList.size();
		for (int i = 0; i < count; i++) {
			if (landUseList.get(i).getId() == landUseId) {
				useVo = landUseList.get(i);
				break;
			}
		}
		return useVo;
	}
	
	/**
	 * Each focus gain schedules PublishSupplyNetworkCheckTask to run at once and then every 10000
	 * ms, until focus is lost.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
        	focusTimer = new Timer();
    		PublishSupplyNetworkCheckTask timerTask = new PublishSupplyNetworkCheckTask(this);
    		focusTimer.schedule(timerTask,0, 10000);
        }else{
        	focusTimer.cancel();
        }
        
    }
	
	/**
	 * One listener object serves clicks, spinner selections and grid taps; two text watchers
	 * follow the fee and area fields.
	 */
	@Override
	protected void setListeners() {
		transferSpinner.setOnItemSelectedListener(this);
		areaSpinner.setOnItemSelectedListener(this);
		publishButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		transferFeeEdit.setOnClickListener(this);
		transferFeeEdit.addTextChangedListener(new PublishSupplyFeeTextWatcher(this));
		areaEdit.addTextChangedListener(new PublishSupplyAreaTextWatcher(this));
		cityLayout.setOnClickListener(this);
		transferLayout.setOnClickListener(this);
		landUseLayout.setOnClickListener(this);
		landCertLayout.setOnClickListener(this);
		lonLatLayout.setOnClickListener(this);
		pictureGrid.setOnItemClickListener(this);
		auctionTimeText.setOnClickListener(this);	
	}

	/**
	 * The certificate list's reply goes to PublishSupplyLandCertCallback.
	 */
	private void loadLandCerts() {
		HashMap<String, String> lcPostData = new HashMap<String, String>();
		requestData(
				new RequestVo(R.string.common_landcerts, this,lcPostData,new LandCertParser(), true, "get"), new PublishSupplyLandCertCallback(this)
				);
	}

	/**
	 * Transfer methods are asked for with a "supply" parser, and the reply goes to
	 * PublishSupplyTransfersCallback.
	 */
	private void loadTransfers() {
		HashMap<String, String> postData = new HashMap<String, String>();
		requestData(
				new RequestVo(R.string.landuseapi_getTransfers_supply, this, postData, new LandTransfersParser("supply"), true, "get"), new PublishSupplyTransfersCallback(this)
				);
	}
	 
	/**
	 * The full land use list's reply goes to PublishSupplyLandUseCallback.
	 */
	private void loadLandUses() {
		HashMap<String, String> luPostData = new HashMap<String, String>();
		requestData(
				new RequestVo(R.string.landuseapi_getall, this, luPostData, new LandUseParser(), true, "get"), new PublishSupplyLandUseCallback(this)
				);
	}
	
	/**
	 * Refills the transfer adapter in the order of the comma-separated ids: "2,1" adds id 2 before
	 * id 1. Ids missing from transferList are skipped, and a non-numeric id throws.
	 */
	final void filterTransfers(String transMethods) {
		 
		String[] tArr= transMethods.split(",");
		
		transferAdapter.clear();
		for (int i =0;i<tArr.length;i++){
			int transferId=Integer.parseInt(tArr[i]);
			 
			for (int k = 0; k < transferList.size(); k++) {
				LandTransfersVo ltVo = transferList.get(k);
				if (transferId == ltVo.getId()) {
					transferAdapter.add(ltVo);
				}
			}
		}
		Logger.debug(TAG, "at:"+transferAdapter.getCount());
		transferAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Rebuilds selectedLandCerts in the id order given, drawing from landCertList; non-numeric ids
	 * throw.
	 */
	final void filterLandCerts(String certIds) {
		String[] ltArr= certIds.split(",");
		selectedLandCerts.clear();
		for (int i =0;i<ltArr.length;i++){
			int lc=Integer.parseInt(ltArr[i]);
			 
			for (int k = 0; k < landCertList.size(); k++) {
				LandCertVo ltVo = landCertList.get(k);
				if (lc == ltVo.getId()) {
					selectedLandCerts.add(ltVo);
				}
			}
		}
	}
	
	
	ArrayAdapter<LandTransfersVo> transferAdapter;
	

	private int transferId;

	/**
	 * A transfer choice updates transferName and transferId and shows the auction date box only
	 * for "招拍挂"; a unit choice only refreshes the title.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.condition_spinner_transfers:
			Logger.debug(TAG, "选择的流转方式"+transferOptions.get(position));
			transferName = transferOptions.get(position).toString();
			transferId=transferOptions.get(position).getId();
			if ("招拍挂".equals(transferOptions.get(position).getName())) {
				auctionTimeBox.setVisibility(View.VISIBLE);
			} else {
				auctionTimeBox.setVisibility(View.GONE);
			}
			refreshTitle();
			break;
		case R.id.condition_spinner_landArea://地区单位			
			refreshTitle();
			break;

		default:
			break;
		}
	}
	 
	/**
	 * Builds the title from area plus unit (or the city name if area is empty), then the land use
	 * name, the transfer name and a space, then the fee. Example: area "10", fee "500" gives "10"
	 * + unit + use + transfer + " 500元"; fee "0" ends in "面议", and an empty fee adds nothing.
	 */
	final void refreshTitle() {
		String area=areaEdit.getText().toString();
		String areaUnit=areaSpinner.getSelectedItem().toString();
	 
		String cname=cityText.getText().toString();
	 	String feeName=transferFeeEdit.getText().toString();
	 
		String _title=(area.isEmpty() == false ? (area + areaUnit) : cname);
		_title += landUseName(landUseId);
		_title+=transferName+" ";
		if(feeName.equals("")){
			
		}else if(feeName.equals("0")){
			_title+="面议";
		}else{
			_title+= transferFeeEdit.getText().toString() + "元";
		}
		  
		// In edit mode the title the user already has is kept.
		if (!editMode) {
		  titleEdit.setText(_title);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Branches on resultCode, except for the picture branch at the end, which also checks
	 * requestCode 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "请求码是 " + requestCode);
		// City result: the name and area id from the picker replace the current region.
		if ( resultCode == 100) {// 修改地址或者城市返回结果
			cityName = data.getStringExtra("city");
			areaId = data.getStringExtra("area_id");
			cityText.setText(cityName);
			Logger.debug(TAG, "选择的城市"+data.getStringExtra("city"));
			Logger.debug(TAG, "选择的城市id"+data.getStringExtra("area_id"));
		}
			   
		if (resultCode == 200) {// 由用途选择返回结果
			Bundle bundle1 = data.getExtras();
			Boolean _force_return = bundle1.getBoolean("force_return");
			Logger.debug(TAG, "landuse_size:"+landUseList.size());
			Logger.debug(TAG, "landTransfer:"+transferOptions.size());
			// force_return means the picker closed without a choice, so the current land use is
			// kept.
			if(!_force_return) {
				landUseId = bundle1.getInt("landuse_id");
				@SuppressWarnings("unchecked")
				List<Integer> resultList = (List<Integer>) bundle1.getSerializable("landuse_sub_ids");
				String ids = ""; //二级用途ids
				// Joins the sub-use ids: [4,7] gives "4,7", and an empty list gives "".
				for(int i=0;i<resultList.size();i++){
				  int b=resultList.get(i);
				  if(i==0){
					  ids="" +b;
				  }else{
					  ids+= "," +b;
				  }
				  Logger.debug(TAG, "ids:"+ids);
				}
				Logger.debug(TAG, "ids end:"+ids);
				landUseSubIds = ids;
				String _text = landUseLabel(landUseId, landUseSubIds);
				landUseText .setText(_text);
				LandUseVo item = findLandUse(landUseId);				
				// The use's relationship narrows transfers, units, certificates and fee boxes
				// before refreshTitle, so the title reads the new unit and fee state.
				if (item != null) {
					RelationshipVo r = item.getRelationship();
					Logger.debug(TAG, "transfer:"+r.getTransfer());
					filterTransfers(r.getTransfer());
					setAreaLabels(r.getArea_unit());	
					filterLandCerts(r.getLand_certificate());
					updateFeeVisibility(r.getCost()); 
				}
				refreshTitle();
			}
		}
		if(resultCode==300){
			Bundle bundle1 = data.getExtras();
			Boolean _force_lcertreturn = bundle1.getBoolean("force_return");
			// Certificate result: the ids are joined in the same way and their names are shown.
			if (!_force_lcertreturn) {
			List<Integer> resultList = (List<Integer>) bundle1.getSerializable("selectList");
			Logger.debug(TAG, "reslut_landcerts:"+resultList);
			String idsl = ""; //土地证ids
			for(int i=0;i<resultList.size();i++){
			  int b=resultList.get(i);
			  if(i==0){
				  idsl="" +b;
			  }else{
				  idsl+= "," +b;
			  }
			  Logger.debug(TAG, "ids:"+idsl);
			}
			
			landCertIds = idsl;			
			landCertText .setText(landCertNames(idsl));		    
			}
		}
		// After phone verification, the number is filled in and the verified list is reloaded so
		// it passes the publish check.
		if (resultCode == 400) {//手机认证结果
			Bundle bundle1 = data.getExtras();
			String phoneNum= bundle1.getString("phoneNum");
			telText.setText(phoneNum);
			loadMobiles();
		}
		if (resultCode==500) {//由地图选点返回结果
			Bundle bundle1 = data.getExtras();
			// The coordinates arrive as longs in millionths of a degree: 116400000 / 1e6 gives
			// 116.4. They are stored as "lon,lat" to match the split in publish.
			long lat = bundle1.getLong("lat");
			long lon = bundle1.getLong("lon");
			System.out.println("经纬度" + lon / 1e6 + " " + lat / 1e6);
			lonLatText.setText((lon / 1e6) + "," + (lat / 1e6));
			lonLat=(lon / 1e6) + "," + (lat / 1e6);
		}
		   
		// Only the picture picker returns here: it is started with request code 0 and answers
		// RESULT_OK. The placeholder is put back at index 0 so the new list has the same shape as
		// pictureList. Because of that, diffList yields only paths that were not in the grid
		// before. Each new path is posted to the handler as MSG_UPLOAD_FILE rather than uploaded
		// inline.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {// 由发布照片展示的图片数据返回结果
				Bundle bundles = data.getExtras();
				ArrayList<String> dataList = (ArrayList<String>) bundles.getSerializable("dataList");// 接收传递过来的图片数据
				if (dataList != null) {
					dataList.add(0, "camera_default");
					Log.d(TAG, "dataList数据大小" + pictureList.size());
					Log.d(TAG, "tDataList数据大小" + dataList.size());
					Log.d(TAG, "两个数据差别" + diffList(dataList, pictureList).size());
					for (int i = 0; i < diffList(dataList, pictureList).size(); i++) {
						uploadPath = diffList(dataList, pictureList).get(i);						
						if (uploadPath != null) {
							Log.d(TAG, "上传的路径  " + uploadPath);
							// 只上传图片，camera_default不需要上传
							if (!uploadPath.contains("default")) {
								Message msg = Message.obtain();
								msg.what = MSG_UPLOAD_FILE;
								msg.obj = uploadPath;
								handler.sendMessage(msg);
							}
						} else {
							Toast.makeText(this, "上传的文件路径出错", Toast.LENGTH_LONG).show();
						}
					}					 
					// The list is cleared and refilled instead of being reassigned, so the next
					// picker result is compared against the grid's current paths.
					pictureList.clear();
					pictureList.addAll(dataList);
					pictureAdapter.notifyDataSetChanged();
				}	
		}
		 
	}
	
    /**
     * The session cookie is set before asking for this user's verified numbers;
     * PublishSupplyMobileCallback receives them.
     */
    private void loadMobiles() {
    	HashMap<String, String> post_data = new HashMap<String, String>();
		NetUtil.setCookie(prefs.getString("userSession", " "));
		requestData(new RequestVo(R.string.certmobileapi_mycertmobiles, this, post_data, new PhoneNumListParser(),false,"get"),	new PublishSupplyMobileCallback(this));
	}
	/**
	 * Keeps the entries of tList that are absent from oList, in tList order: [d,a,b] against [d,a]
	 * gives [b].
	 */
	private static ArrayList<String> diffList(ArrayList<String> tList, ArrayList<String> oList) {
		ArrayList<String> diffList = new ArrayList<String>();
		for (String string : tList) {
			if (!oList.contains(string)) {
				diffList.add(string);
			}
		}
		return diffList;
	}

	/**
	 * Scans the whole list, so with duplicate ids the last match wins; returns "" if the list is
	 * null or nothing matches.
	 */
	private String landUseName(int useIds) { // 转换用途的名字
		String useName = "";
		if(landUseList!=null){
		for (int i = 0; i < landUseList.size(); i++) {
			useName = (landUseList.get(i).getId() == useIds ? landUseList.get(i).getName() : useName);
		}
		}
		return useName;
	}

	/**
	 * Gives "use:sub1,sub2" when sub-use names are found, otherwise just the main use name.
	 */
	final String landUseLabel(int id, String sub_ids) {
		String name1 = landUseNames(id + "");
		String name2 = landUseNames(sub_ids);
		return name2 != "" ? (name1 + ":" + name2) : name1;
	}

	// 图片上传的
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		 // When neither pictureSelection nor pictureList has more than one entry, the grid gets a
		 // fresh placeholder list and adapter and SelectPicActivity opens with request code 0.
		 // Otherwise a dialog warns that continuing clears the pictures already added.
		 Log.d(TAG, "dataLiset大小" + pictureList.size());
		 Log.d(TAG, "listPic大小" + pictureSelection.size());
		 publishPending = true;
		if (publishPending) {
			if (pictureSelection.size() < 2 && pictureList.size() < 2) {
				pictureSelection.clear();
				accessoryIds.clear();
				pictureList = new ArrayList<String>();
				pictureList.add("camera_default");
				pictureAdapter = new GridImageAdapter(context, pictureList);
				pictureGrid.setAdapter(pictureAdapter);
				pictureAdapter.notifyDataSetChanged();
				Intent intent = new Intent(context, SelectPicActivity.class);				
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("dataList", copyWithoutDefault(pictureList));
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			} else {
				AppUtils.showTwoButtonDialog(this, "注意", "此操作会清空原有图片重新上传", "确定",new PublishSupplyCameraClickListener(this), "取消",new PublishSupplyCancelClickListener(this));
			}
		}
	}

	/**
	 * Drops every entry containing "default", so the placeholder is never sent to the picker.
	 */
	ArrayList<String> copyWithoutDefault(ArrayList<String> pictureList) {
		ArrayList<String> out = new ArrayList<String>();
		for (String p : pictureList) {
			if(!p.contains("default")) {
				out.add(p);
			}
		}
		return out;
	}

	/**
	 * 上传附件
	 */
	final void uploadFile(String uploadPath) {
		// Registers this activity as the listener on the shared FileUploader, then sends the file
		// as "file[]" with isprivate "0" and the stored session to the upload host and path.
		Log.d(TAG, "toUploadFile" + uploadPath);
        FileUploader cStore = FileUploader.getInstance();
		cStore.setOnUploadListener(this);
	    Map<String, String> post_data = new HashMap<String, String>();
		post_data.put("isprivate", "0");
		userSession = prefs.getString("userSession", " ");
		uploadUrl = context.getString(R.string.app_uploadhost)
				.concat(getString(R.string.accessoryapi_save));
		cStore.uploadFile(uploadPath,
				"file[]", uploadUrl, userSession, post_data); // 上传图片
	}

	/**
	 * The upload callbacks only post messages, so all view updates happen on the thread that owns
	 * handler. MSG_UPLOAD_INIT, MSG_UPLOAD_PROGRESS and MSG_UPLOAD_DONE carry the init, progress
	 * and done stages, with the session or request code in arg1.
	 */
	@Override
	public void onUploadDone(int sessionCode, String responseString) {		
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_DONE;
		msg.arg1 = sessionCode;
		msg.obj = responseString;
		handler.sendMessage(msg);
	}

	@Override
	public void onUploadProgress(int requestCode) {
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_PROGRESS;
		msg.arg1 = requestCode;
		handler.sendMessage(msg);
	}

	@Override
	public void onUploadInit(int requestCode) {
		Message msg = Message.obtain();
		msg.what = MSG_UPLOAD_INIT;
		msg.arg1 = requestCode;
		handler.sendMessage(msg);
	}
	
	@Override
	public void onBackPressed() {
		// Same rule as the back button: editing closes at once, while a new listing asks before
		// discarding input.
		if(editMode){
			finish();
		}else{
			confirmDiscard(this);
		}
	}
}
