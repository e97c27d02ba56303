/*
 * Runnable that, when run, asks LandToolLengthActivity to show its popup.
 */
package com.prirotra.android;

class LandToolLengthRunnable implements Runnable {
	final LandToolLengthActivity activity;

	LandToolLengthRunnable(LandToolLengthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showPopup();

	}
}
