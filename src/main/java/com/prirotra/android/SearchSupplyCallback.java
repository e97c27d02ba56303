/*
 * Receives one page of supply search results for SearchSupplyActivity. Page 1 builds a fresh
 * adapter, attaches the footer view and switches between the list and the no-info view. Later
 * pages are appended to the existing adapter. Once the adapter holds at least SupplyListVo.TOTAL
 * rows, the footer is removed.
 */
package com.prirotra.android;

import android.view.View;

import com.prirotra.adapter.SearchSupplyListAdapter;
import com.prirotra.util.Logger;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

class SearchSupplyCallback implements BaseActivity.ResultCallback<List<SupplyListVo>>
{

  final SearchSupplyActivity searchActivity;

  SearchSupplyCallback(SearchSupplyActivity activity)
  {
    this.searchActivity = activity;
  }

  @Override
  public void onResult(List<SupplyListVo> result, boolean requestSuccess)
  {
    // A failed request leaves the screen unchanged.
    if (requestSuccess)
    {
      // supplyList is replaced by the latest page rather than accumulated, so the adapter holds
      // the running total.
      searchActivity.supplyList = result;
      if (searchActivity.page == 1)
      {
        for (int i = 0; i < searchActivity.supplyList.size(); i++)
        {
          System.out.println(searchActivity.supplyList.get(i));
        }
        searchActivity.adapter = new SearchSupplyListAdapter(searchActivity.context, searchActivity.listView, searchActivity.supplyList);
        // The footer is added before setAdapter, which older Android list views require.
        searchActivity.listView.addFooterView(searchActivity.footerView); // 设置列表底部视图
        searchActivity.listView.setAdapter(searchActivity.adapter);
        // 当完成了第一次访问后，如果返回的记录为0条，
        if (searchActivity.supplyList.isEmpty())
        {
          searchActivity.listView.setVisibility(View.GONE);
          searchActivity.noInfoView.setVisibility(View.VISIBLE);
        }
        else
        {
          searchActivity.listView.setVisibility(View.VISIBLE);
          searchActivity.noInfoView.setVisibility(View.GONE);
        }
      }
      else
      {
        searchActivity.adapter.addSupplies(searchActivity.supplyList);
        // 动态更新数据
        searchActivity.adapter.notifyDataSetChanged();

      }

      Logger.debug("SearchSupplyActivity", "supplyInfos大小:" + searchActivity.adapter.getCount());
      Logger.debug("SearchSupplyActivity", "服务器返回的列表大小:" + SupplyListVo.TOTAL);
      // Example: with TOTAL 25 and pages of 10, the counts go 10, 20, 30, and the footer is
      // removed after the third page.
      if (searchActivity.adapter.getCount() >= SupplyListVo.TOTAL)
      {
        searchActivity.listView.removeFooterView(searchActivity.footerView); // 移除底部视图
      }
    }
  }

}
