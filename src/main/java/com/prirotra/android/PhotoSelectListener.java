/*
 * Tracks which album photos are selected, up to eight. Checking a photo adds a thumbnail to the
 * selected strip, records its view and path on AlbumActivity, loads the image at 200x200 and
 * updates the count on the finish button; unchecking removes the path.
 */
package com.prirotra.android;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.prirotra.adapter.SelectImageAdapter;
import com.prirotra.util.ImageLoader;

class PhotoSelectListener implements SelectImageAdapter.OnToggleListener {
	final AlbumActivity activity;

	PhotoSelectListener(AlbumActivity activity0) {
		activity = activity0;
	}

	@Override
	public void onToggle(ToggleButton buttonView, int position,
			final String path, boolean isChecked) {
		// At eight selections the toggle is forced off and removePath tries to drop the path. The
		// limit toast appears only when the path was not already selected, so deselecting still
		// works at the cap.
		if (activity.selectedPaths.size() >= 8) {
			buttonView.setChecked(false);
			if (!activity.removePath(path)) {

				Toast.makeText(activity, "只能选择8张图片", 200).show();
			}
		} else if (isChecked) {
			// The view map check skips a path that already has a thumbnail, so repeated checks add
			// no duplicate.
			if (!activity.selectedViews.containsKey(path)) {
				ImageView localImageView = (ImageView) LayoutInflater.from(
						activity).inflate(R.layout.choose_imageview,
						activity.selectedContainer, false);
				activity.selectedContainer.addView(localImageView);
				localImageView.postDelayed(
						new ScrollOnLayoutRunnable(this), 100);
				activity.selectedViews.put(path, localImageView);
				activity.selectedPaths.add(path);
				ImageLoader.getInstance(activity).loadImage(localImageView, path,
								R.drawable.camera_default, 200, 200);
				// Tapping the thumbnail passes its toggle button and path to
				// ToggleItemClickListener.
				localImageView
						.setOnClickListener(new ToggleItemClickListener(
								this, buttonView, path));
				activity.finishButton.setText("完成(" + activity.selectedPaths.size()
						+ "/8)");
			}
		} else {
			activity.removePath(path);
		}

	}
}
