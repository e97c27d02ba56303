/*
 * Moves a MySupplyListAdapter item between state groups. It collapses the expanded row, changes
 * the state locally and redraws the list, then passes the item id to MyPubSupplyActivity, which
 * the adapter's context must be.
 */
package com.prirotra.adapter;

import android.view.View;

import com.prirotra.android.MyPubSupplyActivity;
import com.prirotra.util.Logger;

class PutawaySupplyClickListener implements View.OnClickListener {

    final MySupplyListAdapter adapter;
    final int position;

    PutawaySupplyClickListener(MySupplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        MySupplyListAdapter.expandedPosition = -1;
        Logger.debug(MySupplyListAdapter.TAG, "信息的状态码" + adapter.items.get(position).getState());
        // States 1 and 4 become 2 and go to markInStore; states 2 and 5 become 4 and go to
        // markSoldOut; any other state only collapses the row.
        if (adapter.items.get(position).getState()==1||adapter.items.get(position).getState()==4) {
            adapter.items.get(position).setState(2);
            adapter.notifyDataSetChanged();
            ((MyPubSupplyActivity) adapter.context).markInStore(adapter.items.get(position).getId());
        } else if (adapter.items.get(position).getState()==2||adapter.items.get(position).getState()==5) {
            adapter.items.get(position).setState(4);
            adapter.notifyDataSetChanged();
            ((MyPubSupplyActivity) adapter.context).markSoldOut(adapter.items.get(position).getId());
        }
    }
}
