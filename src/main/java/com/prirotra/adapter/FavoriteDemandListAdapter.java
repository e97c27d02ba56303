/*
 * Binds favorite demand entries to list rows; each entry holds a serialized DemandListVo that
 * getView deserializes for the area, use and transfer text. Rows are built with a view holder
 * stored as the row's tag. Each bind attaches a touch listener and a delete listener that carry
 * the row position. Those listeners read and write this adapter's touch coordinates, lastHolder,
 * list and context.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;

import java.util.List;

/**
 * 收藏求地信息的适配器
 * 
 * **/
public class FavoriteDemandListAdapter extends BaseAdapter{

	/**
	 * Static, so every instance shares one list; each constructor call replaces it, and the delete
	 * listener reassigns it after a delete.
	 */
	public static List<LandInfoFavoriteSupplyVo> favoriteDemands;
	DemandListVo demand;
	float downX,upX;
	String tag="FavoriteDemandLvAdapter";
	/**
	 * Holder of the row last released by a touch; the touch listener hides its delete button on
	 * the next press.
	 */
	FavoriteDemandViewHolder lastHolder=null;
	Context context;
	public ListView listView;

	
	public FavoriteDemandListAdapter(Context context,ListView listView,List<LandInfoFavoriteSupplyVo>demands){
		this.context=context;
		this.favoriteDemands=demands;
		this.listView=listView;
	}
	
	@Override
	public int getCount() {
		return favoriteDemands.size();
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
		// The stored bytes are deserialized on every bind into the shared demand field, which the
		// rest of this call reads.
		demand=(DemandListVo) AppUtils.deserialize(favoriteDemands.get(position).getSupplyListVo());
		System.out.println(favoriteDemands.get(position).getSupplyListVo().length);
		FavoriteDemandViewHolder holder;
		if (converView == null) {
			holder=new FavoriteDemandViewHolder();
			converView=View.inflate(context, R.layout.view_list_item_favorite_demand_property, null);
			
			holder.title=(TextView)converView.findViewById(R.id.view_list_item_property_tv_title);
			holder.area=(TextView) converView.findViewById(R.id.view_list_item_property_tv_area);
			holder.deleteButton=(Button) converView.findViewById(R.id.btn_favorite_delete);
			holder.use=(TextView)converView.findViewById(R.id.view_list_item_property_tv_use);
			holder.image=(ImageView)converView.findViewById(R.id.view_list_item_property_iv_image);
			holder.transfer=(TextView)converView.findViewById(R.id.view_list_item_property_tv_transfer);
		}else{
			holder=(FavoriteDemandViewHolder) converView.getTag();
		}
		// Set on every bind, so a recycled view's listeners hold this row's position.
		converView.setOnTouchListener(new FavoriteDemandTouchListener(this,position));
		holder.deleteButton.setOnClickListener(new FavoriteDemandDeleteListener(this,position));

		holder.title.setText(favoriteDemands.get(position).getTitle());
		Logger.debug(tag, "supplyinfo"+demand);

		// An id of 0 marks an item taken off the market.
		if(demand.getId()==0){
			Logger.debug(tag, "id"+demand.getId());
				holder.area.setText("");
				holder.transfer.setText("已经下架");
				holder.use.setText("");
				// The tag is set in both branches because the touch listener reads the holder from
				// the row view's tag.
				converView.setTag(holder);
			}		
		
		else{
			holder.area.setText(demand.getArea()+demand.getArea_unit());
			holder.use.setText(demand.getLand_use_name());
			holder.transfer.setText(demand.getTransfer_name());
			converView.setTag(holder);
		}
		
		return converView;
	}
	
	
	
	
	static class FavoriteDemandViewHolder{
		TextView title,area,use,transfer,spare;
		ImageView image;
		Button deleteButton;
	}	
	
	
	
}
