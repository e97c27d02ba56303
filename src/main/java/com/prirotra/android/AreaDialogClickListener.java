/*
 * Turns a dialog choice into the area label: the entry at index which in areas, with a fixed
 * caption in front, is stored on the activity and shown on its result button.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class AreaDialogClickListener implements DialogInterface.OnClickListener {
	final LandToolArcActivity activity;
	final String[] areas;

	AreaDialogClickListener(LandToolArcActivity activity, String[] areas) {
		this.activity = activity;
		this.areas = areas;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.areaText = "面积是" + areas[which];
		activity.areaResultButton.setText(activity.areaText);
	}
}
