/*
 * Same touch rule as the other map view: the map gets each event first, and an unhandled finger
 * lift hides the popup in the static popupOverlay.
 */
package com.prirotra.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

/**
 * 此类是自定义的一个MapView类，为了能够捕捉屏幕点击事件，在底图上点击时隐藏弹出的泡泡
 */
class MyLocationMapView1 extends MapView {
	/**
	 * Static, so one popup is shared by every instance of this view; null disables hiding.
	 */
	static PopupOverlay popupOverlay = null;
	public MyLocationMapView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLocationMapView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLocationMapView1(Context context) {
		super(context);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/*
		 * 调用MapView.onTouchEvent(event)让底图响应点击事件
		 * 若底图未处理且popupOverlay不为空，抬起手指时隐藏泡泡，实现“单击屏幕取消弹出的泡泡”的效果
		 */
		if(!super.onTouchEvent(event)&&popupOverlay!=null&&event.getAction()==MotionEvent.ACTION_UP){
			popupOverlay.hidePop();
		}
		// Returns true for every event so the later moves and the lift are still delivered here.
		return true;
	}
}
