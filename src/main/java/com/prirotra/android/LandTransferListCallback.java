/*
 * Stores the fetched land-transfer types in the static transferTypes list shared through
 * PublishDemandInfoActivity and binds them to the transfer spinner with a new ArrayAdapter.
 */
package com.prirotra.android;

import android.widget.ArrayAdapter;

import com.prirotra.vo.LandTransfersVo;

import java.util.ArrayList;
import java.util.List;

class LandTransferListCallback implements BaseActivity.ResultCallback<List<LandTransfersVo>> {

    final PublishDemandInfoActivity activity;

    LandTransferListCallback(PublishDemandInfoActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onResult(List<LandTransfersVo> result, boolean requestSuccess) {

        // A fresh list replaces the old one on every result, so earlier entries never remain;
        // DemandDetailCallback later selects from this same list by id.
        PublishDemandInfoActivity.transferTypes = new ArrayList<LandTransfersVo>();
        for (int i = 0; i < result.size(); i++) {
            PublishDemandInfoActivity.transferTypes.add(result.get(i));
        }
        activity.transferAdapter = new ArrayAdapter<LandTransfersVo>(
                activity.context, android.R.layout.simple_spinner_item,
                PublishDemandInfoActivity.transferTypes);
        // Dropdown rows use the custom layout, while the closed spinner uses the platform item
        // layout.
        activity.transferAdapter
                .setDropDownViewResource(R.layout.myspinner_dropdown);
        activity.transferSpinner.setAdapter(activity.transferAdapter);
    }
}
