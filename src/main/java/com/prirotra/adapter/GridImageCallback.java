/*
 * Puts a bitmap loaded by ImageUtil onto a grid tile, but only if the holder's photo view still
 * carries the uri as its tag, so a recycled tile now showing another picture is left alone.
 */
package com.prirotra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prirotra.util.ImageUtil;

/*
 * Shows the loaded bitmap on the image view tagged with its uri
 */
class GridImageCallback implements ImageUtil.ImageCallback {

	final GridImageAdapter adapter;
	final GridImageAdapter.GridViewHolder holder;

	GridImageCallback(GridImageAdapter adapter, GridImageAdapter.GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String uri) {
		ImageView v = (ImageView) holder.photo.findViewWithTag(uri);
		if (v != null) {
			v.setImageBitmap(bitmap);
		}
	}
}
