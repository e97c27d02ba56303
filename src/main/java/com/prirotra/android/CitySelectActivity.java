/*
 * Lets the user pick a city, either from a two-level province and city list loaded through
 * CityInfoDao or from the city name reported by a Baidu location fix shown in gpsText. onResume
 * reads the caller's extras, loadData fills the province list, starts location and fills the city
 * list for the remembered province, and taps then go to onItemClick or onClick. A pick is either
 * handed back to the caller with setResult or written to the private "SP" preferences, and then
 * the activity finishes. The location listener also writes each fix's longitude and latitude into
 * the same preferences.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prirotra.adapter.ProvinceListAdapter;
import com.prirotra.adapter.CityListAdapter;
import com.prirotra.dao.CityInfoDao;
import com.prirotra.util.Logger;
import com.prirotra.vo.CityInfoVo;

import java.util.List;

public class CitySelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private static final String TAG = "CitySelectActivity";
	private List<CityInfoVo> provinces;//省份列表
	private List<CityInfoVo> cities;//城市列表
	private ProvinceListAdapter provinceAdapter;
	private CityListAdapter cityAdapter;
	Context context = this;
	/**
	 * Read from the "flag" extra; true sends the chosen city back to the caller as result code 100
	 * with "city" and "area_id" extras, false saves it to prefs instead.
	 */
	private boolean returnResult;
	private ImageView closeButton;
	private String pageTitle;
	SharedPreferences prefs;
	private String lastSearch;
	
	/**
	 * Trimmed city name from the last location fix that resolved a city; the same text is shown in
	 * gpsText.
	 */
	private String currentCity = null;
	public LocationClient locationClient = null;  
	/**
	 * Created with the activity so the same listener instance is registered in startLocation and
	 * unregistered in onDestroy.
	 */
	public BDLocationListener locationListener = new LocationReceiver();  
	
	ListView provinceList;
	ListView cityList;
	TextView titleText;
	TextView gpsText;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so the extras and title are applied again after returning from
		// elsewhere; it relies on initViews having set closeButton and titleText.
		Intent intent = this.getIntent();
		this.returnResult = intent.getBooleanExtra("flag", false);//是否把选择结果返回给调用方
		this.pageTitle = intent.getStringExtra("title");
		if("welcome".equals(intent.getStringExtra("from")))
		    this.closeButton.setVisibility(View.GONE);
		this.titleText.setText(pageTitle);//显示传入的标题
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if(viewId == R.id.activity_select_city_tv_gps) {
			this.gpsText.getText().toString();
			String gpsCity = this.gpsText.getText().toString();
			//由于获取到的定位目前精确到X市,所以这里要进行字符串切割，将定位的市切割出来
			gpsCity = gpsCity.substring(0, gpsCity.length()-1 );
			// The trimmed name is looked up in the local city table; e.g. a four-character label
			// ending in the city suffix is searched as its first three characters.
			String areaId = new CityInfoDao(this.context ).findCityId(gpsCity);
			//如果areaId为空，那就是数据库里没有相关的city，要么就是定位有问题
			if(areaId == ""){
				// Compares the untrimmed label, so the failure text that LocationReceiver sets
				// picks the second toast.
				if(!this.gpsText.getText().toString().equals("无法定位"))
					showToast("还没有你所在城市的信息，你可用查看其他城市的信息");
				else
					showToast("无法定位到你的城市，请手动选择城市");
			}
			else{
				// 如果是要返回返回码的话
				if (returnResult) {
					Logger.debug(TAG, "现在flag的值是" + returnResult);
					Intent data = new Intent();
					data.putExtra("city",gpsCity);
					data.putExtra("area_id", areaId);
					this.setResult(100, data);
				}
				// 如果不需要返回返回码的话
				else {
					// Writes the same keys that DemandActivity.loadPreferences reads back on its
					// next resume, so the demand list there follows this choice.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("city", gpsCity);// 保存市名称
					editor.putString("area_id", areaId);// 保存areaId
					// 将subdomain保存为默认的中山
					editor.putString("subdomain", "zs");
					// 将region_id和region_name重置
					editor.putInt("region_id", -1);
					editor.putString("region_name", "区域不限");
					editor.commit();// 提交修改
				}
				// Finishes in both branches once a city was found; if the lookup failed the page
				// stays open for a manual choice.
				this.finish();
			}
		}else if(viewId == R.id.activity_select_city_close){
			this.finish();
		}
	}

	@Override
	protected void initViews() {
		this.provinceList = (ListView) findViewById(R.id.filter_choice_province_lv);
		this.titleText = (TextView) findViewById(R.id.activity_select_city_tv_title);
		this.gpsText = (TextView) findViewById(R.id.activity_select_city_tv_gps);
		this.cityList = (ListView) findViewById(R.id.filter_choice_city_lv);
		this.closeButton = (ImageView) this.findViewById(R.id.activity_select_city_close);
	}

	@Override
	protected void initLayout() {		
		this.setContentView(R.layout.activity_list_select_city);
		// DemandActivity opens the same "SP" file, which is how a pick made here reaches the
		// demand list.
		this.prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);//建立SP
	}

	@Override
	protected void loadData() {
		// The "0" query yields the province rows, and a province's id yields its cities, as the
		// city queries below use it.
		this.provinces = new CityInfoDao(this.context).listCityInfos("0");
		this.provinceAdapter = new ProvinceListAdapter(this, this.provinces);
		this.provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.provinceList.setAdapter(provinceAdapter);
		
		// Location runs in the background and its result only arrives later in LocationReceiver,
		// so gpsText may still show its layout text when the city list appears.
		this.startLocation();//开始定位
		
		// Opens on the province held in the static ProvinceListAdapter.selectedPosition, so the last
		// chosen province stays selected across visits. The province itself is put at index 0 of
		// the city list so it can be chosen as a whole.
		this.cities = new CityInfoDao(this.context).listCityInfos(provinces.get(ProvinceListAdapter.selectedPosition).getId());
		this.cities.add(0, this.provinces.get(ProvinceListAdapter.selectedPosition));
		cityAdapter = new CityListAdapter(this, this.cities);
		this.cityList.setAdapter(cityAdapter);
	}

	@Override
	protected void bindListeners() {
		provinceList.setOnItemClickListener(this);
		cityList.setOnItemClickListener(this);
		gpsText.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View thisView, int position, long id) {
		int resId = parentView.getId();
		// Rebuilds the city list for the tapped province with the province itself prepended, so
		// city position 0 stands for the whole province; the static selectedPosition is updated
		// and the province adapter redrawn so the highlight moves.
		if(resId == R.id.filter_choice_province_lv) {
			this.cities = new CityInfoDao(this.context).listCityInfos(provinces.get(position).getId());
			this.cities.add(0, this.provinces.get(position));
			ProvinceListAdapter.selectedPosition = position;
			cityAdapter = new CityListAdapter(this, this.cities);
			this.cityList.setAdapter(cityAdapter);
			provinceAdapter.notifyDataSetChanged();
		}else if(resId == R.id.filter_choice_city_lv) {
			// Positions here index cities including the prepended province at 0, so picking that
			// row stores the province's name, id and subdomain as the city.
			Logger.debug(TAG, "选择的城市是" + cities.get(position).getName());
			// 如果是要返回返回码的话
			if (returnResult) {
				Logger.debug(TAG, "现在flag的值是" + returnResult);
				Intent data = new Intent();
				data.putExtra("city", cities.get(position).getName());
				data.putExtra("area_id", cities.get(position).getId());
				this.setResult(100, data);
			}
			// 如果不需要返回返回码的话
			else {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("city", cities.get(position).getName());// 保存市名称
				editor.putString("subdomain",
						cities.get(position).getSub_domain());// 保存subdomain
				editor.putString("area_id", cities.get(position).getId());// 保存areaId
				// 将region_id和region_name重置
				editor.putInt("region_id", -1);
				editor.putString("region_name", "区域不限");
				editor.commit();// 提交修改
			}
			this.finish();
		}		
	}
	/**
	 * Callback object for the location client; onReceiveLocation runs for each fix the client
	 * delivers.
	 */
	public class LocationReceiver implements BDLocationListener {
        //接收poi位置信息回调函数
        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
        //接收定位信息回调函数
        @Override
        public void onReceiveLocation(BDLocation location) {
        	location.getLongitude();//获取经度
        	Logger.debug(TAG,"经度" + location.getLongitude());
        	Logger.debug(TAG,"纬度" + location.getLatitude());
        	// Coordinates are saved as strings in the "SP" prefs on every fix, whether or not a
        	// city was resolved.
        	SharedPreferences.Editor editor = prefs.edit();
        	editor.putString("Longitude", "" + location.getLongitude() + "");
        	editor.putString("Latitude", "" + location.getLatitude() + "");
        	editor.commit();
           // A null city shows the failure text, which onClick later matches to choose its toast.
           if (location.getCity() != null) {
        	   StringBuffer sb = new StringBuffer(128);
        	   sb.append(location.getCity());//接收定位返回的城市信息
        	   currentCity = sb.toString().trim();
        	   gpsText.setText(currentCity);//将城市信息显示到TextView控件上
           } else {
        	   gpsText.setText("无法定位");//没有定位到市或者定位出错的的时候的处理
           }
        }
    }
	/**
	 * Builds a new client on each call and registers the shared listener; the result comes back
	 * asynchronously in onReceiveLocation, not as a return value.
	 */
	private void startLocation() {
	        locationClient = new LocationClient(getApplicationContext()); 
	        locationClient.registerLocationListener(locationListener); //注册监听函数
	        
	        LocationClientOption option = new LocationClientOption();
	        option.setOpenGps(true);//打开GPS，建议打开GPS
	        option.setAddrType("all");//返回的定位结果包含地址信息
	        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
	        option.disableCache(false);
	        option.setPriority(2);//设置定位优先级
	        locationClient.setLocOption(option);
	        locationClient.start();
	        locationClient.requestLocation();
	}
	@Override  
    protected void onDestroy() {  
        // Releases the listener and stops the client so no later fix writes into the views of a
        // destroyed activity.
        locationClient.unRegisterLocationListener(locationListener);  
        if (locationClient != null) {  
            locationClient.stop();  
        }  
        super.onDestroy();  
    }  

}
