/*
 * Applies one page of home supply listings to HomeActivity's pull-down list. On failure it ends
 * the refresh and hides the inner list when a result object still came back, or shows it when
 * result is null. On success page 1 builds a new HomeSupplyAdapter and enables auto-load. Later
 * pages append to the existing adapter and turn auto-load and the footer off once the count
 * reaches SupplyListVo.TOTAL_HOME.
 */
package com.prirotra.android;

import android.view.View;
import android.widget.Toast;

import com.prirotra.adapter.HomeSupplyAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

class HomeSupplyCallback implements BaseActivity.ResultCallback<List<SupplyListVo>> {
	final HomeActivity activity;

	HomeSupplyCallback(HomeActivity a) {
		this.activity = a;
	}

	@Override
	public void onResult(List<SupplyListVo> result, boolean success) {
		if (!success) {
			if (result != null) {
				activity.pullDownListView.refreshComplete();
				activity.pullDownListView.listView
						.setVisibility(View.GONE);
			} else {
				activity.pullDownListView.refreshComplete();
				activity.pullDownListView.listView
						.setVisibility(View.VISIBLE);
			}
		} else {
			activity.supplyList = result;
			// Page 1 puts a new adapter on the list; a null supply list hides the whole pull-down
			// view.
			if (activity.page == 1) {
				if (activity.supplyList == null) {
					activity.pullDownListView.setVisibility(View.GONE);
				} else {
					activity.pullDownListView.setVisibility(View.VISIBLE);
				}
				activity.homeList = activity.pullDownListView.listView;
				activity.supplyAdapter = new HomeSupplyAdapter(
						activity.context, activity.homeList,
						activity.supplyList);

				activity.homeList.setAdapter(activity.supplyAdapter);

				activity.pullDownListView.refreshComplete();
				activity.pullDownListView.setAutoLoadEnabled(true);
			} else {
				// Later pages need supplyAdapter to exist from an earlier page-1 load.
				activity.supplyAdapter.appendSupplies(activity.supplyList);
				activity.supplyAdapter.notifyDataSetChanged();
				activity.pullDownListView.finishLoadMore();
				// For example, with 20 rows shown and TOTAL_HOME 45, auto-load and the footer stay
				// on; at 45 rows both go off and a toast reports the end.
				int count = activity.supplyAdapter.getCount();
				Logger.debug("HomeActivity", "count  " + count);
				Logger.debug("HomeActivity", "SupplyListVo.TOTAL_HOME  "
						+ SupplyListVo.TOTAL_HOME);
				// 如果页面上的vo对象集合中的数量少于总数量的时候，就显示上拉加载组件布局，否则就隐藏上拉加载组件布局
				if (count < SupplyListVo.TOTAL_HOME) {
					activity.pullDownListView.setAutoLoadEnabled(true);
					activity.pullDownListView.setFooterShown(true);
				} else {
					activity.pullDownListView.setAutoLoadEnabled(false);
					activity.pullDownListView.setFooterShown(false);
					Toast.makeText(activity, "数据全部加载完!", Toast.LENGTH_LONG)
							.show();
				}

			}
			// 调试
			Logger.debug(
					"HomeActivity",
					"supplyInfos大小:"
							+ activity.supplyAdapter.supplies
									.size());
			Logger.debug("HomeActivity", "服务器返回的列表大小:"
					+ SupplyListVo.TOTAL_HOME);
			// This reads the static supplies list and runs for every page, page 1 included, so one
			// full first page also gets the end toast and the no-more footer text.
			if (HomeSupplyAdapter.supplies.size() >= SupplyListVo.TOTAL_HOME) {
				Toast.makeText(activity, "数据全部加载完!", Toast.LENGTH_SHORT)
						.show();
				activity.pullDownListView.showFooterMessage(activity.getString(R.string.no_more));
			}
		}
	}
}
