/*
 * Dialog button handler with an empty onClick, so pressing its button only triggers the dialog's
 * standard dismissal.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class PublishSupplyCancelClickListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;

    PublishSupplyCancelClickListener(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
