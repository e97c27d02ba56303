// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.TextOverlay: a layer of text labels. The
// stand-in keeps the labels it is given; nothing is drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class TextOverlay extends Overlay {
	private final MapView mapView;
	private final List<TextItem> items = new ArrayList<TextItem>();

	public TextOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void addText(TextItem item) {
		items.add(item);
	}
}
