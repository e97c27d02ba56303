// Stands in for the land-listing server's data and rules: the in-memory store and one method per endpoint.
package com.prirotra.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import com.prirotra.server.LandServer.Raw;
import com.prirotra.server.LandServer.Req;

/**
 * Records are fastjson JSONObjects. Answers are {label, name, brief, info}; "success" is the only
 * label the app's parsers take as success. States of supplies and demands: 2 listed, 4 taken down.
 */
final class Store {
	static final int LISTED = 2, TAKEN_DOWN = 4;

	final Map<Integer, JSONObject> users = new LinkedHashMap<>(), areas = new LinkedHashMap<>();
	final Map<String, Integer> sessions = new HashMap<>();
	final List<JSONObject> supplies = new ArrayList<>(), demands = new ArrayList<>(), news = new ArrayList<>(),
			subjects = new ArrayList<>(), collects = new ArrayList<>(), feedbacks = new ArrayList<>(),
			calls = new ArrayList<>();
	final Map<Integer, byte[]> images = new HashMap<>();
	final Map<Integer, String> imageTypes = new HashMap<>();
	final Map<String, byte[]> downloads = new HashMap<>();
	JSONArray landUses, landCerts, toplist;
	JSONObject transfers, version, dihe;
	int nextImageId;

	Store() {
		reset();
	}

	synchronized void reset() {
		for (Map<?, ?> m : Arrays.asList(users, areas, sessions, images, imageTypes, downloads)) {
			m.clear();
		}
		for (List<?> l : Arrays.asList(supplies, demands, news, subjects, collects, feedbacks, calls)) {
			l.clear();
		}
		JSONObject s = JSON.parseObject(Seed.JSON);
		for (JSONObject a : list(s, "areas")) {
			areas.put(a.getIntValue("id"), a);
		}
		for (JSONObject u : list(s, "users")) {
			users.put(u.getIntValue("id"), u);
			image(u.getIntValue("avatar"));
		}
		List<List<JSONObject>> lists = Arrays.asList(supplies, demands, news, subjects);
		String[] keys = { "supplies", "demands", "news", "subjects" };
		for (int i = 0; i < keys.length; i++) {
			for (JSONObject r : list(s, keys[i])) {
				long t = now() - r.getLongValue("age") * 3600;
				JSONObject owner = users.get(r.getIntValue("user_id"));
				JSONObject d = info("fresh_time", t, "create_time", t, "edit_time", t, "view_count", 0,
						"state", LISTED, "region_id", 0, "rent_fee", "", "auction_time", "", "area_brief", "",
						"attributes", "[]", "land_certificate_files", "", "accessories", new JSONArray(),
						"linkman", owner == null ? "" : owner.get("nick_name"), "tel", owner == null ? "" : owner.get("phone"));
				d.putAll(r);
				for (Object img : d.getJSONArray("accessories")) {
					image(Integer.parseInt(img.toString()));
				}
				image(d.getIntValue("prevpic"));
				lists.get(i).add(d);
			}
		}
		landUses = s.getJSONArray("land_use");
		for (Object o : landUses) {
			JSONObject u = (JSONObject) o;
			int parent = u.getIntValue("parent");
			u.put("parent_ids", parent == 0 ? "0" : "0," + parent);
			if (parent != 0) {
				u.put("relationship", byId(landUses, parent).get("relationship"));
			}
		}
		landCerts = s.getJSONArray("land_certs");
		transfers = s.getJSONObject("transfers");
		toplist = s.getJSONArray("toplist");
		version = s.getJSONObject("version");
		dihe = s.getJSONObject("dihe");
		publish(version, "prirotra-" + version.getString("version") + ".apk", true);
		publish(dihe, "dihe-" + dihe.getString("version_sn") + ".apk", true);
		nextImageId = 1000;
	}

	/** Gives a version record its down_url, /download/name, served with an apk (any bytes) or not at all. */
	void publish(JSONObject v, String name, boolean withApk) {
		v.put("down_url", LandServer.BASE + "/download/" + name);
		downloads.remove(name);
		if (withApk) {
			byte[] apk = new byte[64 * 1024];
			for (int i = 0; i < apk.length; i++) {
				apk[i] = (byte) (i * 31 + name.length());
			}
			downloads.put(name, apk);
		}
	}

