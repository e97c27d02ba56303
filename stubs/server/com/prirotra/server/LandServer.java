// Stands in for the land-listing server the app talks to (app_host, image_host, app_uploadhost in api.xml).
package com.prirotra.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An in-memory land-listing server on 127.0.0.1:18080. Each endpoint is one handler in
 * {@link #routes()}: path to a method of {@link Store}. Paths under /appapi/ need a session (the
 * Cookie "auth=&lt;login_cookie&gt;"); without one they answer the login-required JSON
 * (name "error.needlogin").
 */
public final class LandServer {
	public static final int PORT = 18080;
	public static final String BASE = "http://127.0.0.1:" + PORT;
	public static final String IMAGE_HOST = BASE + "/image/";

	/** One endpoint: takes the request, answers a JSON object (fastjson) or a {@link Raw} body; null is 404. */
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	static final Store store = new Store();
	static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
	private static HttpServer server;
	private static boolean runningElsewhere;

	static {
		routes();
	}

	/** The endpoints. A key ending in "/" matches every path under it. */
	static void routes() {
		Store s = store;
		ROUTES.put("/api/user/login", s::login); // login_sso
		ROUTES.put("/appapi/user/account", s::account); // account
		ROUTES.put("/appapi/certmobile/mycertmobiles", s::certMobiles); // certmobileapi_mycertmobiles
		ROUTES.put("/api/supply/listing", s::supplyList); // supplyList
		ROUTES.put("/api/supply/view", s::supplyDetail); // supplyDetail
		ROUTES.put("/api/supply/viewphone", r -> s.viewPhone(s.supplies, r)); // getviewphone
		ROUTES.put("/appapi/supply/add", r -> s.supplySave(r, false)); // supply_add
		ROUTES.put("/appapi/supply/edit", r -> s.supplySave(r, true)); // supply_edit
		ROUTES.put("/appapi/supply/mylist", r -> s.myList(s.supplies, r)); // supplyapi_mylist
		ROUTES.put("/appapi/supply/refresh", r -> s.setState(s.supplies, r, -1, "刷新成功")); // supplyapi_refresh
		ROUTES.put("/appapi/supply/soldout", r -> s.setState(s.supplies, r, Store.TAKEN_DOWN, "已下架")); // supplyapi_soldout
		ROUTES.put("/appapi/supply/instore", r -> s.setState(s.supplies, r, Store.LISTED, "已上架")); // supplyapi_inStore
		ROUTES.put("/api/demand/listing", s::demandList); // demandList
		ROUTES.put("/api/demand/view", s::demandDetail); // demandDetail
		ROUTES.put("/api/demand/viewphone", r -> s.viewPhone(s.demands, r)); // getinfo
		ROUTES.put("/appapi/demand/mylist", r -> s.myList(s.demands, r)); // demandapi_mylist
		ROUTES.put("/appapi/demand/refresh", r -> s.setState(s.demands, r, -1, "刷新成功")); // demandapi_refresh
		ROUTES.put("/appapi/demand/soldout", r -> s.setState(s.demands, r, Store.TAKEN_DOWN, "已下架")); // demandapi_soldout
		ROUTES.put("/appapi/demand/instore", r -> s.setState(s.demands, r, Store.LISTED, "已上架")); // demandapi_inStore
		ROUTES.put("/appapi/collect/mylist", s::collectList); // collectapi_mylist
		ROUTES.put("/appapi/collect/add", s::collectAdd); // collectapi_add
		ROUTES.put("/appapi/collect/del", s::collectDel); // collectapi_del
		ROUTES.put("/api/news/toplist", r -> Store.ok("", Store.info("toplist", s.toplist))); // newsapi_toplist
		ROUTES.put("/api/news/listing", s::newsList); // newsapi_listing
		ROUTES.put("/api/news/view", s::newsView); // newsapi_view
		ROUTES.put("/api/subject/listing", s::subjectList); // subjectapi_listing
		ROUTES.put("/api/subject/view", s::subjectPage); // subjectapi_view (HTML)
		ROUTES.put("/api/landuse/getall", r -> Store.ok("", Store.info("land_use", s.landUses))); // landuseapi_getall
		ROUTES.put("/api/landuse/transfers", r -> Store.ok("", Store.info("transfers", s.transfers))); // landuseapi_getTransfers_supply
		ROUTES.put("/api/common/landcerts", r -> Store.ok("", Store.info("land_certs", s.landCerts))); // common_landcerts
		ROUTES.put("/api/area/children", s::areaChildren); // area_children (regions of a city)
		ROUTES.put("/api/mobilecall/add", s::callAdd); // mobilecallapi_add
		ROUTES.put("/api/feedback/add", s::feedback); // feedback_add
		ROUTES.put("/appapi/accessory/save", s::upload); // accessoryapi_save (app_uploadhost)
		ROUTES.put("/api/version/check", r -> Store.ok("", s.version)); // url_version
		ROUTES.put("/api/version/dihe", r -> Store.ok("", s.dihe)); // dihe_version
		ROUTES.put("/image/", s::imageFile); // image_host + id [+ /w/h]
		ROUTES.put("/download/", s::download); // apk down_url
		ROUTES.put("/admin/reset", r -> { s.reset(); return Store.ok("", null); }); // reset()
		ROUTES.put("/admin/version", s::setVersion); // setLatestVersion()
		ROUTES.put("/api/register/check", s::registerCheck); // register_check
		ROUTES.put("/api/register/submit", s::registerSubmit); // register_submit
		ROUTES.put("/api/register/nextstep", s::registerNextStep); // register_nextstep
		ROUTES.put("/api/register/account", s::registerAccount); // register_account
		ROUTES.put("/api/bindphone/check", s::bindCheck); // bindphone_check
		ROUTES.put("/appapi/bindphone/submit", s::bindSubmit); // bindphone_submit
		ROUTES.put("/api/bindphone/login", s::bindLogin); // bindphone_login
		ROUTES.put("/appapi/certmobile/sendcode", s::certSendCode); // certmobileapi_sendcode
		ROUTES.put("/appapi/certmobile/add", s::certAdd); // certmobileapi_add
		ROUTES.put("/appapi/demand/add", r -> s.demandSave(r, false)); // demand_add
		ROUTES.put("/appapi/demand/edit", r -> s.demandSave(r, true)); // demand_edit
		ROUTES.put("/admin/offline", s::setOffline); // setOffline()
		ROUTES.put("/admin/calls", s::receivedCalls); // the call records received
	}

