/*
 * Binds a list of CityInfoVo objects to a list view, one citylist_item row per city showing its
 * name; getView reuses a recycled row when the list passes one and only resets its text.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.vo.CityInfoVo;

import java.util.List;

public class CityListAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * Held by reference, so changes the caller makes to this list show up after
	 * notifyDataSetChanged.
	 */
	public List<CityInfoVo> cities;
	public Context context;
	

	public CityListAdapter(Context context,List<CityInfoVo> cites){
		this.inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
		this.cities=cites;
		
	}
	
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		
		CityInfoVo cvo=cities.get(position);
		
		View view = null;
		if (convertView == null) {
			// Inflated with no parent, so the root layout parameters from the XML are not applied
			// to the row.
			view = inflater.inflate(R.layout.citylist_item, null);
		} else {
			view = convertView;
		}
		
		TextView textCity=(TextView)view.findViewById(R.id.text_city);
		textCity.setText(cvo.getName());

		return view;
	}
	
}
