/*
 * Dialog button handler with an empty onClick; its button does nothing beyond the dialog's
 * standard dismissal.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class PublishSupplyEmptyClickListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;

    PublishSupplyEmptyClickListener(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
