// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.ItemizedOverlay: a layer of markers
// (OverlayItems). The stand-in keeps its items; it draws nothing and the stand-in MapView hands
// taps only to its MKMapTouchListener, so the onTap methods are there for subclasses to override.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final MapView mapView;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	/** A tap on the item at index; true when handled. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map outside the items; true when handled. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
