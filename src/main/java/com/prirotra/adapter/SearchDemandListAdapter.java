/*
 * Binds search results of DemandListVo records to view_list_item_demand_property rows, showing
 * title, area with unit, land use and transfer type. The records are held in a static list that
 * each constructor call replaces, so all instances read the newest list, and addDemands appends to
 * it. Unlike DemandListAdapter, it has no separate case for records without a land-use name.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.vo.DemandListVo;

import java.util.List;

/**
 *
 * @description 求购信息列表
 *
 */
public class SearchDemandListAdapter extends BaseAdapter {
	private Context context;

    public static List<DemandListVo> demands;

	public SearchDemandListAdapter(Context context, AbsListView listView, List<DemandListVo> demands) {
		this.context = context;
		SearchDemandListAdapter.demands = demands;

	}

	@Override
	public int getCount() {
		return demands.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is rebuilt and every view looked up on each call, even for a recycled row.
		DemandViewHolder holder = new DemandViewHolder();
        DemandListVo demand = demands.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_list_item_demand_property, null);
		}
		holder.title = (TextView) convertView
				.findViewById(R.id.view_list_item_property_tv_title);
		holder.area = (TextView) convertView
				.findViewById(R.id.view_list_item_property_tv_area);
		holder.transfer = (TextView) convertView
				.findViewById(R.id.view_list_item_property_tv_transfer);
		holder.use = (TextView) convertView
				.findViewById(R.id.view_list_item_property_tv_use);
		holder.image = (ImageView) convertView
				.findViewById(R.id.view_list_item_property_iv_image);
		convertView.setTag(position);
		holder.title.setText(demand.getTitle());
		// Area and unit are concatenated with no separator.
		holder.area.setText(demand.getArea() + demand.getArea_unit());

		holder.use.setText(demand.getLand_use_name());
		holder.transfer.setText(demand.getTransfer_name());

		return convertView;
	}

    public void addDemands(List<DemandListVo> demands2) {
        // Appends to the shared static list without notifying the view.
        demands.addAll(demands2);
    }

    static class DemandViewHolder {
			TextView title;
			TextView area;
			TextView use;
			TextView transfer;
			ImageView image;
		}
}
