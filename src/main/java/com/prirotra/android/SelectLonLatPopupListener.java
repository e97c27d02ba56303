package com.prirotra.android;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

class SelectLonLatPopupListener implements PopupClickListener {
	final SelectLonLatActivity activity;

	SelectLonLatPopupListener(SelectLonLatActivity paramSelectLonLatActivity) {
		this.activity = paramSelectLonLatActivity;
	}

	public void onClickedPopup(int paramInt) {
		Log.v("click", "clickapoapo");
	}
}
