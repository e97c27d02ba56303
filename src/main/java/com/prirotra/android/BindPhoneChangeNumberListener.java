package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

/**
 * Change-number button: clears the activity's input fields and then dismisses the dialog.
 */
class BindPhoneChangeNumberListener implements View.OnClickListener {

    final BindPhoneActivity bindPhoneActivity;
    final AlertDialog dialog;

    BindPhoneChangeNumberListener(BindPhoneActivity activity, AlertDialog dialog) {
        bindPhoneActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The fields are cleared first, then the dialog is dismissed. isMergeMode and mergePhone
        // are left as they are.
        bindPhoneActivity.clearInputs();
        dialog.dismiss();
    }
}
