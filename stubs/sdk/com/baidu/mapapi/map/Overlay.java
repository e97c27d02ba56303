// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: the common type of the layers a
// MapView keeps in getOverlays(). The stand-in draws no layer.
package com.baidu.mapapi.map;

public class Overlay {
}
