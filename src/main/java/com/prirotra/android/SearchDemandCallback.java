/*
 * Handles a page of demand search results, and only when ok is true. The first page builds a new
 * adapter, adds the footer and swaps in the empty-state view when there are no results. Later
 * pages are appended to the existing adapter, and the footer is removed once the adapter holds at
 * least DemandListVo.TOTAL items.
 */
package com.prirotra.android;

import android.view.View;

import com.prirotra.adapter.SearchDemandListAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandListVo;

import java.util.List;

class SearchDemandCallback implements BaseActivity.ResultCallback<List<DemandListVo>> {
    final SearchDemandActivity activity;

    SearchDemandCallback(SearchDemandActivity searchDemandActivity) {
        this.activity = searchDemandActivity;
    }

    @Override
    public void onResult(List<DemandListVo> result, boolean ok) {
        if (ok) {
            this.activity.demandList = result;
            if (this.activity.page == 1) {
                for (int i = 0; i < this.activity.demandList.size(); i++) {
                    System.out.println(this.activity.demandList.get(i));
                }
                this.activity.adapter = new SearchDemandListAdapter(this.activity.context, this.activity.listView, this.activity.demandList);
                // The footer is added before setAdapter because ListView on older platforms
                // requires footers to be added before an adapter is set.
                this.activity.listView.addFooterView(this.activity.footerView);
                this.activity.listView.setAdapter(this.activity.adapter);
                if (this.activity.demandList.isEmpty()) {
                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.noInfoView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.noInfoView.setVisibility(View.GONE);
                }
            } else {
                // demandList holds only the latest page, so addDemands receives just the new
                // items.
                this.activity.adapter.addDemands(this.activity.demandList);
                this.activity.adapter.notifyDataSetChanged();
            }
            Logger.debug("SearchDemandActivity", "demandInfos大小:" + this.activity.adapter.getCount());
            Logger.debug("SearchDemandActivity", "服务器返回的列表大小:" + DemandListVo.TOTAL);
            // With TOTAL 45 and pages of 20, counts 20 and 40 keep the footer, and the third page
            // reaches 45 and removes it.
            if (this.activity.adapter.getCount() >= DemandListVo.TOTAL) {
                this.activity.listView.removeFooterView(this.activity.footerView);
            }
        }
    }
}