	/** Starts the server once per JVM; a port already bound (an earlier start in another class loader) counts as running. */
	public static synchronized void start() {
		if (server != null || runningElsewhere) {
			return;
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			s.createContext("/", LandServer::serve);
			s.setExecutor(Executors.newCachedThreadPool(task -> {
				Thread t = new Thread(task, "LandServer");
				t.setDaemon(true);
				return t;
			}));
			s.start();
			server = s;
		} catch (BindException e) {
			runningElsewhere = true;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Reseeds the store of the running server (through HTTP, so it reaches it from any class loader). */
	public static void reset() {
		control("/admin/reset");
	}

	/** Publishes a newer app version (url_version answer) with a downloadable apk. */
	public static void setLatestVersion(int versionNo, String versionName, boolean forceUpgrade) {
		setLatestVersion(versionNo, versionName, forceUpgrade, true);
	}

	/** As above; apkAvailable false leaves its down_url unserved (404), so the download fails. */
	public static void setLatestVersion(int versionNo, String versionName, boolean forceUpgrade, boolean apkAvailable) {
		control("/admin/version?version_no=" + versionNo + "&version=" + versionName + "&force_upgrade="
				+ (forceUpgrade ? 1 : 0) + "&apk=" + (apkAvailable ? 1 : 0));
	}

	/** While on, every endpoint but the test controls answers 404, as if the server could not be reached. */
	public static void setOffline(boolean on) {
		control("/admin/offline?on=" + (on ? 1 : 0));
	}

	private static void control(String path) {
		start();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
			try (InputStream in = c.getInputStream()) {
				in.readAllBytes();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		if (runningElsewhere) {
			System.out.println("Port " + PORT + " is already in use");
			return;
		}
		System.out.println("LandServer on " + BASE + " (user test / 123456)");
		Thread.currentThread().join();
	}

	// ---- HTTP ---------------------------------------------------------------------------------

	/** A response body that is not JSON: pictures, apks, HTML. */
	static final class Raw {
		final int status;
		final String type;
		final byte[] body;

		Raw(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	/** An uploaded file of a multipart request. */
	static final class Part {
		String name, filename, type;
		byte[] data;
	}

	/** A request: path, GET and POST parameters together, the session's user (or null), uploaded files. */
	static final class Req {
		String method, path;
		Map<String, String> params = new HashMap<>();
		JSONObject user;
		List<Part> files = new ArrayList<>();

		String get(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		boolean has(String key) {
			return params.containsKey(key);
		}

		int num(String key, int def) {
			try {
				return Integer.parseInt(get(key).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** A copy with one parameter replaced. */
		Req with(String key, String value) {
			Req r = new Req();
			r.method = method;
			r.path = path;
			r.params = new HashMap<>(params);
			r.params.put(key, value);
			r.user = user;
			r.files = files;
			return r;
		}
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			Req r = new Req();
			r.method = ex.getRequestMethod();
			r.path = ex.getRequestURI().getPath();
			form(ex.getRequestURI().getRawQuery(), r.params);
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (ct.startsWith("multipart/form-data")) {
				multipart(body, ct, r);
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8), r.params);
			}
			Object out;
			synchronized (store) {
				r.user = store.userByCookie(ex.getRequestHeaders().getFirst("Cookie"));
				Handler h = store.offline && !r.path.startsWith("/admin/") ? null : handler(r.path);
				out = h == null ? null : r.path.startsWith("/appapi/") && r.user == null ? Store.needLogin() : h.handle(r);
			}
			if (out instanceof Raw) {
				send(ex, (Raw) out);
			} else if (out != null) {
				byte[] json = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect)
						.getBytes(StandardCharsets.UTF_8);
				send(ex, new Raw(200, "application/json; charset=utf-8", json));
			} else {
				send(ex, new Raw(404, "text/plain", ("Not found: " + r.path).getBytes(StandardCharsets.UTF_8)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
		} finally {
			ex.close();
		}
	}

	static Handler handler(String path) {
		Handler h = ROUTES.get(path);
		for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
			if (h == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
				h = e.getValue();
			}
		}
		return h;
	}

	/** Sends a body; a "Range: bytes=a-b" request gets that part (206), for downloads in pieces. */
	private static void send(HttpExchange ex, Raw raw) throws IOException {
		byte[] b = raw.body;
		int status = raw.status;
		Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
		ex.getResponseHeaders().set("Content-Type", raw.type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (status == 200 && m.matches() && Integer.parseInt(m.group(1)) < b.length) {
			int from = Integer.parseInt(m.group(1));
			int to = m.group(2).isEmpty() ? b.length - 1 : Math.min(b.length - 1, Integer.parseInt(m.group(2)));
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
			b = Arrays.copyOfRange(b, from, to + 1);
			status = 206;
		}
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		ex.getResponseBody().write(b);
	}

	/** Parses a query string or form body (UTF-8, percent-encoded) into the map. */
	static void form(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			if (!k.isEmpty()) {
				into.put(decode(k), decode(v));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static final Pattern ATTR = Pattern.compile("(?i)(?:^|[;\\s])(name|filename)=\"([^\"]*)\"");

	/** Parses multipart/form-data: fields go to params, files to r.files. */
	static void multipart(byte[] body, String contentType, Req r) {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
		if (!bm.find()) {
			return;
		}
		byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2; // after the CRLF
			int headEnd = indexOf(body, crlf2, start);
			int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
			if (next < 0) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Part p = new Part();
			Matcher am = ATTR.matcher(head);
			while (am.find()) {
				if (am.group(1).equalsIgnoreCase("name")) {
					p.name = am.group(2);
				} else {
					p.filename = am.group(2);
				}
			}
			Matcher tm = Pattern.compile("(?im)^Content-Type:\\s*(.+?)\\s*$").matcher(head);
			p.type = tm.find() ? tm.group(1) : "";
			p.data = data;
			if (p.filename != null) {
				r.files.add(p);
			} else if (p.name != null) {
				r.params.put(p.name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
