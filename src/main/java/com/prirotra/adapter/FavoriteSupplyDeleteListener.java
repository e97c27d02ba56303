/*
 * Deletes one favorite supply when its row's delete button is tapped. It removes the DAO record,
 * asks the hosting FavoriteActivity to delete the collect entry, then reloads and redraws the
 * adapter's list.
 */
package com.prirotra.adapter;

import android.view.View;

import com.prirotra.android.FavoriteActivity;
import com.prirotra.dao.SupplyFavoriteDao;
import com.prirotra.util.Logger;

class FavoriteSupplyDeleteListener implements View.OnClickListener {
	final int position;
	final FavoriteSupplyListAdapter adapter;

	FavoriteSupplyDeleteListener(FavoriteSupplyListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;

	}

	@Override
	public void onClick(View v) {
		System.out.println(position);
		SupplyFavoriteDao dao = new SupplyFavoriteDao(adapter.context);
		dao.removeFavorite(adapter.favoriteSupplies.get(position).getId());

		// Requires the adapter's context to be a FavoriteActivity; any other context makes this
		// cast throw ClassCastException.
		FavoriteActivity favoriteActivity = (FavoriteActivity) adapter.context;
		favoriteActivity.deleteCollect(adapter.favoriteSupplies.get(position)
				.getCollect_id()
				+ "");
		Logger.debug(adapter.tag,
				"要删除的删除id是" + adapter.favoriteSupplies.get(position).getCollect_id());
		adapter.favoriteSupplies = dao.listAllFavorites();
		adapter.notifyDataSetChanged();
	}
}
