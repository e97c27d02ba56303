/*
 * Image-load callback for an ImageZoomDialog: it puts a loaded bitmap into the view tagged with
 * its path, then calls loadImage again for each non-null bitmap.
 */
package com.prirotra.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;

class ImageLoadCallback implements ImageUtil.ImageCallback {

	final ImageZoomDialog dialog;

	ImageLoadCallback(ImageZoomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onImageLoaded(Bitmap t, String path) {
		// findViewWithTag gives null when no view carries this path, and the bitmap is then not
		// shown.
		ImageView mImageView = (ImageView) dialog.imageView.findViewWithTag(path);
		if (mImageView != null) {
			mImageView.setImageBitmap(t);

		}
		Logger.debug(dialog.TAG, "图片的地址" + t);
		if (t != null) {

			dialog.loadImage();
		}
	}

}
