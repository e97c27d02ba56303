/*
 * On click, shows a short toast asking the user to upgrade when the version info's force_upgrade
 * flag equals 1; for any other value it does nothing.
 */
package com.prirotra.util;

import android.content.DialogInterface;
import android.widget.Toast;

class ForceUpgradeListener implements DialogInterface.OnClickListener{
    final UpdateManager updater;

    ForceUpgradeListener(UpdateManager updater) {
        this.updater = updater;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(1==updater.versionInfo.getForce_upgrade()){	// 强制升级
            Toast.makeText(updater.context, "客户端做了较大改动，为了不影响你是使用，请升级到最新版本", Toast.LENGTH_SHORT).show();

        }
    }
}
