/*
 * Shows land-certificate filter options, each row a name and a checkbox that mirrors the
 * certificate's isChecked flag. The checkbox cannot be tapped, and the row's tag holds the
 * certificate id as a string.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.vo.LandCertVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LandCertAdapter extends BaseAdapter {
	private Context context = null;
	public ArrayList<LandCertVo> certs;
	public List<Boolean> checkedStates;
	private static HashMap<Integer, Boolean> checkedMap;

	
	@Override
	public Object getItem(int position) {
		return getCert(position);
	}

	public LandCertAdapter(ArrayList<LandCertVo> certs, Context context) {
		this.context = context;
		this.certs = certs;
		checkedStates = new ArrayList<Boolean>();
		// The loop bound makes checkedStates one entry longer than certs.
		for (int i = 0; i <= certs.size(); i++) {
			checkedStates.add(false);
		}
		
	}

	@Override
	public int getCount() {
		return certs.size();
	}

	public LandCertVo getCert(int position) {
		// Returns null for a null or empty list; otherwise the position must be in range.
		return (certs == null || certs.size() == 0) ? null : certs
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = LayoutInflater.from(context);
	
			// A new row is inflated on every call, so convertView is never reused.
			convertView = mInflater.inflate(R.layout.filter_item, null);
		
		TextView txt_Filter = (TextView) convertView.findViewById(R.id.text_filter);
		CheckBox txt_Check = (CheckBox) convertView.findViewById(R.id.text_check);
		LandCertVo c = getCert(position);
		txt_Filter.setText(c.getName());
		txt_Check.setVisibility(View.VISIBLE);
		convertView.setTag(c.getId()+"");
		// Non-clickable, so taps reach the list row and the box only reflects the model.
		txt_Check.setClickable(false);
		txt_Check.setChecked(c.getIsChecked());

		return convertView;
	}

}
