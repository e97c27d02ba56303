/*
 * Records a walked GPS track on a Baidu satellite map and, when asked, closes it into a polygon
 * and shows its area and perimeter. Two location sources run side by side. The Baidu
 * LocationClient feeds BaiduLocationReceiver, which only pans the map to the first fix. Android
 * GPS updates drive onLocationChanged, which draws the growing track and stores each fix three
 * ways: Baidu-converted in points (polygon vertices), in pathPoints/rawPoints (track line) and in
 * the LocationConfig singleton. Flags in LocationConfig (located, measureFinished, noSignalShown)
 * and in this activity (needsCenter, firstFix) order the steps between onCreate, the GPS callbacks
 * and the buttons handled in onClick.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.map.TextItem;
import com.baidu.mapapi.map.TextOverlay;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prirotra.application.TDApplication;
import com.prirotra.util.LocationConfig;
import com.prirotra.util.Logger;
import com.prirotra.util.PolygonMeasure;
import com.prirotra.widget.ZoomControlView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LandToolArcActivity extends BaseActivity implements LocationListener
{

  /**
   * Tag passed to Logger.debug when the calculate button logs the perimeter text.
   */
  private static String TAG = "LandToolArcActivity";
 
  private ImageButton backButton; 
  private MapView mapView = null;
  private MapController mapController = null;
  private Button clearButton = null;
  private Button searchButton = null;
  private Button calButton = null;
  private Button screenshotButton;
  private ZoomControlView zoomControl;

  private ProgressBar progressBar; 
  /**
   * Started in onCreate and stopped in onDestroy; its fixes reach only BaiduLocationReceiver.
   */
  LocationClient locationClient;
  
  /**
   * Set on the first GPS fix in onLocationChanged and read through isLocated/isReady.
   */
  private boolean hasFix;
  private boolean isRecording;
  private TextView popupText;
  private View popupView; // 弹出框的view
  private PopupWindow popupWindow = null;
   DecimalFormat decimalFormat = new DecimalFormat("0.00");// 精确到两位小数格式化
   DecimalFormat coordFormat = new DecimalFormat("0.000000");// 经纬度精确到6位


  /**
   * zoomControl is dereferenced below, so the views must already have been looked up by initViews
   * before this body runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The map manager lives on the application object, so it is created and initialised only once
    // and reused by later activity instances.
    if (app.mapManager == null) {
        app.mapManager = new BMapManager(this);
        app.mapManager.init("YOUR_BAIDU_MAP_KEY", new TDApplication.BMapGeneralListener());        
    }

    mapView = (MapView) findViewById(R.id.bmapView);
    mapController = mapView.getController();
    // 设置是否响应地图触屏事件，默认为false,不响应
    mapController.enableClick(true);
    // 设置缩放级别
    mapController.setZoom(16f);
    zoomControl.setMapView(mapView);
    updateZoomControl();

    // 禁用俯视手势
    mapController.setOverlookingGesturesEnabled(false);
    // 显示卫星图
    mapView.setSatellite(true);
    
       // Polls every 1000 ms with GPS first and asks for bd09ll coordinates, so
       // BaiduLocationReceiver can use its fixes on the map without conversion.
       locationClient = new LocationClient( this );
        locationData = new LocationData();
        //注册监听函数
        locationClient.registerLocationListener( locationListener );
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");     //设置坐标类型
        option.setScanSpan(1000);
        option.setPriority(LocationClientOption.GpsFirst);
        locationClient.setLocOption(option); 
        locationClient.start();

        // Listeners are registered before initLocation asks LocationManager for GPS updates with
        // this activity as listener and records the start time.
        registerMapListeners();
         hasFix = false;
        isRecording = false;
        startRecording();
        initLocation();        
      
        // Both runnables run on the main-thread handler; onDestroy removes them together with
        // every other pending callback.
        handler.postDelayed(initTask, 500);
        // 弹出定位提示框；首次定位时在其中填写位置并开始记录
        handler.postDelayed(new LandToolArcRunnable(this), 500);
  }
  /**
   * Input is WGS84 degrees. It is scaled to integer microdegrees, with truncation (39.9 gives
   * 39900000), and then converted to Baidu coordinates before centring.
   */
  private void centerMap(double latitude, double longitude) {
	    GeoPoint point = CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int)(latitude * 1e6), (int)(longitude * 1e6)));
	    mapController.setCenter(point);
	  }
  
  final void updateZoomControl() {
	    // The float zoom level is rounded for the buttons, for example 16.4 gives 16 and 16.5
	    // gives 17.
	    zoomControl.updateZoomButtons(Math.round(mapView.getZoomLevel()));
	  }
  
  /**
   * BaiduLocationReceiver实现BDLocationListener接口,这个接口只有接收位置信息的方法：
   * onReceiveLocation
   * onReceivePoi
   */
  public class BaiduLocationReceiver implements BDLocationListener {

      @Override
      public void onReceivePoi(BDLocation poiLocation) {
      }

      /**
       * Copies the fix into locationData. It animates to it only once per instance, guarded by
       * firstAnimate, and refreshes the map on every non-null fix.
       */
      @Override
      public void onReceiveLocation(BDLocation location) {
          if (location != null) {
              //设置定位数据
              locationData.latitude = location.getLatitude();
              locationData.longitude = location.getLongitude();
              // 首次定位时移动到定位点
              if(firstAnimate){
                  firstAnimate = false;
                  mapController.animateTo(new GeoPoint((int)(locationData.latitude* 1e6), (int)(locationData.longitude* 1e6)));
              }

              //地图刷新
              mapView.refresh();

          }
      }
  }
  
  
  
  /**
   * Both listener objects receive this activity, so they can call back into its public methods.
   */
  private void registerMapListeners() {
	    mapTouchListener = new LandToolArcTouchListener(this);
	    mapView.regMapTouchListner(mapTouchListener);
	    mapViewListener = new LandToolArcMapViewListener(this);
	    mapView.regMapViewListener(TDApplication.getInstance().mapManager, mapViewListener);
	  }
  
  /**
   * Converts the stored microdegrees back to degrees (116397000 × 1E-6 = 116.397) and only acts
   * when currentPoint is set.
   */
  final void showCurrentPoint() {
	    if (currentPoint != null) {
	      String s = String.format(address + ",当前经度 ： %f 当前纬度：%f",
	          currentPoint.getLongitudeE6() * 1E-6, currentPoint.getLatitudeE6() * 1E-6);
	    }

	  }
  /**
   * Each call adds a new GraphicsOverlay, so one point overlay per GPS fix piles up until
   * clearOverlays removes them all.
   */
  public void addPointOverlay(Double longitude,Double latitude) {
      GraphicsOverlay shapeOverlay = new GraphicsOverlay(mapView);
      mapView.getOverlays().add(shapeOverlay);
      //添加点到地图
      shapeOverlay.setData(buildPointGraphic(longitude, latitude));
      mapView.refresh();

  }
  /**
   * Draws the polygon built from points on a new overlay; called once per calculate press.
   */
  public void drawPolygonOverlay() {
      GraphicsOverlay shapeOverlay = new GraphicsOverlay(mapView);
      mapView.getOverlays().add(shapeOverlay);
      //添加面到地图     
      shapeOverlay.setData(buildPolygon() );
      mapView.refresh();

  }
  /**
   * Removes every overlay (points, track lines, polygon, labels); the point lists are cleared
   * separately by the caller.
   */
  public void clearOverlays(){
      mapView.getOverlays().clear();
  }
  /**
   * Arguments are longitude first. The point is converted from WGS84 to Baidu coordinates so it
   * lines up with the drawn track.
   */
  public void addPoint(double longitude,double lattitude){
      GeoPoint pt = CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int)(lattitude*1e6), (int)(longitude*1e6)));
      points.add(pt);  
  }
  /**
   * Overwrites the last vertex, so points must be non-empty; on an empty list size()-1 is -1 and
   * set throws IndexOutOfBoundsException.
   */
  public void replaceLastPoint(double longitude,double lattitude){
   GeoPoint pt =  new GeoPoint((int)(lattitude*1e6), (int)(longitude*1e6));
   points.set(points.size()-1, pt);
  }
  /**
   * Uses points in insertion order as the vertices and styles them as a half-transparent blue
   * surface (alpha 126) with a 5-pixel border.
   */
  public Graphic buildPolygon(){  
      Geometry polygonGeometry = new Geometry();
      GeoPoint[]  lonLats = points.toArray(new GeoPoint[points.size()]);
      //用所给坐标点设置多边形
      polygonGeometry.setPolygon(lonLats);
      Symbol polygonSymbol = new Symbol();
      Symbol.Color polygonColor = polygonSymbol.new Color();
      polygonColor.red = 0;
      polygonColor.green = 0;
      polygonColor.blue = 255;
      polygonColor.alpha = 126;
      //边框宽度
      int borderWidth = 5;
      //设置多边形风格
      polygonSymbol.setSurface(polygonColor, 1, borderWidth);
      //生成多边形图形对象
      Graphic graphic = new Graphic(polygonGeometry, polygonSymbol);
      
      return graphic;

  }
  
  /**
   * Converts the WGS84 input like addPoint and returns a single opaque blue point graphic; the
   * caller places it on an overlay.
   */
  public Graphic buildPointGraphic(double longitude,double latitude){      
      GeoPoint pt = CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int)(latitude*1e6), (int)(longitude*1e6)));

      Geometry pointGeometry = new Geometry();
      //设置点的坐标
      pointGeometry.setPoint(pt, 3);
      //生成点的风格对象
      Symbol pointSymbol = new Symbol();
      Symbol.Color pointColor = pointSymbol.new Color();
      pointColor.red = 0;
      pointColor.green = 126;
      pointColor.blue = 255;
      pointColor.alpha = 255;
      pointSymbol.setPointSymbol(pointColor);
      //通过几何图形对象和风格对象生成图形对象
      Graphic graphic = new Graphic(pointGeometry, pointSymbol);
      return graphic;

  }
  /**
   * Does nothing but reschedule itself every 60 s while searching is true; removed in onDestroy
   * with the handler's other callbacks.
   */
  private Runnable initTask = new Runnable() {
      @Override
      public void run() {
          if(!searching){           
              return;
          }
          
          handler.postDelayed(this,60*1000);
      }
  };
  /**
   * The label is anchored at the centre longitude, half a latitude span below centre plus 100
   * microdegrees. For a centre at 39900000 with a span of 20000 that gives 39890100, near the
   * bottom edge.
   */
  public TextItem buildLabel(){
      TextItem textItem = new TextItem();  
      //文字锚点
      GeoPoint center = mapView.getMapCenter();
      int lon =center.getLongitudeE6();
      int lat = center.getLatitudeE6();  
      int span = mapView.getLatitudeSpan();
      mapView.getLongitudeSpan();
      GeoPoint pt1 = new GeoPoint(lat,lon);
      GeoPoint pt2 = new GeoPoint(lat-span/2+100,lon);
      textItem.pt = pt2;
      //文字内容
      textItem.text = areaText +"\n"+ perimeterText;
      
      //文字大小，单位为 point
      textItem.fontSize = 20;

      Symbol symbol = new Symbol();
      Symbol.Color white = symbol.new Color();
      white.red = 255;
      white.blue = 255;
      white.green = 255; 
      white.alpha = 255;
      // The font colour is blue with alpha 0; the background is opaque white.
      Symbol.Color blue = symbol.new Color();
      blue.alpha = 0;
      blue.red = 0;
      blue.green = 0;
      blue.blue = 255;
      //文字在锚点位置的对齐方式
      textItem.align = 2;
      //文字字体颜色
      textItem.fontColor = blue;
      //文字字体背景颜色 
      textItem.bgColor = white;
      return textItem;
  }
  /**
   * Appends the fix to both track lists and rebuilds a red, 5-pixel polyline from the whole path
   * each time. The caller must place the returned graphic on an overlay.
   */
  public Graphic  addTrackPoint(double latitude, double longitude) {
      GeoPoint gp1 = new GeoPoint((int) (latitude * 1e6),
              (int) (longitude * 1e6));
      // 将地球坐标转换为百度地图上对应的点
      GeoPoint gp2=CoordinateConvert.fromWgs84ToBaidu(gp1); 
	Geometry lineGeometry = new Geometry();
     
      // pathPoints holds Baidu coordinates for drawing; rawPoints holds the same fixes unconverted
      // at the same index.
      pathPoints.add(gp2);
      rawPoints.add(gp1);
      // Copies the whole path into an array on every fix, so the work grows with the length of the
      // track.
      GeoPoint consumePoints[]=new GeoPoint[pathPoints.size()];
      for (int i = 0,len = pathPoints.size(); i < len; i++)  
      {  
         consumePoints[i] = (GeoPoint)pathPoints.get(i);  
      }  
      System.out.println("这些点的长度"+consumePoints.length);
      // The start is taken only once two points exist. Before that startLatitude/startLongitude
      // keep their previous values, which are 0.0 on a fresh instance.
      if(consumePoints.length>1){
          GeoPoint start=(GeoPoint) rawPoints.get(0);    
          // Kept in WGS84 degrees so that calculate can pass them back through addTrackPoint,
          // which converts them again.
          startLatitude=start.getLatitudeE6()/1e6;
          startLongitude=start.getLongitudeE6()/1e6;
          
          System.out.println("1   "+startLatitude);
          System.out.println("2   "+startLongitude);   
      }      
     lineGeometry.setPolyLine(consumePoints);
    Symbol lineSymbol = new Symbol();
      //设置线的属性值
       Symbol.Color lineColor =lineSymbol.new Color();
       lineColor.red=255;
       lineColor.green=0;
       lineColor.blue=0;
        lineColor.alpha=255;
         lineSymbol.setLineSymbol(
                lineColor , 5);

      Graphic graphic = new Graphic(lineGeometry, lineSymbol);
      return graphic;
  }

  /**
   * Ready means the same as hasFix having been set by a GPS fix.
   */
  public boolean isReady() {
      return isLocated();
  }


  public boolean isLocated() {
      return hasFix;
  }

  /* PopUp弹出框 */
  final void showPopup() {
    // The popup is inflated lazily and reused until onTouchEvent discards it, so popupText is
    // rebound each time it is recreated.
    if (popupWindow == null) {
      popupView = LayoutInflater.from(this).inflate(
          R.layout.dia_cuspopup_dia, null);
      popupText = (TextView) popupView.findViewById(R.id.textView1);
      popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
          LayoutParams.WRAP_CONTENT);
    }
    popupWindow.setAnimationStyle(R.style.PopupAnimation);
    popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 要为popWindow设置一个背景才有效
    popupWindow.setOutsideTouchable(true);
    popupWindow.showAtLocation(popupView, Gravity.CENTER_VERTICAL, 0, 0);
  }
  
  /**
   * Nulling the popup after dismissing it makes the next showPopup inflate a fresh view and rebind
   * popupText.
   */
  @Override  
  public boolean onTouchEvent(MotionEvent event) {  
      if(popupWindow !=null && popupWindow.isShowing()){  
    	  popupWindow.dismiss(); // 使其消失
    	  popupWindow = null;
      }  
      return super.onTouchEvent(event);  
  }
  

  /**
   * Raw lists of GeoPoint, kept index-aligned with rawPoints and cleared together with it by the
   * clear button.
   */
  List pathPoints = new ArrayList();
  List rawPoints = new ArrayList();
  /**
   * Steps for each GPS fix: centre and prompt once if armed, then draw the extended track. Next,
   * set hasFix and toast once. Once located, store the point, update the perimeter and log the
   * elapsed time.
   */
  @Override
  public void onLocationChanged(Location location) {
      latitude = location.getLatitude();
      longitude= location.getLongitude();
      // This branch runs only on the first fix after needsCenter is set, which happens at start,
      // on each 搜星 and after each calculate. The popup is shown (and created if need be) first, so
      // the status text is filled in even when the fix comes before the prompt.
      if (needsCenter) {
          needsCenter = false;
          progressBar.setVisibility(View.GONE);
          this.centerMap(latitude,longitude);
          // 显示定位信息
          this.showPopup();
          // showPopup has just bound popupText, so this runs on the armed fix. This is the only
          // place located is set, which gates all point recording below.
          if (popupText != null) {
              popupText
                      .setText("当前位置（定位精度10米）\n经度："
                              + location.getLongitude() + "\n纬度："
                              + location.getLatitude()
                              + "\n现在请按设置始点的“确定”，地图上将记录行走轨迹，走到末端时再点设置终点的“确定”完成长度测量过程");
              LocationConfig.getInstance().located = true;// 已定位
              // Re-registers GPS updates and restarts the elapsed-time baseline from this fix.
              initLocation();// 开始记录位置
              calLayout.setVisibility(View.VISIBLE);
              clearButton.setVisibility(View.VISIBLE);
          }
      }
  	  System.out.println("startRecord"+startRecord);
      System.out.println("listpoints size"+pathPoints.size());
      // A new overlay is added per fix, each holding the whole track line built so far.
      GraphicsOverlay shapeOverlay = new GraphicsOverlay(mapView);
      mapView.getOverlays().add(shapeOverlay);
      //添加轨迹线到地图
      shapeOverlay.setData(addTrackPoint(location.getLatitude(), location.getLongitude()));
      mapView.refresh();
      if (location != null) {
          // A fix has been acquired.
          hasFix = (location != null);

          // Let the user know the gps is ready.
          if (hasFix && firstFix) {
              // firstFix is an instance field, so the ready toast appears once per activity
              // instance.
              firstFix = false;
              Toast.makeText(LandToolArcActivity.this, "准备好了" + isReady(), Toast.LENGTH_SHORT).show();
          }
      }
      
      // Nothing is recorded until the first centred fix has set located in LocationConfig.
      if (LocationConfig.getInstance().located) {
      	if (LocationConfig.getInstance().measureFinished) {
			// measureFinished is set by the calculate button. Removing the listener stops later
			// fixes, but the rest of this block still runs for the current one.
			locationManager.removeUpdates(this);
		}
      // 没有卫星信号时提示
      if (location == null) {
        // 尚未提示过则提示
        if (!LocationConfig.getInstance().noSignalShown) {
          Toast.makeText(LandToolArcActivity.this, "没有卫星信号!",
              Toast.LENGTH_LONG).show();
        }
        // Toggling noSignalShown limits the warning to one toast per outage; the else branch
        // toasts once when the signal returns.
        LocationConfig.getInstance().noSignalShown = true;
      } else { // 有卫星信号
        if (LocationConfig.getInstance().noSignalShown) {
          Toast.makeText(LandToolArcActivity.this, "又有卫星信号了!",
              Toast.LENGTH_LONG).show();
        }
        LocationConfig.getInstance().noSignalShown = false;
        double longs = location.getLongitude(); // 经度
        double latis = location.getLatitude(); // 纬度
        System.out.println("--------------");

        System.out.println("时间："+location.getTime());
        System.out.println("经度："+location.getLongitude());
        System.out.println("纬度："+location.getLatitude());
        System.out.println("海拔："+location.getAltitude());
        System.out.println("-----------");
        showCurrentPoint();
        addPointOverlay(longs, latis);

        // The same fix is stored as a Baidu-converted polygon vertex and, in raw degrees, in
        // LocationConfig.
        this.addPoint(longs, latis);
        LocationConfig.getInstance().addPoint(longs, latis);// 记录定位点
        // size is read after the add, so idx - 1 is the index of the point just recorded.
        int idx = LocationConfig.getInstance().size;
           
        System.out.println("idx啦啦啦"+idx);
         System.out.println(decimalFormat.format(PolygonMeasure.distanceFromOrigin(idx - 1)) + "米");
        // Saved in the field so that the calculate button can display it later.
        perimeter=PolygonMeasure.calcPerimeter();
        System.out.println("周长"+decimalFormat.format(PolygonMeasure.calcPerimeter())+"米");
        System.out.println("经度" + coordFormat.format(longs)
            + ", 纬度" + coordFormat.format(latis));
        int nowhour = LocationConfig.getInstance().calendar
            .get(Calendar.HOUR_OF_DAY);
        int nowminute = LocationConfig.getInstance().calendar
            .get(Calendar.MINUTE);
        int nowsecond = LocationConfig.getInstance().calendar
            .get(Calendar.SECOND);
        // 当前时间与开始时间相比得出经过的时分秒
        int h = 0;
        int min = 0;
        int scecond = 0;
        // Elapsed time is computed by borrowing. From a start of 10:59:50 to now 11:00:10: seconds
        // 10-50=-40 become 20 with a borrowed minute; minutes (0-59)-1=-60 become 0 with a
        // borrowed hour; hours (11-10)-1=0. The result is 0h0m20s.
        scecond = nowsecond - LocationConfig.getInstance().startSecond;
        if (scecond < 0) {
          scecond = 60 + scecond;
          min = -1;
        }
        min = (nowminute - LocationConfig.getInstance().startMinute) + min;
        if (min < 0) {
          min = 60 + min;
          h = -1;
        }
        h = (nowhour - LocationConfig.getInstance().startHour) + h;
        System.out.println(h + "时" + min + "分" + scecond + "秒");
       
      }
    }
      
      
  }

