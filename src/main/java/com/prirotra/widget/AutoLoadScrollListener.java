/*
 * Scroll listener that records in the owning PullDownListView's atBottom flag whether the list is
 * near its end, and calls loadMore when scrolling stops there while autoLoadEnabled is set.
 */
package com.prirotra.widget;

import android.widget.AbsListView;

class AutoLoadScrollListener implements AbsListView.OnScrollListener {
	final PullDownListView pullDownView;

	AutoLoadScrollListener(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (pullDownView.atBottom && scrollState == SCROLL_STATE_IDLE
				&& pullDownView.autoLoadEnabled) {
			pullDownView.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Counts as bottom when the last visible row is the last or second-to-last item, e.g.
		// first 10 + visible 5 = 15 >= 16 - 1.
		if (firstVisibleItem + visibleItemCount >= totalItemCount - 1)
			pullDownView.atBottom = true;
		else
			pullDownView.atBottom = false;
	}

}
