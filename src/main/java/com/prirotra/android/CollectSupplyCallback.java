/*
 * Reconciles the local supply-favorite store with the supply favorites the server returned. With
 * network and a successful reply it records the server total and removes each local collected
 * favorite whose id matches no res_id in the result. It then appends every server entry to
 * supplyItems as a LandInfoFavoriteSupplyVo and saves it locally again. Posting message 0 to the
 * activity's handler at the end triggers the redraw.
 */
package com.prirotra.android;

import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CollectSupplyVo;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.List;

class CollectSupplyCallback implements
		BaseActivity.ResultCallback<List<CollectSupplyVo>> {
	final FavoriteActivity activity;

	CollectSupplyCallback(FavoriteActivity a) {
		this.activity = a;
	}

	@Override
	public void onResult(List<CollectSupplyVo> result, boolean success) {
		// With no network or no answer nothing is touched, so local favorites survive offline.
		if (!NetUtil.isNetworkAvailable(activity.context) || !success) {
			return;
		}
		Logger.debug("FavoriteActivity", "服务器supply收藏数量="
				+ CollectSupplyVo.TOTAL);
		// The count comes from the static CollectSupplyVo.TOTAL rather than from result.size().
		activity.totalSupplyCount = CollectSupplyVo.TOTAL;
		Logger.debug("FavoriteActivity", "(collectSupplyListNum)服务器supply收藏数量="
				+ activity.totalSupplyCount);
		// An empty server list clears the local supply favorites already collected on the server.
		if (result.size() == 0) {
			activity.supplyFavoriteStore.clearCollectedFavorites();// 服务器端如果不存在收藏，就清除本地收藏
		}

		// 从服务器最终结果中搜索是否有本地记录的ID
		List<LandInfoFavoriteSupplyVo> idVos = activity.supplyFavoriteStore
				.listCollectedFavorites();
		for (int i = 0; i < idVos.size(); i++) {
			// 默认这个ID没找到
			Boolean onServer = false;

			// 根据服务器返回的结果 检查是否找到了这个ID
			for (int j = 0; j < result.size(); j++) {
				// Matching is by local id against server res_id; the first match ends the inner
				// scan.
				if (idVos.get(i).getId() == result.get(j).getRes_id()) {
					onServer = true;
					break;
				}
			}

			// 如果本地有 但是远程没有 那么我们就删除这个ID
			if (!onServer) {
				Logger.debug("FavoriteActivity", "删除本地收藏(因为服务器端不存在)ID"
						+ "=" + idVos.get(i).getId());
				activity.supplyFavoriteStore.removeCollectedFavorite(String.valueOf(idVos
						.get(i).getId()));
			}
		}

		// 从服务器查出来的数据重新登记到本地去
		for (int i = 0; i < result.size(); i++) {
			Logger.debug("FavoriteActivity", "paramObject大小"
					+ result.size());
			Logger.debug("FavoriteActivity", "supplyvo的值是"
					+ result.get(i).getRes_info());
			// For a server entry with id 7 and res_id 42, the item gets id 42 and collect_id 7.
			LandInfoFavoriteSupplyVo item = new LandInfoFavoriteSupplyVo();
			item.setId(result.get(i).getRes_id());
			item.setCollect_id(result.get(i).getId());

			// res_info is stored serialized, so readers must deserialize it.
			item.setSupplyListVo(AppUtils.serialize(result.get(i)
					.getRes_info()));

			item.setTime(result.get(i).getCreate_time());
			item.setTitle(result.get(i).getTitle());
			// supplyItems is only appended to here and is not cleared first.
			activity.supplyItems.add(item);

			// 如果服务器有 那么我们就登记到本地
			AppUtils.saveFavoriteSupply(result.get(i)
					.getRes_id(), result.get(i).getTitle(), result.get(i)
					.getId(), result.get(i).getRes_info(),
					activity.context);
		}
		
		// 通知显示变更
		activity.handler.sendEmptyMessage(0);
	}
}
