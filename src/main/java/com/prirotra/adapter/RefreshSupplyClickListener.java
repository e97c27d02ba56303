/*
 * Handles the refresh action of a MySupplyListAdapter row by resetting actionPosition and passing
 * the item id to MyPubSupplyActivity.refreshSupply; the adapter's context must be that activity or
 * the cast fails.
 */
package com.prirotra.adapter;

import android.view.View;

import com.prirotra.android.MyPubSupplyActivity;

class RefreshSupplyClickListener implements View.OnClickListener {
    final MySupplyListAdapter adapter;
    final int position;

    RefreshSupplyClickListener(MySupplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MySupplyListAdapter.actionPosition = -1;
        ((MyPubSupplyActivity) adapter.context).refreshSupply(adapter.items.get(position).getId());
    }
}
