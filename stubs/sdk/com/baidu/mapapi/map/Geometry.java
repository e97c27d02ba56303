// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Geometry: the shape of a Graphic (a
// point, a polyline or a polygon), kept as its map points.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {
	private GeoPoint[] points = new GeoPoint[0];
	private int pointSize;

	public void setPoint(GeoPoint point, int pointSize) {
		this.points = new GeoPoint[] { point };
		this.pointSize = pointSize;
	}

	public void setPolyLine(GeoPoint[] points) {
		this.points = points;
	}

	public void setPolygon(GeoPoint[] points) {
		this.points = points;
	}
}
