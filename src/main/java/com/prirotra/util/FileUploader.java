package com.prirotra.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads a file as a multipart/form-data POST on its own thread (UploadTask), reporting the
 * start, the progress and the answer to its UploadListener.
 */
public class FileUploader {

	private static final String TAG = "FileUploader";

	/** onUploadDone's code: the server answered 200; the message is its answer. */
	public static final int UPLOAD_SUCCESS_CODE = 1;
	/** onUploadDone's code: there is no file at the path. */
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	/** onUploadDone's code: the request failed or the server answered another status. */
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;

	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";

	private static FileUploader instance;
	/**
	 * Static and shared by every upload: written on the upload thread and read by
	 * getElapsedSeconds from any thread.
	 */
	private static volatile long startTime;
	private static volatile long endTime;

	private UploadListener listener;
	/**
	 * volatile because uploadFile sets it on the caller's thread and the upload thread reads it.
	 */
	private volatile String session;

	public interface UploadListener {
		/** The code (UPLOAD_SUCCESS_CODE, ...) and the server's answer or the failure's text. */
		void onUploadDone(int responseCode, String message);

		/** The number of file bytes sent so far. */
		void onUploadProgress(int uploadSize);

		/** The size of the file about to be sent. */
		void onUploadInit(int fileSize);
	}

	public static synchronized FileUploader getInstance() {
		// Synchronized so two threads cannot create two instances. Callers share the one instance
		// and its listener.
		if (instance == null) {
			instance = new FileUploader();
		}
		return instance;
	}

	public void setOnUploadListener(UploadListener listener) {
		this.listener = listener;
	}

	/**
	 * Posts the file at path to url under the form field fieldName, with params as further fields
	 * and session as the Cookie header.
	 */
	public void uploadFile(String path, String fieldName, String url, String session,
			Map<String, String> params) {
		File file = path == null ? null : new File(path);
		// A null path, a missing file or a directory is reported at once on the caller's thread,
		// and no thread starts.
		if (file == null || !file.isFile()) {
			sendDone(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			return;
		}
		this.session = session;
		new Thread(new UploadTask(this, file, fieldName, url, params)).start();
	}

	/**
	 * The seconds the last upload took.
	 */
	public static int getElapsedSeconds() {
		// Example: startTime 1000 ms and endTime 3500 ms give 2; fractions of a second are
		// dropped.
		return (int) ((endTime - startTime) / 1000);
	}

	/**
	 * The upload itself, run by UploadTask: targetFile sent as the field fieldName to url, with
	 * params.
	 */
	void upload(File targetFile, String fieldName, String url, Map params) {
		startTime = System.currentTimeMillis();
		// A random boundary is unlikely to appear inside the file or the parameter values.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			// The head is built in memory first so that its exact byte length is known for the
			// fixed-length mode.
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			if (params != null) {
				Iterator it = params.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					head.write((PREFIX + boundary + LINE_END
							+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
							+ "Content-Type: text/plain; charset=UTF-8" + LINE_END
							+ LINE_END + entry.getValue() + LINE_END).getBytes("UTF-8"));
				}
			}
			head.write((PREFIX + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
					+ targetFile.getName() + "\"" + LINE_END
					+ "Content-Type: application/octet-stream" + LINE_END
					+ LINE_END).getBytes("UTF-8"));
			// The line end closes the file part, and the trailing "--" marks the final boundary.
			byte[] tail = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8");
			long fileSize = targetFile.length();

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (session != null && session.trim().length() > 0) {
				conn.setRequestProperty("Cookie", session);
			}
			// Content-Length is head + file + tail, and the body written below must match it byte
			// for byte. The file is streamed, not buffered whole.
			conn.setFixedLengthStreamingMode(head.size() + fileSize + tail.length);

			if (listener != null) {
				// The size is cast to int, so sizes past Integer.MAX_VALUE do not fit.
				listener.onUploadInit((int) fileSize);
			}
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(head.toByteArray());
			InputStream in = new FileInputStream(targetFile);
			try {
				byte[] buffer = new byte[8192];
				int sent = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					sent += n;
					if (listener != null) {
						// Called on the upload thread after each buffer with the running total,
						// not the increment.
						listener.onUploadProgress(sent);
					}
				}
			} finally {
				in.close();
			}
			out.write(tail);
			out.flush();
			out.close();

			int status = conn.getResponseCode();
			// Only 200 counts as success; other 2xx answers are reported as server errors.
			if (status == HttpURLConnection.HTTP_OK) {
				String answer = readAll(conn.getInputStream());
				Logger.debug(TAG, "上传结果" + answer);
				endTime = System.currentTimeMillis();
				sendDone(UPLOAD_SUCCESS_CODE, answer);
			} else {
				endTime = System.currentTimeMillis();
				sendDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + status);
			}
		} catch (IOException e) {
			Logger.error(TAG, "上传失败", e);
			endTime = System.currentTimeMillis();
			sendDone(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void sendDone(int code, String message) {
		// Runs on the upload thread, or on the caller's thread when the file is missing.
		if (listener != null) {
			listener.onUploadDone(code, message);
		}
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
