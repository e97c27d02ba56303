/*
 * Handles a check reply on the registration screen, and only while the network is available.
 * "success" requests the SMS code, "warn" toasts the info text, and "error" passes the brief to
 * handleTicketResult as a failure.
 */
package com.prirotra.android;

import android.widget.Toast;

import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonModel;

class RegisterCheckCallback implements BaseActivity.ResultCallback<CommonModel> {
    final RegisterActivity activity;

    RegisterCheckCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onResult(CommonModel result, boolean ok) {
        if (NetUtil.isNetworkAvailable(this.activity.context)) {
            if (result != null && "success".equals(result.getLabel())) {
                this.activity.requestSmsCode();
            } else if (result != null && "warn".equals(result.getLabel())) {
                // A null result, or any other label, shows
                // nothing.
                Toast.makeText(this.activity.context, "" + result.getInfo(), Toast.LENGTH_SHORT).show();
            } else if (result != null && "error".equals(result.getLabel())) {
                // The "" + prefix turns a null brief into the text "null" instead of throwing.
                this.activity.handleTicketResult(false, "" + result.getBrief());
            }
        }
    }
}
