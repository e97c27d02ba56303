package com.prirotra.android;

import com.prirotra.vo.CollectIdVo;
import com.prirotra.vo.CommonVo;

/**
 * After a take-down (supplyapi_soldout), the server's answer is shown and the supply list is loaded again.
 */
class SupplyDeleteReloadCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final MyPubSupplyActivity activity;

	SupplyDeleteReloadCallback(MyPubSupplyActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(CollectIdVo result, boolean requestSuccess) {
		activity.showMessage(CommonVo.brief);
		activity.loadList();
	}
}
