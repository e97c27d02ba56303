/*
 * Reacts to map view events for LandToolLengthActivity. A captured map bitmap is written to a file
 * and the outcome is reported in a toast, and each finished move or animation refreshes the zoom
 * controls. POI clicks and load completion are ignored.
 */
package com.prirotra.android;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class MapScreenshotListener implements MKMapViewListener {

	final LandToolLengthActivity activity;

	MapScreenshotListener(LandToolLengthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickMapPoi(MapPoi poi) {

	}

	@Override
	public void onGetCurrentMap(Bitmap bitmap) {
		// Snapshots are written under DCIM/Camera/prirotra on external storage, named by the current
		// time in milliseconds.
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/DCIM/Camera/prirotra/");
		// mkdirs creates any missing parent folders; its result is not checked, so a failure
		// surfaces when the stream is opened.
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");

		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			// The stream is flushed only after a successful write but is closed either way, and
			// the toast shows the saved path or a failure message.
			boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
			if (saved) {
				fos.flush();
			}
			fos.close();
			Toast.makeText(activity, saved ? "屏幕截图成功，图片存在: " + file.toString() : "屏幕截图失败",
					Toast.LENGTH_SHORT).show();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMapMoveFinish() {
		activity.updateZoomControl();
	}

	@Override
	public void onMapAnimationFinish() {
		activity.updateZoomControl();
	}

	@Override
	public void onMapLoadFinish() {
	}

}
