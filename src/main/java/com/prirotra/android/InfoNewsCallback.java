/*
 * Shows one page of news in InformationActiviity's pull-down list, with an optional picture
 * gallery header. Page 1 builds a new InformationNewsAdapter and either fills the gallery and its
 * dot indicator or hides the gallery area. Later pages append to the existing adapter and call
 * showLoading only while the count is at most loadThreshold. Every load calls finishLoading once
 * the static news list reaches InfoNewslistVo.TOTAL, and it ends by re-enabling pull-to-refresh.
 */
package com.prirotra.android;

import android.view.View;

import com.prirotra.adapter.InformationGalleryAdapter;
import com.prirotra.adapter.InformationNewsAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.InfoNewAndPicVo;
import com.prirotra.vo.InfoNewslistVo;

class InfoNewsCallback implements BaseActivity.ResultCallback<InfoNewAndPicVo> {
	final InformationActiviity activity;
	/**
	 * Set by the caller: true fills and shows the gallery on a page-1 load, false hides the
	 * gallery area.
	 */
	final boolean showGallery;

	InfoNewsCallback(InformationActiviity activity, boolean showGallery) {
		this.activity = activity;
		this.showGallery = showGallery;
	}

	@Override
	public void onResult(InfoNewAndPicVo result, boolean success) {
		// result is read on every path, so it must not be null.
		activity.newsAndPics = result;
		// 取出控件
		activity.listView = activity.pullDownListView.listView;

		if (activity.page == 1) {
			// 创建Adapter
			activity.listAdapter = new InformationNewsAdapter(activity.context,
					result.getInfoNewslistVos());

			// The gallery header is added only while the list holds exactly one header view, so a
			// repeated page-1 load does not add it twice.
			if (activity.listView.getHeaderViewsCount() == 1) {
				// 添加轮换图布局给listview
				activity.listView.addHeaderView(activity.galleryView);
				Logger.debug("InformationActiviity",
						"加载了头");
			}

			// 设置Adapter
			activity.listView.setAdapter(activity.listAdapter);

			// 设置要显示的初始化位置
			activity.listView.setSelection(1);

			if (showGallery == true) {

				activity.galleryView.setVisibility(View.VISIBLE);
				activity.galleryView.findViewById(
						R.id.activity_information_rl_Gallery).setVisibility(
						View.VISIBLE);
				// 创建Adapter
				InformationGalleryAdapter picAdapter = new InformationGalleryAdapter(
						activity.context, result.getInfoPiclistVos(), activity.gallery);
				activity.gallery.setAdapter(picAdapter);
				Logger.debug("InformationActiviity",
						"adaper大小：" + picAdapter.getCount());
				activity.indicationDots.setDotCount(picAdapter.getCount());
				// Once the gallery is filled, the news adapter is created and set again, and the
				// list is moved back to position 1.
				activity.listAdapter = new InformationNewsAdapter(activity.context,
						result.getInfoNewslistVos());
				activity.listView.setAdapter(activity.listAdapter);
				// 设置要显示的初始化位置
				activity.listView.setSelection(1);
			} else {
				activity.galleryView.findViewById(R.id.activity_information_rl_Gallery)
						.setVisibility(View.GONE);
				activity.listAdapter.notifyDataSetChanged();
			}

			activity.pullDownListView.refreshComplete();

			// Page 1 always calls showLoading; later pages decide from the count.
			activity.showLoading();
		} else {
			Logger.debug(
					"InformationActiviity",
					"更多数据"
							+ result.getInfoNewslistVos().size());
			activity.listAdapter.appendNews(result.getInfoNewslistVos());

			activity.listAdapter.notifyDataSetChanged();
			activity.pullDownListView.finishLoadMore();
			// For example, with loadThreshold 10, a count of 10 calls showLoading and 11 calls
			// finishLoading.
			int count = activity.listAdapter
					.getCount();
			System.out.println("count" + count);

			// While count is at most loadThreshold the loading footer stays on.
			if (count <= activity.loadThreshold) {
				activity.showLoading();
			} else {
				activity.finishLoading();
			}

		}

		// This check follows both branches and reads the static newsList, so it applies to page 1
		// as well.
		if (InformationNewsAdapter.newsList.size() >= InfoNewslistVo.TOTAL) {
			activity.finishLoading();
		}

		activity.pullDownListView.setRefreshEnabled(true);
	}
}
