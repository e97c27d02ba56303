package com.prirotra.android;

import com.prirotra.util.Logger;
import com.prirotra.vo.CommonVo;

/**
 * Handles the publish response. A message is shown for every result, but the screen closes only on
 * success.
 */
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
            // -1 equals Activity.RESULT_OK, which tells the caller the publish succeeded.
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }
}
