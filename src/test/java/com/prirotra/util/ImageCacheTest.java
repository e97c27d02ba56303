/*
 * Tests ImageLoader, DiskImageCache and ImageUtil against a local HTTP server that returns the
 * same 40×30 PNG for every path under /image/ and counts each request. The request count shows
 * whether a bitmap came from the network or from a cache. Loads finish through tasks posted to the
 * main looper. waitFor therefore idles Robolectric's main looper and polls until its condition
 * holds or 10 seconds pass.
 */
package com.prirotra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)

public class ImageCacheTest {

	private HttpServer server;
	private final AtomicInteger hits = new AtomicInteger();
	private String base;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// A blank image encoded once as PNG, so every response body is the same.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final byte[] bytes = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/image/", exchange -> {
			// An assertion that this is still 1 shows a later load was served from memory or disk.
			hits.incrementAndGet();
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		// The handler ignores the rest of the path, so each test can pick its own URL suffix.
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/image/";
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void md5IsLowerCaseHex() {
		// This is the MD5 digest of "abc", which pins the output to 32 lowercase hex characters
		// with no separators.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ImageUtil.toMd5("abc"));
	}

	@Test
	public void loaderKeepsBitmapInMemoryAndOnDisk() {
		ImageLoader loader = ImageLoader.getInstance(context);
		String url = base + "7/150/150";
		ImageView first = new ImageView(context);
		loader.display(first, url, 0, 200, 200);
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
		// After the first display, exactly one download has happened.
		assertEquals(1, hits.get());

		// Without the memory copy the bitmap comes from disk, not from the server again.
		loader.memoryCache.evictAll();
		ImageView second = new ImageView(context);
		loader.display(second, url, 0, 200, 200);
		waitFor(() -> second.getDrawable() instanceof BitmapDrawable);
		// Still one request, so the second load was read from the disk cache.
		assertEquals(1, hits.get());

		// Now in memory again: shown at once.
		ImageView third = new ImageView(context);
		loader.display(third, url, 0, 200, 200);
		// No waitFor here: the drawable must already be set when display returns, which only holds
		// when memory already has the bitmap.
		assertTrue(third.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void clearedDiskCacheStoresTheImageAgain() {
		// A 1 MiB cache in its own "cleared" directory, so it does not share files with other
		// tests.
		DiskImageCache cache = DiskImageCache.open(context, DiskImageCache.getCacheDirectory(context, "cleared"), 1024 * 1024);
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		cache.put("a", bitmap);
		cache.clear();
		// After clear the key is gone, and the next put must write the file again.
		assertFalse(cache.contains("a"));
		cache.put("a", bitmap);
		assertTrue(new File(cache.getPath("a")).isFile());
	}

	@Test
	public void imageUtilDownloadsIntoItsFileAndCallsBack() {
		String url = base + "9/150/150/";
		// The target file is the image directory plus the MD5 hex of the URL.
		String path = ImageUtil.getImageDir().concat(ImageUtil.toMd5(url));
		ImageView view = new ImageView(context);
		// On a first display no bitmap is ready, so null is returned, and the view's tag is
		// expected to hold the file path.
		assertNull(ImageUtil.displayImage(context, view, url));
		assertEquals(path, view.getTag());
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
		assertTrue(new File(path).isFile());

		// Cached now: the bitmap comes back at once, without a request.
		Bitmap cached = ImageUtil.loadBitmap(context, path, url, null);
		assertNotNull(cached);
		// The same Bitmap instance the view shows, not a fresh decode.
		assertSame(cached, ((BitmapDrawable) view.getDrawable()).getBitmap());
		assertEquals(1, hits.get());
	}

	private static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs the tasks that background work has posted to the paused main looper, so their
			// callbacks reach the views.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			try {
				// Sleeps 20 ms between polls so the background downloads can make progress.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
