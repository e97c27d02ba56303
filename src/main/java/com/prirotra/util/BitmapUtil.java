package com.prirotra.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapUtil {

	/**
	 * The inSampleSize that brings an image of options' outWidth × outHeight under maxNumOfPixels
	 * pixels and keeps its shorter side at least minSideLength (-1 leaves either out): a power of
	 * two up to 8, a multiple of 8 above.
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		// Example: 3 rounds up to 4 and 5 to 8, while above 8, 9 becomes 16 and 17 becomes 24.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,
			int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// Example: 4000×3000 with maxNumOfPixels 1,000,000 gives ceil(sqrt(12)) = 4.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// 128 stands for no side limit when minSideLength is -1.
		int upperBound = (minSideLength == -1) ? 128
				: (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		// When the pixel cap needs a bigger step than the side limit allows, the pixel cap wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if (maxNumOfPixels == -1 && minSideLength == -1) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			// With a side limit set, this is the largest step that keeps the shorter side at least
			// minSideLength.
			return upperBound;
		}
	}

	/**
	 * The file path of a picked image: a file uri's own path, or the media store's DATA column of
	 * a content uri (the uri's path when the store has no row for it).
	 */
	public static String getRealPathFromUri(Uri uri, Context context) {
		if (!"content".equals(uri.getScheme())) {
			// File and other non-content schemes use the uri's own path.
			return uri.getPath();
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		// Also reached when the resolver returns no cursor or an empty one.
		return uri.getPath();
	}

	/**
	 * The drawable's bitmap, or the drawable drawn at its intrinsic size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable whose bitmap is null falls through to drawing.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no intrinsic size reports -1. The minimum of 1×1 keeps createBitmap from
		// throwing on a zero or negative size.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
