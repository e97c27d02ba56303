/*
 * Popup click listener that only writes a verbose log entry and does not use the clicked popup
 * index.
 */
package com.prirotra.android;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

class SelectLonLatPopupListener implements PopupClickListener {
	final SelectLonLatActivity activity;

	SelectLonLatPopupListener(SelectLonLatActivity activity) {
		this.activity = activity;
	}

	public void onClickedPopup(int index) {
		Log.v("click", "clickapoapo");
	}
}
