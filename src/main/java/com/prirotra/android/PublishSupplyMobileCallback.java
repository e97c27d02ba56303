/*
 * Rebuilds verifiedPhones on the supply screen from the phone verification result, one string per
 * mobile, and appends one extra final entry.
 */
package com.prirotra.android;

import com.prirotra.util.Logger;
import com.prirotra.vo.PhoneNumVerifyVo;

import java.util.ArrayList;
import java.util.List;

class PublishSupplyMobileCallback implements BaseActivity.ResultCallback<List<PhoneNumVerifyVo>> {
    final PublishSupplyInfoActivity activity;

    PublishSupplyMobileCallback(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onResult(List<PhoneNumVerifyVo> result, boolean ok) {
        this.activity.verifiedPhones = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            Logger.debug(PublishSupplyInfoActivity.TAG, "手机号码是" + result.get(i).getMobile());
            this.activity.verifiedPhones.add("" + result.get(i).getMobile());
        }
        // Added after the loop, so it is the final item even when the result is empty.
        this.activity.verifiedPhones.add("验证新手机");
    }
}
