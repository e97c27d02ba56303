// Stand-in for the android-viewbadger library's com.readystatesoftware.viewbadger.BadgeView: a
// small text badge (e.g. a count) over the top-right corner of a target view. Made with a target,
// it puts the target in a FrameLayout in the target's place in its parent and adds itself on top;
// it starts hidden, show() and hide() make it visible or gone, setText sets its text.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
	private final View target;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		int margin = dip(5);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setPadding(margin, 0, margin, 0);
		setGravity(Gravity.CENTER);
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(dip(8));
		background.setColor(Color.parseColor("#CCFF0000"));
		setBackgroundDrawable(background);
		setVisibility(View.GONE);
		if (target != null) {
			applyTo(target, margin);
		}
	}

	private void applyTo(View target, int margin) {
		ViewParent parent = target.getParent();
		if (!(parent instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) parent;
		int index = group.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		group.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		group.addView(container, index, params);
		container.addView(target);
		FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);
		badgeParams.setMargins(0, margin, margin, 0);
		container.addView(this, badgeParams);
		group.invalidate();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private int dip(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
}
