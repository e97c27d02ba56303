/*
 * Reconciles the local demand-favorite store with the demand favorites the server returned, then
 * asks the screen to redraw. Without network or on failure it returns at once. Otherwise it
 * records the server total, deletes each local entry whose id matches no res_id in the result, and
 * turns each server entry into a LandInfoFavoriteSupplyVo. Each converted entry is appended to
 * demandItems and saved locally again. It ends by posting message 0 to the activity's handler.
 */
package com.prirotra.android;

import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CollectDemandVo;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.List;

class CollectDemandCallback implements
		BaseActivity.ResultCallback<List<CollectDemandVo>> {
	final FavoriteActivity activity;

	CollectDemandCallback(FavoriteActivity a) {
		this.activity = a;
	}

	@Override
	public void onResult(List<CollectDemandVo> result, boolean success) {
		if (!NetUtil.isNetworkAvailable(activity.context) || !success) {
			return;
		}
		System.out.println("hello"+result);
		Logger.debug("FavoriteActivity", "服务器需求收藏数量"
				+ CollectDemandVo.TOTAL);
		// The total is taken from the static CollectDemandVo.TOTAL, not from result.size().
		activity.totalDemandCount = CollectDemandVo.TOTAL;
		Logger.debug("FavoriteActivity", "collectDemandListNum数量"
				+ activity.totalDemandCount);
		// An empty server list clears the local demand favorites already collected on the server.
		if (result.size() == 0) {
			activity.demandFavoriteStore.clearDemandFavorites();// 服务器端如果不存在收藏，就清除本地收藏
		}

		// 同服务器对比 判断已经在服务器端被删除的收藏 将本地记录的收藏干掉
		List<LandInfoFavoriteSupplyVo> idVos = activity.demandFavoriteStore
				.getLocalDemandFavorites();
		// 如果服务器端找不到这个收藏 删除
		for (int i = 0; i < idVos.size(); i++) {
			Boolean onServer = false;

			// A local entry counts as on the server when any result entry's res_id equals its id;
			// the inner loop stops at the first match.
			for (int j = 0; j < result.size(); j++) {
				if (idVos.get(i).getId() == result.get(j).getRes_id()) {
					onServer = true;
					break;
				}
			}

			if (!onServer) {
				Logger.debug("FavoriteActivity", "删除本地收藏(因为服务器端不存在)ID"
						+ "=" + idVos.get(i).getId());
				activity.demandFavoriteStore.deleteDemandFavorite(String.valueOf(idVos
						.get(i).getId()));
			}
		}

		// 同服务器对比 查出最新的收藏
		for (int i = 0; i < result.size(); i++) {
			Logger.debug("FavoriteActivity", "id" + result.get(i).getId());
			Logger.debug("FavoriteActivity", "res_id"
					+ result.get(i).getRes_id());
			Logger.debug("FavoriteActivity", "title" + result.get(i).getTitle());
			Logger.debug("FavoriteActivity",
					"info_id" + result.get(i).getRes_info().getId());

			// The item's id is the resource id and collect_id is the server's favorite record id;
			// for example, a server entry with id 7 and res_id 42 becomes an item with id 42 and
			// collect_id 7.
			LandInfoFavoriteSupplyVo item = new LandInfoFavoriteSupplyVo();
			item.setId(result.get(i).getRes_id());
			item.setCollect_id(result.get(i).getId());

			// The embedded res_info object is kept in serialized form inside the item.
			item.setSupplyListVo(AppUtils.serialize(result.get(i)
					.getRes_info()));

			item.setTime(result.get(i).getCreate_time());
			item.setTitle(result.get(i).getTitle());

			// Items are only appended here; this method never clears demandItems first.
			activity.demandItems.add(item);

			// 如果服务器有 那本地也同步登记
			AppUtils.saveFavoriteDemand(result.get(i)
					.getRes_id(), result.get(i).getTitle(), result.get(i)
					.getId(), result.get(i).getRes_info(),
					activity.context);
		}

		// 通知显示变更
		activity.handler.sendEmptyMessage(0);
	}
}
