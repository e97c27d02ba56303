/*
 * Handles a pick from the phone options dialog. Choosing the final entry opens the phone editor
 * for a result under code 400; any other entry copies that option's text into the phone field.
 */
package com.prirotra.android;

import android.content.DialogInterface;
import android.content.Intent;

class PublishDemandPhoneChoiceListener implements DialogInterface.OnClickListener {
	final PublishDemandInfoActivity activity;
	final String[] phoneOptions;

	PublishDemandPhoneChoiceListener(PublishDemandInfoActivity activity0,
			String[] phoneOptions0) {
		activity = activity0;
		phoneOptions = phoneOptions0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// the last option opens the phone number editor
		if ((phoneOptions.length - 1) == which) {
			Intent intent = new Intent(activity.context, SetPhoneNum.class);
			intent.putExtra("phone", activity.telEdit.getText()
					.toString());
			activity.startActivityForResult(intent, 400);
		} else {
			activity.telEdit.setText(""
					+ phoneOptions[which]);
		}
		// The dialog is dismissed after either choice.
		dialog.dismiss();
	}
}
