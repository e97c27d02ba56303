/*
 * Checks the entered phone number when the code field's timer button is tapped, and requests a
 * verification code only for a number that passes.
 */
package com.prirotra.android;

import android.text.TextUtils;

import com.prirotra.widget.DiHeEditText;

class BindPhoneInputListener implements DiHeEditText.TimerClickListener {

    final BindPhoneActivity bindPhoneActivity;

    BindPhoneInputListener(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onTimerClick() {
        String phoneNumber = bindPhoneActivity.phoneEdit.getText();
        // TextUtils.isEmpty also catches null, so the prefix checks below never see a null number.
        if (TextUtils.isEmpty(phoneNumber)) {
            bindPhoneActivity.showMessage("\n手机号码不能为空\n");
        } else if (phoneNumber.startsWith("10")
            || phoneNumber.startsWith("11")
            || phoneNumber.startsWith("12")
            || !phoneNumber.startsWith("1")
            || phoneNumber.length() != 11) {
            // Only 11-digit numbers starting with 1 (but not 10, 11 or 12) are accepted
            bindPhoneActivity.showMessage("\n请输入有效手机号码\n");
        } else {
            // For example, 15000000000 (11 digits, prefix 15) reaches here, while 12000000000 is
            // rejected by its 12 prefix.
            bindPhoneActivity.sendVerifyCode();
        }
    }
}
