package com.prirotra.download;

import com.prirotra.util.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a local path on threadCount threads, each fetching its own byte range
 * when the server takes ranges (one thread otherwise), and reports the progress and the end to its
 * listener from those threads.
 */
public class DownloadTask implements Runnable {

	private static final String TAG = "DownloadTask";
	public static final int STATE_DONE = 2;
	public static final int STATE_FAILED = 3;

	public interface DownloadListener {
		/**
		 * @param total bytes of the whole file
		 * @param increment bytes just written
		 * @param downloaded bytes written so far
		 */
		void onProgress(int total, int increment, int downloaded);

		/**
		 * @param state STATE_DONE, or STATE_FAILED
		 */
		void onFinished(int state);

		/**
		 * A part failed: the HTTP status, or -1 when no answer came.
		 */
		default void onDownloadError(int error) {
		}

		/**
		 * The number of part threads still running.
		 */
		default void onRunningChanged(int running) {
		}
	}

	private final String url;
	private final String filePath;
	private final int threadCount;
	private DownloadListener listener;
	/**
	 * volatile because cancel is called from another thread and the part threads read it in their
	 * read loops.
	 */
	private volatile boolean cancelled;
	private int total;
	private int downloaded;
	private int running;
	private boolean failed;

	public DownloadTask(String url, String filePath, int threadCount) {
		this.url = url;
		this.filePath = filePath;
		// A count below 1 becomes 1, so there is always at least one part.
		this.threadCount = Math.max(1, threadCount);
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * Stops the download; nothing more is reported.
	 */
	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		int parts = threadCount;
		try {
			HttpURLConnection head = (HttpURLConnection) new URL(url).openConnection();
			head.setRequestMethod("HEAD");
			int code = head.getResponseCode();
			total = head.getContentLength();
			// Without "Accept-Ranges: bytes", one thread fetches the whole file with a plain GET.
			if (!"bytes".equals(head.getHeaderField("Accept-Ranges"))) {
				parts = 1;
			}
			head.disconnect();
			// A missing length (-1) or a non-200 answer ends the task as failed before any file is
			// created.
			if (code != HttpURLConnection.HTTP_OK || total <= 0) {
				fail(code);
				report();
				return;
			}
			File file = new File(filePath);
			file.getParentFile().mkdirs();
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			// Sized in advance so each part can seek to its own offset and write there.
			out.setLength(total);
			out.close();
		} catch (Exception e) {
			Logger.error(TAG, "download of " + url + " failed", e);
			fail(-1);
			report();
			return;
		}
		Thread[] threads = new Thread[parts];
		// Example: total 1000 in 3 parts gives partSize 333 and ranges 0-332, 333-665 and 666-999;
		// the last part takes the remainder.
		int partSize = total / parts;
		running = parts;
		for (int i = 0; i < parts; i++) {
			int start = i * partSize;
			int end = i == parts - 1 ? total - 1 : start + partSize - 1;
			threads[i] = new Thread(new Part(start, end, parts > 1));
			threads[i].start();
		}
		for (Thread thread : threads) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				// An interrupt counts as a cancel, which silences later reports. The loop goes on
				// joining the other threads.
				cancelled = true;
			}
		}
		report();
	}

	private void report() {
		if (!cancelled && listener != null) {
			// Failed unless no part failed and every byte arrived; a short stream with no error
			// still counts as failed.
			listener.onFinished(failed || downloaded < total ? STATE_FAILED : STATE_DONE);
		}
	}

	/**
	 * Synchronized with written and partEnded, so listener calls from different part threads never
	 * overlap.
	 */
	private synchronized void fail(int error) {
		failed = true;
		if (!cancelled && listener != null) {
			listener.onDownloadError(error);
		}
	}

	private synchronized void written(int count) {
		// downloaded changes only here, under the lock, because several parts add to it at once.
		downloaded += count;
		if (!cancelled && listener != null) {
			listener.onProgress(total, count, downloaded);
		}
	}

	private synchronized void partEnded() {
		running--;
		if (!cancelled && listener != null) {
			listener.onRunningChanged(running);
		}
	}

	/**
	 * Fetches the bytes start..end and writes them at their place in the file.
	 */
	private class Part implements Runnable {
		final int start, end;
		final boolean ranged;

		Part(int start, int end, boolean ranged) {
			this.start = start;
			this.end = end;
			this.ranged = ranged;
		}

		@Override
		public void run() {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				if (ranged) {
					conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
				}
				int code = conn.getResponseCode();
				// A ranged request must get 206. A 200 means the server sent the whole file, which
				// would land at this part's offset, so it counts as failed.
				if (code != (ranged ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK)) {
					fail(code);
					return;
				}
				InputStream in = conn.getInputStream();
				RandomAccessFile out = new RandomAccessFile(filePath, "rw");
				out.seek(start);
				byte[] buffer = new byte[8192];
				int count;
				// cancelled is checked between buffers, so a part stops after at most one more 8
				// KB write.
				while (!cancelled && (count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					written(count);
				}
				out.close();
				in.close();
				conn.disconnect();
			} catch (Exception e) {
				Logger.error(TAG, "part " + start + "-" + end + " failed", e);
				fail(-1);
			} finally {
				// Runs on success and failure alike, so running reaches 0 only once every part has
				// ended.
				partEnded();
			}
		}
	}
}
