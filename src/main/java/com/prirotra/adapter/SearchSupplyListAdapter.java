/*
 * Binds search results of SupplyListVo records to view_list_item_supply_property rows. Each row
 * shows a thumbnail looked up by accessory id, the title, area with unit, transfer type, transfer
 * price, land use and an optional rent price. The records sit in a static list that each
 * constructor call replaces and addSupplies extends. Each bind rebuilds the holder and sets every
 * field, so recycled rows carry no stale text.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.ImageUtil;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

/**
 *
 * @description 供应信息列表适配器
 *
 *
 */
public class SearchSupplyListAdapter extends BaseAdapter {

	private Context context;
    String TAG = "SearchSupplyLvAdapter";
	public static List<SupplyListVo> supplies;

	public SearchSupplyListAdapter(Context context, AbsListView listView, List<SupplyListVo> supplies) {
		this.context = context;
		SearchSupplyListAdapter.supplies = supplies;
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
		// Returns the position, not the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SupplyViewHolder holder = new SupplyViewHolder();
		SupplyListVo supply = supplies.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_list_item_supply_property, null);
		}
		holder.imageView = (ImageView) convertView.findViewById(R.id.view_list_item_property_iv_image);
		holder.titleText = (TextView) convertView.findViewById(R.id.view_list_item_property_tv_title);
		holder.areaText = (TextView) convertView.findViewById(R.id.view_list_item_property_tv_area);
		holder.transferText = (TextView) convertView.findViewById(R.id.view_list_item_property_tv_transfer);
		holder.priceText = (TextView) convertView.findViewById(R.id.view_list_item_property_tv_price);
		holder.landUseText = (TextView) convertView.findViewById(R.id.view_list_item_property_tv_use);
		holder.rentPriceText = (TextView) convertView.findViewById(R.id.view_list_item_property_tv_rent_price);
		holder.imageViewAlt = (ImageView) convertView.findViewById(R.id.view_list_item_property_iv_image);
        // The accessory id is passed as a string, for example 35 becomes "35"; a null bitmap falls
        // back to the no drawable.
        Bitmap bitmap = ImageUtil.displayImage(context, holder.imageView, "" + supplies.get(position).getAccessory_id());
        if (bitmap == null) {
            holder.imageView.setImageResource(R.drawable.no);
        } else {
            holder.imageView.setImageBitmap(bitmap);
        }

		convertView.setTag(position);
		holder.titleText.setText(supply.getTitle());
		holder.areaText.setText(String.valueOf(supply.getArea()) + supply.getArea_unit());
		// Appending "" turns a null transfer name into the text "null" instead of passing null to
		// setText.
		holder.transferText.setText(supply.getTransfer_name() + "");
        holder.priceText.setText(supply.getTransfer_fee_format());
        holder.landUseText.setText(supply.getLand_use_name() + "");
		// A null or empty formatted rent fee clears the field, so a recycled row does not keep an
		// earlier rent.
		if (supply.getRent_fee_format() == null || supply.getRent_fee_format().equals("")) {
			holder.rentPriceText.setText("");
		} else {

			holder.rentPriceText.setText(supply.getRent_fee_format());

		}

		return convertView;
	}

    public void addSupplies(List<SupplyListVo> supplies2) {
        // No notifyDataSetChanged here; the caller triggers the redraw.
        supplies.addAll(supplies2);
    }

    static class SupplyViewHolder {
			ImageView imageView;
			TextView titleText;
			TextView areaText;
			TextView transferText;
			TextView priceText;
			TextView landUseText;
			TextView rentPriceText;
			ImageView imageViewAlt;
        }
}
