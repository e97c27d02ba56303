/*
 * Click listener for a bind-phone dialog button that closes the dialog it holds and does nothing
 * else to the activity.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

class BindPhoneCloseListener implements View.OnClickListener {

    final BindPhoneActivity bindPhoneActivity;
    final AlertDialog dialog;

    BindPhoneCloseListener(BindPhoneActivity activity, AlertDialog dialog) {
        bindPhoneActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
