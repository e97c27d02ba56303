/*
 * Opens the detail screen for one demand row: it resets the adapter's shared expandedPosition to
 * -1, logs the item id, and starts DemandDetailInfoActivity with the item's id and title as
 * extras.
 */
package com.prirotra.adapter;

import android.content.Intent;
import android.view.View;

import com.prirotra.android.DemandDetailInfoActivity;
import com.prirotra.util.Logger;

class DemandDetailClickListener implements View.OnClickListener {
    final MyDemandListAdapter owner;
    final int position;

    DemandDetailClickListener(MyDemandListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With -1 no row index matches, so the next bind of the list shows every action area
        // closed.
        MyDemandListAdapter.expandedPosition = -1;
        Logger.debug(MyDemandListAdapter.TAG, "信息的id是" + owner.items.get(position).getId());
        Intent intent = new Intent();
        intent.setClass(owner.context, DemandDetailInfoActivity.class);
        // 传递参数
        intent.putExtra("id", owner.items.get(position).getId());
        intent.putExtra("title", owner.items.get(position).getTitle());
        owner.context.startActivity(intent);
    }
}
