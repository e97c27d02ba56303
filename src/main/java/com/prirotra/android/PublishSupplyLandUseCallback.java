/*
 * Receives the land-use list for the supply publishing screen and stores it, with its parentless
 * entries, in static fields of PublishSupplyInfoActivity. It then checks the launching intent for
 * an "edit_id" extra. In edit mode the supply detail is loaded only after both lists exist,
 * because PublishSupplyDetailCallback looks up the saved land use in them.
 */
package com.prirotra.android;

import com.prirotra.util.Logger;
import com.prirotra.vo.LandUseVo;

import java.util.ArrayList;
import java.util.List;

class PublishSupplyLandUseCallback implements BaseActivity.ResultCallback<List<LandUseVo>> {
    final PublishSupplyInfoActivity activity;

    PublishSupplyLandUseCallback(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onResult(List<LandUseVo> result, boolean ok) {
        // landUseList holds the result list itself, not a copy.
        PublishSupplyInfoActivity.landUseList = result;
        PublishSupplyInfoActivity.topLevelLandUses = new ArrayList();
        // Entries without a parent are the top-level land uses
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getParent() == 0) {
                PublishSupplyInfoActivity.topLevelLandUses.add(result.get(i));
            }
        }
        Logger.debug(PublishSupplyInfoActivity.TAG, "listLandUse:" + PublishSupplyInfoActivity.landUseList);
        // A missing extra reads as 0, which keeps the screen in publish mode.
        this.activity.editId = this.activity.getIntent().getIntExtra("edit_id", 0);
        if (this.activity.editId != 0) {
            this.activity.editMode = true;
            this.activity.titleText.setText("编辑供应");
            this.activity.publishButton.setText("完成");
            this.activity.loadSupplyDetail(this.activity.editId);
        }
    }
}
