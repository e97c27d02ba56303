/*
 * Dialog button handler for leaving the supply publishing screen: it records a
 * "SupplyInformationBack" analytics event with MobclickAgent, then finishes the activity.
 */
package com.prirotra.android;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class PublishSupplyBackClickListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;

    PublishSupplyBackClickListener(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(this.activity, "SupplyInformationBack");
        this.activity.finish();
    }
}
