package com.prirotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views, sampled down to the asked size: from memory (BitmapLruCache), from
 * disk (DiskImageCache, for images of the network) or from their source, one at a time on a worker
 * thread, each result handed back through ImageHandler on the thread that made the loader.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";
	private static ImageLoader instance;

	final Context context;
	final BitmapLruCache memoryCache;
	final DiskImageCache diskCache;
	final ImageHandler handler;
	/** Requests handed to the worker, in order; ImageHandler takes one off per result. */
	final Queue<Request> requestQueue = new ConcurrentLinkedQueue<Request>();
	/** Requests made while the worker was busy, sent on at the next result; null when none. */
	List<Request> pending;
	boolean ready = true;
	boolean animate;
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	/**
	 * Must first be called on a thread with a looper (the main thread): results come back there.
	 * One loader per application.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		// The loader is rebuilt only when the application context differs, so activities of one
		// app share it and its caches.
		if (instance == null || instance.context != appContext(context)) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	private static Context appContext(Context context) {
		Context app = context.getApplicationContext();
		return app != null ? app : context;
	}

	private ImageLoader(Context context) {
		this.context = appContext(context);
		// One eighth of the heap, capped to fit an int: a 256 MB heap gives a 32 MB memory cache.
		int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		memoryCache = new BitmapLruCache(this, maxBytes);
		// null when the folder cannot be written; the loader then works without a disk cache
		diskCache = DiskImageCache.open(this.context,
				DiskImageCache.getCacheDirectory(this.context, "images"), 10 * 1024 * 1024);
		handler = new ImageHandler(this);
	}

	static class Request {
		final ImageView imageView;
		final String url;
		final int width;
		final int height;
		final boolean local;

		Request(ImageView imageView, String url, int width, int height, boolean local) {
			this.imageView = imageView;
			this.url = url;
			this.width = width;
			this.height = height;
			this.local = local;
		}

		/**
		 * The size is part of the key, so one url asked at 100×80 and at 200×160 is cached twice,
		 * for example "a.jpg#100x80".
		 */
		String key() {
			return url + "#" + width + "x" + height;
		}
	}

	/**
	 * Shows the image at url (http) on the view, the default image until it is loaded.
	 */
	public void display(ImageView imageView, String url, int defaultResId, int width, int height) {
		request(imageView, url, defaultResId, width, height, false);
	}

	/**
	 * Shows the image file at path on the view, the default image until it is loaded.
	 */
	public void loadImage(ImageView imageView, String path, int defaultResId, int width, int height) {
		request(imageView, path, defaultResId, width, height, true);
	}

	private void request(ImageView imageView, String url, int defaultResId, int width, int height,
			boolean local) {
		// The tag tells ImageHandler which image the view shows now.
		imageView.setTag(url);
		// The tag is set before this check, so a load still running for this view's previous url
		// is dropped when it finishes.
		if (url == null || url.length() == 0) {
			imageView.setImageResource(defaultResId);
			return;
		}
		Request request = new Request(imageView, url, width, height, local);
		// A memory hit is shown at once and without the fade.
		Bitmap bitmap = memoryCache.get(request.key());
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(defaultResId);
		if (pending == null) {
			pending = new ArrayList<Request>();
		}
		pending.add(request);
		animate = true;
		// Only one batch goes to the worker at a time; while it is busy, new requests collect in
		// pending.
		if (ready) {
			flushPending();
		}
	}

	/**
	 * Sends the waiting requests to the worker, leaving out those whose view has since been given
	 * another image.
	 */
	void flushPending() {
		List<Request> requests = pending;
		pending = null;
		for (final Request request : requests) {
			// Requests whose view was reused are never queued, so the queue and the handler's
			// messages stay one to one.
			if (!request.url.equals(request.imageView.getTag())) {
				continue;
			}
			requestQueue.add(request);
			// Cleared only when something is queued; if every request was skipped, ready stays
			// true and the next request flushes at once.
			ready = false;
			worker.execute(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = null;
					try {
						bitmap = load(request);
					} catch (OutOfMemoryError e) {
						Logger.error(TAG, "内存不足 " + request.url, null);
					} finally {
						// exactly one message per queued request
						handler.obtainMessage(2, bitmap).sendToTarget();
					}
				}
			});
		}
	}

	private Bitmap load(Request request) {
		// Checked again because an earlier request for the same key may have filled the cache
		// while this one waited.
		Bitmap bitmap = memoryCache.get(request.key());
		if (bitmap != null) {
			return bitmap;
		}
		if (request.local) {
			bitmap = decodeFile(request.url, request.width, request.height);
		} else {
			// The disk cache is keyed by the MD5 of the sized key, so each size is kept as its own
			// entry.
			String diskKey = ImageUtil.toMd5(request.key());
			if (diskCache != null) {
				bitmap = diskCache.get(diskKey);
			}
			// With image loading turned off in the settings, a miss gives null and nothing is
			// downloaded.
			if (bitmap == null && ImageUtil.isLoadImages(context)) {
				try {
					byte[] data = ImageUtil.download(request.url);
					if (data != null) {
						bitmap = decodeBytes(data, request.width, request.height);
					}
				} catch (IOException e) {
					Logger.error(TAG, "图片下载失败 " + request.url, e);
				}
				// Only a freshly downloaded bitmap is written to disk; a bitmap read from disk is
				// not written again.
				if (bitmap != null && diskCache != null) {
					diskCache.put(diskKey, bitmap);
				}
			}
		}
		if (bitmap != null) {
			memoryCache.put(request.key(), bitmap);
		}
		return bitmap;
	}

	private static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass reads only the image size, so the sample size can be chosen before any
		// pixels are decoded.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// The target is a pixel count: 200×150 asks for about 30000 pixels.
		opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, width * height);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	private static Bitmap decodeBytes(byte[] data, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		opts.inSampleSize = BitmapUtil.computeSampleSize(opts, -1, width * height);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	/**
	 * Sets the bitmap, fading it in when animate is asked.
	 */
	void setImageBitmap(ImageView imageView, Bitmap bitmap, boolean animate) {
		imageView.setImageBitmap(bitmap);
		if (animate) {
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(300);
			imageView.startAnimation(fadeIn);
		}
	}
}
