/*
 * Result listener on the bind-phone verification-code field that reads the field's current text
 * alongside the length it is given.
 */
package com.prirotra.android;

import com.prirotra.widget.DiHeEditText;

class BindPhoneCodeWatcher implements DiHeEditText.ResultListener {

    final BindPhoneActivity bindPhoneActivity;

    BindPhoneCodeWatcher(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onResult(boolean reset, int length) {
        String verifyCode = bindPhoneActivity.codeEdit.getText();
        if (length > 0 && verifyCode.length() > 0) {
        }
    }
}
