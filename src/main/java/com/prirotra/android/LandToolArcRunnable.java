/*
 * Runnable that, when run, asks LandToolArcActivity to show its popup.
 */
package com.prirotra.android;

class LandToolArcRunnable implements Runnable {
	final LandToolArcActivity activity;

	LandToolArcRunnable(LandToolArcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showPopup();
	}
}
