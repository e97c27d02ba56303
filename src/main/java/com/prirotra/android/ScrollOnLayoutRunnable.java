package com.prirotra.android;

/**
 * Scrolls the photo strip to its end once the view has been laid out.
 */
class ScrollOnLayoutRunnable implements Runnable {
    final PhotoSelectListener owner;

    ScrollOnLayoutRunnable(PhotoSelectListener photoSelectListener) {
        this.owner = photoSelectListener;
    }

    @Override
    public void run() {
        // Scroll to the end when the content is wider than the scroll view
        int scrollX = this.owner.activity.selectedContainer.getMeasuredWidth() - this.owner.activity.scrollView.getWidth();
        if (scrollX > 0) {
            this.owner.activity.scrollView.smoothScrollTo(scrollX, 0);
        }
    }
}
