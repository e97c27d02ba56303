package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a collect request, stored marks on the supply list are applied again.
 */
class SupplyCollectReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubSupplyActivity activity;

	SupplyCollectReloadCallback(MyPubSupplyActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		activity.markInStore(CommonVo.brief);
	}
}
