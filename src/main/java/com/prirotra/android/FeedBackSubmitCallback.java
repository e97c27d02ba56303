/*
 * Handles the feedback submit reply. It logs the reply, toasts the static CommonVo.brief text
 * whatever the outcome, and closes the screen only when a reply string arrived.
 */
package com.prirotra.android;

import com.prirotra.util.Logger;
import com.prirotra.vo.CommonVo;

class FeedBackSubmitCallback implements BaseActivity.ResultCallback<String> {
	final FeedBackActivity activity;

	FeedBackSubmitCallback(FeedBackActivity a) {
		this.activity = a;
	}

	@Override
	public void onResult(String result, boolean success) {
		Logger.debug("FeedBackActivity", result);
		activity.showToast(CommonVo.brief);
		if (result != null) {
			activity.finish();
		}
	}
}
