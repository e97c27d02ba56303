/*
 * Handles the submit reply on the registration screen while the network is available. "success"
 * reports a passed ticket through handleTicketResult with an empty message, and "error" reports a
 * failure with the brief. "warn" only toasts the info text, and null or other labels do nothing.
 */
package com.prirotra.android;

import android.widget.Toast;

import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonModel;

class RegisterSubmitCallback implements BaseActivity.ResultCallback<CommonModel> {
    final RegisterActivity activity;

    RegisterSubmitCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onResult(CommonModel result, boolean ok) {
        if (NetUtil.isNetworkAvailable(this.activity.context)) {
            if (result != null && "success".equals(result.getLabel())) {
                this.activity.handleTicketResult(true, "");
            } else if (result != null && "warn".equals(result.getLabel())) {
                Toast.makeText(this.activity.context, "" + result.getInfo(), Toast.LENGTH_SHORT).show();
            } else if (result != null && "error".equals(result.getLabel())) {
                this.activity.handleTicketResult(false, "" + result.getBrief());
            }
        }
    }
}
