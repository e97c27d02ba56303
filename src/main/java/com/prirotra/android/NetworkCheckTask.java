/*
 * Timer task that checks network availability, stores the result on the publish screen, and posts
 * a message to its handler: what 1 when online, what 0 when offline.
 */
package com.prirotra.android;

import android.os.Message;

import com.prirotra.util.NetUtil;

import java.util.TimerTask;

class NetworkCheckTask extends TimerTask {
	final PublishDemandInfoActivity activity;

	NetworkCheckTask(PublishDemandInfoActivity activity0) {
		activity = activity0;
	}

	@Override
	public void run() {
		activity.netAvailable = NetUtil.isNetworkAvailable(activity);
		if (activity.netAvailable) {
			// This runs on the timer's thread, so any UI work is left to the handler that receives
			// the message.
			Message message = new Message();
			message.what = 1;
			activity.messageHandler.sendMessage(message);
		} else if (!activity.netAvailable) {
			Message message = new Message();
			message.what = 0;
			activity.messageHandler.sendMessage(message);
		}
	}
}
