/*
 * Turns each fling into a single arrow-key press, so the gallery moves one item per swipe: a
 * rightward swipe sends DPAD_LEFT and a leftward swipe sends DPAD_RIGHT. Layout is skipped while
 * no adapter is set.
 */
package com.prirotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 自定义gallery,重写fling，处理左滑和右滑问题
 * 
 */
public class MyGallery extends Gallery {
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int KeyCode = isMovingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(KeyCode, null);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (this.getAdapter() != null) {
			super.onLayout(changed, l, t, r, b);
		}
	}

	private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
}
