/*
 * Shows or hides the publish screen's popup from messages handled on this handler's thread. What 0
 * drops the popup under popupParent, what 1 dismisses it if it is showing, and other codes do
 * nothing.
 */
package com.prirotra.android;

import android.os.Handler;
import android.os.Message;

class DropdownHandler extends Handler {
	final PublishDemandInfoActivity activity;

	DropdownHandler(PublishDemandInfoActivity activity0) {
		activity = activity0;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.popupWindow.showAsDropDown(activity.popupParent);
			break;
		case 1:
			if (activity.popupWindow.isShowing())
				activity.popupWindow.dismiss();
			break;
		}
		super.handleMessage(message);
	}

}
