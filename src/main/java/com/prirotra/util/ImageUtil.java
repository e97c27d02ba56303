package com.prirotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.prirotra.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images of the image host: each url is kept as a file named by the MD5 of the url in the image
 * directory and as a bitmap in ImageLoader's memory cache; a missing one is downloaded off the main
 * thread and handed to its callback on the main thread.
 */
public class ImageUtil {

	private static final String TAG = "ImageUtil";

	/**
	 * Receives a bitmap loaded in the background, on the main thread, with the cache path it was
	 * asked under.
	 */
	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String path);
	}

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	// Callbacks waiting for a path that is being downloaded, so one path is fetched once at a time.
	private static final Map<String, List<ImageCallback>> loading = new HashMap<String, List<ImageCallback>>();

	/**
	 * Lower-case hex MD5 of the string's UTF-8 bytes.
	 */
	public static String toMd5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes(String) declares UnsupportedEncodingException, an IOException, which is why
			// IOException is caught.
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Two hex digits per byte, high nibble first; the masks drop the sign extension,
				// so byte 0xA3 gives "a3" and the result is 32 characters.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The folder of downloaded images, ending in a separator; the settings' cache clearing empties
	 * it.
	 */
	public static String getImageDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/prirotra/images/";
	}

	/**
	 * Shows an image of the image host on the view. The value is a full url, or an accessory id or
	 * path on the image host, fetched at 150×150. Returns the bitmap when it is cached; otherwise
	 * null, and the view gets the bitmap once it is loaded, if it still shows this image.
	 */
	public static Bitmap displayImage(Context context, ImageView imageView, String idOrUrl) {
		String url = idOrUrl;
		// A relative value becomes host + value + "/150/150/": "123" is fetched from the host's
		// "123/150/150/". idOrUrl must not be null.
		if (!idOrUrl.startsWith("http://") && !idOrUrl.startsWith("https://")) {
			url = context.getString(R.string.image_host).concat(idOrUrl + "/150/150/");
		}
		// The file path doubles as the memory cache key, distinct from ImageLoader's "url#WxH"
		// keys.
		String path = getImageDir().concat(toMd5(url));
		imageView.setTag(path);
		return loadBitmap(context, path, url, new ViewCallback(imageView));
	}

	/**
	 * Gives the bitmap of url from memory or from the file at path. When neither has it, it is
	 * downloaded into path (unless image loading is turned off in the settings) and handed to the
	 * callback on the main thread, and null is returned.
	 */
	public static Bitmap loadBitmap(Context context, final String path, final String url,
			ImageCallback callback) {
		final BitmapLruCache memoryCache = ImageLoader.getInstance(context).memoryCache;
		Bitmap bitmap = memoryCache.get(path);
		if (bitmap != null) {
			return bitmap;
		}
		// A file that exists but cannot be decoded falls through to a new download.
		if (new File(path).exists()) {
			bitmap = decode(path);
			if (bitmap != null) {
				memoryCache.put(path, bitmap);
				return bitmap;
			}
		}
		// With loading turned off the callback is never called.
		if (!isLoadImages(context)) {
			return null;
		}
		// The first caller for a path starts the download; later callers join its list and get
		// null.
		synchronized (loading) {
			List<ImageCallback> waiting = loading.get(path);
			if (waiting != null) {
				waiting.add(callback);
				return null;
			}
			waiting = new ArrayList<ImageCallback>();
			waiting.add(callback);
			loading.put(path, waiting);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap loaded = null;
				try {
					byte[] data = download(url);
					if (data != null) {
						File file = new File(path);
						file.getParentFile().mkdirs();
						// Written to a temporary name and renamed, so the exists check never finds
						// a half-written file at path.
						File tmp = new File(path + ".tmp");
						FileOutputStream out = new FileOutputStream(tmp);
						try {
							out.write(data);
						} finally {
							out.close();
						}
						tmp.renameTo(file);
						loaded = decode(path);
						if (loaded != null) {
							memoryCache.put(path, loaded);
						}
					}
				} catch (IOException e) {
					Logger.error(TAG, "图片下载失败 " + url, e);
				}
				final Bitmap result = loaded;
				final List<ImageCallback> callbacks;
				// The entry is removed on failure too, so a later call for the path can try again.
				synchronized (loading) {
					callbacks = loading.remove(path);
				}
				// On failure no callback runs; the views keep what they show.
				if (result != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							for (ImageCallback c : callbacks) {
								// Null callbacks may be passed and are skipped.
								if (c != null) {
									c.onImageLoaded(result, path);
								}
							}
						}
					});
				}
			}
		});
		return null;
	}

	/**
	 * The same as loadBitmap.
	 */
	public static Bitmap loadImage(Context context, String path, String url, ImageCallback callback) {
		return loadBitmap(context, path, url, callback);
	}

	/**
	 * Draws the view into a new bitmap; a view not laid out yet is measured at its wanted size.
	 */
	public static Bitmap captureView(View view) {
		// A view not laid out yet has zero size; measuring with UNSPECIFIED gives its wanted size.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(spec, spec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// createBitmap rejects a zero width or height, hence the minimum of 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The settings' image switch, kept by TDApplication in the "userinfo" preferences, where
	 * ImageZoomDialog reads it too.
	 */
	static boolean isLoadImages(Context context) {
		// Images load unless the switch was saved as false.
		return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getBoolean("loadImage", true);
	}

	/**
	 * The body of a GET of url, or null when the answer is not 200.
	 */
	static byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting waits at most 10 s, each read at most 20 s.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				// The whole body is held in memory before decoding.
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private static Bitmap decode(String path) {
		try {
			return BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * Sets the loaded bitmap on the view while the view is still tagged with its path.
	 */
	private static class ViewCallback implements ImageCallback {
		final ImageView imageView;

		ViewCallback(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		public void onImageLoaded(Bitmap bitmap, String path) {
			// The view may have been reused for another image since the request.
			if (path.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
