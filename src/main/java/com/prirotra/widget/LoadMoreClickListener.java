/*
 * Click listener that calls loadMore on the given PullDownListView on every click, whatever its
 * mode.
 */
package com.prirotra.widget;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

	final PullDownListView pullDownView;

	LoadMoreClickListener(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onClick(View v) {
		pullDownView.loadMore();
	}

}
