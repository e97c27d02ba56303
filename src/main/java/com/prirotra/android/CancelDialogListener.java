/*
 * Dialog button handler whose body is empty, so a click has no effect beyond the dialog's own
 * handling.
 */
package com.prirotra.android;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final PublishDemandInfoActivity activity;

	CancelDialogListener(PublishDemandInfoActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
