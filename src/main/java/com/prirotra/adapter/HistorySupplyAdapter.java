/*
 * Lists stored supply records. Each LandInfoHistorySupplyVo carries a serialized SupplyListVo that
 * getView deserializes through AppUtils on every call. The row shows an image obtained from
 * ImageUtil.displayImage by accessory id, plus title, area with unit, transfer name, fee and land
 * use. The list is a static field that each constructor replaces.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.AppUtils;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;
import com.prirotra.vo.LandInfoHistorySupplyVo;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

public class HistorySupplyAdapter extends BaseAdapter {
	String tag = "HistoryLvAdapter";
	private Context context;
	/**
	 * Shared by all instances; the caller's list is held by reference.
	 */
	public static List<LandInfoHistorySupplyVo> historySupplies;

	/**
	 * Overwritten on each getView call with the record being drawn.
	 */
	SupplyListVo supply;
	float unusedHeight;
	float unusedWidth;

	public HistorySupplyAdapter(Context context, ListView lv,
			List<LandInfoHistorySupplyVo> supplies) {

		this.context = context;
		historySupplies = supplies;

	}

	@Override
	public int getCount() {
		return historySupplies.size();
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
		// A new holder is made each call; recycled rows only skip inflation.
		SupplyViewHolder holder = new SupplyViewHolder();
		supply = (SupplyListVo) AppUtils.deserialize(historySupplies.get(
				position).getSupplyListVo());
		System.out.println(historySupplies.get(position).getSupplyListVo().length);

		if (null == convertView) {
			convertView = View.inflate(context,
					R.layout.view_list_item_supply_property, null);
		}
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
		holder.use = (TextView) convertView
				.findViewById(R.id.view_list_item_property_tv_use);
		holder.secondImage = (ImageView) convertView
				.findViewById(R.id.view_list_item_property_iv_image);

		Logger.debug(tag, "supplyInfo " + this.supply);
		
		Bitmap bitmap = ImageUtil
				.displayImage(context,holder.image,"" + this.supply.getAccessory_id());
		// With no bitmap returned, the "no" drawable is shown instead.
		if (bitmap == null) {
		  holder.image.setImageResource(R.drawable.no);
	
		} else {
			holder.image.setImageBitmap(bitmap);
		}

		// The tag holds the row position, not a holder.
		convertView.setTag(Integer.valueOf(position));

		holder.title.setText(this.supply.getTitle());
		holder.area.setText(String.valueOf(this.supply.getArea())
				+ this.supply.getArea_unit());
		// Appending "" turns each value into a String; a null value becomes the text "null".
		holder.transfer.setText(supply.getTransfer_name() + "");
		holder.price.setText(supply.getTransfer_fee_format()+"");
		holder.use.setText(supply.getLand_use_name() + "");
		return convertView;
	}

	static class SupplyViewHolder {
		ImageView image;
		TextView title;
		TextView area;
		TextView use;
		TextView transfer;
		TextView price;
		ImageView secondImage;
	}
}
