// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.GraphicsOverlay: a layer of Graphics.
// The stand-in keeps the graphics it is given; nothing is drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {
	private final MapView mapView;
	private final List<Graphic> graphics = new ArrayList<Graphic>();

	public GraphicsOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	/** Adds the graphic to this layer and returns its id (its position in the layer). */
	public long setData(Graphic graphic) {
		graphics.add(graphic);
		return graphics.size() - 1;
	}
}
