/*
 * Dialog button listener that hides the ImageZoomDialog's progress bar, then calls its finish
 * method.
 */
package com.prirotra.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements DialogInterface.OnClickListener {

	final ImageZoomDialog dialog;

	PositiveClickListener(ImageZoomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// this.dialog is the ImageZoomDialog field, which the dialog parameter shadows.
		this.dialog.progressBar.setVisibility(View.GONE);
		this.dialog.finish();
	}

}
