/*
 * Handles the edit action of a demand row. It closes the expanded row, then refuses with a toast
 * when the item's last edit came from "web". Otherwise it starts PublishDemandInfoActivity for a
 * result, with request code 100 and the item id as "edit_id".
 */
package com.prirotra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prirotra.android.PublishDemandInfoActivity;

class EditDemandClickListener implements View.OnClickListener {
    final MyDemandListAdapter owner;
    final int position;

    EditDemandClickListener(MyDemandListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyDemandListAdapter.expandedPosition = -1;
        // Calling equals on the literal keeps a null edit source from throwing; such items go on
        // to the editor.
        if ("web".equals(owner.items.get(position).getLast_edit_from())) {
            Toast.makeText(owner.context, "该信息在电脑上编辑过，不能在手机上编辑", Toast.LENGTH_SHORT).show();
        } else {
            // The owner's context must be an Activity, because the result request below casts it.
            Intent intent = new Intent();
            intent.setClass(owner.context, PublishDemandInfoActivity.class);
            intent.putExtra("edit_id", owner.items.get(position).getId());
            ((Activity) owner.context).startActivityForResult(intent, 100);
        }
    }
}
