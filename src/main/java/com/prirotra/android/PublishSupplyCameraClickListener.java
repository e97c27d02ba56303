/*
 * Dialog button handler that throws away the current picture choice on the supply screen and opens
 * the picture picker. It empties the selection and accessory id lists and resets the grid to a
 * single "camera_default" item. It then starts SelectPicActivity for a result under request code
 * 0.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.prirotra.adapter.GridImageAdapter;

import java.util.ArrayList;

class PublishSupplyCameraClickListener implements DialogInterface.OnClickListener {
    final PublishSupplyInfoActivity activity;

    PublishSupplyCameraClickListener(PublishSupplyInfoActivity publishSupplyInfoActivity) {
        this.activity = publishSupplyInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both lists are cleared together, which keeps the picture selection and the accessory ids
        // in step.
        this.activity.pictureSelection.clear();
        this.activity.accessoryIds.clear();
        this.activity.pictureList = new ArrayList();
        this.activity.pictureList.add("camera_default");
        this.activity.pictureAdapter = new GridImageAdapter(this.activity.context, this.activity.pictureList);
        this.activity.pictureGrid.setAdapter(this.activity.pictureAdapter);
        this.activity.pictureAdapter.notifyDataSetChanged();
        Intent intent = new Intent(this.activity.context, SelectPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", this.activity.copyWithoutDefault(this.activity.pictureList));
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 0);
    }
}
