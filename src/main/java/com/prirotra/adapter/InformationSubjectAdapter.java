/*
 * Lists subjects from a static list, reusing the news row layout with its image always hidden;
 * each row shows the title and a relative time. Unlike the news adapter, appendSubjects notifies
 * the view itself after adding.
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
import com.prirotra.vo.InfoSubjectVo;

import java.util.List;

public class InformationSubjectAdapter extends BaseAdapter {
	String tag="InformationLvAdapter";
	public static List<InfoSubjectVo> subjectList;
	private Context context;
	public InformationSubjectAdapter(Context context,  List<InfoSubjectVo> subjectList) {
		this.context = context;
		InformationSubjectAdapter.subjectList = subjectList;
	}

	@Override
	public int getCount() {
		return subjectList.size();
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
		// A new holder per call; only the inflated row is reused.
		SubjectViewHolder holder=new SubjectViewHolder();
		if(null == convertView){
			convertView=View.inflate(context, R.layout.view_list_item_infomation_property, null);
		}
	  holder.image=(ImageView)convertView.findViewById(R.id.view_list_item_infomation_iv_image);
	  holder.title=(TextView)convertView.findViewById(R.id.view_list_item_infomation_tv_title);
	  holder.time=(TextView)convertView.findViewById(R.id.view_list_item_infomation_tv_time);
	  
	  // Hidden on every call, since subject rows never show a picture.
	  holder.image.setVisibility(View.GONE);
	  
	  holder.title.setText(subjectList.get(position).getTitle());
	  // Seconds are scaled to milliseconds; a non-numeric create_time throws
	  // NumberFormatException.
	  holder.time.setText(AppUtils.formatRelativeTime(Long.parseLong(subjectList.get(position).getCreate_time())*1000));
		return convertView;
	}
	
	static class SubjectViewHolder{
		 ImageView image;
		 TextView title;
		 TextView time;
	}
	public void appendSubjects(List<InfoSubjectVo> subjectListVos) {
		subjectList.addAll(subjectListVos);
		this.notifyDataSetChanged();
	}
}
