/*
 * Makes a GridView report the full height of all its rows by measuring with an AT_MOST height of
 * Integer.MAX_VALUE >> 2. That is the largest size a MeasureSpec can hold, since its top two bits
 * carry the mode.
 */
package com.prirotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class Land_certificate_myGridView extends GridView {

	public Land_certificate_myGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public Land_certificate_myGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Land_certificate_myGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		
		// Prints both specs to standard output on every measure pass.
		System.out.print("Land_cer的widthMeasureSpec是"+widthMeasureSpec+"expandSpec是"+expandSpec);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
