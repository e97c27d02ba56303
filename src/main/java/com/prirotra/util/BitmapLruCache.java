/*
 * An in-memory LRU map from string keys to bitmaps, where each entry is weighed by its pixel
 * buffer in bytes.
 */
package com.prirotra.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final ImageLoader owner;

    BitmapLruCache(ImageLoader owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }

    protected int bitmapSize(String key, Bitmap value) {
        // Row stride times height: a 100x50 ARGB_8888 bitmap counts as 400 * 50 = 20000.
        return value.getRowBytes() * value.getHeight();
    }
}
