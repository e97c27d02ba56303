/*
 * Popup click handler for LandToolLengthActivity's map; a click only writes a verbose log entry
 * and changes no state.
 */
package com.prirotra.android;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

class MapPopupClickListener implements PopupClickListener {
	final LandToolLengthActivity activity;

	MapPopupClickListener(LandToolLengthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickedPopup(int index) {
		Log.v("click", "clickapoapo");
	}

}
