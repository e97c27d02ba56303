/*
 * Turns touches on a favorite supply row into swipe or tap actions, sharing the press and release
 * x coordinates and the last released holder on the adapter. A press hides the last released row's
 * delete button. A release more than 5 pixels from the press toggles this row's delete button. A
 * shorter one forwards an item click to the ListView when the button is hidden, or otherwise hides
 * the button.
 */
package com.prirotra.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.prirotra.util.Logger;

class FavoriteSupplyTouchListener implements View.OnTouchListener {
	final int position;
	final FavoriteSupplyListAdapter adapter;

	FavoriteSupplyTouchListener(FavoriteSupplyListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		FavoriteSupplyListAdapter.FavoriteSupplyViewHolder currentHolder = (FavoriteSupplyListAdapter.FavoriteSupplyViewHolder) v
				.getTag();
		// Filled on the first touch so the press branch has a holder to read.
		if (adapter.lastHolder == null) {
			adapter.lastHolder = (FavoriteSupplyListAdapter.FavoriteSupplyViewHolder) v.getTag();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			adapter.downX = event.getX();
			v.setPressed(true);
			Logger.debug(adapter.tag, "按下的位置" + adapter.downX);
			/**
			 * 按下的时候不论buttonshow 不show 都隐藏删除按钮
			 *
			 */
			if (adapter.lastHolder.deleteButton.isShown()) {
				adapter.lastHolder.deleteButton.setVisibility(View.GONE);
			} else {
				adapter.lastHolder.deleteButton.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.debug(adapter.tag, "滑动");
			break;
		case MotionEvent.ACTION_UP:
			// Example: a press at x=40 and a release at x=50 give 10, which is over 5, so the
			// button toggles; a release at x=43 gives 3 and counts as a tap.
			adapter.upX = event.getX();
			Logger.debug(adapter.tag, "松开的位置" + adapter.upX);
			v.setPressed(false);
			Logger.debug(adapter.tag, "绝对值");

			/**
			 * 将滑动拉动的存储为记录上一次位置的 lastHolder
			 *
			 */
			adapter.lastHolder = (FavoriteSupplyListAdapter.FavoriteSupplyViewHolder) v.getTag();

			FavoriteSupplyListAdapter.FavoriteSupplyViewHolder holder = (FavoriteSupplyListAdapter.FavoriteSupplyViewHolder) v
					.getTag();

			/**
			 * 滑动时切换删除按钮的显示
			 */
			if (Math.abs(adapter.upX - adapter.downX) > 5) {

				if (!holder.deleteButton.isShown()) {
					holder.deleteButton.setVisibility(View.VISIBLE);
					Logger.debug(adapter.tag, "滑动点击");

				} else {
					holder.deleteButton.setVisibility(View.GONE);
					Logger.debug(adapter.tag, "滑动点击");
				}

				return true;

			}

			/**
			 * 点击时将其按钮隐藏
			 */
			if (!holder.deleteButton.isShown()) {
				adapter.listView.performItemClick(v, position,
						adapter.listView.getItemIdAtPosition(position));// 通过调用这个方法触发Item点击监听
				return false;

			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}

			return true;
		default:
			break;
		}
		return true;

	}
}
