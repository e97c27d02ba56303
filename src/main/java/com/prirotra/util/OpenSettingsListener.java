/*
 * On click, opens the system Settings screen by starting an ACTION_SETTINGS intent from the update
 * manager's context.
 */
package com.prirotra.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener{

    final UpdateManager updater;

    OpenSettingsListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
        updater.context.startActivity(mIntent);

    }
}
