/*
 * Handler bound to a DiHeEditText; each message is passed to the base Handler implementation.
 */
package com.prirotra.widget;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	
	final DiHeEditText editText;
	
	CountdownHandler(DiHeEditText editText){
		this.editText = editText;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
	}

}
