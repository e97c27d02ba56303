package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

/**
 * Confirm button: clears the activity's input fields and then dismisses the dialog.
 */
class BindPhoneConfirmListener implements View.OnClickListener {

    final BindPhoneActivity bindPhoneActivity;
    final AlertDialog dialog;

    BindPhoneConfirmListener(BindPhoneActivity activity, AlertDialog dialog) {
        bindPhoneActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        bindPhoneActivity.clearInputs();
        dialog.dismiss();
    }
}
