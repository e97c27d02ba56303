/*
 * Switches a demand row between listed and delisted. State 1 or 4 becomes 2 and the activity's
 * markInStore gets the item id; state 2 or 5 becomes 4 and markSoldOut is called. Any other state
 * is left as it is, and the adapter's context must be a MyPubDemandActivity.
 */
package com.prirotra.adapter;

import android.view.View;

import com.prirotra.android.MyPubDemandActivity;
import com.prirotra.util.Logger;

class ToggleStatusClickListener implements View.OnClickListener {
    final MyDemandListAdapter owner;
    final int position;

    ToggleStatusClickListener(MyDemandListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyDemandListAdapter.expandedPosition = -1;
        Logger.debug(MyDemandListAdapter.TAG, "信息的状态码" + owner.items.get(position).getState());
        // 上架 下架 [我的供应(在库，已寄售，上架，下架)]
        if (owner.items.get(position).getState() == 1
                || owner.items.get(position).getState() == 4) {
            // 上架
            owner.items.get(position).setState(2);
            // The item is updated and the list redrawn before the activity call, so the row shows
            // the new state at once.
            owner.notifyDataSetChanged();
            ((MyPubDemandActivity) owner.context).markInStore(owner.items.get(position).getId());
        } else if (owner.items.get(position).getState() == 2
                || owner.items.get(position).getState() == 5) {
            // 下架
            owner.items.get(position).setState(4);
            // State 5 is only ever left here, never set: 5 becomes 4, and a later tap turns 4 into
            // 2.
            owner.notifyDataSetChanged();
            ((MyPubDemandActivity) owner.context).markSoldOut(owner.items.get(position).getId());
        }
    }
}
