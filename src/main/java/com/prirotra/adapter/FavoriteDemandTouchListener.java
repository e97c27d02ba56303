/*
 * Turns touches on a favorite demand row into swipe or tap actions. A press hides the delete
 * button on the last released row. On release, a horizontal travel of more than 5 pixels toggles
 * this row's delete button. A shorter travel is passed to the ListView as an item click if the
 * button is hidden, or otherwise just hides the button. The press and release x coordinates live
 * on the adapter, shared by all rows.
 */
package com.prirotra.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.prirotra.util.Logger;

class FavoriteDemandTouchListener implements View.OnTouchListener{
	final int position;
	final FavoriteDemandListAdapter adapter;

	FavoriteDemandTouchListener(FavoriteDemandListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		FavoriteDemandListAdapter.FavoriteDemandViewHolder currentHolder=(FavoriteDemandListAdapter.FavoriteDemandViewHolder )v.getTag();
		if(adapter.lastHolder==null){
			adapter.lastHolder=(FavoriteDemandListAdapter.FavoriteDemandViewHolder) v.getTag();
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
			if(adapter.lastHolder.deleteButton.isShown()){
				adapter.lastHolder.deleteButton
				.setVisibility(View.GONE);
			}else{
			    adapter.lastHolder.deleteButton
				.setVisibility(View.GONE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.debug(adapter.tag, "滑动");
			break;
		case MotionEvent.ACTION_UP:
			adapter.upX = event.getX();
			Logger.debug(adapter.tag, "松开的位置" + adapter.upX);
			v.setPressed(false);
			
			/**
			 * 将滑动拉动的存储为记录上一次位置的 lastHolder
			 * 
			 */	
			adapter.lastHolder = (FavoriteDemandListAdapter.FavoriteDemandViewHolder) v.getTag();

			// Example: a press at x=100 and a release at x=112 give 12, which is over 5, so the
			// button toggles; a release at x=103 gives 3 and is treated as a tap.
			System.out.println("绝对值" + Math.abs(adapter.upX - adapter.downX));
				FavoriteDemandListAdapter.FavoriteDemandViewHolder holder = (FavoriteDemandListAdapter.FavoriteDemandViewHolder) v
						.getTag();
				
				/**
				 * 滑动时切换删除按钮的显示
				 */		
				if (Math.abs(adapter.upX - adapter.downX) > 5) {

					if(!holder.deleteButton.isShown()){
						holder.deleteButton.setVisibility(View.VISIBLE);
						Logger.debug(adapter.tag, "滑动点击");

					}else{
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
							adapter.listView.getItemIdAtPosition(position));//通过调用这个方法触发Item点击监听
					return false;

				} else {
					holder.deleteButton.setVisibility(View.GONE);
				}
				
				return true;
		default:
			break;
		}
		// Returning true on press keeps later move and release events coming to this listener.
		return true;
		
	}
}
