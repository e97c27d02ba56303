/*
 * Handles the server reply to a favorite action on one supply or demand item. On success it
 * deletes that item from the local favorite store, and it logs the returned id when the network is
 * also up. When refresh is set it requests every page of both favorite lists again. The id arrives
 * as a string and is parsed as an int, so a non-numeric id throws NumberFormatException.
 */
package com.prirotra.android;

import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CollectIdVo;

class FavoriteCollectCallback implements BaseActivity.ResultCallback<CollectIdVo> {
    final FavoriteActivity activity;
    final String type;
    final String id;
    final boolean refresh;
    FavoriteCollectCallback(FavoriteActivity activity, String type, String id, boolean refresh) {
        this.activity = activity; this.type = type; this.id = id; this.refresh = refresh;
    }
    @Override
    public void onResult(CollectIdVo vo, boolean success) {
        System.out.println("------------------成功 -----------------");

        // 删除数据库中收藏的供应或者求购列表
        if(success && type.equals("supply")){
            // The same parsed id is passed as both arguments.
            AppUtils.deleteFavoriteSupply(Integer.parseInt(id),
                    Integer.parseInt(id), activity.context);
        }else if (success && type.equals("demand")){
            AppUtils.removeFavoriteDemand(Integer.parseInt(id), activity.context);
        }

        // The counts are from before this add: at least the first page is fetched again.
        if (refresh) {
            Logger.debug("FavoriteActivity", "服务器supply收藏条数"
                    + FavoriteActivity.totalSupplyCount);
            // Runs whether or not the call succeeded. Pages are ceil(max(total, 1) / 10): a total
            // of 0 gives page 1 only, 10 gives 1 page, 23 gives pages 1 to 3.
            for (int page = 1; page <= (int) Math.ceil(Math.max(FavoriteActivity.totalSupplyCount, 1) / 10.0); page++) {
                activity.fetchCollectPage("supply", page + "", "10");
            }
            Logger.debug("FavoriteActivity", "服务器demand收藏条数"
                    + FavoriteActivity.totalDemandCount);
            for (int page = 1; page <= (int) Math.ceil(Math.max(FavoriteActivity.totalDemandCount, 1) / 10.0); page++) {
                activity.fetchCollectPage("demand", page + "", "10");
            }
        }
        if (success && NetUtil.isNetworkAvailable(activity.context)) {
            Logger.debug("FavoriteActivity", "添加后的id是" + vo.getId());
        }
    }
}
