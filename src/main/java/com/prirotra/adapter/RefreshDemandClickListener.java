/*
 * Asks the hosting screen to refresh one demand. It resets the adapter's pendingAction and passes
 * the row item's id to MyPubDemandActivity.refreshDemand, so the adapter's context must be that
 * activity.
 */
package com.prirotra.adapter;

import android.view.View;

import com.prirotra.android.MyPubDemandActivity;

class RefreshDemandClickListener implements View.OnClickListener {
    final MyDemandListAdapter owner;
    final int position;

    RefreshDemandClickListener(MyDemandListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyDemandListAdapter.pendingAction = -1;
        ((MyPubDemandActivity) owner.context).refreshDemand(owner.items.get(position).getId());
    }
}
