/*
 * Applies one page of demand results to DemandActivity's pull-down list. Page 1 builds a new
 * DemandListAdapter over the results and toggles the empty image, while later pages append to the
 * existing adapter. Both paths then decide whether loading more stays on, using itemLimit and then
 * the static DemandListAdapter.demandList size against DemandListVo.TOTAL.
 */
package com.prirotra.android;

import android.view.View;

import com.prirotra.adapter.DemandListAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandListVo;

import java.util.List;

/**
 * Fills the demand list; requestSuccess selects between showing data and the fallback visibility
 * branch.
 */
class DemandLoadCallback implements BaseActivity.ResultCallback<List<DemandListVo>> {

    final DemandActivity demandActivity;

    DemandLoadCallback(DemandActivity activity) {
        demandActivity = activity;
    }

    @Override
    public void onResult(List<DemandListVo> demandList, boolean requestSuccess) {
        if (requestSuccess) {
            // demands holds just the list received in this call, not the accumulated items.
            demandActivity.demands = demandList;
            demandActivity.emptyImage.setVisibility(View.GONE);
            if (demandActivity.page == 1) {
                if (demandActivity.demands.isEmpty()) {
                    demandActivity.emptyImage.setVisibility(View.VISIBLE);
                    demandActivity.pullDownList.setVisibility(View.GONE);
                } else {
                    demandActivity.emptyImage.setVisibility(View.GONE);
                    demandActivity.pullDownList.setVisibility(View.VISIBLE);
                }
                demandActivity.demandList = demandActivity.pullDownList.listView;
                // A fresh adapter on page 1 drops earlier items, so a refresh starts the list
                // over.
                demandActivity.demandAdapter = new DemandListAdapter(demandActivity.context, demandActivity.demandList, demandActivity.demands);
                demandActivity.demandList.setAdapter(demandActivity.demandAdapter);
                demandActivity.pullDownList.refreshComplete();
                this.enableLoadMore();
            } else {
                // Later pages need the adapter created by an earlier page-1 result; addDemands
                // appends to it.
                demandActivity.demandAdapter.addDemands(demandActivity.demands);
                demandActivity.demandAdapter.notifyDataSetChanged();
                demandActivity.pullDownList.finishLoadMore();
                int itemCount = demandActivity.demandAdapter.getCount();
                System.out.println("count" + itemCount);
                // Load more stays on while the item count is at or below itemLimit; above
                // it, the no-more state is shown.
                if (itemCount <= demandActivity.itemLimit) {
                    this.enableLoadMore();
                } else {
                    this.showNoMoreState();
                }
            }
            Logger.debug("DemandActivity", "supplyInfos大小:" + DemandListAdapter.demandList.size());
            Logger.debug("DemandActivity", "服务器返回的列表大小:" + DemandListVo.TOTAL);
            // This check runs after either branch and can override enableLoadMore: once the static
            // demandList holds at least TOTAL items, the no-more state wins.
            if (DemandListAdapter.demandList.size() >= DemandListVo.TOTAL) {
                this.showNoMoreState();
            }
            demandActivity.pullDownList.setFooterShown(true);
        } else {
            // On failure the refresh indicator always stops. A non-null result hides the list, and
            // a null one keeps it visible.
            if (demandList != null) {
                demandActivity.pullDownList.refreshComplete();
                demandActivity.pullDownList.listView.setVisibility(View.GONE);
            } else {
                demandActivity.pullDownList.refreshComplete();
                demandActivity.pullDownList.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void enableLoadMore() {
        demandActivity.pullDownList.setAutoLoadEnabled(true);
        demandActivity.pullDownList.setRefreshEnabled(true);
    }

    private void showNoMoreState() {
        demandActivity.pullDownList.setAutoLoadEnabled(false);
        demandActivity.pullDownList.setRefreshEnabled(false);
        demandActivity.pullDownList.showFooterMessage(demandActivity.getString(R.string.no_more));
    }
}
