/*
 * Scroll listener that PullDownListView installs at inflate time. It updates atBottom and triggers
 * loadMore only while autoLoadMode is on, so otherwise atBottom keeps its last value.
 */
package com.prirotra.widget;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final PullDownListView pullDownView;

	LoadMoreScrollListener(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (pullDownView.atBottom && scrollState == SCROLL_STATE_IDLE
				&& pullDownView.autoLoadEnabled
				&& pullDownView.autoLoadMode) {
			pullDownView.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (pullDownView.autoLoadMode) {
			// E.g. 10 first + 5 visible = 15 >= 16 - 1, so atBottom becomes true.
			if (firstVisibleItem + visibleItemCount >= totalItemCount - 1)
				pullDownView.atBottom = true;
			else
				pullDownView.atBottom = false;
		}
	}

}
