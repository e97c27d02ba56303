/*
 * Handles the server reply to a supply publish: it logs the reply, shows CommonVo.brief, and on a
 * "success" label finishes the activity. The outcome is read from the static CommonVo fields
 * rather than from the passed string.
 */
package com.prirotra.android;

import android.app.Activity;

import com.prirotra.util.Logger;
import com.prirotra.vo.CommonVo;

class PublishSupplyResultCallback implements BaseActivity.ResultCallback<String> {
    final PublishSupplyInfoActivity activity;

    PublishSupplyResultCallback(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onResult(String result, boolean ok) {
        Logger.debug(PublishSupplyInfoActivity.TAG, result.toString());
        this.activity.showMessage(CommonVo.brief);
        if (CommonVo.label.equals("success")) {
            Logger.debug(PublishSupplyInfoActivity.TAG, "发布成功" + CommonVo.label);
            // RESULT_OK tells the caller the publish succeeded.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
