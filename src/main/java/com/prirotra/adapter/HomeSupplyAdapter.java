/*
 * Backs a list of supply listings held in a static list. getView caches its holder under the
 * R.id.tag_first key, builds a thumbnail URL from the accessory id and lets ImageLoader show it.
 * It then fills the text fields and writes the rent price only when one is present. appendSupplies
 * grows the shared list without notifying, so new rows appear only after notifyDataSetChanged is
 * called.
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
import com.prirotra.util.ImageLoader;
import com.prirotra.util.Logger;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

public class HomeSupplyAdapter extends BaseAdapter {

	String tag = "HomeLvAdapter";
	/**
	 * Static, so every instance and the list the caller passed in see the same entries.
	 */
	public static List<SupplyListVo> supplies;
	private static int columns =2;
	private Context context;

	public HomeSupplyAdapter(Context context, AbsListView lv,
			List<SupplyListVo> supplies) {

		this.context = context;
		HomeSupplyAdapter.supplies = supplies;
	}

	@Override
	public int getCount() {
		return supplies.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SupplyListVo supply = supplies.get(position);
		HomeViewHolder holder = null;
		if (null == convertView) {
			holder = new HomeViewHolder();
			convertView = View.inflate(context,
					R.layout.view_list_item_favorite_supply_property, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.view_list_item_property_iv_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.view_list_item_property_tv_title);
			holder.area = (TextView) convertView
					.findViewById(R.id.view_list_item_property_tv_area);
			holder.transfer = (TextView) convertView
					.findViewById(R.id.view_list_item_property_tv_transfer);
			holder.price = (TextView) convertView
					.findViewById(R.id.view_list_item_property_tv_price);
			holder.rentPrice = (TextView) convertView
					.findViewById(R.id.view_list_item_tv_rent_price);
			holder.use = (TextView) convertView
					.findViewById(R.id.view_list_item_property_tv_use);
			holder.secondImage = (ImageView) convertView
					.findViewById(R.id.view_list_item_property_iv_image);
			// Stored under a keyed tag and read back with the same key.
			convertView.setTag(R.id.tag_first, holder);
		} else {
			holder = (HomeViewHolder) convertView.getTag(R.id.tag_first);
		}
		// For accessory id 123 this yields image_host followed by "123/150/150"; ImageLoader shows
		// it at 200 by 200 with "no" as the fallback.
		String pic = context.getString(R.string.image_host).concat(
				supply.getAccessory_id() + "/" + 150 + "/" + 150);
		Logger.debug( tag,"item的照片"+ pic );			
		ImageLoader.getInstance(context).display(holder.image, pic,R.drawable.no,200,
				200);
		
		holder.title.setText(supply.getTitle());
		holder.area.setText(String.valueOf(supply.getArea())
				+ supply.getArea_unit());
		holder.transfer.setText(supply.getTransfer_name() + "");
		holder.price.setText(supply.getTransfer_fee_format()+"");
		// Cleared when there is no rent fee so a recycled row does not keep the previous row's
		// rent text.
		if (supply.getRent_fee_format()!=null&&!supply.getRent_fee_format().equals("") ) {
			holder.rentPrice.setText(supply.getRent_fee_format());
		} else {
			holder.rentPrice.setText("");
		}
		holder.use.setText(supply.getLand_use_name() + "");
		return convertView;
	}
	
	static class HomeViewHolder {
		ImageView image;
		TextView title;
		TextView area;
		TextView use;
		TextView transfer;
		TextView price;
		TextView rentPrice;
		ImageView secondImage;
	}


	public void appendSupplies(List<SupplyListVo> supplyListVos) {
		// Adds to the static list that is shared with the caller.
		supplies.addAll(supplyListVos);
	}
}
