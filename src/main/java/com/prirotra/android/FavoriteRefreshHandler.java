/*
 * Refreshes the favorites screen on the UI thread. Message 0 reloads both lists from their stores,
 * hands them to the two adapters, redraws both and updates the badges; any other message is
 * ignored.
 */
package com.prirotra.android;

import android.os.Handler;
import android.os.Message;

class FavoriteRefreshHandler extends Handler {
	final FavoriteActivity activity;

	FavoriteRefreshHandler(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.supplyItems = activity.supplyFavoriteStore.listAllFavorites();
			activity.demandItems = activity.demandFavoriteStore.queryAll();
			// The adapters get the new list objects before notifyDataSetChanged, so the redraw
			// uses the reloaded data.
			activity.supplyAdapter.favoriteSupplies = activity.supplyItems;
			activity.demandAdapter.favoriteDemands = activity.demandItems;
			activity.supplyAdapter.notifyDataSetChanged();
			activity.demandAdapter.notifyDataSetChanged();
			activity.refreshBadges();
			break;
		default:
			break;
		}
	}

}
