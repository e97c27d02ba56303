/*
 * Receives the land-use list for the demand publishing screen and keeps it, along with its
 * parentless entries, in static fields of PublishDemandInfoActivity. It then uses the launching
 * intent to decide whether the screen edits an existing demand. The detail load for editing starts
 * only after both lists are filled.
 */
package com.prirotra.android;

import android.util.Log;

import com.prirotra.vo.LandUseVo;

import java.util.ArrayList;
import java.util.List;

class PublishDemandLandUseCallback implements BaseActivity.ResultCallback<List<LandUseVo>> {
    final PublishDemandInfoActivity activity;

    PublishDemandLandUseCallback(PublishDemandInfoActivity publishDemandInfoActivity) {
        this.activity = publishDemandInfoActivity;
    }

    @Override
    public void onResult(List<LandUseVo> result, boolean ok) {
        // The shared static field holds the caller's list itself, not a copy.
        PublishDemandInfoActivity.landUseList = result;
        PublishDemandInfoActivity.topLevelLandUses = new ArrayList();
        // Entries without a parent are the top-level land uses
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getParent() == 0) {
                PublishDemandInfoActivity.topLevelLandUses.add(result.get(i));
            }
        }
        Log.d(PublishDemandInfoActivity.TAG, PublishDemandInfoActivity.landUseList.toString());
        Log.d(PublishDemandInfoActivity.TAG, PublishDemandInfoActivity.topLevelLandUses.toString());
        // A missing "edit_id" extra reads as 0, so the screen stays in publish mode and skips the
        // detail load.
        this.activity.editId = this.activity.getIntent().getIntExtra("edit_id", 0);
        if (this.activity.editId != 0) {
            this.activity.isEditMode = true;
            this.activity.titleText.setText("编辑需求");
            this.activity.publishButton.setText("完成");
            this.activity.loadDemandDetail(this.activity.editId);
        }
    }
}
