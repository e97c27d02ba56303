/*
 * Receives one page of supplies plus nearby supplies for SupplyActivity. A failed request ends the
 * pull-down refresh and hides or shows the list. Page 1 builds a new adapter, later pages append
 * to it, and load-more is toggled from the adapter count. When the static
 * SupplyListAdapter.supplyList reaches SupplyListVo.TOTAL, load-more stops. Outside nearby mode,
 * the nearby supplies framed by sentinel rows are also appended at that point.
 */
package com.prirotra.android;

import android.view.View;

import com.prirotra.adapter.SupplyListAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.SupplyAndNearbyVo;
import com.prirotra.vo.SupplyListVo;

class SupplyLoadCallback implements BaseActivity.ResultCallback<SupplyAndNearbyVo>
{
  final SupplyActivity activity;

  SupplyLoadCallback(SupplyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResult(SupplyAndNearbyVo result, boolean requestSuccess)
  {
    Logger.debug("SupplyActivity", "paramObject" + result);
      if (!requestSuccess)
      {
          // On failure, a non-null result hides the list and a null result keeps it visible; both
          // cases end the refresh animation.
          if (result != null)
          {// 表明出现连接异常等问题
              activity.pullDownListView.refreshComplete();// 关闭刷新和加载
              activity.pullDownListView.listView.setVisibility(View.GONE);
          }
          else
          {
              activity.pullDownListView.refreshComplete();// 关闭刷新和加载
              activity.pullDownListView.listView.setVisibility(View.VISIBLE);
          }
      }
    else
    {
      // supplies holds only the latest page; the adapter accumulates the rows across pages.
      activity.supplies = result.getSupplyListVos();
      activity.nearbySupplies = result.getNearbyListVos();
      activity.emptyImage.setVisibility(View.GONE);
      if (activity.page == 1)
      {
        if (activity.supplies.isEmpty())
        {
          activity.emptyImage.setVisibility(View.VISIBLE);
          activity.pullDownListView.setVisibility(View.GONE);
        }
        else
        {
          activity.emptyImage.setVisibility(View.GONE);
          activity.pullDownListView.setVisibility(View.VISIBLE);
        }
        activity.supplyListView = activity.pullDownListView.listView;
        activity.adapter = new SupplyListAdapter(activity.context, activity.supplyListView, activity.supplies);

        activity.supplyListView.setAdapter(activity.adapter);
        activity.pullDownListView.refreshComplete();
        setLoadMoreEnabled();
      }
      else
      {
        activity.adapter.addItems(activity.supplies);
        // 动态更新数据
        activity.adapter.notifyDataSetChanged();
        activity.pullDownListView.finishLoadMore();
        int count = activity.adapter.getCount();
        System.out.println("count" + count);
        // Load-more stays on while the adapter holds at most itemLimit rows. With itemLimit 50, 50
        // rows keeps it on and 51 turns it off.
        if (count <= activity.itemLimit)
        {
          setLoadMoreEnabled();
        }
        else
        {
          setLoadMoreDisabled();
        }
      }
      Logger.debug("SupplyActivity", "supplyInfos大小:" + SupplyListAdapter.supplyList.size());
      Logger.debug("SupplyActivity", "服务器返回的列表大小:" + SupplyListVo.TOTAL);
      // The total check reads the adapter's static supplyList rather than activity.supplies, which
      // holds only the latest page.
      if (SupplyListAdapter.supplyList.size()>= SupplyListVo.TOTAL)
      {
        if (!activity.nearby)
        {
          Logger.debug("SupplyActivity", "------------" + activity.nearbySupplies.size());
          SupplyListVo headSupplyListVo = new SupplyListVo();
          headSupplyListVo.setId(-1);
          // Sentinel rows with id -1 and -2 are put at the head and tail of the nearby list before
          // it is added to the adapter.
          activity.nearbySupplies.add(0, headSupplyListVo);
          SupplyListVo footSupplyListVo = new SupplyListVo();
          footSupplyListVo.setId(-2);
          activity.nearbySupplies.add(activity.nearbySupplies.size(), footSupplyListVo);
          activity.adapter.addItemsAndRefresh(activity.nearbySupplies);
        }
        setLoadMoreDisabled();
      }
      // Refresh is re-enabled after every successful load, whichever page it was.
      activity.pullDownListView.setRefreshEnabled(true);
    }
  }

  private void setLoadMoreEnabled()
  {
    activity.pullDownListView.setAutoLoadEnabled(true);
    activity.pullDownListView.setAutoLoadMode(true);
  }

  private void setLoadMoreDisabled()
  {
    activity.pullDownListView.setAutoLoadEnabled(false);
    activity.pullDownListView.setAutoLoadMode(false);
  }

}
