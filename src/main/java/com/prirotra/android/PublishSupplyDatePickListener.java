/*
 * Dialog button handler that writes the date chosen in the given DatePicker into the auction time
 * field as year-month-day, then cancels the dialog.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.widget.DatePicker;

class PublishSupplyDatePickListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;
    final DatePicker datePicker;

    PublishSupplyDatePickListener(PublishSupplyInfoActivity publishSupplyInfoActivity, DatePicker datePicker) {
        this.activity = publishSupplyInfoActivity;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // DatePicker months are zero-based, hence the +1. For example, month 2 is written as "03"
        // by %02d.
        this.activity.auctionTimeText.setText(String.format("%d-%02d-%02d", this.datePicker.getYear(), this.datePicker.getMonth() + 1, this.datePicker.getDayOfMonth()));
        dialog.cancel();
    }
}
