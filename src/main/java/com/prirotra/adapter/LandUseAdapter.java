/*
 * Shows land-use filter options with a name and a non-tappable checkbox mirroring each LandUseVo's
 * isChecked flag, tagging each row with the use id as a string. A static checkedMap is exposed
 * through getter and setter and is shared by all instances.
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
import com.prirotra.vo.LandUseVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LandUseAdapter extends BaseAdapter {
	private Context context = null;
	public ArrayList<LandUseVo> uses;
	public List<Boolean> checkedStates;
	private static HashMap<Integer, Boolean> checkedMap;

	
	@Override
	public Object getItem(int position) {
		return getUse(position);
	}

	public LandUseAdapter(ArrayList<LandUseVo> uses, Context context) {
		this.context = context;
		this.uses = uses;
		checkedStates = new ArrayList<Boolean>();
		// The loop bound makes checkedStates one entry longer than uses.
		for (int i = 0; i <= uses.size(); i++) {
			checkedStates.add(false);
		}
		
	}

	/**
	 * Writes false for each index into the static map, which must have been set through
	 * setCheckedMap first.
	 */
	private void resetChecked() {
		for (int i = 0; i < uses.size(); i++) {
			getCheckedMap().put(i,false);
		}
	}

	@Override
	public int getCount() {
		return uses.size();
	}

	public LandUseVo getUse(int position) {
		// Returns null for a null or empty list.
		return (uses == null || uses.size() == 0) ? null : uses
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = LayoutInflater.from(context);
	
			// Inflated on every call; recycled rows are not reused.
			convertView = mInflater.inflate(R.layout.filter_item, null);
		
		TextView txt_Filter = (TextView) convertView.findViewById(R.id.text_filter);
	
		CheckBox txt_Check = (CheckBox) convertView.findViewById(R.id.text_check);
		LandUseVo u = getUse(position);
		txt_Filter.setText(u.getName());
		txt_Check.setVisibility(View.VISIBLE);
		txt_Check.setChecked(u.getIsChecked());
		convertView.setTag(u.getId()+"");
		txt_Check.setClickable(false);

		return convertView;
	}

	/**
	 * Appends without notifying the view.
	 */
	public void addUse(LandUseVo use) {
		this.uses.add(use);
		
	}


	/**
	 * Null until setCheckedMap has been called.
	 */
	public static HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}

	public static void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
		LandUseAdapter.checkedMap = checkedMap;
	}
	
	

}
