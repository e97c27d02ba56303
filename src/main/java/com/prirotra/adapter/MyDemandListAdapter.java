/*
 * Binds MySupplyListVo items to rows that show a title and a status name. Each row also has a
 * hidden action area (open, edit, refresh, list/delist), shown only for the row whose index equals
 * the static expandedPosition. Rows are recycled through a ViewHolder kept in the view's tag. The
 * click listeners in this package read context and items through package-visible fields. The
 * detail, edit and toggle listeners reset expandedPosition, and the toggle listener also changes
 * an item's state and calls notifyDataSetChanged.
 */
package com.prirotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotra.android.R;
import com.prirotra.util.LandInfoFormatter;
import com.prirotra.vo.MySupplyListVo;

import java.util.List;

public class MyDemandListAdapter extends BaseAdapter {
    /**
     * Used as the log tag by the listener classes as well.
     */
    static String TAG = " MyDemandLvAdapter";
    /**
     * Index of the one row whose action area is open, or -1 for none; being static, it is shared
     * by every instance of this adapter.
     */
    public static int expandedPosition = -1;
    /**
     * Reset to -1 by RefreshDemandClickListener when a refresh is requested.
     */
    public static int pendingAction = -1;
    /**
     * Package-private so the listener classes can reach the context and the list.
     */
    Context context;
    /**
     * Kept as the caller's list reference, so the state changes the toggle listener makes on its
     * elements are what rows show after notifyDataSetChanged.
     */
    List<MySupplyListVo> items;
    private String[] labels;
    private LayoutInflater inflater;

    public MyDemandListAdapter(Context context, List<MySupplyListVo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyDemandListAdapter.ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attach set to false applies the list's layout params
            // without adding the row twice; child lookups happen only here, once per new view.
            convertView = inflater.inflate(R.layout.item_comm_note, parent, false);
            holder = new MyDemandListAdapter.ViewHolder();
            holder.titleView = convertView.findViewById(R.id.item_name);
            holder.stateText = convertView.findViewById(R.id.item_pm);
            holder.otherLayout = convertView.findViewById(R.id.layout_other);
            holder.openLayout = convertView.findViewById(R.id.item_open);
            holder.editLayout = convertView.findViewById(R.id.item_edit);
            holder.refreshLayout = convertView.findViewById(R.id.item_refresh);
            holder.putawaySoldoutLayout = convertView.findViewById(R.id.item_putaway_soldout);
            holder.putawaySoldoutText = convertView.findViewById(R.id.item_tv_putaway_soldout);
            convertView.setTag(holder);
        } else {
            holder = (MyDemandListAdapter.ViewHolder) convertView.getTag();
        }
        String title = items.get(position).getTitle();
        holder.titleView.setText(title);
        holder.stateText.setText("");
        for (int j = 0; j < items.size(); j++) {
            String state = LandInfoFormatter.statusName(items.get(position).getState());
            holder.stateText.setText(state);
        }
        // The expanded row shows its action area however often it is bound; a second tap on the
        // row clears expandedPosition, which closes it.
        if (position == expandedPosition) {
            // 展开区域的显示
            holder.otherLayout.setVisibility(View.VISIBLE);
            // States 1 and 4 offer "上架" and states 2 and 5 offer "下架"; any other state shows the
            // layout's own label.
            if (items.get(position).getState() == 1
                    || items.get(position).getState() == 4) {
                // For example, with expandedPosition 3 and item 3 in state 4, row 3 shows "上架";
                // tapping it sets the state to 2, so when the row is opened again it shows "下架".
                holder.putawaySoldoutText.setText("上架");
            } else if (items.get(position).getState() == 2
                    || items.get(position).getState() == 5) {
                holder.putawaySoldoutText.setText("下架");
            } else {
                holder.putawaySoldoutText.setText(R.string.mine_item_soldout);
            }
            // Listeners are created anew on each bind so they hold the current position; a
            // recycled view would otherwise keep listeners for the row it showed before.
            holder.openLayout.setClickable(true);
            holder.editLayout.setClickable(true);
            holder.refreshLayout.setClickable(true);
            holder.putawaySoldoutLayout.setClickable(true);
            holder.openLayout.setOnClickListener(new DemandDetailClickListener(this, position));
            holder.editLayout.setOnClickListener(new EditDemandClickListener(this, position));
            holder.refreshLayout.setOnClickListener(new RefreshDemandClickListener(this, position));
            holder.putawaySoldoutLayout.setOnClickListener(new ToggleStatusClickListener(this, position));
        } else {
            // Listeners from an earlier bind stay attached to a recycled view, so clickability is
            // switched off along with hiding the area.
            holder.otherLayout.setVisibility(View.GONE);
            holder.openLayout.setClickable(false);
            holder.editLayout.setClickable(false);
            holder.refreshLayout.setClickable(false);
            holder.putawaySoldoutLayout.setClickable(false);
        }
        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so later binds skip findViewById.
     */
    class ViewHolder {
        public TextView titleView;
        public TextView stateText;
        public LinearLayout otherLayout;
        public LinearLayout openLayout;
        public LinearLayout editLayout;
        public LinearLayout refreshLayout;
        public LinearLayout putawaySoldoutLayout;
        public TextView putawaySoldoutText;
    }
}
