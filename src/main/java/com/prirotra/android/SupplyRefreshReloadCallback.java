package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a refresh (supplyapi_refresh), the server's answer is shown and the supply list is loaded again.
 */
class SupplyRefreshReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubSupplyActivity activity;

	SupplyRefreshReloadCallback(MyPubSupplyActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		// requestSuccess is not checked, so the message shows and the list reloads either way.
		activity.showMessage(CommonVo.brief);
		activity.loadList();
	}
}
