/*
 * Checks that the FileUploader singleton posts a temp file as multipart form data to a local HTTP
 * server and reports the result to the listener installed in setUp. The server handler records the
 * Cookie and Content-Type headers and the raw body, then answers with the fixed JSON reply and
 * whatever code the status field holds. upload() writes the file, starts the upload and blocks on
 * the latch that onUploadDone counts down. Each test then compares the recorded request and
 * listener values.
 */
package com.prirotra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)

public class FileUploaderTest {

	private static final String ANSWER =
			"{\"label\":\"success\",\"name\":\"\",\"brief\":\"\",\"info\":{\"ids\":[\"31\"],\"names\":[\"a.jpg\"]}}";

	private HttpServer server;
	/**
	 * The handler reads this when it replies, so a test can set it (for example 500) before
	 * upload() to choose the response code.
	 */
	private volatile int status = 200;
	private volatile String body;
	private volatile String cookie;
	private volatile String contentType;
	private String url;

	/** What the listener was told. */
	private final CountDownLatch done = new CountDownLatch(1);
	/**
	 * Written by the listener callbacks and read by the test thread once the latch has been
	 * released.
	 */
	private volatile int doneCode;
	private volatile String doneMessage;
	/**
	 * -1 means the callback never ran, so the length assertions fail if it is skipped.
	 */
	private volatile int initSize = -1;
	private volatile int lastProgress = -1;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port; the chosen port is read back when the URL is
		// built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/upload", exchange -> {
			cookie = exchange.getRequestHeaders().getFirst("Cookie");
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream received = new ByteArrayOutputStream();
			in.transferTo(received);
			// ISO-8859-1 maps each byte to one char, so both the text parts and the raw file bytes
			// can be found with plain string searches.
			body = received.toString(StandardCharsets.ISO_8859_1);
			byte[] answer = ANSWER.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
		// Set again before each test so the callbacks reach this instance's latch and fields.
		FileUploader.getInstance().setOnUploadListener(new FileUploader.UploadListener() {
			@Override
			public void onUploadDone(int responseCode, String message) {
				doneCode = responseCode;
				doneMessage = message;
				done.countDown();
			}

			@Override
			public void onUploadProgress(int uploadSize) {
				lastProgress = uploadSize;
			}

			@Override
			public void onUploadInit(int fileSize) {
				initSize = fileSize;
			}
		});
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String upload() throws Exception {
		File file = File.createTempFile("photo", ".jpg");
		String content = "JPEGDATA-0123456789";
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes(StandardCharsets.ISO_8859_1));
		out.close();
		Map<String, String> params = new HashMap<String, String>();
		params.put("isprivate", "0");
		FileUploader.getInstance().uploadFile(file.getPath(), "file[]", url, "PHPSESSID=abc123", params);
		// Waits at most 10 seconds; a timeout returns false and fails the test instead of hanging.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		return content;
	}

	@Test
	public void multipartPostCarriesFileParamsAndCookie() throws Exception {
		String content = upload();

		assertEquals(FileUploader.UPLOAD_SUCCESS_CODE, doneCode);
		assertEquals(ANSWER, doneMessage);
		// The content "JPEGDATA-0123456789" is 19 bytes, so both the init size and the last
		// progress value must be 19.
		assertEquals(content.length(), initSize);
		assertEquals(content.length(), lastProgress);
		assertEquals("PHPSESSID=abc123", cookie);
		assertTrue(contentType.startsWith("multipart/form-data; boundary="));
		// Adding 9 skips the text "boundary=" and leaves only the boundary token.
		String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
		assertTrue(body.contains("name=\"isprivate\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n0\r\n"));
		assertTrue(body.contains("name=\"file[]\"; filename=\"photo"));
		// The file bytes must be followed by CRLF and the closing delimiter, so the file part is
		// the last part of the body.
		assertTrue(body.contains("\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n"));
	}

	@Test
	public void serverErrorIsReportedAsFailure() throws Exception {
		status = 500;
		upload();

		assertEquals(FileUploader.UPLOAD_SERVER_ERROR_CODE, doneCode);
		// On a non-success status the message carries the HTTP code.
		assertEquals("上传失败：code=500", doneMessage);
	}
}
