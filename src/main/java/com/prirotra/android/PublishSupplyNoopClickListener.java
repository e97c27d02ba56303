/*
 * Dialog button handler with an empty onClick; pressing its button only dismisses the dialog in
 * the standard way.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class PublishSupplyNoopClickListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;

    PublishSupplyNoopClickListener(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
