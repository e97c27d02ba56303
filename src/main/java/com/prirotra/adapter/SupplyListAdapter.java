/*
 * Binds supply records to view_list_item_supply_property rows, and turns two marker ids into
 * section rows. Id -1 shows only a header line for nearby areas, and id -2 shows only a prompt to
 * load more nearby areas. The records are kept in a static list that each constructor call
 * replaces, so every instance reads the latest list. clear and addItemsAndRefresh change the list
 * and redraw, while addItems only changes it.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.Logger;
import com.prirotra.vo.SupplyListVo;
import com.prirotra.widget.PullDownListView;

import java.util.List;

/**
 * 供地信息适配器
 * 
 * **/
public class SupplyListAdapter extends BaseAdapter{
	private Context context;
	public static List<SupplyListVo> supplyList;
	private PullDownListView pullDownListView;
	String tag="SupplyLvAdapter";
	
	/**
	 * 供地信息列表
	 * */
	public SupplyListAdapter(Context context,AbsListView listView,List<SupplyListVo> supplyList){
		this.context=context;
		this.supplyList=supplyList;
	}
	
	
	@Override
	public int getCount() {
		return supplyList.size();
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
	public View getView(final int position, View converView, ViewGroup parent) {
		// A new holder and fresh view lookups on every call, even for recycled rows.
		SupplyViewHolder holder=new SupplyViewHolder();
		final SupplyListVo supplyInfo=supplyList.get(position);
		
		
		Logger.debug(tag, "打印position"+position);

		if (converView == null) {
			Logger.debug(tag, "converView:is_null");
			converView=View.inflate(context, R.layout.view_list_item_supply_property,null);

		}
		
		
			holder.image=(ImageView)converView.findViewById(R.id.view_list_item_property_iv_image);
			holder.title=(TextView)converView.findViewById(R.id.view_list_item_property_tv_title);
			holder.area=(TextView) converView.findViewById(R.id.view_list_item_property_tv_area);
			holder.transfer=(TextView)converView.findViewById(R.id.view_list_item_property_tv_transfer);
			holder.price=(TextView)converView.findViewById(R.id.view_list_item_property_tv_price);
			holder.rentPrice=(TextView)converView.findViewById(R.id.view_list_item_property_tv_rent_price);
			holder.use=(TextView)converView.findViewById(R.id.view_list_item_property_tv_use);
			holder.imageAlt=(ImageView)converView.findViewById(R.id.view_list_item_property_iv_image);
			holder.container=(RelativeLayout)converView.findViewById(R.id.view_list_item_supply_property);
			holder.nearby=(TextView)converView.findViewById(R.id.textNearby);
			holder.moreNearby=(TextView)converView.findViewById(R.id.textMoreNearby);
			
			// The image is requested by accessory id even for marker rows, whose body is hidden
			// below.
			Bitmap bitmap=ImageUtil.displayImage(context, holder.image, supplyInfo.getAccessory_id()+"");
			if(bitmap==null){
				holder.image.setImageResource(R.drawable.no);
			}else{
				holder.image.setImageBitmap(bitmap);
			}
			converView.setTag(position);
			
			holder.title.setText(supplyInfo.getTitle());
			holder.area.setText(supplyInfo.getArea()+supplyInfo.getArea_unit());
			holder.transfer.setText(supplyInfo.getTransfer_name()+"");
			holder.price.setText(supplyInfo.getTransfer_fee_format());
			
			// A null or empty formatted rent fee clears the field so a recycled row shows no
			// earlier rent.
			if(supplyInfo.getRent_fee_format() !=null && !supplyInfo.getRent_fee_format().equals("")){
				holder.rentPrice.setText(supplyInfo.getRent_fee_format());
			}else{
				holder.rentPrice.setText("");
			}
			// Appending "" turns a null land-use name into the text "null".
			holder.use.setText(supplyInfo.getLand_use_name()+"");

		// For id -1 the header shows with its click listener removed, and the body and load-more
		// prompt are hidden; every other id shows the body and hides both section lines.
		if(supplyList.get(position).getId()==-1){
			Logger.debug(tag, "getid:-1");
			Logger.debug(tag,"getid:"+position);
			holder.nearby.setVisibility(View.VISIBLE);
			holder.nearby.setOnClickListener(null);
			holder.nearby.setText("以下为周边地区信息");
			holder.moreNearby.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);
		}else{
			holder.nearby.setVisibility(View.GONE);
			holder.moreNearby.setVisibility(View.GONE);
			holder.container.setVisibility(View.VISIBLE);

		}	
		
		// This runs after the -1 check, and for id -2 that check has already made the body
		// visible, so this branch hides it again. Trace for id -2: the body becomes visible and
		// the nearby header gone, then the prompt becomes visible and the body gone.
		if(supplyList.get(position).getId()==-2){
			Logger.debug(tag, "getid:-2");
			Logger.debug(tag,"getid:"+position);
			holder.moreNearby.setVisibility(View.VISIBLE);
			holder.moreNearby.setText("点击加载周边更多地区");
			holder.nearby.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);
		}	
		
		return converView;
	}

	
	/**
	 * Empties the shared static list, so every adapter reading it becomes empty, then redraws this
	 * one.
	 */
	public  void clear(){
		supplyList.clear();
		notifyDataSetChanged();
	}
	
	public void addItems(List<SupplyListVo> otherItems) {
		// Appends without redrawing; addItemsAndRefresh also calls notifyDataSetChanged.
		supplyList.addAll(otherItems);
	}
	
	public void addItemsAndRefresh(List<SupplyListVo> otherItems){
		supplyList.addAll(otherItems);
		notifyDataSetChanged();
	}
	
	
	static class SupplyViewHolder{
		ImageView imageAlt,image;
		TextView title,area,use,transfer,spare,price,rentPrice,nearby,moreNearby;
		RelativeLayout container;
	}
	

}
