/*
 * Binds favorite supply entries to list rows; each entry holds a serialized SupplyListVo that
 * getView deserializes for the image, area, transfer, price, use and rent text. Rows reuse a view
 * holder kept as the row's tag. Each bind attaches a touch listener and a delete listener that
 * carry the row position and share this adapter's coordinates, lastHolder, list and context.
 * Entries whose deserialized id is 0 get blank fields and a label in the price column.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.AppUtils;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

/**
 * 收藏供地信息的适配器
 * 
 * **/
public class FavoriteSupplyListAdapter extends BaseAdapter {

	/**
	 * Static, so all instances share one list; each constructor call replaces it, and the delete
	 * listener reassigns it after a delete.
	 */
	public static List<LandInfoFavoriteSupplyVo> favoriteSupplies;
	public SupplyListVo supply;
	float downX, upX;
	String tag = "FavoriteSupplyLvAdapter";
	/**
	 * Last row released by a touch; the touch listener hides its delete button on the next press.
	 */
	FavoriteSupplyViewHolder lastHolder = null;
	Context context;
	public ListView listView;

	public FavoriteSupplyListAdapter(Context context, ListView listView,
			List<LandInfoFavoriteSupplyVo> supplies) {
		this.context = context;
		this.favoriteSupplies = supplies;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return favoriteSupplies.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		// Deserialized on every bind into the shared supply field, which the rest of this call
		// reads.
		supply = (SupplyListVo) AppUtils.deserialize(favoriteSupplies.get(
				position).getSupplyListVo());
		System.out.println(favoriteSupplies.get(position).getSupplyListVo().length);
		FavoriteSupplyViewHolder holder;
		if (converView == null) {
			holder = new FavoriteSupplyViewHolder();
			converView = View.inflate(context,
					R.layout.view_list_item_favorite_supply_property, null);

			holder.image = (ImageView) converView
					.findViewById(R.id.view_list_item_property_iv_image);
			holder.title = (TextView) converView
					.findViewById(R.id.view_list_item_property_tv_title);
			holder.area = (TextView) converView
					.findViewById(R.id.view_list_item_property_tv_area);
			holder.transfer = (TextView) converView
					.findViewById(R.id.view_list_item_property_tv_transfer);
			holder.price = (TextView) converView
					.findViewById(R.id.view_list_item_property_tv_price);

			holder.use = (TextView) converView
					.findViewById(R.id.view_list_item_property_tv_use);
			holder.deleteButton = (Button) converView
					.findViewById(R.id.btn_favorite_delete);
			// Uses the same view id as image, so both fields point at one ImageView.
			holder.imageAlt = (ImageView) converView
					.findViewById(R.id.view_list_item_property_iv_image);
			holder.rentPrice = (TextView) converView
					.findViewById(R.id.view_list_item_tv_rent_price);
			holder.slashes = (TextView) converView
					.findViewById(R.id.view_list_item_property_tv_slashes);

		} else {
			holder = (FavoriteSupplyViewHolder) converView.getTag();
		}
		// Set on every bind, so a recycled view's listeners hold this row's position.
		converView.setOnTouchListener(new FavoriteSupplyTouchListener(this,
				position));
		holder.deleteButton
				.setOnClickListener(new FavoriteSupplyDeleteListener(this,
						position));

		Logger.debug(tag, "supplyInfo " + supply);
		// The accessory id is passed as a string, and a null bitmap falls back to the bundled
		// placeholder drawable.
		Bitmap bitmap = ImageUtil.displayImage(context, holder.image,
				supply.getAccessory_id() + "");
		if (bitmap == null) {
			holder.image.setImageResource(R.drawable.no);
		} else {
			holder.image.setImageBitmap(bitmap);
		}

		holder.title.setText(favoriteSupplies.get(position).getTitle());

		Logger.debug(tag, "supplyinfo" + supply);
		// An id of 0 means the item was taken off the market.
		if (supply.getId() == 0) {
			// The slashes separator is hidden here and shown again in the other branch, since a
			// recycled row may carry either state.
			holder.slashes.setVisibility(View.GONE);
			holder.rentPrice.setText("");
			holder.area.setText("");
			holder.transfer.setText("");
			holder.use.setText("");
			holder.price.setText("已经下架");
			// The tag is set in both branches because the touch listener reads the holder from the
			// row view's tag.
			converView.setTag(holder);
		} else {
			holder.slashes.setVisibility(View.VISIBLE);
			holder.area
					.setText(supply.getArea() + supply.getArea_unit());
			Logger.debug(tag, "FavoriteSupply::" + supply);
			holder.transfer.setText(supply.getTransfer_name() + "");
			holder.price.setText(supply.getTransfer_fee_format() + "");
			holder.use.setText(supply.getLand_use_name() + "");
			// A null or empty rent fee clears the field, so a recycled row does not keep a
			// previous rent.
			if(supply.getRent_fee_format()!=null && !TextUtils.isEmpty(supply.getRent_fee_format())){
				holder.rentPrice.setText(supply.getRent_fee_format());
				}else{
					holder.rentPrice.setText("");
				}
			converView.setTag(holder);
		}

		return converView;
	}

	static class FavoriteSupplyViewHolder {
		ImageView imageAlt, image;
		TextView title, area, use, transfer, price, slashes, rentPrice;
		Button deleteButton;
	}

}
