/*
 * Handles a tap on the open action of a MySupplyListAdapter row by collapsing the expanded row and
 * starting SupplyDetailInfoActivity with the item's id and title as extras.
 */
package com.prirotra.adapter;

import android.content.Intent;
import android.view.View;

import com.prirotra.android.SupplyDetailInfoActivity;
import com.prirotra.util.Logger;

class ItemDetailClickListener implements View.OnClickListener {
    final MySupplyListAdapter adapter;
    final int position;

    ItemDetailClickListener(MySupplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reset before leaving so the options panel is closed when the list is next drawn.
        MySupplyListAdapter.expandedPosition = -1;
        Logger.debug(MySupplyListAdapter.TAG, "信息的id是" + adapter.items.get(position).getId());
        Intent intent = new Intent();
        intent.setClass(adapter.context, SupplyDetailInfoActivity.class);
        intent.putExtra("id", adapter.items.get(position).getId());
        intent.putExtra("title", adapter.items.get(position).getTitle());
        adapter.context.startActivity(intent);
    }
}
