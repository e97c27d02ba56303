/*
 * Timer task that checks network availability with NetUtil and records it in the activity's
 * netAvailable field. It posts MSG_NETWORK_ON or MSG_NETWORK_OFF to the activity's handler, so the
 * reaction runs on that handler's thread and not on the timer's background thread.
 */
package com.prirotra.android;

import android.os.Message;

import com.prirotra.util.NetUtil;

import java.util.TimerTask;

class PublishSupplyNetworkCheckTask extends TimerTask {
    final PublishSupplyInfoActivity activity;

    PublishSupplyNetworkCheckTask(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void run() {
        this.activity.netAvailable = NetUtil.isNetworkAvailable(this.activity.context);
        if (this.activity.netAvailable) {
            Message message = new Message();
            message.what = PublishSupplyInfoActivity.MSG_NETWORK_ON;
            this.activity.handler.sendMessage(message);
        } else if (!this.activity.netAvailable) {
            Message message2 = new Message();
            message2.what = PublishSupplyInfoActivity.MSG_NETWORK_OFF;
            this.activity.handler.sendMessage(message2);
        }
    }
}
