/*
 * Dialog button handler that opens the system Settings screen and finishes the welcome activity,
 * so pressing back from Settings does not return to the welcome screen.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WelcomeSettingsClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity welcomeActivity;

    WelcomeSettingsClickListener(WelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settings = new Intent(Settings.ACTION_SETTINGS);
        welcomeActivity.startActivity(settings);
        welcomeActivity.finish();
    }
}