/**
 * Only the exact provider name "gps" marks GPS as disabled in LocationConfig and prompts the user.
 */
@Override
public void onProviderDisabled(String provider) {

    System.out.println("当前GPS状态：禁用\n");
    if(provider.compareTo("gps")==0){
        LocationConfig.getInstance().gpsDisabled = true;
        Toast.makeText(LandToolArcActivity.this,"GPS信号为禁用，请打开GPS", Toast.LENGTH_LONG).show();
    }
}

@Override
public void onProviderEnabled(String provider) {
    // Only logs; gpsDisabled is not cleared here.
    System.out.println("当前GPS状态：开启\n");


}

/**
 * Handles the three LocationProvider status constants with a log line and a toast; any other value
 * is ignored.
 */
@Override
public void onStatusChanged(String provider, int status, Bundle extras) {
    switch(status){
        case android.location.LocationProvider.AVAILABLE:
            System.out.println("当前GPS状态：可见的\n");
            Toast.makeText(LandToolArcActivity.this,"当前GPS状态：可见的", Toast.LENGTH_LONG).show();
            break;
        case android.location.LocationProvider.OUT_OF_SERVICE:
            System.out.println("当前GPS状态：服务区外\n");
            Toast.makeText(LandToolArcActivity.this,"当前GPS状态：服务区外", Toast.LENGTH_LONG).show();
            break;
        case android.location.LocationProvider.TEMPORARILY_UNAVAILABLE:
            System.out.println("当前GPS状态：暂停服务\n");
            Toast.makeText(LandToolArcActivity.this,"当前GPS状态：暂停服务", Toast.LENGTH_LONG).show();
            break;
    }


}
/**
 * Called from onCreate, from the first centred fix and from the search button. Each call requests
 * updates again and overwrites the start hour, minute and second used for elapsed time.
 */
