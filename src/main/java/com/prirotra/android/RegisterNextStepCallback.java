/*
 * Handles a check reply on the registration screen while the network is available. A "success"
 * label calls register(), while "warn" and "error" toast the info and brief texts. A null result,
 * any other label or no network does nothing.
 */
package com.prirotra.android;

import android.widget.Toast;

import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonModel;

class RegisterNextStepCallback implements BaseActivity.ResultCallback<CommonModel> {
    final RegisterActivity activity;

    RegisterNextStepCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onResult(CommonModel result, boolean ok) {
        if (NetUtil.isNetworkAvailable(this.activity.context)) {
            if (result != null && "success".equals(result.getLabel())) {
                this.activity.register();
            } else if (result != null && "warn".equals(result.getLabel())) {
                Toast.makeText(this.activity.context, "" + result.getInfo(), Toast.LENGTH_SHORT).show();
            } else if (result != null && "error".equals(result.getLabel())) {
                Toast.makeText(this.activity.context, "" + result.getBrief(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
