/*
 * Listens to Baidu map view events for LandToolArcActivity. After a move or an animation it
 * refreshes the current point display and the zoom control. A screenshot bitmap from the map is
 * written to external storage, followed by a result toast. POI clicks and load completion are
 * ignored.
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

class LandToolArcMapViewListener implements MKMapViewListener {
	final LandToolArcActivity activity;

	LandToolArcMapViewListener(LandToolArcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickMapPoi(MapPoi poi) {
	}

	/**
	 * Saves a screenshot of the map under DCIM/Camera/prirotra, named with the current millisecond
	 * time.
	 */
	@Override
	public void onGetCurrentMap(Bitmap bitmap) {
		// 地图截屏
		File dir = new File(Environment.getExternalStorageDirectory()
				+ "/DCIM/Camera/prirotra/");

		// 把结果文件夹建出来
		dir.mkdirs();

		// Naming by current millisecond time keeps successive screenshots from overwriting each
		// other.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality argument 70 does not change the output.
			boolean ifSuccess = bitmap
					.compress(Bitmap.CompressFormat.PNG, 70, fos);
			// The stream is closed either way; the toast says whether the image was written.
			if (ifSuccess) {
				fos.flush();
			}
			fos.close();
			Toast.makeText(activity, ifSuccess ? "屏幕截图成功，图片存在: " + file.toString() : "屏幕截图失败",
					Toast.LENGTH_SHORT).show();
		} catch (FileNotFoundException e) {
			// When the file cannot be opened or written, only the stack trace is printed and no
			// toast appears.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Move end and animation end call the same pair, so the shown point and zoom control follow
	 * the map either way.
	 */
	@Override
	public void onMapAnimationFinish() {
		// 监听此处的地图动画
		activity.showCurrentPoint();
		activity.updateZoomControl();
	}

	@Override
	public void onMapLoadFinish() {

	}

	@Override
	public void onMapMoveFinish() {
		// 监听此处的地图位置
		activity.showCurrentPoint();
		activity.updateZoomControl();
	}

}
