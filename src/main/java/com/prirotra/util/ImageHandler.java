/*
 * Applies loaded bitmaps to image views for ImageLoader. Each message with what equal to 2 removes
 * the head of the owner's request queue. The bitmap is set only if the view's tag still equals the
 * request URL, so a reused view is not given an older image. Every message, whatever its code,
 * then marks the owner ready and flushes any pending work.
 */
package com.prirotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

    ImageHandler(ImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 2:
                    // One request is removed per message, so results must arrive in the order
                    // their requests were queued.
                    ImageLoader.Request requestd = owner.requestQueue.remove();
                    if (requestd != null && requestd.imageView != null && requestd.imageView.getTag() != null
                            && requestd.url != null) {
                        Bitmap bitmap = null;
                        if (msg.obj instanceof Bitmap && msg.obj != null) {
                            bitmap = (Bitmap) msg.obj;
                            if (requestd.url.equals((String) requestd.imageView.getTag())) {
                                owner.setImageBitmap(requestd.imageView, bitmap, owner.animate);
                                // The animate flag is cleared here, so only the next bitmap shown
                                // after it is set gets animated.
                                owner.animate = false;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for null messages and all codes too, so any message leaves the owner ready.
        owner.ready = true;
        if (owner.pending != null) {
            owner.flushPending();
        }
    }

    final ImageLoader owner;
}
