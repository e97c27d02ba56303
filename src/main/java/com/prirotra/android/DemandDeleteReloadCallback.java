package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a take-down (demandapi_soldout), the server's answer is shown and the demand list is loaded again.
 */
class DemandDeleteReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubDemandActivity activity;

	DemandDeleteReloadCallback(MyPubDemandActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		activity.showMessage(CommonVo.brief);
		activity.loadList();
	}
}
