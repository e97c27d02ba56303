/*
 * Handler for the registration screen that adds no behaviour: every message goes straight to
 * Handler's default handling.
 */
package com.prirotra.android;

import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
