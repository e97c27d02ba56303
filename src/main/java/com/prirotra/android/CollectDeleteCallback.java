package com.prirotra.android;

import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CollectIdVo;

/**
 * Handles the server's reply to deleting a favorite; it only logs the returned id.
 */
class CollectDeleteCallback implements BaseActivity.ResultCallback<CollectIdVo> {
	final FavoriteActivity activity;

	CollectDeleteCallback(FavoriteActivity a) {
		this.activity = a;
	}

	@Override
	public void onResult(CollectIdVo idVo, boolean result) {
		// Logging is skipped when the network is down or no answer came; idVo is dereferenced only
		// in that branch.
		if (result && NetUtil.isNetworkAvailable(activity.context)) {
			Logger.debug("FavoriteActivity", "删除后的id是" + idVo.getId());
		}
	}
}
