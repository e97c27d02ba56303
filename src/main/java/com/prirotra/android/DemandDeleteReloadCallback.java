package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a delete request, stored marks on the demand list are applied again.
 */
class DemandDeleteReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubDemandActivity activity;

	DemandDeleteReloadCallback(MyPubDemandActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		activity.markInStore(CommonVo.brief);
	}
}
