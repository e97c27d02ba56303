/*
 * Inflates a layout with zoom-in and zoom-out buttons, adds it to this RelativeLayout, and turns
 * each button click into a zoomIn or zoomOut call on the attached MapView's controller. setMapView
 * stores the map and caches its zoom limits; updateZoomButtons compares a caller-supplied level
 * against them to enable or disable the buttons.
 */
package com.prirotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.MapView;
import com.prirotra.android.R;

/**
 * Zoom buttons driving a MapView. setMapView must be called first, or clicks and
 * updateZoomButtons throw NullPointerException.
 */
public class ZoomControlView extends RelativeLayout implements View.OnClickListener {
	private Button zoomInButton;
	private Button zoomOutButton;
	private MapView mapView;
	private int maxZoom;
	private int minZoom;

	public ZoomControlView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		View  view = LayoutInflater.from(getContext()).inflate(R.layout.zoom_controls_layout,null);
		zoomInButton = (Button) view.findViewById(R.id.zoomin);
		zoomOutButton = (Button) view.findViewById(R.id.zoomout);
		zoomInButton.setOnClickListener(this);
		zoomOutButton.setOnClickListener(this);
		addView(view);

	}

	@Override
	public void onClick(View v) {
		if (mapView == null) {
			throw new NullPointerException(
					"you can call setMapView(MapView mapView) at first");

		} else {
			int id = v.getId();
			// Buttons are told apart by view id; a click from a view with neither id does nothing.
			if (id == R.id.zoomin) {
				mapView.getController().zoomIn();
			} else if (id == R.id.zoomout) {
				mapView.getController().zoomOut();
			}
		}
	}

	public void setMapView(MapView mapView) {
		this.mapView = mapView;
		// The limits are read once here, and updateZoomButtons compares against these cached
		// values.
		maxZoom = mapView.getMaxZoomLevel();
		minZoom = mapView.getMinZoomLevel();
	}

	/**
	 * 控制缩放控件的状态
	 * 
	 * @param zoomLevel
	 */
	public void updateZoomButtons(int zoomLevel) {
		if (mapView == null) {
			throw new NullPointerException(
					"you can call setMapView(MapView mapView) at first");

		} else {
			// Strictly between the limits both buttons are re-enabled; at exactly minZoom only
			// zoom-out is disabled and zoom-in keeps its state. E.g. with min 3 and max 19, level
			// 3 disables zoom-out, 10 enables both, and 25 changes nothing.
			if (zoomLevel > minZoom && zoomLevel < maxZoom) {
				if (!zoomOutButton.isEnabled()) {
					zoomOutButton.setEnabled(true);
				}
				if (!zoomInButton.isEnabled()) {
					zoomInButton.setEnabled(true);
				}
			} else if (zoomLevel == minZoom) {
				zoomOutButton.setEnabled(false);
			} else if (zoomLevel == maxZoom) {
				zoomInButton.setEnabled(false);
			}

		}
	}
}
