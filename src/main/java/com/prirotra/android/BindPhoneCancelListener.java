/*
 * Click listener that only dismisses the AlertDialog it was built with, leaving the bind-phone
 * activity and its inputs as they are.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

class BindPhoneCancelListener implements View.OnClickListener {

    final BindPhoneActivity bindPhoneActivity;
    final AlertDialog dialog;

    BindPhoneCancelListener(BindPhoneActivity activity, AlertDialog dialog) {
        bindPhoneActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
