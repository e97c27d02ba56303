// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi: a point of interest on the base
// map, handed to MKMapViewListener.onClickMapPoi (the stand-in map has no POIs).
package com.baidu.mapapi.map;

public class MapPoi {
}
