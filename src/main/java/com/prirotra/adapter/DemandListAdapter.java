/*
 * Turns a list of DemandListVo records into view_list_item_demand_property rows, filling title,
 * area, land use and transfer text for each. The records live in a static field that each
 * constructor call replaces, so every instance reads the newest list, and addDemands appends to
 * that shared list. A record with no land-use name is shown as withdrawn, with its area and use
 * cleared.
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
 * 求地信息适配器
 * 
 * **/
public class DemandListAdapter extends BaseAdapter{
	
	/**
	 * Static: the constructor writes it through this, so every instance reads the list passed to
	 * the most recent constructor.
	 */
	public static List<DemandListVo> demandList;
	private Context context;

	
	/**
	 * 求地信息列表
	 * */
	public DemandListAdapter(Context context,AbsListView listView,List<DemandListVo> demandList){
		this.context=context;
		this.demandList=demandList;
	}
	
	
	@Override
	public int getCount() {
		return demandList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the DemandListVo at that row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		// A fresh holder is built on every call and the views are looked up again even for a
		// recycled row; the tag holds the position, not the holder.
		DemandViewHolder holder=new DemandViewHolder();
		final DemandListVo demandInfo=demandList.get(position);
			
			if (converView == null) {
				converView=View.inflate(context, R.layout.view_list_item_demand_property, null);
			}
				holder.title=(TextView)converView.findViewById(R.id.view_list_item_property_tv_title);
				holder.area=(TextView) converView.findViewById(R.id.view_list_item_property_tv_area);
				holder.use=(TextView)converView.findViewById(R.id.view_list_item_property_tv_use);
				holder.image=(ImageView)converView.findViewById(R.id.view_list_item_property_iv_image);
				holder.transfer=(TextView)converView.findViewById(R.id.view_list_item_property_tv_transfer);

				converView.setTag(position);

			holder.title.setText(demandInfo.getTitle());
			// A null land-use name marks the record as withdrawn: transfer shows the fixed notice
			// and area and use are cleared so a recycled row keeps no old values.
			if(demandInfo.getLand_use_name()==null){
				holder.transfer.setText("信息已经下架");
				holder.area.setText("");
				holder.use.setText("");
				
			}else{
				holder.transfer.setText(demandInfo.getTransfer_name());
				// Area and unit are joined with no separator between them.
				holder.area.setText(demandInfo.getArea()+demandInfo.getArea_unit());
				
				holder.use.setText(demandInfo.getLand_use_name());
			}
			return converView;
		}

		public void addDemands(List<DemandListVo> otherItems) {
			// Appends without notifying, so the list redraws only after notifyDataSetChanged.
			demandList.addAll(otherItems);
		}

		static class DemandViewHolder
		{
			TextView title,area,use,transfer,spare;
			ImageView image;
		}	
}
