/*
 * Handles the server reply to a verification-code request on the bind-phone screen, and only when
 * the network is available. A success label starts the code field's countdown. A warn label shows
 * the info as a notice. An error label reports a failed verification with the brief. A null reply
 * or any other label does nothing.
 */
package com.prirotra.android;

import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonModel;

class BindPhoneCheckCallback implements BaseActivity.ResultCallback<CommonModel> {

    final BindPhoneActivity bindPhoneActivity;

    BindPhoneCheckCallback(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onResult(CommonModel commonModel, boolean cache) {
        if (NetUtil.isNetworkAvailable(bindPhoneActivity.context)) {
            if (commonModel != null && BindPhoneActivity.LABEL_SUCCESS.equals(commonModel.getLabel())) {
                bindPhoneActivity.codeEdit.setCountdownEnabled(true);
            } else if (commonModel != null && BindPhoneActivity.LABEL_WARN.equals(commonModel.getLabel())) {
                // Concatenating with an empty string turns the info into text, giving "null" when
                // it is null.
                bindPhoneActivity.showNotice("" + commonModel.getInfo());
            } else if (commonModel != null && BindPhoneActivity.LABEL_ERROR.equals(commonModel.getLabel())) {
                bindPhoneActivity.codeEdit.onVerifyResult(false, "" + commonModel.getBrief());
            }
        }
    }
}