private void initLocation(){
    LocationConfig.getInstance();
    locationManager = (LocationManager)getSystemService(this.LOCATION_SERVICE);
    requestGpsUpdates(); 
    // 获取开始的时分秒
    LocationConfig.getInstance().startHour = LocationConfig.getInstance().calendar
        .get(Calendar.HOUR_OF_DAY);
    LocationConfig.getInstance().startMinute = LocationConfig.getInstance().calendar
        .get(Calendar.MINUTE);
    LocationConfig.getInstance().startSecond = LocationConfig.getInstance().calendar
        .get(Calendar.SECOND);
}
private void requestGpsUpdates() {
  // The interval in milliseconds and the third argument, which the API takes as the minimum
  // distance in metres, both come from LocationConfig.
  locationManager.requestLocationUpdates("gps",LocationConfig.getInstance().refreshIntervalMs, LocationConfig.getInstance().pointSize, this);
}
/*开始记录位置*/
  public void startRecording() {
      isRecording = true;
  }

  /**
   * Static, so it is shared by every instance of this activity; onDestroy unregisters only this
   * instance.
   */
  private static LocationManager locationManager;
  
    /**
     * When true, the next GPS fix centres the map and shows the popup. Set at start, by search and
     * by calculate.
     */
    Boolean needsCenter = true;
    private double area;
    private double perimeter;
	private String areaValue;
	private String perimeterText;
	String areaText;
	private LinearLayout calLayout;
	private LinearLayout perimeterLayout;
	Button areaResultButton;
	private Button perimeterResultButton;
  @Override
  protected void onPause() {
      mapView.onPause();
      super.onPause();
  }

  @Override
  protected void onResume() {
      mapView.onResume();
      super.onResume();
  }
  /**
   * Stops both location sources and drops pending handler tasks before destroying the map view
   * that those tasks and callbacks touch.
   */
  @Override
  protected void onDestroy() {
      if(locationClient != null){
          locationClient.stop();                
      }
      locationManager.removeUpdates(this);
      handler.removeCallbacksAndMessages(null);
      mapView.destroy();
      
      super.onDestroy();
  }

    /**
     * Every button registered in initListeners lands here. After the switch, showCurrentPoint runs
     * for every click.
     */
    @Override
    public void onClick(View v) {
    	DecimalFormat df=new DecimalFormat("0.00");
    	switch (v.getId()) {
		// Re-arms needsCenter and restarts updates. The calculate and clear controls stay hidden
		// until the next centred fix shows them again.
		case R.id.activity_land_tool_area_bt_searchstar:
			
			progressBar.setVisibility(View.VISIBLE);
			needsCenter = true;
		    startRecording();
	        initLocation();        
			System.out.println("搜星");
			 searching = true; 
			 if(calLayout.isShown()){
				 calLayout.setVisibility(View.GONE);
			 }
			 if(clearButton.isShown()){
				 clearButton.setVisibility(View.GONE);
			 }
			    	    break;
		// Clears overlays, all three point lists and LocationConfig, and resets the result labels
		// and the perimeter.
		case R.id.activity_land_tool_area_bt_clear:
			 clearOverlays();
			 points.clear();
			 pathPoints.clear();
			 rawPoints.clear();
			 LocationConfig.getInstance().reset();
			 areaResultButton.setText("面积:");
			 perimeterResultButton.setText("周长:");
			 perimeter=0;
			 calLayout.setVisibility(View.GONE);
			break;	
		case R.id.activity_land_tool_area_bt_cal:
			// Re-arming needsCenter and setting measureFinished makes the next fix re-centre the
			// map and unregister GPS updates.
			needsCenter=true;
			 LocationConfig.getInstance().measureFinished = true;
			 perimeterLayout.setVisibility(View.VISIBLE);
			  /*连回起点，首尾相连*/
			 GraphicsOverlay shapeOverlay = new GraphicsOverlay(mapView);
		      mapView.getOverlays().add(shapeOverlay);
		      // Adding the stored start point closes the track line back to where walking began.
		      shapeOverlay.setData(addTrackPoint(startLatitude, startLongitude));
		      mapView.refresh();
			 drawPolygonOverlay();
			 
			 area = PolygonMeasure.calcArea();
			    String areaUnits = "平方米";
			    double areaShown = area;
			    /*超过1平方千米时换算单位*/
			    if (area > 1000000) {
			      areaUnits = "平方千米";
			      areaShown = area / 1E6;
			    }
			    areaValue = String.format("%.2f",areaShown);
			    areaText = "面积:"+ areaValue + areaUnits;
			    areaResultButton.setText(areaText);
			    TextOverlay textOverlay = new TextOverlay(mapView);
			     mapView.getOverlays().add(textOverlay);
			
			 int idx = LocationConfig.getInstance().size;
		     System.out.println("idx"+idx);
		      System.out.println(LocationConfig.getInstance().yValues[0]); // 纬度
		      System.out.println(LocationConfig.getInstance().xValues[0]); // 经度
		    
			  perimeterText="周长:" + df.format(perimeter) + "米";
			  Logger.debug(TAG,"周长是"+perimeterText);
			  perimeterResultButton.setText(perimeterText);	 
			  // Resetting size after the readout means the next recorded point is counted from
			  // zero.
			  LocationConfig.getInstance().size=0;
			break;
			case R.id.activity_land_tool_area_bt_areaReSult:
				// Conversions used: 1 亩 = 666.66 m² and 1 公顷 = 10000 m². For example, 6666.6 m²
				// gives 10.00亩 and 0.67公顷.
				final String[] items = {df.format(area)+"平方米", df.format(area/666.66)+"亩", df.format(area*0.0001)+
			                                                      "公顷"};
				   new AlertDialog.Builder(this)
				      .setTitle("面积单位换算")
				      .setItems(items, new LandToolArcActivity.AreaDialogClickListener(LandToolArcActivity.this,items))
				      .setNegativeButton("确定", null)
				      .show();
				break;
			case R.id.activity_land_tool_arc_imgbt_brack:
				finish();
				break;
				case R.id.activity_land_tool_area_bt_screenshot:
				// Adds a label with the area and perimeter near the bottom of the map, then
				// enables and builds the window's drawing cache.
				TextOverlay labelOverlay = new TextOverlay(mapView);
	            mapView.getOverlays().add(labelOverlay);
	            labelOverlay.addText(buildLabel());
	               mapView.getCurrentMap() ;           
	               //提示正在截屏
	               Toast.makeText(this, "正在截取屏幕图片...", Toast.LENGTH_SHORT).show(); 
	                View winfr = this.getWindow().getDecorView();  
	                winfr.setDrawingCacheEnabled(true); // 启用DrawingCache并创建位图    
	                winfr.buildDrawingCache(); 

	                break;

		default:
			break;
		}
    	showCurrentPoint();
    }
    /* 完成面积单位变换的 */
    class AreaDialogClickListener implements DialogInterface.OnClickListener {
      // 当前选中的选择项的值
      private String areaSelected;
      private String[] items;

      /**
       * context is not stored. areaItems must hold at least one entry, or items[0] throws.
       */
      public AreaDialogClickListener( Context context, String[] areaItems) {
        // 单位字符串init
        items = areaItems;
        // 当前选择项初始化为平方米
        areaSelected = items[0];
      }

      /**
       * Choices 0 to 2 select the matching string; any other index keeps the previous choice,
       * initially items[0]. The button text is updated in every case.
       */
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
          areaSelected = items[0];
        } else if (which == 1) {
          areaSelected = items[1];
        } else if (which == 2) {
          areaSelected = items[2];
        }
        areaResultButton.setText(areaSelected);
      }
    }
	/**
	 * Finds every view used later; it must run before onCreate uses zoomControl and before
	 * initListeners.
	 */
	@Override
	protected void initViews() {
		backButton=(ImageButton) findViewById(R.id.activity_land_tool_arc_imgbt_brack);
		clearButton=(Button) findViewById(R.id.activity_land_tool_area_bt_clear);
		searchButton=(Button) findViewById(R.id.activity_land_tool_area_bt_searchstar);
		calButton=(Button) findViewById(R.id.activity_land_tool_area_bt_cal);
		screenshotButton=(Button) findViewById(R.id.activity_land_tool_area_bt_screenshot);
		perimeterLayout=(LinearLayout) findViewById(R.id.activiy_mapcontrol_area_perimeter);
		calLayout=(LinearLayout) findViewById(R.id.activity_land_tool_area_ll_cal);
		areaResultButton=(Button) findViewById(R.id.activity_land_tool_area_bt_areaReSult);
		perimeterResultButton=(Button) findViewById(R.id.activity_land_tool_area_bt_perimeterReSult);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		zoomControl = (ZoomControlView) findViewById(R.id.ZoomControlView);
	
	}
	/**
	 * The content view must be set before initViews can find anything.
	 */
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_land_tool_area);
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initListeners() {
		// All clicks go to onClick; perimeterResultButton has no case of its own there and falls
		// to default.
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		screenshotButton.setOnClickListener(this);
		calButton.setOnClickListener(this);
		areaResultButton.setOnClickListener(this);
		perimeterResultButton.setOnClickListener(this);
	}
    //弹出泡泡图层，浏览节点时使用
    private PopupOverlay   pop  = null;
    String address = null;
    //定位数据
    LocationData locationData = null;
    /**
     * Created at construction, so it exists before onCreate registers it with the Baidu client.
     */
    public BaiduLocationReceiver locationListener = new BaiduLocationReceiver();

    /***
     * 地图操作监听
     */
    MKMapViewListener mapViewListener = null;
    MKMapTouchListener mapTouchListener = null;
    /**
     * One-shot flags: firstFix gates the ready toast and firstAnimate gates the first pan to a
     * Baidu fix.
     */
    boolean firstFix = true;
    boolean firstAnimate = true;
    GeoPoint currentPoint = null;//当前点
    /**
     * Polygon vertices in Baidu coordinates, appended once per recorded fix and used by
     * buildPolygon.
     */
    ArrayList<GeoPoint> points=new ArrayList<GeoPoint>();

    Boolean startRecord=false;
    /**
     * Starts true and is also set by the search button; initTask keeps rescheduling itself while
     * it holds.
     */
    private boolean searching=true;
    /**
     * Created with the activity, so posted tasks run on the main thread.
     */
    private Handler handler=new Handler();
    double latitude;
    double longitude;
    /**
     * WGS84 degrees of the first raw track point, set by addTrackPoint once two points exist.
     */
    double startLatitude;
    double startLongitude;
}
