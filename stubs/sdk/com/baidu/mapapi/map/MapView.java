// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: the map view. It draws no map;
// it keeps its overlays (getOverlays()) and its controller's centre and zoom, and turns a tap into
// a map point for its MKMapTouchListener.
//
// Pixels to map points (a plain linear mapping, the same on both axes): at zoom level z one pixel
// is 2^(18 - z) microdegrees, so zoom 18 gives 1 microdegree per pixel and zoom 16 gives 4. The
// view's centre pixel (getWidth() / 2f, getHeight() / 2f) is the controller's centre; x grows to
// the east and y grows to the south:
//     latitudeE6  = centerLatE6 + round((getHeight() / 2f - y) * 2^(18 - z))
//     longitudeE6 = centerLonE6 + round((x - getWidth() / 2f) * 2^(18 - z))
// getLatitudeSpan() and getLongitudeSpan() are the view's height and width in the same units.
//
// Taps: when the controller has clicks enabled (MapController.enableClick(true); off by default,
// as in the SDK), a touch that ends with ACTION_UP at (x, y) calls the registered
// MKMapTouchListener's onMapClick with the point above. A test taps a point by dispatching an
// ACTION_DOWN and an ACTION_UP MotionEvent at (x, y) to the view. onTouchEvent returns true for
// the other actions (the view keeps the gesture) and false for ACTION_UP (no overlay took the tap:
// overlays are not hit-tested).
//
// getCurrentMap() hands a bitmap of the view to the MKMapViewListener's onGetCurrentMap; map moves
// reach its onMapMoveFinish/onMapAnimationFinish (see MapController). Listener calls are posted to
// the main looper and stop after destroy().
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private static final int MIN_ZOOM = 3;
	private static final int MAX_ZOOM = 19;

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKMapTouchListener touchListener;
	private MKMapViewListener viewListener;
	private boolean satellite;
	private boolean destroyed;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		viewListener = listener;
	}

	public void setSatellite(boolean satellite) {
		this.satellite = satellite;
	}

	public float getZoomLevel() {
		return controller.getZoom();
	}

	public int getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public int getMinZoomLevel() {
		return MIN_ZOOM;
	}

	public GeoPoint getMapCenter() {
		return controller.getCenter();
	}

	public int getLatitudeSpan() {
		return Math.round(getHeight() * microdegreesPerPixel());
	}

	public int getLongitudeSpan() {
		return Math.round(getWidth() * microdegreesPerPixel());
	}

	/** Redraws the view (there are no map tiles or overlay drawings). */
	public void refresh() {
		invalidate();
	}

	/** Hands a bitmap of the view to the MKMapViewListener's onGetCurrentMap. */
	public boolean getCurrentMap() {
		final Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (viewListener != null && !destroyed) {
					viewListener.onGetCurrentMap(bitmap);
				}
			}
		});
		return true;
	}

	/**
	 * These do nothing here, whereas the SDK's MapView pauses and resumes its map rendering.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		destroyed = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!controller.clickEnabled) {
			return super.onTouchEvent(event);
		}
		if (event.getActionMasked() != MotionEvent.ACTION_UP) {
			return true;
		}
		if (touchListener != null && !destroyed) {
			touchListener.onMapClick(fromPixels(event.getX(), event.getY()));
		}
		return false;
	}

	/** The map point under the pixel (x, y), by the mapping in the class comment. */
	GeoPoint fromPixels(float x, float y) {
		float scale = microdegreesPerPixel();
		GeoPoint center = controller.getCenter();
		int lat = center.getLatitudeE6() + Math.round((getHeight() / 2f - y) * scale);
		int lon = center.getLongitudeE6() + Math.round((x - getWidth() / 2f) * scale);
		return new GeoPoint(lat, lon);
	}

	private float microdegreesPerPixel() {
		return (float) Math.pow(2, 18 - controller.getZoom());
	}

	/** Called by the controller after the centre or zoom changed. */
	void moved(final boolean animated) {
		invalidate();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (viewListener == null || destroyed) {
					return;
				}
				if (animated) {
					viewListener.onMapAnimationFinish();
				} else {
					viewListener.onMapMoveFinish();
				}
			}
		});
	}
}
