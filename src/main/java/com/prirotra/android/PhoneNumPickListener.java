/*
 * A dialog click opens the phone number editor, passes the phone field's current text as extra
 * "phone", and waits for a result under request code 400.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.content.Intent;

class PhoneNumPickListener implements DialogInterface.OnClickListener {
	final PublishDemandInfoActivity activity;

	PhoneNumPickListener(PublishDemandInfoActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, SetPhoneNum.class);
		intent.putExtra("phone", activity.telEdit.getText().toString());
		activity.startActivityForResult(intent, 400);
	}
}
