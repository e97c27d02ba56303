/*
 * Supplies the rows of a popup list of InfoToplistVo entries, each row showing an entry's name and
 * carrying the entry's id as a string tag. getView inflates a new row on every call and ignores
 * convertView. addInfo appends to the list the caller passed in.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.Logger;
import com.prirotra.vo.InfoToplistVo;

import java.util.List;

public class PopwindowAdapter extends BaseAdapter{
    String    TAG = "PopwindowAdapter";
    private Context context = null;

    private List<InfoToplistVo> items;

    public PopwindowAdapter(Context context, List<InfoToplistVo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getInfoAt(position);
    }

    public InfoToplistVo getInfoAt(int position) {
        // Returns null when the list is null or empty; otherwise the position must be in range or
        // get throws.
        return ((items == null) || (items.size() == 0)) ? null : items
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.debug(TAG,"pop_getview_position:"+position);
        Logger.debug(TAG,"pop_converView"+convertView);
        LayoutInflater flater = LayoutInflater.from(context);
        View popItem = flater.inflate(R.layout.activity_popwindow_information_nav_container, null);
        TextView itemName = (TextView)popItem.findViewById(R.id.activity_popwindow_information_nav_container_button);
        InfoToplistVo infoTmp = getInfoAt(position);
        itemName.setText(infoTmp.getName());
        Logger.debug(TAG,"set_pop_btn_tag_array:"+infoTmp);
        Logger.debug(TAG,"set_pop_btn_tag:"+infoTmp.getId());
        // The id is stored as a String tag, for example id 7 becomes "7", so it can be read back
        // from the row.
        popItem.setTag(infoTmp.getId() + "");
        popItem.setClickable(false);
        return popItem;
    }
    public void addInfo(InfoToplistVo info){
        // Appends without notifying; the popup redraws only after notifyDataSetChanged.
        items.add(info);
    }
}