	/** Stores a small solid-colour PNG under a seeded image id. */
	void image(int id) {
		if (id <= 0 || images.containsKey(id)) {
			return;
		}
		BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.getHSBColor((id * 0.13f) % 1f, 0.5f, 0.85f).getRGB();
		for (int i = 0; i < 3600; i++) {
			img.setRGB(i % 60, i / 60, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		images.put(id, out.toByteArray());
		imageTypes.put(id, "image/png");
	}

	// ---- answers and helpers ------------------------------------------------------------------

	static JSONObject ok(String brief, Object info) {
		return info("label", "success", "name", "success", "brief", brief, "info", info == null ? new JSONObject() : info);
	}

	static JSONObject fail(String label, String name, String brief) {
		return info("label", label, "name", name, "brief", brief, "info", new JSONObject());
	}

	static JSONObject needLogin() {
		return fail("error", "error.needlogin", "请先登录");
	}

	static JSONObject notFound() {
		return fail("error", "error.not_found", "信息不存在");
	}

	static JSONObject info(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static List<JSONObject> list(JSONObject o, String key) {
		return o.getJSONArray(key).toJavaList(JSONObject.class);
	}

	static JSONObject byId(List<?> l, int id) {
		for (Object o : l) {
			if (((JSONObject) o).getIntValue("id") == id) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static int newId(List<JSONObject> l) {
		return l.stream().mapToInt(o -> o.getIntValue("id")).max().orElse(0) + 1;
	}

	static String str(JSONObject o, String key) {
		return o.getString(key) == null ? "" : o.getString(key);
	}

	static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Names of the ids in a comma list, joined with commas. */
	static String names(JSONArray table, String ids) {
		List<String> out = new ArrayList<>();
		for (String id : String.valueOf(ids).split(",")) {
			JSONObject o = byId(table, (int) num(id));
			if (o != null) {
				out.add(o.getString("name"));
			}
		}
		return String.join(",", out);
	}

	static String money(String fee, String unit, String none) {
		return num(fee) > 0 ? fee.trim() + unit : none;
	}

	String areaName(int id) {
		return areas.containsKey(id) ? areas.get(id).getString("name") : "";
	}

	int parentArea(int id) {
		return areas.containsKey(id) ? areas.get(id).getIntValue("parent") : -1;
	}

	/** The city an area id stands for (a region's city, a city itself), or -1 for provinces and unknown ids. */
	int cityOf(int id) {
		int type = areas.containsKey(id) ? areas.get(id).getIntValue("type") : 0;
		return type == 3 ? parentArea(id) : type == 2 ? id : -1;
	}

	/** Other cities of the same province. */
	List<Integer> nearbyCities(int city) {
		List<Integer> out = new ArrayList<>();
		for (JSONObject a : areas.values()) {
			if (parentArea(city) > 0 && a.getIntValue("type") == 2 && a.getIntValue("parent") == parentArea(city)
					&& a.getIntValue("id") != city) {
				out.add(a.getIntValue("id"));
			}
		}
		return out;
	}

	/** Areas of a record: a supply's city and region, a demand's area_ids. */
	static List<Integer> areasOf(JSONObject o) {
		return o.containsKey("area_ids") ? o.getJSONArray("area_ids").toJavaList(Integer.class)
				: Arrays.asList(o.getIntValue("area_id"), o.getIntValue("region_id"));
	}

	/** The asked area: subdomain (a city's, -2 when unknown) or area_id; 0 is everywhere. */
	int areaParam(Req r) {
		for (JSONObject a : areas.values()) {
			if (!r.get("subdomain").isEmpty() && r.get("subdomain").equals(a.getString("sub_domain"))) {
				return a.getIntValue("id");
			}
		}
		return r.get("subdomain").isEmpty() ? r.num("area_id", 0) : -2;
	}

	/**
	 * Listed records matching area (the area itself or lying in it), land use (main or sub), query,
	 * had_accessory_id and the extra test; ordered by order=order_&lt;field&gt;.&lt;asc|desc&gt; (newest
	 * first by default); total[0] gets the count; returns one page.
	 */
	List<JSONObject> query(List<JSONObject> src, Req r, Predicate<JSONObject> extra, int[] total) {
		int area = areaParam(r), use = r.num("land_use_id", 0);
		String q = r.get("query").trim();
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : src) {
			boolean inArea = area == 0;
			for (int a : areasOf(o)) {
				inArea |= a == area || a > 0 && parentArea(a) == area;
			}
			if (o.getIntValue("state") == LISTED && inArea && extra.test(o)
					&& (use == 0 || o.getIntValue("land_use_id") == use || ("," + o.get("land_use_sub_ids") + ",").contains("," + use + ","))
					&& (str(o, "title") + str(o, "content") + str(o, "address")).contains(q)
					&& (!"1".equals(r.get("had_accessory_id")) || !o.getJSONArray("accessories").isEmpty())) {
				out.add(o);
			}
		}
		String order = r.get("order").isEmpty() ? "order_fresh_time.desc" : r.get("order");
		String field = order.replaceFirst("^order_", "").replaceFirst("\\..*$", "");
		Comparator<JSONObject> cmp = Comparator.comparingDouble(o -> num(String.valueOf(o.get(field))));
		cmp = cmp.thenComparingInt(o -> o.getIntValue("id"));
		out.sort(order.endsWith(".asc") ? cmp : cmp.reversed());
		total[0] = out.size();
		return page(out, r, 20);
	}

	static <T> List<T> page(List<T> l, Req r, int defaultSize) {
		int size = Math.max(1, r.num("pageSize", defaultSize)), from = (Math.max(1, r.num("page", 1)) - 1) * size;
		return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
	}

	static int cover(JSONObject s) {
		JSONArray a = s.getJSONArray("accessories");
		return a.isEmpty() ? 0 : (int) num(a.get(0).toString());
	}

	String avatar(JSONObject record) {
		JSONObject u = users.get(record.getIntValue("user_id"));
		return u == null ? "" : str(u, "avatar");
	}

	JSONObject find(List<JSONObject> l, Req r) {
		return byId(l, r.num("id", -1));
	}

	/** A supply as the list parsers read it (SupplyListVo). */
	JSONObject supplyItem(JSONObject s) {
		String fee = str(s, "transfer_fee");
		return info("id", s.getIntValue("id"), "title", s.getString("title"),
				"url", LandServer.BASE + "/api/supply/view?id=" + s.getIntValue("id"),
				"area", (int) num(str(s, "area")), "area_unit", s.getString("area_unit"), "transfer", s.getIntValue("transfer"),
				"transfer_name", names(transfers.getJSONArray("supply"), s.getString("transfer")),
				"cost", (long) num(fee), "cost_format", money(fee, "元", "面议"), "cost_unit", "元",
				"land_use_id", s.getIntValue("land_use_id"), "land_use_name", names(landUses, s.getString("land_use_id")),
				"accessory_id", cover(s), "accessory_url", LandServer.IMAGE_HOST + cover(s),
				"transfer_fee_format", money(fee, "元", "面议"), "rent_fee_format", money(str(s, "rent_fee"), "元/年", ""),
				"area_name", areaName(s.getIntValue("area_id")) + areaName(s.getIntValue("region_id")),
				"fresh_time", s.getLongValue("fresh_time"), "state", s.getIntValue("state"));
	}

	/** A demand as DemandListParser reads it (DemandListVo). */
	JSONObject demandItem(JSONObject d) {
		List<String> areaNames = new ArrayList<>();
		for (int a : areasOf(d)) {
			areaNames.add(areaName(a));
		}
		return info("id", d.getIntValue("id"), "title", d.getString("title"),
				"area", (int) num(str(d, "area")), "area_unit", d.getString("area_unit"),
				"land_use_id", d.getIntValue("land_use_id"), "land_use_name", names(landUses, d.getString("land_use_id")),
				"transfer", d.getIntValue("transfer"), "transfer_name", names(transfers.getJSONArray("demand"), d.getString("transfer")),
				"cost", d.getLongValue("cost"), "cost_unit", d.getString("cost_unit"), "area_name", String.join(",", areaNames),
				"fresh_time", d.getLongValue("fresh_time"), "state", d.getIntValue("state"));
	}

	// ---- users --------------------------------------------------------------------------------

	JSONObject userByCookie(String cookie) {
		for (String part : String.valueOf(cookie).split(";")) {
			if (part.trim().startsWith("auth=")) {
				Integer id = sessions.get(part.trim().substring(5));
				return id == null ? null : users.get(id);
			}
		}
		return null;
	}

	/** login_sso: POST username, psw. A user without a phone gets "warn" (the app then binds one). */
	JSONObject login(Req r) {
		for (JSONObject u : users.values()) {
			if (str(u, "username").equals(r.get("username").trim()) && str(u, "password").equals(r.get("psw"))) {
				if (str(u, "phone").isEmpty()) {
					return fail("warn", "error.need_bind_phone", "请先绑定手机号码");
				}
				String token = UUID.randomUUID().toString().replace("-", "");
				sessions.put(token, u.getIntValue("id"));
				return ok("登录成功", info("login_cookie", token, "nick_name", u.getString("nick_name"),
						"phone", u.getString("phone"), "uid", u.getString("id")));
			}
		}
		return fail("error", "error.login_failed", "用户名或密码错误");
	}

	/** account: GET; session. */
	JSONObject account(Req r) {
		int uid = r.user.getIntValue("id");
		return ok("", info("id", String.valueOf(uid), "name", r.user.getString("nick_name"),
				"username", r.user.getString("username"), "avatar", str(r.user, "avatar"), "phone", str(r.user, "phone"),
				"email", str(r.user, "email"),
				"supply_count", supplies.stream().filter(s -> s.getIntValue("user_id") == uid).count(),
				"demand_count", demands.stream().filter(d -> d.getIntValue("user_id") == uid).count()));
	}

	/** certmobileapi_mycertmobiles: GET; session. None is answered as info {} (PhoneNumListParser). */
	JSONObject certMobiles(Req r) {
		JSONArray out = new JSONArray();
		JSONArray mine = r.user.getJSONArray("cert_mobiles");
		for (Object m : mine == null ? new JSONArray() : mine) {
			out.add(info("mobile", Long.parseLong(m.toString()), "certification", true));
		}
		return ok("", out.isEmpty() ? new JSONObject() : info("mobileList", out));
	}

	/** getviewphone / getinfo: GET id. banding_phone 0: the viewer may see the phone; 1: must bind a phone first. */
	JSONObject viewPhone(List<JSONObject> l, Req r) {
		return find(l, r) == null ? notFound() : r.user == null ? fail("error", "error.not_login", "请先登录")
				: ok("", info("banding_phone", str(r.user, "phone").isEmpty() ? 1 : 0));
	}

	// ---- supplies and demands -----------------------------------------------------------------

	/**
	 * supplyList: GET page, pageSize, area_id | subdomain, land_use_id, query, nearby, order,
	 * had_accessory_id. nearbyList: up to 5 in the other cities of the province; nearby=1 widens
	 * supplyList to them.
	 */
	JSONObject supplyList(Req r) {
		int city = cityOf(areaParam(r));
		List<Integer> near = city > 0 ? nearbyCities(city) : new ArrayList<>();
		boolean wide = "1".equals(r.get("nearby")) && city > 0;
		if (wide) {
			near.add(city);
		}
		Req all = r.with("area_id", "0").with("subdomain", "");
		int[] total = new int[1], n = new int[1];
		List<JSONObject> items = new ArrayList<>(), nearby = new ArrayList<>();
		for (JSONObject s : wide ? query(supplies, all, s -> near.contains(s.getIntValue("area_id")), total)
				: query(supplies, r, s -> true, total)) {
			items.add(supplyItem(s));
		}
		for (JSONObject s : wide ? new ArrayList<JSONObject>()
				: query(supplies, all.with("page", "1").with("pageSize", "5"), s -> near.contains(s.getIntValue("area_id")), n)) {
			nearby.add(supplyItem(s));
		}
		return ok("", info("total", total[0], "supplyList", items, "nearbyList", nearby));
	}

	/** supplyDetail: GET id; SupplyDetailParser reads info.supplyView. */
	JSONObject supplyDetail(Req r) {
		JSONObject s = find(supplies, r);
		if (s == null) {
			return notFound();
		}
		s.put("view_count", s.getIntValue("view_count") + 1);
		JSONObject v = supplyItem(s);
		JSONArray acc = new JSONArray();
		for (Object a : s.getJSONArray("accessories")) {
			acc.add(a.toString());
		}
		String auction = str(s, "auction_time");
		for (String k : new String[] { "id", "user_id", "area_id", "region_id", "content", "address", "area", "transfer_fee",
				"rent_fee", "use_year", "remaining_year", "land_use_sub_ids", "land_certificate", "land_certificate_files",
				"lng", "lat", "linkman", "tel", "area_brief", "view_count", "state" }) {
			v.put(k, str(s, k));
		}
		v.putAll(info("content_text", s.getString("content"), "brief", s.getString("content"), "cost", str(s, "transfer_fee"),
				"land_use_sub_name", names(landUses, s.getString("land_use_sub_ids")),
				"land_certificate_name", names(landCerts, s.getString("land_certificate")), "landform_latlng", "[]",
				"auction_time", auction.isEmpty() ? 0 : LocalDate.parse(auction).toEpochDay() * 86400,
				"auction_time_format", auction, "accessory_id", String.valueOf(cover(s)),
				"accessory_num", String.valueOf(acc.size()), "accessories", acc, "attributes", s.get("attributes"),
				"avatar", avatar(s), "pc_url", v.getString("url"), "create_time", s.getLongValue("create_time"),
				"edit_time", s.getLongValue("edit_time"), "expire_time", 0, "sign_top", "0", "sign_urgent", "0"));
		return ok("", info("supplyView", v));
	}

	static final String[] SUPPLY_FIELDS = { "transfer", "land_use_id", "area_id", "address", "area", "area_unit",
			"use_year", "title", "content", "linkman", "tel", "lng", "lat", "auction_time", "remaining_year",
			"land_certificate", "land_certificate_files", "transfer_fee", "rent_fee", "land_use_sub_ids" };

	/** supply_add / supply_edit: POST the publish form (edit: with id; only the fields sent change); session. */
	JSONObject supplySave(Req r, boolean edit) {
		JSONObject s = edit ? find(supplies, r) : info("id", newId(supplies), "user_id", r.user.getIntValue("id"),
				"state", LISTED, "create_time", now(), "region_id", 0, "area_brief", "", "attributes", "[]", "view_count", 0);
		if (s == null) {
			return notFound();
		}
		if (s.getIntValue("user_id") != r.user.getIntValue("id")) {
			return fail("error", "error.no_permission", "只能修改自己发布的信息");
		}
		if ((r.has("title") || !edit) && r.get("title").trim().isEmpty()) {
			return fail("error", "error.title_empty", "请输入标题");
		}
		for (String k : SUPPLY_FIELDS) {
			if (r.has(k) || !edit) {
				s.put(k, r.get(k));
			}
		}
		int area = (int) num(str(s, "area_id"));
		if (cityOf(area) > 0 && cityOf(area) != area) { // a region was given as the area
			s.put("region_id", area);
			area = cityOf(area);
		}
		s.put("area_id", area);
		if (r.has("accessories") || !edit) {
			JSONArray acc = new JSONArray();
			for (String a : r.get("accessories").split(",")) {
				if (num(a) > 0) {
					acc.add((int) num(a));
				}
			}
			s.put("accessories", acc);
		}
		s.put("lng", num(str(s, "lng")) + "");
		s.put("lat", num(str(s, "lat")) + "");
		s.put("fresh_time", now());
		s.put("edit_time", now());
		if (!edit) {
			supplies.add(s);
		}
		return ok(edit ? "修改成功" : "发布成功", info("id", s.getString("id")));
	}

	/** demandList: GET page, pageSize, area_id, land_use_id, query. */
	JSONObject demandList(Req r) {
		int[] total = new int[1];
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject d : query(demands, r, d -> true, total)) {
			items.add(demandItem(d));
		}
		return ok("", info("total", total[0], "demandList", items));
	}

	/** demandDetail: GET id; DemandDetailParser reads info.demandView. */
	JSONObject demandDetail(Req r) {
		JSONObject d = find(demands, r);
		if (d == null) {
			return notFound();
		}
		d.put("view_count", d.getIntValue("view_count") + 1);
		JSONObject v = demandItem(d);
		for (String k : new String[] { "id", "user_id", "area", "content", "linkman", "tel", "view_count" }) {
			v.put(k, str(d, k));
		}
		v.putAll(info("area_ids", d.getJSONArray("area_ids"), "brief", d.getString("content"), "avatar", avatar(d),
				"create_time", d.getLongValue("create_time")));
		return ok("", info("demandView", v));
	}

	/** supplyapi_mylist / demandapi_mylist: GET page, pageSize; session. MySupplyListParser reads info.supplyList for both. */
	JSONObject myList(List<JSONObject> l, Req r) {
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject o : l) {
			if (o.getIntValue("user_id") == r.user.getIntValue("id")) {
				mine.add(o);
			}
		}
		mine.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("fresh_time")).reversed());
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject o : page(mine, r, 20)) {
			items.add(info("id", o.getIntValue("id"), "title", o.getString("title"), "state", o.getIntValue("state"),
					"last_edit_from", "app", "fresh_time", o.getLongValue("fresh_time")));
		}
		return ok("", info("total", mine.size(), "supplyList", items));
	}

	/** *api_refresh / *api_soldout / *api_inStore: GET id; session. A state below 0 refreshes (fresh_time = now). */
	JSONObject setState(List<JSONObject> l, Req r, int state, String brief) {
		JSONObject o = find(l, r);
		if (o == null) {
			return notFound();
		}
		if (o.getIntValue("user_id") != r.user.getIntValue("id")) {
			return fail("error", "error.no_permission", "只能操作自己发布的信息");
		}
		o.put(state < 0 ? "fresh_time" : "state", state < 0 ? now() : state);
		return ok(brief, info("id", o.getIntValue("id")));
	}

	// ---- collections --------------------------------------------------------------------------

	List<JSONObject> resources(String type) {
		return "demand".equals(type) ? demands : "supply".equals(type) ? supplies : new ArrayList<>();
	}

	JSONObject collectOf(Req r, String type, int resId) {
		for (JSONObject c : collects) {
			if (c.getIntValue("user_id") == r.user.getIntValue("id") && c.getString("res_type").equals(type)
					&& c.getIntValue("res_id") == resId) {
				return c;
			}
		}
		return null;
	}

	/** collectapi_mylist: GET res_type, page, pageSize; session. Items carry res_info as in the lists. */
	JSONObject collectList(Req r) {
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject c : collects) {
			if (c.getIntValue("user_id") == r.user.getIntValue("id") && c.getString("res_type").equals(r.get("res_type"))
					&& byId(resources(c.getString("res_type")), c.getIntValue("res_id")) != null) {
				mine.add(c);
			}
		}
		mine.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("id")).reversed());
		List<JSONObject> items = new ArrayList<>();
		for (JSONObject c : page(mine, r, 10)) {
			JSONObject res = byId(resources(c.getString("res_type")), c.getIntValue("res_id"));
			JSONObject item = new JSONObject(new LinkedHashMap<>(c));
			item.remove("user_id");
			item.put("res_info", "supply".equals(c.getString("res_type")) ? supplyItem(res) : demandItem(res));
			items.add(item);
		}
		return ok("", info("total", mine.size(), "collectList", items));
	}

	/** collectapi_add: POST res_type, res_id, title, brief; session. Collecting twice gives the same id. */
	JSONObject collectAdd(Req r) {
		JSONObject target = byId(resources(r.get("res_type")), r.num("res_id", -1));
		if (target == null) {
			return notFound();
		}
		JSONObject c = collectOf(r, r.get("res_type"), target.getIntValue("id"));
		if (c == null) {
			c = info("id", newId(collects), "user_id", r.user.getIntValue("id"), "res_type", r.get("res_type"),
					"res_id", target.getIntValue("id"), "title", r.get("title").isEmpty() ? target.get("title") : r.get("title"),
					"brief", r.get("brief"), "create_time", now());
			collects.add(c);
		}
		return ok("收藏成功", info("id", c.getIntValue("id")));
	}

	/** collectapi_del: GET id (the collection's); session. */
	JSONObject collectDel(Req r) {
		JSONObject c = find(collects, r);
		if (c == null || c.getIntValue("user_id") != r.user.getIntValue("id")) {
			return notFound();
		}
		collects.remove(c);
		return ok("已取消收藏", info("id", c.getIntValue("id")));
	}

	// ---- news and subjects --------------------------------------------------------------------

	/** Items of the category "id" (all without it), newest first. */
	static List<JSONObject> inCategory(List<JSONObject> l, Req r) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : l) {
			if (r.get("id").isEmpty() || o.getIntValue("cat") == r.num("id", 0)) {
				out.add(o);
			}
		}
		out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("create_time")).reversed());
		return out;
	}

	/** newsapi_listing: GET id (category), page, pageSize. piclist: the newest 3 with a picture. */
	JSONObject newsList(Req r) {
		List<JSONObject> all = inCategory(news, r);
		JSONArray newslist = new JSONArray(), piclist = new JSONArray();
		for (JSONObject n : page(all, r, 15)) {
			newslist.add(info("id", n.getIntValue("id"), "title", n.getString("title"), "prevpic", n.getString("prevpic"),
					"create_time", n.getString("create_time"), "trackback_name", n.getString("trackback_name")));
		}
		for (JSONObject n : all) {
			if (!n.getString("prevpic").isEmpty() && piclist.size() < 3) {
				piclist.add(info("id", n.getIntValue("id"), "title", n.getString("title"), "prevpic", n.getString("prevpic")));
			}
		}
		return ok("", info("total", all.size(), "newslist", newslist, "piclist", piclist));
	}

	/** newsapi_view: GET id. */
	JSONObject newsView(Req r) {
		JSONObject n = find(news, r);
		return n == null ? notFound() : ok("", info("id", n.getIntValue("id"), "title", n.getString("title"),
				"trackback_name", n.getString("trackback_name"), "create_time", n.getString("create_time"),
				"content", n.getString("content")));
	}

	/** subjectapi_listing: GET id (category), page, pageSize. */
	JSONObject subjectList(Req r) {
		List<JSONObject> all = inCategory(subjects, r);
		JSONArray out = new JSONArray();
		for (JSONObject s : page(all, r, 15)) {
			out.add(info("id", s.getIntValue("id"), "title", s.getString("title"), "create_time", s.getString("create_time")));
		}
		return ok("", info("total", all.size(), "subjectlist", out));
	}

	/** subjectapi_view: GET pos (the subject's id); an HTML page for the WebView. */
	Raw subjectPage(Req r) {
		JSONObject s = byId(subjects, r.num("pos", -1));
		String html = s == null ? "<html><body><p>专题不存在</p></body></html>"
				: "<html><head><meta charset=\"utf-8\"><title>" + s.getString("title") + "</title></head><body><h2>"
						+ s.getString("title") + "</h2>" + s.getString("content") + "</body></html>";
		return new Raw(s == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	// ---- the rest -----------------------------------------------------------------------------

	/** feedback_add: POST brief, email, mobile, name. */
	JSONObject feedback(Req r) {
		if (r.get("brief").trim().isEmpty()) {
			return fail("error", "error.brief_empty", "请填写反馈内容");
		}
		JSONObject f = info("id", newId(feedbacks), "brief", r.get("brief"), "email", r.get("email"), "mobile", r.get("mobile"),
				"name", r.get("name"), "create_time", now(), "user_id", r.user == null ? 0 : r.user.getIntValue("id"));
		feedbacks.add(f);
		return ok("感谢您的反馈", info("id", f.getString("id")));
	}

	/** mobilecallapi_add: POST from_type, from_user_id, from_user_name, to_user_id, to_user_name, mobile, start_time, end_time. */
	JSONObject callAdd(Req r) {
		JSONObject c = new JSONObject(new LinkedHashMap<String, Object>(r.params));
		c.put("id", newId(calls));
		if (r.user != null) {
			c.put("from_user_id", r.user.getString("id"));
		}
		calls.add(c);
		return ok("", info("id", c.getIntValue("id")));
	}

	/** accessoryapi_save (at app_uploadhost): multipart POST of "file[]" (and isprivate); session. */
	JSONObject upload(Req r) {
		if (r.files.isEmpty()) {
			return fail("error", "error.no_file", "没有收到上传的文件");
		}
		JSONArray ids = new JSONArray(), names = new JSONArray();
		for (LandServer.Part p : r.files) {
			int id = nextImageId++;
			images.put(id, p.data);
			imageTypes.put(id, p.type.isEmpty() ? "image/jpeg" : p.type);
			ids.add(String.valueOf(id));
			names.add(p.filename);
		}
		return ok("上传成功", info("ids", ids, "names", names));
	}

	/** image_host + id [+ "/w/h/"]: a stored picture. */
	Raw imageFile(Req r) {
		int id = (int) num(r.path.substring("/image/".length()).split("/")[0]);
		return images.containsKey(id) ? new Raw(200, imageTypes.get(id), images.get(id)) : null;
	}

	/** /download/name: an apk named by a version record's down_url. */
	Raw download(Req r) {
		byte[] b = downloads.get(r.path.substring("/download/".length()));
		return b == null ? null : new Raw(200, "application/vnd.android.package-archive", b);
	}

	/** area_children: GET parent (a city's id); AreaListParser reads info.areaList. */
	JSONObject areaChildren(Req r) {
		JSONArray out = new JSONArray();
		for (JSONObject a : areas.values()) {
			if (a.getIntValue("parent") == r.num("parent", -1)) {
				out.add(info("id", a.getIntValue("id"), "name", a.getString("name")));
			}
		}
		return ok("", info("areaList", out));
	}

	/** Test control (LandServer.setLatestVersion): version_no, version, force_upgrade, apk (0: no apk to download). */
	JSONObject setVersion(Req r) {
		version.putAll(info("version_no", r.num("version_no", 146), "version", r.get("version"),
				"force_upgrade", r.num("force_upgrade", 0), "brief", "新版本 " + r.get("version")));
		publish(version, "prirotra-" + r.get("version") + ".apk", !"0".equals(r.get("apk")));
		return ok("", version);
	}

	// --- account ---

	/** The stand-in sends no SMS: the code "sent" to a number is always this one. */
	static final String SMS_CODE = "123456";
	/** Numbers a code was sent to, with the code (register, bind phone, phone numbers). */
	final Map<String, String> smsCodes = new HashMap<>();
	int nextSmsId = 1;

	static boolean validMobile(String mobile) {
		return mobile.matches("1[3-9][0-9]{9}");
	}

	/** A "warn" answer whose info is the message, which the account callbacks show (CommonParser). */
	static JSONObject warn(String name, String message) {
		return info("label", "warn", "name", name, "brief", message, "info", message);
	}

	/** The user holding the number, as phone or (registered by phone) as user name. */
	JSONObject userByMobile(String mobile) {
		for (JSONObject u : users.values()) {
			if (str(u, "phone").equals(mobile) || str(u, "username").equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	boolean codeOk(Req r) {
		return r.get("code").equals(smsCodes.get(r.get("mobile")));
	}

	/** Records a code sent to the number; null when sent, else the refusal. */
	JSONObject sendCode(String mobile) {
		if (!validMobile(mobile)) {
			return fail("error", "error.mobile_invalid", "手机号码格式不正确");
		}
		smsCodes.put(mobile, SMS_CODE);
		return null;
	}

	/** A new session for the user, answered as the login answers it (NewUserInfoParser, NestedUserInfoParser). */
	JSONObject session(JSONObject u, String brief) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, u.getIntValue("id"));
		return ok(brief, info("login_cookie", token, "nick_name", u.getString("nick_name"), "phone", str(u, "phone"),
				"uid", u.getString("id")));
	}

	/** register_check: GET mobile. warn: registered already; error: not a phone number. */
	JSONObject registerCheck(Req r) {
		String mobile = r.get("mobile");
		return !validMobile(mobile) ? fail("error", "error.mobile_invalid", "手机号码格式不正确")
				: userByMobile(mobile) != null ? warn("warn.mobile_registered", "该手机号码已注册，请直接登录") : ok("", null);
	}

	/** register_submit: POST mobile; sends the SMS code. */
	JSONObject registerSubmit(Req r) {
		JSONObject refused = sendCode(r.get("mobile"));
		return refused != null ? refused : ok("验证码已发送", null);
	}

	/** register_nextstep: POST mobile, code; checks the code. */
	JSONObject registerNextStep(Req r) {
		return !codeOk(r) ? fail("error", "error.code_wrong", "验证码错误")
				: userByMobile(r.get("mobile")) != null ? warn("warn.mobile_registered", "该手机号码已注册，请直接登录") : ok("", null);
	}

	/** register_account: POST mobile, code, password; makes the user (user name = mobile) and logs it in. */
	JSONObject registerAccount(Req r) {
		JSONObject refused = registerNextStep(r);
		if (!"success".equals(refused.getString("label"))) {
			return refused;
		}
		if (r.get("password").length() < 6) {
			return fail("error", "error.password_short", "密码不能少于6位");
		}
		String mobile = r.get("mobile");
		int id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
		JSONObject u = info("id", id, "username", mobile, "password", r.get("password"), "nick_name", mobile,
				"phone", mobile, "email", "", "avatar", "", "cert_mobiles", new JSONArray().fluentAdd(mobile));
		users.put(id, u);
		smsCodes.remove(mobile);
		return session(u, "注册成功");
	}

	/** bindphone_check: POST mobile [, merge_mobile]; sends the SMS code. warn: another account holds the number (not merged). */
	JSONObject bindCheck(Req r) {
		JSONObject owner = userByMobile(r.get("mobile"));
		if (validMobile(r.get("mobile")) && owner != null && owner != r.user && !r.get("mobile").equals(r.get("merge_mobile"))) {
			return warn("warn.mobile_bound", "该手机号码已绑定其他账号，是否将那个账号合并到当前账号？");
		}
		JSONObject refused = sendCode(r.get("mobile"));
		return refused != null ? refused : ok("验证码已发送", null);
	}

	/** Binds mobile (with its code) to the user and starts a new session. */
	JSONObject bindPhone(JSONObject u, Req r) {
		String mobile = r.get("mobile");
		JSONObject owner = userByMobile(mobile);
		boolean merge = mobile.equals(r.get("merge_mobile"));
		if (!codeOk(r)) {
			return fail("error", "error.code_wrong", "验证码错误");
		}
		if (owner != null && owner != u && !merge) {
			return warn("warn.mobile_bound", "该手机号码已绑定其他账号");
		}
		u.put("phone", mobile);
		if (u.getJSONArray("cert_mobiles") == null) {
			u.put("cert_mobiles", new JSONArray());
		}
		if (!u.getJSONArray("cert_mobiles").contains(mobile)) {
			u.getJSONArray("cert_mobiles").add(mobile);
		}
		smsCodes.remove(mobile);
		return session(u, merge ? "合并申请已提交" : "绑定成功");
	}

	/** bindphone_submit: POST mobile, code [, merge_mobile]; session. */
	JSONObject bindSubmit(Req r) {
		return bindPhone(r.user, r);
	}

	/** bindphone_login: POST username, psw, mobile, code [, merge_mobile]; binds and logs in a user who has no phone yet. */
	JSONObject bindLogin(Req r) {
		for (JSONObject u : users.values()) {
			if (str(u, "username").equals(r.get("username").trim()) && str(u, "password").equals(r.get("psw"))) {
				return bindPhone(u, r);
			}
		}
		return fail("error", "error.login_failed", "用户名或密码错误");
	}

	/** certmobileapi_sendcode: POST mobile; session. Answers info {mobile, sms_id} (PhoneNumVerifyParser). */
	JSONObject certSendCode(Req r) {
		JSONObject refused = sendCode(r.get("mobile"));
		return refused != null ? refused : ok("验证码已发送", info("mobile", Long.parseLong(r.get("mobile")), "sms_id", nextSmsId++));
	}

	/** certmobileapi_add: POST mobile, code; session. Adds the number to the user's verified ones; info {id} (StringIdParser). */
	JSONObject certAdd(Req r) {
		if (!codeOk(r)) {
			return fail("error", "error.code_wrong", "验证码错误");
		}
		String mobile = r.get("mobile");
		if (r.user.getJSONArray("cert_mobiles") == null) {
			r.user.put("cert_mobiles", new JSONArray());
		}
		if (!r.user.getJSONArray("cert_mobiles").contains(mobile)) {
			r.user.getJSONArray("cert_mobiles").add(mobile);
		}
		smsCodes.remove(mobile);
		return ok("手机号码验证成功", info("id", mobile));
	}

	// --- publish ---

	/**
	 * demand_add / demand_edit: POST the demand form (area_ids as a comma list, land_use_id, transfer,
	 * area, area_unit, cost, cost_unit, title, content, linkman, tel; edit: with id, only the fields
	 * sent change); session.
	 */
	JSONObject demandSave(Req r, boolean edit) {
		JSONObject d = edit ? find(demands, r) : info("id", newId(demands), "user_id", r.user.getIntValue("id"),
				"state", LISTED, "create_time", now(), "view_count", 0, "cost_unit", "元");
		if (d == null) {
			return notFound();
		}
		if (d.getIntValue("user_id") != r.user.getIntValue("id")) {
			return fail("error", "error.no_permission", "只能修改自己发布的信息");
		}
		if ((r.has("title") || !edit) && r.get("title").trim().isEmpty()) {
			return fail("error", "error.title_empty", "请输入标题");
		}
		for (String k : new String[] { "area", "area_unit", "title", "content", "linkman", "tel", "cost_unit" }) {
			if (r.has(k) || !edit && !r.get(k).isEmpty()) {
				d.put(k, r.get(k));
			}
		}
		for (String k : new String[] { "land_use_id", "transfer", "cost" }) {
			if (r.has(k) || !edit) {
				d.put(k, (long) num(r.get(k)));
			}
		}
		if (r.has("area_ids") || !edit) {
			JSONArray ids = new JSONArray();
			for (String a : r.get("area_ids").split(",")) {
				if (num(a) > 0) {
					ids.add((int) num(a));
				}
			}
			d.put("area_ids", ids);
		}
		d.put("fresh_time", now());
		if (!edit) {
			demands.add(d);
		}
		return ok(edit ? "修改成功" : "发布成功", info("id", d.getString("id")));
	}

	// --- morestart ---

	/** Test control (LandServer.setOffline): on=1 makes every endpoint but /admin/ unreachable (404), on=0 ends it. */
	boolean offline;

	JSONObject setOffline(Req r) {
		offline = "1".equals(r.get("on"));
		return ok("", null);
	}

	/** Test control: the call records that mobilecallapi_add received. */
	JSONObject receivedCalls(Req r) {
		return ok("", info("calls", calls));
	}
}
