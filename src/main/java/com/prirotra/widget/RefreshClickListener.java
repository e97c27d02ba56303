/*
 * Footer bar click listener that calls loadMore only while the PullDownListView is not in
 * autoLoadMode.
 */
package com.prirotra.widget;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final PullDownListView pullDownView;

	RefreshClickListener(PullDownListView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onClick(View v) {
		if (!pullDownView.autoLoadMode) {
			pullDownView.loadMore();
		}
	}

}
