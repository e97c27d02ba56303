/*
 * Ends the publish flow. The brief from CommonVo's shared static fields is shown; on a success
 * label the screen returns RESULT_OK and closes, and other labels keep it open.
 */
package com.prirotra.android;

import android.app.Activity;

import com.prirotra.util.Logger;
import com.prirotra.vo.CommonVo;

class PublishResultCallback implements BaseActivity.ResultCallback<String> {
	final PublishDemandInfoActivity activity;

	PublishResultCallback(PublishDemandInfoActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onResult(String result, boolean requestSuccess) {
		Logger.debug(PublishDemandInfoActivity.TAG, result.toString());
		activity.showMessage(CommonVo.brief);
		// The label and brief are read from static fields, not from result, so they must be set
		// before this runs.
		if (CommonVo.label.equals("success")) {
			Logger.debug(PublishDemandInfoActivity.TAG, "发布成功" + CommonVo.label);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
