/*
 * Shows a list of CityInfoVo names in citylist_item rows and highlights one of them: the row at
 * the static selectedPosition gets the pressed background, and every other row gets the unpressed
 * colour. Rows are recycled, so getView sets the background on every bind.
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

public class ProvinceListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public Context context;
	public List<CityInfoVo> cities;

	public ProvinceListAdapter(Context context, List<CityInfoVo> citys) {
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.cities = citys;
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

	/**
	 * Static, so the highlighted city is shared by every ProvinceListAdapter; it starts at the first
	 * row.
	 */
	static public int selectedPosition = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityInfoVo city = cities.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citylist_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.text_city);
		textView.setText(city.getName());

		// Both branches set a background so a recycled row that was highlighted before is reset;
		// because selectedPosition is static, changing it moves the highlight in every
		// ProvinceListAdapter.
		if (position == selectedPosition) {
			convertView
					.setBackgroundResource(R.drawable.lv_bg_pressed_region);// 选中时的样式
		} else {
			convertView
					.setBackgroundResource(R.color.filter_unpressed);// 默认就是没有按下的样子
		}
		return convertView;
	}


}
