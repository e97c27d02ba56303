/*
 * Result listener on the bind-phone number field that reads the field's current text alongside the
 * length passed in.
 */
package com.prirotra.android;

import com.prirotra.widget.DiHeEditText;

class BindPhoneNumberWatcher implements DiHeEditText.ResultListener {

    final BindPhoneActivity bindPhoneActivity;

    BindPhoneNumberWatcher(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onResult(boolean reset, int length) {
        String phoneNumber = bindPhoneActivity.phoneEdit.getText();
        if (length > 0 && phoneNumber.length() > 0) {
        }
    }
}
