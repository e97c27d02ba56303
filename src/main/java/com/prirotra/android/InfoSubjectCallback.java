/*
 * Shows subject pages in InformationActiviity's list. Page 1 creates a new
 * InformationSubjectAdapter, hides the gallery area and calls showLoading. Later pages append to
 * that adapter, choose showLoading or finishLoading from the count against loadThreshold, and call
 * finishLoading once the static subject list reaches InfoSubjectVo.TOTAL.
 */
package com.prirotra.android;

import android.view.View;

import com.prirotra.adapter.InformationSubjectAdapter;
import com.prirotra.vo.InfoSubjectVo;

import java.util.List;

class InfoSubjectCallback implements
		BaseActivity.ResultCallback<List<InfoSubjectVo>> {
	final InformationActiviity activity;

	InfoSubjectCallback(InformationActiviity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<InfoSubjectVo> result, boolean success) {
		System.out.println(result);
		activity.subjects = result;
		if (activity.page == 1) {
			activity.subjectAdapter = new InformationSubjectAdapter(activity.context,
					result);
			activity.galleryView.findViewById( R.id.activity_information_rl_Gallery)
					.setVisibility(View.GONE);
			// activity.listView must already be set, since this callback never assigns it.
			activity.listView.setAdapter(activity.subjectAdapter);

			activity.pullDownListView.refreshComplete();
			activity.showLoading();
		} else {
			// Appending needs subjectAdapter from a page-1 load.
			activity.subjectAdapter.appendSubjects(activity.subjects);

			activity.pullDownListView.finishLoadMore();
			int count = activity.subjectAdapter
					.getCount();
			System.out.println("count" + count);

			// With loadThreshold 10, a count of 10 keeps showLoading and 11 calls finishLoading.
			if (count <= activity.loadThreshold) {
				activity.showLoading();
			} else {
				activity.finishLoading();
			}
			if (InformationSubjectAdapter.subjectList.size() >= InfoSubjectVo.TOTAL) {
				activity.finishLoading();
			}
			// Pull-to-refresh is re-enabled only after a later page, not after page 1.
			activity.pullDownListView.setRefreshEnabled(true);
		}
	}
}
