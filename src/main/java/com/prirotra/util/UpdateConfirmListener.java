/*
 * Positive-button listener for the upgrade prompt: on click it reaches the UpdateManager through
 * the handler and calls startDownload.
 */
package com.prirotra.util;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener{
    final UpdateHandler handler;

    UpdateConfirmListener(UpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.updater.startDownload();
    }
}
