/*
 * Custom view that draws a row of dot bitmaps, centred horizontally near the bottom edge, with a
 * filled dot at the selected index and empty dots elsewhere. setDotCount and setSelected trigger a
 * redraw.
 */
package com.prirotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prirotra.android.R;

public class IndicationDotList extends View {
	/**
	 * dotWidth and dotHeight are static, so all instances share them; each constructor sets them
	 * from the empty dot bitmap.
	 */
	private static int dotWidth = 0;
	private static int dotHeight = 0;
	private int dotCount = 0;
	private int spacing = 16;
	private int selected = 0;
	/**
	 * Field initialisers run after the View constructor, so resources are available here.
	 */
	private Bitmap emptyDot = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.empty_dot));
	private Bitmap fullDot = BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.full_dot));

	public IndicationDotList(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotWidth = emptyDot.getWidth();
		dotHeight = emptyDot.getHeight();
	}

	public int getDotCount() {
		return dotCount;
	}

	public void setDotCount(int dotCount) {
		this.dotCount = dotCount;
		this.invalidate();
	}

	/**
	 * Does not invalidate, so the new spacing shows on the next redraw.
	 */
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void setSelected(int selected) {
		this.selected = selected;
		this.invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		int toFillWidth = this.getWidth();
		int toFillHeight = this.getHeight();

		// Centres the row. For a width of 200 and 3 dots 10 px wide with spacing 16, the row is 62
		// wide, x is 69, and the dots sit at 69, 95 and 121.
		int x = (toFillWidth - (dotCount * dotWidth + (dotCount - 1) * spacing)) / 2;
		// The top of each dot sits 10 px plus half a dot above the bottom edge; a height of 50 and
		// a dot height of 10 give y = 35.
		int y = toFillHeight - 10 - dotHeight / 2;
		Paint paint = new Paint();
		for (int i = 0; i < dotCount; i++) {
			// A selected index outside 0..dotCount-1 leaves every dot empty, and a dotCount of 0
			// draws nothing.
			if (i == selected) {
				canvas.drawBitmap(fullDot, x + i * dotWidth + i * spacing, y, paint);
			} else {
				canvas.drawBitmap(emptyDot, x + i * dotWidth + i * spacing, y, paint);
			}
		}
	}
}
