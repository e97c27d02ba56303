/*
 * Lists the user's own supply items with a title and a status name, and lets one row at a time
 * expand into a panel of open, edit, refresh and put-away actions. The expanded row is held in the
 * public static expandedPosition, which getView reads on every bind. Expanded rows get new
 * listeners from the four listener classes in this package; these read items and context from the
 * adapter, and the open, edit and put-away listeners reset expandedPosition to -1.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.LandInfoFormatter;
import com.prirotra.vo.MySupplyListVo;

import java.util.List;

public class MySupplyListAdapter extends BaseAdapter{

	/**
	 * Package-private so the listener classes can read the items and start activities from this
	 * context.
	 */
	Context context;
	List<MySupplyListVo> items;
	/**
	 * Log tag, also used by ItemDetailClickListener and PutawaySupplyClickListener.
	 */
	static String TAG = "MySupplyLvAdapter";
	private LayoutInflater inflater;

	/**
	 * -1 means no row is expanded; static, so all instances share one expanded row.
	 */
	public static int expandedPosition = -1;
	/**
	 * Reset to -1 by RefreshSupplyClickListener.
	 */
	public static int actionPosition = -1;

	private String[] stateLabels;

	public MySupplyListAdapter(Context context, List<MySupplyListVo> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// A new row caches its views in an ItemViewHolder stored as its tag, and a recycled row
		// reuses that holder, so every field must be set again on each bind.
		if (convertView == null) {
			// Inflated against parent with attachToRoot false, so the row takes its layout params
			// from the list without being added to it here.
			convertView = inflater.inflate(R.layout.item_comm_note, parent, false);
			holder = new ItemViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_name);
			holder.stateText = (TextView) convertView.findViewById(R.id.item_pm);
			holder.otherLayout = (LinearLayout) convertView.findViewById(R.id.layout_other);
			holder.openLayout = (LinearLayout) convertView.findViewById(R.id.item_open);
			holder.editLayout = (LinearLayout) convertView.findViewById(R.id.item_edit);
			holder.refreshLayout = (LinearLayout) convertView.findViewById(R.id.item_refresh);
			holder.putawayLayout = (LinearLayout) convertView.findViewById(R.id.item_putaway_soldout);
			holder.putawayText = (TextView) convertView.findViewById(R.id.item_tv_putaway_soldout);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		String title = items.get(position).getTitle();
		holder.title.setText(title);
		holder.stateText.setText("");

		for (int j = 0; j< items.size(); j++){
		// LandInfoFormatter.statusName maps this row's numeric state to the status text shown.
		String stateName = LandInfoFormatter.statusName(items.get(position).getState());

			holder.stateText.setText(stateName);
		}

		// The expanded row shows its options panel however often it is bound; a second tap on the
		// row clears expandedPosition, which closes it.
		if (position == expandedPosition) {
			holder.otherLayout.setVisibility(LinearLayout.VISIBLE);

			// States 1 and 4 offer putting the item up for sale, states 2 and 5 offer taking it
			// down; any other state shows the layout's own label.
			if (items.get(position).getState()==1||items.get(position).getState()==4) {
				holder.putawayText.setText("上架");
			} else if (items.get(position).getState()==2||items.get(position).getState()==5) {
				holder.putawayText.setText("下架");
			} else {
				// Any state other than 1, 2, 4 or 5 uses the mine_item_soldout string resource.
				holder.putawayText.setText(R.string.mine_item_soldout);
			}

			// Clickability is turned back on here because a collapsed bind turns it off, and a
			// recycled row may have been collapsed before.
			holder.openLayout.setClickable(true);
			holder.editLayout.setClickable(true);
			holder.refreshLayout.setClickable(true);
			holder.putawayLayout.setClickable(true);

			// New listeners capture this position on each bind, so a recycled row acts on the item
			// it now shows.
			holder.openLayout.setOnClickListener(new ItemDetailClickListener(this, position));
			holder.editLayout.setOnClickListener(new EditSupplyClickListener(this, position));
			holder.refreshLayout.setOnClickListener(new RefreshSupplyClickListener(this, position));
			holder.putawayLayout.setOnClickListener(new PutawaySupplyClickListener(this,position));

		} else {
			// Collapsed rows hide the panel and stop taking clicks, but the listeners set earlier
			// stay attached.
			holder.otherLayout.setVisibility(LinearLayout.GONE);
			holder.openLayout.setClickable(false);
			holder.editLayout.setClickable(false);
			holder.refreshLayout.setClickable(false);
			holder.putawayLayout.setClickable(false);
		}
		return convertView;
	}

	/**
	 * Inner class holding a row's views so recycled rows skip findViewById.
	 */
	class ItemViewHolder {
		public TextView title;
		public TextView stateText;
		public LinearLayout otherLayout;
		public LinearLayout openLayout;
		public LinearLayout editLayout;
		public LinearLayout refreshLayout;
		public LinearLayout putawayLayout;
		public TextView putawayText;
	}

}
