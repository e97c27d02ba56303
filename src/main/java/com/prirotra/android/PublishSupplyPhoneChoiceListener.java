/*
 * Dialog list handler for choosing a contact phone from the given options. Any option except the
 * last is written into the phone field, and the last one starts SetPhoneNum for a result.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.content.Intent;

class PublishSupplyPhoneChoiceListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;
    final String[] options;

    PublishSupplyPhoneChoiceListener(PublishSupplyInfoActivity publishSupplyInfoActivity, String[] options) {
        this.activity = publishSupplyInfoActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int number) {
        // The last option opens verification of a new phone number
        if (this.options.length - 1 == number) {
            Intent intent = new Intent(this.activity.context, SetPhoneNum.class);
            intent.putExtra("phone", this.activity.telText.getText().toString());
            // Request code 400 lets onActivityResult tell this result apart, and the current phone
            // text goes along as the "phone" extra.
            this.activity.startActivityForResult(intent, 400);
        } else {
            this.activity.telText.setText(this.options[number] + "");
        }
        dialog.dismiss();
    }
}
