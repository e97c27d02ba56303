/*
 * Rebuilds the activity's verifiedMobiles list from the phone verification result, one string per
 * mobile, and appends one extra entry after them.
 */
package com.prirotra.android;

import com.prirotra.util.Logger;
import com.prirotra.vo.PhoneNumVerifyVo;

import java.util.ArrayList;
import java.util.List;

class PublishDemandMobileCallback implements BaseActivity.ResultCallback<List<PhoneNumVerifyVo>> {
    final PublishDemandInfoActivity activity;

    PublishDemandMobileCallback(PublishDemandInfoActivity publishDemandInfoActivity) {
        this.activity = publishDemandInfoActivity;
    }

    @Override
    public void onResult(List<PhoneNumVerifyVo> result, boolean ok) {
        this.activity.verifiedMobiles = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            Logger.debug(PublishDemandInfoActivity.TAG, "手机号码是" + result.get(i).getMobile());
            this.activity.verifiedMobiles.add("" + result.get(i).getMobile());
        }
        // Added after the loop, so it is the last item even when the result is empty and the list
        // then holds only this entry.
        this.activity.verifiedMobiles.add("验证新手机");
    }
}
