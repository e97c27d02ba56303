/*
 * Dialog button handler that opens SetPhoneNum with the current phone text as the "phone" extra.
 * It starts it for a result under request code 400, the same code the phone choice listener uses
 * for its last option.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.content.Intent;

class PublishSupplyPhoneClickListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;

    PublishSupplyPhoneClickListener(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(this.activity.context, SetPhoneNum.class);
        intent.putExtra("phone", this.activity.telText.getText().toString());
        this.activity.startActivityForResult(intent, 400);
    }
}
