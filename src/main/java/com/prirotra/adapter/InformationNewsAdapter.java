/*
 * Lists news items held in a static list. Each row shows the title and a relative time built from
 * create_time, and shows a thumbnail only when the item has a preview path. appendNews extends the
 * shared list without notifying the view.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.AppUtils;
import com.prirotra.util.ImageLoader;
import com.prirotra.util.Logger;
import com.prirotra.vo.InfoNewslistVo;

import java.util.List;

public class InformationNewsAdapter extends BaseAdapter {
	String tag="InformationLvAdapter";
	public static List<InfoNewslistVo> newsList;
	private Context context;

	public InformationNewsAdapter(Context context,   List<InfoNewslistVo> newsList) {
		this.context = context;
		InformationNewsAdapter.newsList = newsList;
	}

	@Override
	public int getCount() {
		return newsList.size();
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
     // Not cached in the tag; the child views are looked up on every call.
     NewsViewHolder holder=new NewsViewHolder();
     InfoNewslistVo info=newsList.get(position);
		
		if(null == convertView){
			convertView=View.inflate(context, R.layout.view_list_item_infomation_property, null);
		}
	  holder.image=(ImageView)convertView.findViewById(R.id.view_list_item_infomation_iv_image);
	  holder.title=(TextView)convertView.findViewById(R.id.view_list_item_infomation_tv_title);
	  holder.time=(TextView)convertView.findViewById(R.id.view_list_item_infomation_tv_time);
	  Logger.debug(tag, "照片"+newsList.get(position).getPrevpic());
	  
	  String  pic = "" ;
	     // Visibility is set on both branches so a recycled row never keeps the previous item's
	     // visibility.
	     if(newsList.get(position).getPrevpic()!=null&&!newsList.get(position).getPrevpic().equals("")){
	      holder.image.setVisibility(View.VISIBLE);
	     // A preview of "p1" becomes image_host followed by "p1/150/150".
	     pic = context.getString(R.string.image_host).concat(newsList.get(position).getPrevpic()+ "/" + 150 + "/"+150);
		}else{
		holder.image.setVisibility(View.GONE);
		}
	
		 ImageLoader.getInstance(context).display(holder.image, pic,R.drawable.no,200, 200);
	 
	
	
	  holder.title.setText(newsList.get(position).getTitle());
	  // create_time is parsed as whole seconds and scaled to milliseconds, so "1500" becomes
	  // 1500000; non-numeric text throws NumberFormatException.
	  holder.time.setText(AppUtils.formatRelativeTime(Long.parseLong(newsList.get(position).getCreate_time())*1000));
		return convertView;
	}
	
	static class NewsViewHolder{
		 ImageView image;
		 TextView title;
		 TextView time;
	}
	public void appendNews(List<InfoNewslistVo> newsListVos) {
		newsList.addAll(newsListVos);
	}
}
