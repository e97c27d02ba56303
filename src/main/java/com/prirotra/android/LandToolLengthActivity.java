/*
 * Measures the straight-line length between two points the user marks while walking, shown on a
 * Baidu satellite map. Two location sources feed it. The Baidu LocationClient, through
 * LocationReceiver, moves the location marker and centres the map on its first fix. Platform GPS
 * updates in onLocationChanged convert WGS84 fixes to Baidu coordinates and store them as the
 * current latitude and longitude that the buttons read. The complete button steps through three
 * presses: store the start point, store the end point and draw the line with its length, then
 * clear everything and return to start-setting. Marker, location and path overlays all share the
 * mapView's single overlay list.
 */
package com.prirotra.android;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.map.TextItem;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prirotra.application.TDApplication;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.LocationConfig;
import com.prirotra.widget.ZoomControlView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LandToolLengthActivity extends BaseActivity implements
		LocationListener {
	/**
	 * 搜星按钮
	 */
	private Button searchButton;

	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	/**
	 * 完成按钮
	 */
	private Button completeButton;

	/**
	 * 地图缩放控制按钮区域
	 */
	private ZoomControlView zoomControl;

	/**
	 * 当前经纬度区域
	 */
	private LinearLayout coordinateLayout;

	/**
	 * 长度结果
	 */
	private LinearLayout resultLayout;

	/**
	 * 经度显示
	 */
	private TextView longitudeText;

	/**
	 * 纬度显示
	 */
	private TextView latitudeText;

	/**
	 * 结果显示
	 */
	private TextView resultText;

	/**
	 * 根据完成状态设置文字提示
	 */
	private TextView setPointHint;
	private TextView popupText;
	private View popupView;
	/**
	 * Joined with a newline into the label text by createLabelItem.
	 */
	private String primaryLabel;
	private String secondaryLabel;

	/**
	 * 终点位置经纬度
	 */
	private double endLongitude;
	private double endLatitude;
	/**
	 * 起点经纬度
	 */
	private double startLongitude;
	private double startLatitude;
	/**
	 * Static, so it is shared by every instance of this class; it is assigned in requestGpsUpdates
	 * and released in onDestroy.
	 */
	private static LocationManager locationManager;

	/**
	 * Raw WGS84 degrees from the latest platform GPS fix, before conversion; centerMap is given
	 * these values.
	 */
	double gpsLongitude;
	double gpsLatitude;
	/**
	 * Baidu-converted degrees of the latest GPS fix. They stay 0 until the first fix, and onClick
	 * reads 0 as "no position yet".
	 */
	private double longitude;
	private double latitude;

	MKMapViewListener mapViewListener = null;
	private boolean recording;
	private boolean locationRequested;

	MKMapTouchListener touchListener = null;
	/***
	 * MapController完成地图控制
	 */
	private MapController mapController = null;

	/***
	 * 用MapView显示地图
	 */
	private MapView mapView = null;

	/**
	 * 地图中心点
	 */
	GeoPoint centerPoint = null;

	private PopupOverlay popupOverlay = null; // 弹出泡泡图层，浏览节点时使用

	/**
	 * 位置提供者
	 */
	LocationClient locationClient;

	/**
	 * 定位相关
	 */
	LocationData locationData = null;
	public LocationReceiver locationListener = new LocationReceiver();
	double spareLatitude;
	boolean unusedFlag = true;

	// 移动到定位点。第一次定位时移动到定位点
	boolean centerOnFirstFix = true;

	// popupWindow
	private PopupWindow popupWindow = null;
	private TextView popupLabel = null;
	private View popupLabelView = null;
	double spareLongitude;
	// 定位图层
	LocationOverlay locationOverlay = null;
	// 起点、终点标记图层
	private MarkerOverlay markerOverlay = null;

	Boolean recordStarted = false;

	DecimalFormat shortFormat = new DecimalFormat("0.00");
	DecimalFormat preciseFormat = new DecimalFormat("0.000000");

	/**
	 * 长度计算是否是第一次定位
	 */
	Boolean firstLocation = true;

	private boolean searchRequested = true;
	/**
	 * True while the next complete press sets the start point; false while it sets the end point.
	 */
	private boolean settingStart = true;
	/**
	 * Set once a length is displayed, so that the following complete press resets the measurement
	 * instead of measuring again.
	 */
	private boolean routeComplete = false;
	private Handler handler = new Handler();
	private ProgressBar progressBar;
	/**
	 * Posted 500 ms after onCreate and removed along with all other pending callbacks in
	 * onDestroy.
	 */
	private Runnable startTask = new LandToolLengthRunnable(this);

	/**
	 * <h4>点击事件</h4> <code>LandToolLengthActivity</code>
	 * <ul>
	 * <p>
	 * 搜星（activity_land_tool_length_bt_searchstar）：获取当前经纬度<br>
	 * </P>
	 * <p>
	 * 确定/重新测量（activity_land_tool_length_bt_complete）:设置起点、终点并计算长度<br>
	 * </P>
	 * <p>
	 * 返回（activity_land_tool_length_imgbt_brack）：关闭当前页面<br>
	 * </P>
	 * </ul>
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_land_tool_length_bt_searchstar:
			// The progress bar is hidden again only by the first GPS fix in onLocationChanged (the
			// firstLocation branch).
			progressBar.setVisibility(View.VISIBLE);
			enableLocating();
			System.out.println("搜星");
			searchRequested = true;
			break;
		case R.id.activity_land_tool_length_bt_complete:
			// A start point is only taken once a fix has come; 0 stands for "no point" below.
			if (settingStart && latitude == 0) {
				showMessage("正在搜星中，请稍后...");
				return;
			}
			// Once the first point is taken, a new search is no longer offered.
			searchButton.setVisibility(View.GONE);
			if (settingStart) {
				startLatitude = latitude;
				startLongitude = longitude;
				setPointHint.setText("设置终点为");
				// Every press creates and adds a new MarkerOverlay, so marker layers pile up on
				// the map until clearOverlays empties the list.
				markerOverlay = new MarkerOverlay(getResources().getDrawable(
						R.drawable.icon_marka), mapView);
				// GeoPoint takes integer microdegrees; e.g. 39.915123 × 1E6 is truncated to
				// 39915123.
				GeoPoint marka = new GeoPoint((int) (startLatitude * 1E6),
						(int) (startLongitude * 1E6));
				OverlayItem itema = new OverlayItem(marka, "覆盖物1", "");
				itema.setMarker(getResources().getDrawable(R.drawable.icon_marka));
				markerOverlay.addItem(itema);
				mapView.getOverlays().add(markerOverlay);
				mapView.refresh();
				settingStart = false;
			} else {
				endLatitude = latitude;
				endLongitude = longitude;
				// Exact double comparison, so the end point is rejected only when no new converted
				// fix has changed latitude and longitude since the start was stored.
				if (startLatitude == endLatitude && startLongitude== endLongitude) {
					showMessage("开始位置和结束位置一样");
					return;
				}
				markerOverlay = new MarkerOverlay(getResources().getDrawable(
						R.drawable.icon_marka), mapView);
				GeoPoint marka = new GeoPoint((int) (endLatitude * 1E6),
						(int) (endLongitude * 1E6));
				OverlayItem itema = new OverlayItem(marka, "覆盖物1", "");
				itema.setMarker(getResources().getDrawable(R.drawable.icon_markb));
				markerOverlay.addItem(itema);
				mapView.getOverlays().add(markerOverlay);
				mapView.refresh();
			}

			// Reached on the press after a result, because routeComplete is still true and both
			// points are non-zero. That press has just stored a new end point and marker, and this
			// block wipes them along with everything else.
			if (routeComplete && startLatitude != 0 && endLatitude != 0) {
				clearOverlays();
				startLatitude = startLongitude = 0;
				endLatitude = endLongitude = 0;
				// createPathGraphic appends to pathPoints, so it must be emptied here or the next
				// line would also pass through the old points.
				pathPoints.clear();
				settingStart = true;
				routeComplete = false;
				resultLayout.setVisibility(View.GONE);
				coordinateLayout.setVisibility(View.VISIBLE);
				setPointHint.setText("设置始点为");
				((Button) view).setText("确定");
				// Makes the next GPS fix re-centre the map and show the instruction popup again.
				firstLocation = true;
				// clearOverlays removed the location layer too, so the popup overlay and the
				// location overlay are rebuilt and re-added here.
				setupPopupOverlay();
				locationOverlay = new LocationOverlay(mapView);
				locationOverlay.setData(locationData);
				mapView.getOverlays().add(locationOverlay);
				locationOverlay.enableCompass();
				mapView.refresh();
			}

			// True only on the press that stored the end point. After a reset the start is 0
			// again, so nothing is computed.
			if (startLatitude != 0 && endLatitude != 0) {
				double distance = computeDistance(startLongitude, startLatitude,
						endLongitude, endLatitude);
				GraphicsOverlay gOverlay = new GraphicsOverlay(mapView);
				mapView.getOverlays().add(gOverlay);
				gOverlay.setData(createPathGraphic(startLongitude,
						startLatitude, endLongitude, endLatitude));
				coordinateLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				// Two decimals, e.g. 124.2236 m is shown as "124.22米".
				resultText.setText(shortFormat.format(distance) + "米");
				setPointHint.setText("经计算，长度为");
				((Button) view).setText("重新测量");
				routeComplete = true;
			}
			break;
		case R.id.activity_land_tool_length_imgbt_brack:
			finish();
			break;
		}
	}

	/**
	 * <h4>初始化组件</h4> <code>LandToolLengthActivity</code>
	 * <ul>
	 * <p>
	 * <li>zoomControl(地图缩放控制按钮区域)：
	 * <l><code>{@link com.prirotra.widget.ZoomControlView}</code></l><br>
	 * <li>searchButton(搜星按钮)：
	 * <l><code>{@link android.widget.Button}</code></l><br>
	 * <li>backButton(返回按钮)：
	 * <l><code>{@link android.widget.ImageView}</code></l><br>
	 * <li>completeButton(完成按钮)：
	 * <l><code>{@link android.widget.Button}</code></l><br>
	 * <li>longitudeText(经度显示)：
	 * <l><code>{@link android.widget.TextView}</code></l><br>
	 * <li>latitudeText(纬度显示)：
	 * <l><code>{@link android.widget.TextView}</code></l><br>
	 * <li>setPointHint(根据完成状态设置文字提示)：
	 * <l><code>{@link android.widget.TextView}</code></l><br>
	 * <li>coordinateLayout(当前经纬度区域)：
	 * <l><code>{@link android.widget.LinearLayout}</code></l><br>
	 * <li>resultLayout(长度结果)：
	 * <l><code>{@link android.widget.LinearLayout}</code></l><br>
	 * <li>resultText(结果显示)：
	 * <l><code>{@link android.widget.TextView}</code></l><br>
	 * </P>
	 * </ul>
	 */

	@Override
	protected void initViews() {
		zoomControl = (ZoomControlView) findViewById(R.id.ZoomControlView);
		searchButton = (Button) findViewById(R.id.activity_land_tool_length_bt_searchstar);
		backButton = (ImageButton) findViewById(R.id.activity_land_tool_length_imgbt_brack);
		completeButton = (Button) findViewById(R.id.activity_land_tool_length_bt_complete);
		longitudeText = (TextView) findViewById(R.id.activity_land_tool_length_tv_longitude_text);
		latitudeText = (TextView) findViewById(R.id.activity_land_tool_length_tv_latitude_text);
		setPointHint = (TextView) findViewById(R.id.activiy_mapcontrol_length_tv_set_point);
		coordinateLayout = (LinearLayout) findViewById(R.id.activiy_mapcontrol_length_ll_longitude_latitude);
		resultLayout = (LinearLayout) findViewById(R.id.activiy_mapcontrol_length_ll_result);
		resultText = (TextView) findViewById(R.id.activity_land_tool_length_tv_result_text);
		progressBar = (ProgressBar) findViewById(R.id.activity_land_tool_length_progressBar);
	}

	/**
	 * <h4>初始化布局</h4> <code>LandToolLengthActivity</code>
	 */

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_land_tool_length);
	}

	/**
	 * <h4>创建Activity所需的数据</h4> <code>LandToolLengthActivity</code>
	 */
	@Override
	protected void initData() {
	}

	@Override
	protected void setListeners() {
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化MapActivity
		// 如果service所在的进程已经存在，那么不会重新生成mapManager对象
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			// 传入自己的密钥
			app.mapManager.init("YOUR_BAIDU_MAP_KEY",
					new TDApplication.BMapGeneralListener());
		}

		// 使用MapView显示地图
		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(16.0f);
		// zoomControl must already be bound by initViews before this line runs.
		zoomControl.setMapView(mapView);
		updateZoomControl();
		// 禁止地图的三维俯视手势
		mapController.setOverlookingGesturesEnabled(false);
		// 将地图切换为卫星图模式
		mapView.setSatellite(true);

		// 地图初始化成功后再注册组件所需的Listener
		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks the Baidu client for a fix every 1000 ms, with GPS preferred by the priority below.
		option.setScanSpan(1000);
		option.setPriority(LocationClientOption.GpsFirst); // 设置定位优先级
		locationClient.setLocOption(option);
		locationClient.start();

		setupPopupOverlay();
		locationOverlay = new LocationOverlay(mapView);
		// 设置定位数据
		locationOverlay.setData(locationData);
		// 添加定位图层
		mapView.getOverlays().add(locationOverlay);
		// 修改定位数据后刷新图层生效
		locationOverlay.enableCompass();
		mapView.refresh();

		registerMapListeners();

		recording = false;
		locationRequested = false;

		enableLocating();

		// Registers the platform GPS listener whose fixes drive the coordinate display and the
		// measured points.
		requestGpsUpdates();

		// startTask runs on the main thread 500 ms after creation.
		handler.postDelayed(startTask, 500);
	}
	
	/**
	 * Receives Baidu client fixes, which are already in bd09ll coordinates because of the option
	 * set in onCreate, and copies them into locationData for the location overlay.
	 */
	public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            locationData.latitude = location.getLatitude();
            locationData.longitude = location.getLongitude();
            // Only the first Baidu fix animates the map. onLocationChanged separately centres on
            // its own first GPS fix.
            if (centerOnFirstFix) {
                centerOnFirstFix = false;
                mapController.animateTo(new GeoPoint((int) (locationData.latitude * 1E6),
                        (int) (locationData.longitude * 1E6)));
            }
            mapView.refresh();
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

	/**
	 * Expects raw WGS84 degrees and converts them to Baidu coordinates before centring; passing
	 * already-converted values would shift the map.
	 */
	private void centerMap(double latitude, double longitude) {
		GeoPoint point = new GeoPoint((int) (latitude * 1e6),
				(int) (longitude * 1e6));
		point=CoordinateConvert.fromWgs84ToBaidu(point);
		mapController.setCenter(point);
	}

	/**
	 * Rounds the float zoom level, e.g. 16.0 becomes 16, before the zoom buttons are refreshed.
	 */
	final void updateZoomControl() {
		// 动态显示地图缩放的比例
		zoomControl.updateZoomButtons(Math.round(mapView.getZoomLevel()));
	}

	/**
	 * 注册地图触屏事件及长按事件的Listener
	 */
	private void registerMapListeners() {
		// Both listeners receive this activity so that they can call back into it.
		touchListener = new LandToolLengthTouchListener(this);
		// 注册地图触屏事件监听器
		mapView.regMapTouchListner(touchListener);

		mapViewListener = new MapScreenshotListener(this);
		// 注册地图截屏监听器
		mapView.regMapViewListener(TDApplication.getInstance().mapManager,
				mapViewListener);

	}

	/***
	 * 删除所有Overlay
	 */
	public void clearOverlays() {
		mapView.getOverlays().clear();
	}

	/**
	 * Converts the WGS84 input to Baidu coordinates before building the point, then styles it in
	 * opaque RGB (0, 126, 255).
	 */
	public Graphic createPointGraphic(double longitude, double latitude) {
		GeoPoint point=new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		point=CoordinateConvert.fromWgs84ToBaidu(point);
		Geometry pointGeometry = new Geometry();
		// 设置点元素坐标位置
		pointGeometry.setPoint(point, 3);

		// 定义点元素样式
		Symbol pointSymbol = new Symbol();
		Symbol.Color color = pointSymbol.new Color();
		color.red = 0;
		color.green = 126;
		color.blue = 255;
		color.alpha = 255;
		// 给Symbol设定颜色
		pointSymbol.setPointSymbol(color);

		// 创建GraphicsOverlay中的Graphic对象
		Graphic pointGraphic = new Graphic(pointGeometry, pointSymbol);
		return pointGraphic;
	}

	/**
	 * Places the text at the map's centre longitude, just above the bottom edge of the visible
	 * area. For example, a centre of 39,915,000 microdegrees with a span of 20,000 gives
	 * 39,915,000 − 10,000 + 100 = 39,905,100.
	 */
	public TextItem createLabelItem() {
		TextItem item = new TextItem();
		GeoPoint center = mapView.getMapCenter();
		int latitudeSpan = mapView.getLatitudeSpan();
		int longitudeSpan = mapView.getLongitudeSpan();
		 GeoPoint pt0 = new GeoPoint(center.getLatitudeE6(), center.getLongitudeE6());
		item.pt = new GeoPoint(center.getLatitudeE6()-latitudeSpan/2+100, center.getLongitudeE6());
		item.text = this.primaryLabel + "\n" + this.secondaryLabel;
		item.fontSize = 20;
		Symbol symbol = new Symbol();
		Symbol.Color white = symbol.new Color();
		white.red = 255;
		white.blue = 255;
		white.green = 255;
		white.alpha = 255;
		Symbol.Color blue = symbol.new Color();
		blue.alpha = 0;
		blue.red = 0;
		blue.green = 0;
		blue.blue = 255;
		item.align = 2;
		item.fontColor = blue;
		item.bgColor = white;
		return item;
	}

	/**
	 * Raw list of GeoPoints that builds up across calls to createPathGraphic; it is emptied only
	 * by the reset branch of onClick.
	 */
	List pathPoints = new ArrayList();

	/**
	 * Coordinates are used without conversion; onClick passes start and end points that
	 * onLocationChanged has already converted to Baidu coordinates.
	 */
	public Graphic createPathGraphic(double startx, double starty, double endx,
			double endy) {
		GeoPoint sPoint1=new GeoPoint((int) (starty * 1E6), (int) (startx * 1E6));
		GeoPoint sPoint2 = new GeoPoint((int) (endy * 1E6), (int) (endx * 1E6));

		Geometry pathGeometry = new Geometry();

		// Both points are appended, so the polyline covers every point added since the last reset,
		// not just this pair.
		pathPoints.add(sPoint1);
		pathPoints.add(sPoint2);
		GeoPoint[] pointArray;
		int size = pathPoints.size();
		pointArray = new GeoPoint[size];
		// The raw list is copied into a GeoPoint array because setPolyLine takes an array.
		for (int i = 0; i < size; i++) {
			pointArray[i] = (GeoPoint) pathPoints.get(i);
		}

		System.out.println("这些点的长度" + pointArray.length);
		pathGeometry.setPolyLine(pointArray);
		Symbol lineSymbol = new Symbol();
		Symbol.Color lineColor = lineSymbol.new Color();
		lineColor.red = 255;
		lineColor.green = 0;
		lineColor.blue = 0;
		lineColor.alpha = 255;
		// Opaque red line, 5 wide.
		lineSymbol.setLineSymbol(lineColor, 5);
		Graphic pathGraphic = new Graphic(pathGeometry, lineSymbol);
		return pathGraphic;
	}

	/**
	 * Returns the recording flag, which onCreate sets to false.
	 */
	public boolean isRecording() {
		return recordingEnabled();
	}

	public boolean recordingEnabled() {
		return this.recording;
	}

	/**
	 * 显示定位提示窗口
	 */
	final void showPopup() {
		// The popup view and popupText are created on the first call and reused after that; the
		// window is full width and only as tall as its content.
		if (popupWindow == null) {
			popupView = LayoutInflater.from(this).inflate(
					R.layout.dia_cuspopup_dia, null);
			popupText = (TextView) popupView.findViewById(R.id.textView1);
			popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// 设置动画
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// 设置点击此popupWindow以外的区域，popupWindow会消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(popupView, Gravity.CENTER_VERTICAL, 0, 0);
	}

	/**
	 * Platform GPS callback. It handles first-fix tasks, converts the fix to Baidu coordinates,
	 * and updates the stored position, the text fields and the location overlay.
	 */
	@Override
	public void onLocationChanged(Location location) {
		gpsLatitude = location.getLatitude();
		gpsLongitude = location.getLongitude();
		if (firstLocation) {
			firstLocation = false;
			// 首次定位完成时横幅进度条消失
			progressBar.setVisibility(View.GONE);
			centerMap(gpsLatitude, gpsLongitude);
			// On the very first fix popupText is still null because showPopup has not run yet, so
			// the popup appears with its layout text. After a reset it exists and gets the
			// instructions.
			if (popupText != null) {
				popupText
						.setText("当前位置（定位精度10米）\n经度："
								+ location.getLongitude() + "\n纬度："
								+ location.getLatitude() + "\n\n" + "现在请按设置始点的“确定”，地图上将记录行走轨迹，"
								+ "走到末端时再点设置终点的“确定”完成长度测量过程");
			}
			showPopup();
		}
		locationData.latitude = location.getLatitude();
		locationData.longitude = location.getLongitude();
		GeoPoint point=new GeoPoint((int) (locationData.latitude * 1e6),
				(int) (locationData.longitude * 1e6));
		// After conversion the values pass through integer microdegrees, so precision is capped at
		// 1e-6°; e.g. 39.9150008 becomes 39915000 and then 39.915.
		point=CoordinateConvert.fromWgs84ToBaidu(point);
		locationData.latitude=point.getLatitudeE6()/1e6;
		locationData.longitude=point.getLongitudeE6()/1e6;
		// These converted values are what the complete button stores as start and end points.
		latitude = locationData.latitude;
		longitude = locationData.longitude;

		longitudeText.setText(preciseFormat.format(longitude));
		latitudeText.setText(preciseFormat.format(latitude));

		locationOverlay.setData(locationData);
		mapView.refresh();

		System.out.println("startRecord" + recordStarted);
	}

	@Override
	public void onProviderDisabled(String provider) {
		String s = "当前GPS状态：禁用\n";
		System.out.println(s);
		// "gps" is the value of LocationManager.GPS_PROVIDER, so the toast appears only when the
		// GPS provider is turned off.
		if (provider.compareTo("gps") == 0) {
			Toast.makeText(this, "GPS信号为禁用，请打开GPS", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		String s = "当前GPS状态：开启\n";
		System.out.println(s);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Each of the three platform status codes gets its own log line and toast; any other value
		// is ignored.
		if (status == LocationProvider.AVAILABLE) {
			String s = "当前GPS状态：可见的\n";
			System.out.println(s);
			Toast.makeText(this, "当前GPS状态：可见的", Toast.LENGTH_LONG).show();
		} else if (status == LocationProvider.OUT_OF_SERVICE) {
			String s = "当前GPS状态：服务区外\n";
			System.out.println(s);
			Toast.makeText(this, "当前GPS状态：服务区外", Toast.LENGTH_LONG).show();
		} else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
			String s = "当前GPS状态：暂停服务\n";
			System.out.println(s);
			Toast.makeText(this, "当前GPS状态：暂停服务", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取经纬度
	 */
	private void requestGpsUpdates() {
		// 根据设置的条件，注册定位事件监听器
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The minimum interval and the minimum distance both come from the LocationConfig
		// singleton.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				LocationConfig.getInstance().refreshIntervalMs,
				LocationConfig.getInstance().pointSize, this);
	}

	/*
	 * 绘制图标标签
	 */
	public void setupPopupOverlay() {
		// Inflates the view used as the tap label and creates a fresh PopupOverlay. It is called
		// again on each reset, which replaces the previous overlay.
		popupLabelView = getLayoutInflater().inflate(
				R.layout.custom_text_view, null);
		popupLabel = (TextView) popupLabelView.findViewById(R.id.textcache);
		MapPopupClickListener listener = new MapPopupClickListener(this);
		popupOverlay = new PopupOverlay(mapView, listener);
		// Published through a static field so that MyLocationMapView can reach the current popup
		// overlay.
		MyLocationMapView.popupOverlay = popupOverlay;
	}

	@Override
	protected void onPause() {
		// Forwards the lifecycle event to the map view, as Baidu MapView requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 释放定位资源
		if (locationClient != null) {
			// The Baidu client, the platform GPS listener registered in requestGpsUpdates and the
			// pending prompt are all stopped before the map is destroyed.
			locationClient.stop();
		}
		locationManager.removeUpdates(this);
		handler.removeCallbacksAndMessages(null);
		mapView.destroy();
		super.onDestroy();
	}

	public void enableLocating() {
		locationRequested = true;
	}

	/**
	 * 计算两点间长度
	 * 
	 * @param originLng
	 *            原点经度
	 * @param originlat
	 *            原点纬度
	 * @param endlng
	 *            终点经度
	 * @param endlat
	 *            终点纬度
	 */
	private double computeDistance(double originLng, double originlat,
			double endlng, double endlat) {
		System.out.println("lon_ori" + originLng);
		// atan(1) is π/4, so 45 / quarterPi below is 180/π.
		double quarterPi = Math.atan(1);
		double degreesPerRadian = 45 / quarterPi;
		// For example, at 30° latitude cos is about 0.866, so one degree of longitude is about
		// 96225 m, and 0.0005° of longitude is about 48.11 m.
		double lonStd = 111111 * Math.cos(originlat / degreesPerRadian);
		double dis = Math.sqrt((lonStd * (endlng - originLng))
				* (lonStd * (endlng - originLng))
				+ (111111 * (endlat - originlat))
				* (111111 * (endlat - originlat)));
		return dis;
	}

	/**
	 * locationOverlay定位图层
	 */
	public class LocationOverlay extends MyLocationOverlay {
		public LocationOverlay(MapView mapView) {
			super(mapView);
		}

		/**
		 * 点击弹出标签
		 */
		@Override
		protected boolean dispatchTap() {
			// 处理点击事件,弹出popup
			popupLabel.setBackgroundResource(R.drawable.popup);
			popupLabel.setText("我的位置");
			// Renders the label view to a bitmap with ImageUtil.captureView and shows it at
			// locationData, which is already in Baidu coordinates.
			popupOverlay.showPopup(ImageUtil.captureView(popupLabel),
				new GeoPoint((int) (locationData.latitude * 1e6),
							(int) (locationData.longitude * 1e6)),
					8);
			// Returning true consumes the tap.
			return true;
		}
	}

	/**
	 * markerOverlay起点、终点标记图层
	 */
	public class MarkerOverlay extends ItemizedOverlay {

		public MarkerOverlay(Drawable marker, MapView view) {
			super(marker, view);
		}

		@Override
		public boolean onTap(int index) {
			// Returning true consumes taps on a start or end marker.
			OverlayItem item1 = getItem(index);
			System.out.println("点击了");
			return true;
		}

		@Override
		public boolean onTap(GeoPoint geoPoint, MapView mapView) {
			// Any tap on the map hides the location popup; returning false leaves the tap for
			// other handlers.
			if (LandToolLengthActivity.this.popupOverlay != null) {
				LandToolLengthActivity.this.popupOverlay.hidePop();
			}
			return false;
		}
	}

}
