package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a status change, stored marks on the supply list are applied again.
 */
class SupplyStatusReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
    final MyPubSupplyActivity activity;

    SupplyStatusReloadCallback(MyPubSupplyActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		activity.markInStore(CommonVo.brief);
	}
}
