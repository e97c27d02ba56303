/*
 * Shows image paths in rows that each hold a thumbnail and a toggle button, checked when the path
 * is in the selected list. The adapter is the click listener of every toggle. Each row's position
 * is stored as its toggle's tag, and onClick reads it back to report the path and new checked
 * state to the OnToggleListener. This class only reads the selected list and never changes it.
 */
package com.prirotra.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.prirotra.android.R;
import com.prirotra.util.ImageLoader;

import java.util.ArrayList;

public class SelectImageAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;

    private ArrayList<String> paths;

    private ArrayList<String> selected;

    private OnToggleListener listener;

    private DisplayMetrics metrics;

    public SelectImageAdapter(Context context, ArrayList<String> paths, ArrayList<String> selected) {
        this.context = context;
        this.paths = paths;
        this.selected = selected;
        // The context must be an Activity; these display metrics are used only by dpToPx.
        metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToggleViewHolder holder = null;
        if (convertView == null) {
            holder = new ToggleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            convertView.setTag(holder);
        } else {
            holder = (ToggleViewHolder) convertView.getTag();
        }

        String path = null;
        // A position past the end of paths falls back to "camera_default", which the check below
        // turns into the camera placeholder.
        if (paths != null && paths.size() > position) {
            path = paths.get(position);
        } else {
            path = "camera_default";
        }

        // Any path containing "default" shows the camera placeholder; other paths go to
        // ImageLoader with the placeholder resource and the values 200 and 200.
        if (path.contains("default")) {
            holder.imageView.setImageResource(R.drawable.camera_default);  //设置默认拍照图片
        } else {
            ImageLoader.getInstance(context).loadImage(holder.imageView, path, R.drawable.camera_default, 200, 200);
        }

        // Stored as an Integer so the shared onClick can tell which row's toggle was tapped.
        holder.toggleButton.setTag(Integer.valueOf(position));
        holder.toggleButton.setOnClickListener(this);
        // Set on every bind because a recycled row keeps its previous checked state.
        if (isSelected(path)) {
            holder.toggleButton.setChecked(true);
        } else {
            holder.toggleButton.setChecked(false);
        }
        return convertView;
    }

    private boolean isSelected(String path) {
        boolean flag = false;
        for (int i = 0; i < selected.size(); i ++) {
            // Matches only identical strings; a null entry in selected would throw here.
            if (selected.get(i).equals(path)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: 8 dp at density 2.0 gives 8 * 2.0 + 0.5 = 16.5, truncated
        // to 16.
        return (int) (dp * metrics.density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // The listener is called only when one is set and the tag's position lies inside paths;
        // isChecked already reflects the toggle made by this tap.
        if (v instanceof ToggleButton) {
            ToggleButton toggle = (ToggleButton) v;
            int position = ((Integer) toggle.getTag()).intValue();
            if (paths != null && listener != null && position < paths.size()) {
                listener.onToggle(toggle, position, paths.get(position), toggle.isChecked());
            }
        }
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Interface to monitor checked event
     *
     */
    public interface OnToggleListener {
        void onToggle(ToggleButton view, int position, String path, boolean isChecked);
    }

    private class ToggleViewHolder {
        public ImageView imageView;
        public ToggleButton toggleButton;
    }
}
