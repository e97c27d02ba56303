// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PopupClickListener: a click on a popup
// shown by PopupOverlay.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
