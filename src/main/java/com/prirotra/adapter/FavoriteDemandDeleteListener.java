/*
 * Deletes one favorite demand when its row's delete button is tapped. It removes the DAO record,
 * asks the hosting FavoriteActivity to delete the collect entry, then reloads the adapter's list.
 */
package com.prirotra.adapter;

import android.view.View;

import com.prirotra.android.FavoriteActivity;
import com.prirotra.dao.DemandFavoriteDao;
import com.prirotra.util.Logger;

class FavoriteDemandDeleteListener implements View.OnClickListener{
	final int position;
	final FavoriteDemandListAdapter adapter;

	FavoriteDemandDeleteListener(FavoriteDemandListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		System.out.println(position);
		DemandFavoriteDao dao=new DemandFavoriteDao(adapter.context);
		dao.delete(adapter.favoriteDemands.get(position).getId());
		FavoriteActivity favoriteActivity=(FavoriteActivity) adapter.context;
		favoriteActivity.deleteCollect(adapter.favoriteDemands.get(position).getCollect_id()+"");
		Logger.debug(adapter.tag,"要删除的删除id是"+adapter.favoriteDemands.get(position).getCollect_id());
		// Every get(position) above runs before this reassignment, so position still indexes the
		// list the row was drawn from.
		adapter.favoriteDemands=dao.queryAll();
		adapter.notifyDataSetChanged();
	}
}
