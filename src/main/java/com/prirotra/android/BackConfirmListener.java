/*
 * Confirming the back dialog records an analytics event against the publish screen and then closes
 * that screen.
 */
package com.prirotra.android;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class BackConfirmListener implements DialogInterface.OnClickListener {
	final PublishDemandInfoActivity activity;

	BackConfirmListener(PublishDemandInfoActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The event is logged before finish, while the activity is still a live context.
		MobclickAgent.onEvent(activity, "InformationDemandBack");
		activity.finish();
	}
}
