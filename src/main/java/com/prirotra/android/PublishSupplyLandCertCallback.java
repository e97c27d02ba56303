/*
 * Stores the land-certificate result in two static lists of PublishSupplyInfoActivity,
 * landCertList and selectedLandCerts, each holding the same elements in result order.
 */
package com.prirotra.android;

import com.prirotra.vo.LandCertVo;

import java.util.ArrayList;
import java.util.List;

class PublishSupplyLandCertCallback implements BaseActivity.ResultCallback<List<LandCertVo>> {
    final PublishSupplyInfoActivity activity;

    PublishSupplyLandCertCallback(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onResult(List<LandCertVo> result, boolean ok) {
        // New lists replace the earlier ones, so a repeated result does not append duplicates.
        PublishSupplyInfoActivity.landCertList = new ArrayList();
        PublishSupplyInfoActivity.selectedLandCerts = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            PublishSupplyInfoActivity.landCertList.add(result.get(i));
            PublishSupplyInfoActivity.selectedLandCerts.add(result.get(i));
        }
    }
}
