/*
 * Orders camera sizes by pixel area, smallest first; for example, 640x480 (307200) comes before
 * 1280x720 (921600).
 */
package com.prirotra.android;

import android.hardware.Camera;

import java.util.Comparator;

class SizeAreaComparator implements Comparator {
	final MyCamera2 camera;

	SizeAreaComparator(MyCamera2 camera) {
		this.camera = camera;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareArea((Camera.Size) lhs, (Camera.Size) rhs);
	}

	/**
	 * Returns the first area minus the second.
	 */
	public int compareArea(Camera.Size s1, Camera.Size s2) {
		return s1.width * s1.height - s2.width * s2.height;
	}
}
