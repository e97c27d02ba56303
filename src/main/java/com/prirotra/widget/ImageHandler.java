/*
 * Handler that holds an ImageZoomDialog and switches on each incoming message's what value.
 */
package com.prirotra.widget;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

	final ImageZoomDialog dialog;

	ImageHandler(ImageZoomDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		}
	}
}
