/*
 * A click removes one photo from the camera screen: its view leaves the image layout, and its path
 * is dropped from photoPaths at the index stored in the delete button's tag.
 */
package com.prirotra.android;

import android.view.View;
import android.widget.Button;

class PhotoRemoveListener implements View.OnClickListener {
	final MyCamera2 camera;
	final View photoView;
	final Button deleteButton;

	PhotoRemoveListener(MyCamera2 camera0, View photoView0, Button deleteButton0) {
		camera = camera0;
		photoView = photoView0;
		deleteButton = deleteButton0;
	}

	@Override
	public void onClick(View v) {
		camera.imagesLayout.removeView(photoView);
		// parseInt yields a primitive int, so remove works by index, not by value; the tag must
		// parse as an int within photoPaths' range.
		int photoIndex = Integer.parseInt(deleteButton.getTag().toString());
		camera.photoPaths.remove(photoIndex);
	}
}
