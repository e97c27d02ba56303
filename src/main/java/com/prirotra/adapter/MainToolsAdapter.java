/*
 * Supplies a fixed two-entry tool list. Each position picks a name and an icon resource from two
 * parallel static arrays. getView fills a newly inflated item layout with them, and getItem and
 * getItemId both return the position itself.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotra.android.R;

/**
 * 工具列表的适配器：显示工具图标和名称
 */
public class MainToolsAdapter extends BaseAdapter {
    private static final String TAG = "MainUIAdapter";
    /**
     * names and iconIds pair by index, and getCount follows names, so both arrays must keep the
     * same length or getView goes out of bounds.
     */
    private static String[] names = {"面积/周长", "长度"};
    private static int[] iconIds = {R.drawable.tool_area, R.drawable.tool_length};
    /**
     * mainIcon and mainName are static and overwritten on each getView call, so they only hold the
     * views of the row built last.
     */
    private static ImageView mainIcon;
    private static TextView mainName;
    private Context context;
    // 得到一个LayoutInfalter对象用来导入布局
    private LayoutInflater inflater;

    public MainToolsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i(TAG, "getview " + position);
        // convertView is ignored, so every call inflates a new row; with a null parent the layout
        // root's own layout params are not applied.
        View itemView = inflater.inflate(R.layout.activity_land_tools_item, null);
        mainIcon = itemView.findViewById(R.id.iv_main_icon);
        mainName = itemView.findViewById(R.id.tv_main_name);
        mainIcon.setImageResource(iconIds[position]);
        mainName.setText(names[position]);
        return itemView;
    }

}
