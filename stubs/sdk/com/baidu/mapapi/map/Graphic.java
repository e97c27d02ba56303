// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Graphic: a shape with its style, shown by
// a GraphicsOverlay.
package com.baidu.mapapi.map;

public class Graphic {
	private final Geometry geometry;
	private final Symbol symbol;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}
}
