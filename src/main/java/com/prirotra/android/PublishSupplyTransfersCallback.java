/*
 * Stores the land-transfer result in two static lists of PublishSupplyInfoActivity,
 * transferOptions and transferList, with the same elements. It then binds transferOptions to the
 * transfer spinner through a new ArrayAdapter.
 */
package com.prirotra.android;

import android.widget.ArrayAdapter;

import com.prirotra.util.Logger;
import com.prirotra.vo.LandTransfersVo;

import java.util.ArrayList;
import java.util.List;

class PublishSupplyTransfersCallback implements BaseActivity.ResultCallback<List<LandTransfersVo>> {
    final PublishSupplyInfoActivity activity;

    PublishSupplyTransfersCallback(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onResult(List<LandTransfersVo> result, boolean ok) {
        // transferOptions is the list the spinner adapter wraps and the one
        // PublishSupplyDetailCallback searches for the saved transfer. transferList is a separate
        // list with the same entries.
        PublishSupplyInfoActivity.transferOptions = new ArrayList();
        PublishSupplyInfoActivity.transferList = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            PublishSupplyInfoActivity.transferOptions.add(result.get(i));
            PublishSupplyInfoActivity.transferList.add(result.get(i));
        }
        Logger.debug(PublishSupplyInfoActivity.TAG, "listTransfers size:" + PublishSupplyInfoActivity.transferOptions.size());
        // The adapter is rebuilt on every result, so the spinner always shows only the latest
        // list.
        this.activity.transferAdapter = new ArrayAdapter(this.activity.context, android.R.layout.simple_spinner_item, PublishSupplyInfoActivity.transferOptions);
        // The closed spinner uses the platform's simple_spinner_item layout, while the open list
        // uses the app's own dropdown layout.
        this.activity.transferAdapter.setDropDownViewResource(R.layout.myspinner_dropdown);
        this.activity.transferSpinner.setAdapter(this.activity.transferAdapter);
    }
}
