/*
 * Handles a tap on the edit action of a MySupplyListAdapter row. It collapses the expanded row
 * and, unless the item was last edited from "web", opens PublishSupplyInfoActivity with the item
 * id under "edit_id" and request code 100; the adapter's context must be an Activity for that
 * call.
 */
package com.prirotra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prirotra.android.PublishSupplyInfoActivity;

class EditSupplyClickListener implements View.OnClickListener {
    final MySupplyListAdapter adapter;
    final int position;

    EditSupplyClickListener(MySupplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reset first so the options panel is closed the next time the row is bound.
        MySupplyListAdapter.expandedPosition = -1;
        // Items last edited from "web" get a toast saying they cannot be edited on the phone, and
        // no editor opens.
        if ("web".equals(adapter.items.get(position).getLast_edit_from())) {
            Toast.makeText(adapter.context, "该信息在电脑上编辑过，不能在手机上编辑", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(adapter.context, PublishSupplyInfoActivity.class);
            intent.putExtra("edit_id", adapter.items.get(position).getId());
            ((Activity) adapter.context).startActivityForResult(intent, 100);
        }
    }
}
