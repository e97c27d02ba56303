package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a collect request, stored marks on the demand list are applied again.
 */
class DemandCollectReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubDemandActivity activity;

	DemandCollectReloadCallback(MyPubDemandActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		activity.markInStore(CommonVo.brief);
	}
}
