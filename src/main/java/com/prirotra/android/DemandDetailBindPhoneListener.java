/*
 * Dialog button on the demand detail screen that opens BindPhoneActivity with bindType 1 and the
 * stored user name, then dismisses the dialog.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DemandDetailBindPhoneListener implements View.OnClickListener {

    final DemandDetailInfoActivity demandDetailActivity;
    final AlertDialog dialog;

    DemandDetailBindPhoneListener(DemandDetailInfoActivity activity, AlertDialog dialog) {
        demandDetailActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(demandDetailActivity, BindPhoneActivity.class);
        Bundle args = new Bundle();
        args.putInt("bindType", 1);
        // A missing userName yields an empty string, so the bind screen always receives a username
        // extra.
        String userName = demandDetailActivity.prefs.getString("userName", "");
        args.putString("username", userName);
        intent.putExtras(args);
        demandDetailActivity.startActivity(intent);
        dialog.dismiss();
    }
}
