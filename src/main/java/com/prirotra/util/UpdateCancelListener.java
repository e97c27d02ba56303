/*
 * Negative-button listener for the upgrade prompt that UpdateHandler shows; its click takes no
 * action.
 */
package com.prirotra.util;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener{
    final UpdateHandler handler;

    UpdateCancelListener(UpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
