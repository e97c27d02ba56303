/*
 * Text watcher for a DiHeEditText that acts only in onTextChanged: the clear button and hint view
 * are shown while there is text and set GONE when it is empty, and the optional resultListener
 * gets whether text exists plus its length.
 */
package com.prirotra.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputWatcher implements TextWatcher {

	final DiHeEditText editText;

	InputWatcher(DiHeEditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		 
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change, so deleting the last character takes the else branch and reports
		// (false, 0).
		if (s.length() > 0) {
			editText.clearButton.setVisibility(View.VISIBLE);
			editText.hintView.setVisibility(View.VISIBLE);
			if(editText.resultListener!=null){
				editText.resultListener.onResult(true,s.length());
			}
			
		} else {
			editText.clearButton.setVisibility(View.GONE);
			editText.hintView.setVisibility(View.GONE);
			if(editText.resultListener!=null){
				editText.resultListener.onResult(false,s.length());
			}
		}
	}

}
