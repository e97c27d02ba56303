/*
 * Shows the user's published demand list. The result replaces the activity's item list, and a new
 * adapter built on that list is set on the list view, so every load rebuilds the adapter.
 */
package com.prirotra.android;

import com.prirotra.adapter.MyDemandListAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.CommonVo;
import com.prirotra.vo.MySupplyListVo;

import java.util.List;

class DemandListCallback implements
		BaseActivity.ResultCallback<List<MySupplyListVo>> {
	final MyPubDemandActivity activity;

	DemandListCallback(MyPubDemandActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(List<MySupplyListVo> result,
			boolean requestSuccess) {
		Logger.debug(MyPubDemandActivity.TAG, result.toString());
		// The adapter keeps this same list, so later changes to itemList are what the view shows.
		activity.itemList = result;
		activity.adapter = new MyDemandListAdapter(activity,
				activity.itemList);
		activity.listView.setAdapter(activity.adapter);
		// The server's word on the list is shown when the list has items.
		if (activity.itemList.size() > 0) {
			activity.showMessage(CommonVo.brief);
		}
	}
}
