package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a refresh (demandapi_refresh), the server's answer is shown and the demand list is loaded again.
 */
class DemandRefreshReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubDemandActivity activity;

	DemandRefreshReloadCallback(MyPubDemandActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		// Shown whether or not the request succeeded. The text is the static CommonVo.brief, not
		// taken from result.
		activity.showMessage(CommonVo.brief);
		// The list is reloaded in both cases.
		activity.loadList();
	}
}
