/*
 * Stores the top-list entries that define the information tabs and asks the activity to build its
 * tab buttons. The debug line reads element 1, so the list must hold at least two entries.
 */
package com.prirotra.android;

import com.prirotra.util.Logger;
import com.prirotra.vo.InfoToplistVo;

import java.util.List;

class InfoToplistCallback implements
		BaseActivity.ResultCallback<List<InfoToplistVo>> {
	final InformationActiviity activity;

	InfoToplistCallback(InformationActiviity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<InfoToplistVo> result, boolean success) {
		activity.topLists = result;
		Logger.debug(
				"InformationActiviity",
				"infoToplistVos"
						+ activity.topLists.get(1));
		activity.buildTabs();
	}
}
