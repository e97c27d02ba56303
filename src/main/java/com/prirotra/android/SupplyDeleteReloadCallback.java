package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a delete request, stored marks on the supply list are applied again.
 */
class SupplyDeleteReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubSupplyActivity activity;

	SupplyDeleteReloadCallback(MyPubSupplyActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		activity.markInStore(CommonVo.brief);
	}
}
