/*
 * Receives a finished image load for SupplyGalleryAdapter and sets the bitmap only on a view found
 * with that path as its tag. A recycled view that now carries another tag is left untouched.
 */
package com.prirotra.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prirotra.util.ImageUtil;

class GalleryImageCallback implements ImageUtil.ImageCallback {
    final SupplyGalleryAdapter adapter;
    final ImageView imageView;

    GalleryImageCallback(SupplyGalleryAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String path) {
        ImageView imageViewByTag = (ImageView) imageView.findViewWithTag(path);

        if (imageViewByTag != null) {
            imageViewByTag.setImageBitmap(bitmap);

        }

    }
}
