/*
 * Merge confirmation button: stores the entered phone as mergePhone and sets isMergeMode before
 * sendVerifyCode. The submit callback reads that flag later to show the merge success dialog. It
 * then dismisses the dialog.
 */
package com.prirotra.android;

import android.app.AlertDialog;
import android.view.View;

class BindPhoneMergeListener implements View.OnClickListener {

    final BindPhoneActivity bindPhoneActivity;
    final AlertDialog dialog;

    BindPhoneMergeListener(BindPhoneActivity activity, AlertDialog dialog) {
        bindPhoneActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        bindPhoneActivity.mergePhone = bindPhoneActivity.phoneEdit.getText();
        bindPhoneActivity.isMergeMode = true;
        bindPhoneActivity.sendVerifyCode();
        dialog.dismiss();
    }
}
