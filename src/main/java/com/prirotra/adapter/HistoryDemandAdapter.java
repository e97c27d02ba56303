/*
 * Lists stored demand records. Each LandInfoDemandVo holds a serialized DemandListVo that getView
 * deserializes through AppUtils on every call, and its title, area with unit, land use and
 * transfer names fill the row. The list sits in a static field, so every instance reads whichever
 * list the latest constructor stored.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.AppUtils;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.LandInfoDemandVo;

import java.util.List;

public class HistoryDemandAdapter extends BaseAdapter {
	String tag="HistoryLvAdapter";
	private Context context;
	/**
	 * Static and replaced by each constructor; the caller's list is held by reference, not copied.
	 */
	public static List<LandInfoDemandVo> historyDemands;
     /**
      * Overwritten on each getView call, so it holds the record of the last row drawn.
      */
     DemandListVo demand;
	public HistoryDemandAdapter(Context context, ListView lv,
			List<LandInfoDemandVo> demands) {

		this.context = context;
		historyDemands = demands;

	}

	@Override
	public int getCount() {
		return historyDemands.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made each call and never cached; the row's tag holds the position
		// instead.
		DemandViewHolder holder = new DemandViewHolder();
		demand = (DemandListVo) AppUtils.deserialize(
				historyDemands.get(position).getDemandListVo());
		System.out.println(historyDemands.get(position).getDemandListVo().length);
		// Rows are inflated once and reused, but their child views are looked up again every time.
		if (null == convertView) {
			convertView = View.inflate(context,
					R.layout.view_list_item_demand_property, null);
		}
		
		holder.title =(TextView)convertView.findViewById(R.id.view_list_item_property_tv_title);
		holder.area=(TextView) convertView.findViewById(R.id.view_list_item_property_tv_area);
		holder.use=(TextView) convertView.findViewById(R.id.view_list_item_property_tv_use);
		holder.image=(ImageView) convertView.findViewById(R.id.view_list_item_property_iv_image);
		holder.transfer=(TextView) convertView.findViewById(R.id.view_list_item_property_tv_transfer);
		convertView.setTag(Integer.valueOf(position));
		
		holder.title.setText(demand.getTitle());
		// Area and unit are joined with no separator.
		holder.area.setText(demand.getArea()+demand.getArea_unit());
		holder.use.setText(demand.getLand_use_name());
		holder.transfer.setText(demand.getTransfer_name());
	
		return convertView;
	}

	static class DemandViewHolder {
		 ImageView image;
		 TextView title;
		 TextView area;
		 TextView use;
		 TextView transfer;
		 TextView spare;
	}
}
