/*
 * Click listener that dismisses its dialog and then finishes the bind-phone activity, so the
 * dialog window is closed before its activity goes away.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

class BindPhoneExitListener implements View.OnClickListener {

    final BindPhoneActivity bindPhoneActivity;
    final AlertDialog dialog;

    BindPhoneExitListener(BindPhoneActivity activity, AlertDialog dialog) {
        bindPhoneActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        bindPhoneActivity.finish();
    }
}
