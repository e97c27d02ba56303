/*
 * A click drops one image path from the album's selection and then tells the album adapter to
 * redraw its rows.
 */
package com.prirotra.android;

import android.view.View;

class AlbumItemRemoveListener implements View.OnClickListener {
	final AlbumActivity activity;
	final String path;

	AlbumItemRemoveListener(AlbumActivity activity0, String path0) {
		activity = activity0;
		path = path0;
	}

	@Override
	public void onClick(View v) {
		activity.removePath(path);
		activity.albumAdapter.notifyDataSetChanged();
	}
}
