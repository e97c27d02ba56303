/*
 * Robolectric tests that drive the app's start, push, call-record and offline-reading paths
 * against the local server that TestSupport.startServer brings up before each test. Each test
 * builds activities and services by hand. Results and started intents are handed between screens
 * with shadowOf(...).receiveResult and getNextStartedActivity, because the runner does not route
 * them itself. The static helpers poll, print and collect screen texts, and only the start test
 * uses print and settle. TabIndicatorShadow is registered through @Config, so every TabHost in
 * this class gets indicator views in its TabWidget.
 */
package com.prirotra.android;

import static com.prirotra.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirotra.TestSupport;
import com.prirotra.application.TDApplication;
import com.prirotra.parser.LandUseParser;
import com.prirotra.server.LandServer;
import com.prirotra.service.PhoneListenService;
import com.prirotra.util.AppUtils;
import com.prirotra.util.ImageUtil;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CityInfoVo;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.SupplyListVo;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * The start (job 1, also the README's start command: it prints what the app shows), push (23),
 * call records (24), offline reading (25) and NetUtil's URL building and login-required answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartJobsTest.TabIndicatorShadow.class)
public class StartJobsTest {

	/**
	 * The Robolectric application, used for the "SP" preferences and for system services. It is
	 * made fresh with each test instance.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.startServer();
		// Reports external storage as mounted, so app code that checks the storage state before
		// using files sees it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Job 1: TDApplication, WelcomeActivity, the upgrade dialog, the city choice, MainActivity's five tabs. */
	@Test
	public void start() {
		// Server-wide state: 147 is newer than what the app compares against, so WelcomeActivity
		// shows the upgrade dialog. The finally block puts back 146, which the no-dialog test
		// expects.
		LandServer.setLatestVersion(147, "1.4.7", false);
		try {
			// Cleared so that the wait below only passes on a registration written during this
			// run.
			TDApplication.sharedText = "";
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			print("启动 " + welcome.getApplication().getClass().getSimpleName() + ", 欢迎页", welcome);
			waitFor("the push registration", () -> TDApplication.sharedText.contains("isRegistered:true"));
			System.out.println("推送注册: " + TDApplication.sharedText.replaceAll("\\s+", " "));

			AlertDialog upgrade = waitForDialog("升级提醒");
			assertEquals("新版本 1.4.7", shadowOf(upgrade).getMessage().toString());
			// The negative button declines the upgrade, which lets the welcome screen go on to the
			// city choice.
			upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 暂时不更新

			// No city is stored yet, so the welcome screen starts the city picker and waits for
			// its result.
			Intent toCity = waitForStarted(welcome, CitySelectActivity.class);
			CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, toCity).setup().get();
			print("选择城市", city);
			ListView cities = (ListView) city.findViewById(R.id.filter_choice_city_lv);
			// Linear search for 中山 in the adapter. If it were absent, getItem would run past the
			// end and fail the test.
			int zhongshan = 0;
			while (!"中山".equals(((CityInfoVo) cities.getAdapter().getItem(zhongshan)).getName())) {
				zhongshan++;
			}
			cities.performItemClick(null, zhongshan, zhongshan);
			String chosen = app.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("city", null);
			System.out.println("选定城市: " + chosen);
			assertNotNull(chosen);
			assertTrue(city.isFinishing());
			// The picker's result is delivered by hand. Only after it does WelcomeActivity start
			// MainActivity.
			shadowOf(welcome).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

			Intent toMain = waitForStarted(welcome, MainActivity.class);
			MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
			String[] labels = { "首页", "供应", "需求", "资讯", "更多" };
			Class<?>[] screens = { HomeActivity.class, SupplyActivity.class, DemandActivity.class,
					InformationActiviity.class, MoreActivity.class };
			// Five children exist only because TabIndicatorShadow adds one indicator per addTab.
			assertEquals(5, main.tabWidget.getTabCount());
			for (int i = 0; i < 5; i++) {
				// Tabs are tagged act1 to act5 in order. So i = 0 checks tag "act1" against 首页 and
				// HomeActivity.
				TabHost.TabSpec tab = shadowOf(MainActivity.tabHost).getSpecByTag("act" + (i + 1));
				Intent content = shadowOf(tab).getContentAsIntent();
				System.out.println("== 标签 " + shadowOf(tab).getIndicatorLabel() + " -> "
						+ content.getComponent().getShortClassName());
				assertEquals(labels[i], shadowOf(tab).getIndicatorLabel());
				assertEquals(screens[i].getName(), content.getComponent().getClassName());
				// Robolectric does not run a TabActivity's tab activities: each one starts on its own.
				Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), content).setup().get();
				// Waits for each tab's first network loads to show before its texts are printed.
				settle(screen);
				print(labels[i], screen);
			}
		} finally {
			LandServer.setLatestVersion(146, "1.4.6", false);
		}
	}

	/** Job 1's branches: no newer version and a city already chosen: straight to MainActivity, no dialog. */
	@Test
	public void startWithoutNewerVersionGoesStraightToMain() {
		// A stored city makes the welcome screen skip the picker. The server keeps its default
		// version, so no upgrade dialog is built.
		app.getSharedPreferences("SP", Context.MODE_PRIVATE).edit().putString("city", "中山市").commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitForStarted(welcome, MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(welcome.isFinishing());
		// Waits until no thread has a frame whose class is exactly WelcomeActivity, so its
		// background work is over before the next test. Frames of its inner classes do not count.
		waitFor("the version check's thread to end", () -> Thread.getAllStackTraces().values().stream()
				.flatMap(Arrays::stream).noneMatch(f -> f.getClassName().equals(WelcomeActivity.class.getName())));
	}

	/** Job 23: a message handed by the push stand-in reaches MyPushIntentService; its notification opens NotificationActivity. */
	@Test
	public void pushMessageOpensNotification() {
		// The body's title becomes the notification title, and after_open/activity name the screen
		// to open. The extra's title and content are what NotificationActivity shows.
		String message = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"新消息\","
				+ "\"text\":\"有新的供应\",\"after_open\":\"go_activity\",\"activity\":\"" + NotificationActivity.class.getName()
				+ "\"},\"extra\":{\"title\":\"土地流转新政策\",\"content\":\"本月起流转合同可在线备案\"}}";
		assertNotNull(PushAgent.deliver(app, message));
		// Delivery only starts MyPushIntentService. The test then creates and starts it itself,
		// since started services are not run.
		Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyPushIntentService.class.getName(), delivered.getComponent().getClassName());
		Robolectric.buildService(MyPushIntentService.class, delivered).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor("the push notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("新消息", shadowOf(n).getContentTitle().toString());

		// The PendingIntent's saved intent is the one that would open when the notification is
		// tapped.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		NotificationActivity shown = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
		print("通知", shown);
		assertEquals("土地流转新政策", shown.titleView.getText().toString());
		// The content is shown with two ideographic spaces in front as an indent.
		assertEquals("　　本月起流转合同可在线备案", shown.contentView.getText().toString());

		// Without extras the screen falls back to the resource title and a fixed waiting text.
		NotificationActivity bare = Robolectric.buildActivity(NotificationActivity.class).setup().get();
		assertEquals(app.getString(R.string.notification_title), bare.titleView.getText().toString());
		assertEquals("　　挤不进去,排队中请稍候...", bare.contentView.getText().toString());
	}

	/** Job 24: the supply detail's call starts PhoneListenService, which reports the call to the server when it ends. */
	@Test
	public void callToOwnerIsReported() throws InterruptedException {
		// Logged in, the detail fetches the owner's real phone, and the call box starts the
		// listener instead of the login screen.
		TestSupport.login("test", "123456");
		SupplyListVo item = new SupplyListVo();
		item.setId(3);
		Intent open = new Intent(app, SupplyDetailInfoActivity.class).putExtra("id", 3).putExtra("item_obj", item);
		SupplyDetailInfoActivity detail = Robolectric.buildActivity(SupplyDetailInfoActivity.class, open).setup().get();
		waitFor("the owner's phone", () -> detail.isPhoneBound);
		detail.findViewById(R.id.ads_calltel_box).performClick();
		Intent service = shadowOf(detail).getNextStartedService();
		assertEquals(PhoneListenService.class.getName(), service.getComponent().getClassName());

		// The server's list may already hold records from earlier tests, so only records past this
		// count belong to this test.
		int before = receivedCalls().size();
		ServiceController<PhoneListenService> listening = Robolectric.buildService(PhoneListenService.class, service)
				.create().startCommand(0, 1);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// OFFHOOK then IDLE is one call starting and ending. The record is expected only after
		// IDLE.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		waitFor("the call record on the server", () -> receivedCalls().size() > before);
		JSONObject call = receivedCalls().getJSONObject(before);
		System.out.println("通话记录: " + call);
		assertEquals("13800138000", call.getString("mobile"));
		assertEquals("供应", call.getString("from_type"));
		assertEquals(detail.detail.getLinkman(), call.getString("to_user_name"));
		assertTrue(call.getLongValue("end_time") >= call.getLongValue("start_time") && call.getLongValue("start_time") > 0);

		// A second call from the same screen is reported for the same caller: the first report kept the session.
		detail.findViewById(R.id.ads_calltel_box).performClick();
		// withIntent reuses the same service instance for a second start command, with startId 2.
		listening.withIntent(shadowOf(detail).getNextStartedService()).startCommand(0, 2);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		waitFor("the second call record", () -> receivedCalls().size() > before + 1);
		assertEquals(call.getString("from_user_id"), receivedCalls().getJSONObject(before + 1).getString("from_user_id"));

		// The upload task ends once the record is sent, freeing its thread; the stopped service stops listening.
		Thread upload = new Thread(listening.get());
		upload.setDaemon(true);
		upload.start();
		upload.join(10000);
		assertFalse(upload.isAlive());
		listening.destroy();
		// After destroy, the TelephonyManager must have no events registered for the listener.
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(tm).getEventFlags());
	}

	/** Job 25: what NetUtil parsed is cached; a request that asks for the cache gets it when the server is gone. */
	@Test
	public void offlineReadingFallsBackToTheCache() throws Exception {
		// AboutActivity is only the host that owns requestData here. Any screen with that method
		// would do.
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		List<Object> answers = new ArrayList<>();
		screen.requestData(landUses(screen, true), (result, ok) -> answers.add(result));
		waitFor("the land uses", () -> answers.size() == 1);
		assertTrue(answers.get(0) instanceof List && !((List<?>) answers.get(0)).isEmpty());
		// The cache key is the MD5 of the full URL that NetUtil builds, so the same request finds
		// the same entry.
		assertNotNull(AppUtils.readObjectCache(ImageUtil.toMd5(NetUtil.buildUrl(landUses(screen, true)))));

		LandServer.setOffline(true);
		try {
			screen.requestData(landUses(screen, true), (result, ok) -> answers.add(ok ? result : "failed"));
			waitFor("the cached answer", () -> answers.size() == 2);
			screen.requestData(landUses(screen, false), (result, ok) -> answers.add(ok ? result : "failed"));
			waitFor("the failed answer", () -> answers.size() == 3);
		} finally {
			LandServer.setOffline(false);
		}
		// The cached list has as many items as the first online answer.
		assertEquals(((List<?>) answers.get(0)).size(), ((List<?>) answers.get(1)).size());
		assertEquals("failed", answers.get(2));
	}

	/** NetUtil: the URL from the host, the path and the encoded parameters (spaces dropped); the login-required answer. */
	@Test
	public void netUtilBuildsUrlsAndSendsLoginRequiredToLogin() {
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		HashMap<String, String> params = new HashMap<>();
		params.put("keyword", "水 田&旱地");
		// Worked example: "水 田&旱地" loses its space, then 水 becomes %E6%B0%B4, 田 becomes %E7%94%B0
		// and & becomes %26.
		assertEquals("http://127.0.0.1:18080/api/supply/listing?keyword=%E6%B0%B4%E7%94%B0%26%E6%97%B1%E5%9C%B0",
				NetUtil.buildUrl(new RequestVo(R.string.supplyList, screen, params, null)));
		// Null parameters give the bare path, with no "?".
		assertEquals("http://127.0.0.1:18080/api/supply/listing",
				NetUtil.buildUrl(new RequestVo(R.string.supplyList, screen, null, null)));

		((TDApplication) screen.getApplication()).logout();
		List<Object> answers = new ArrayList<>();
		screen.requestData(new RequestVo(R.string.account, screen, new HashMap<String, String>(),
				new LandUseParser()), (result, ok) -> answers.add(result));
		Intent login = waitForStarted(screen, LoginActivity.class);
		assertNotNull(login);
		assertTrue(answers.isEmpty());
	}

	// ---- helpers ------------------------------------------------------------------------------

	private static RequestVo landUses(Context context, boolean readCache) {
		// A new parser for each request, the readCache flag passed through, and an explicit "get"
		// method.
		return new RequestVo(R.string.landuseapi_getall, context, new HashMap<String, String>(), new LandUseParser(),
				readCache, "get");
	}

	/** The call records the server received (a test control of the server replacement). */
	private static JSONArray receivedCalls() {
		// Reads the server's test-only list of call records at info.calls. Any failure turns into
		// an AssertionError so the test reports it.
		try (InputStream in = new URL(LandServer.BASE + "/admin/calls").openStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("info")
					.getJSONArray("calls");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static AlertDialog waitForDialog(String title) {
		// Passes only when the latest dialog is showing and its title matches. String.valueOf
		// turns a null title into "null", which never matches.
		waitFor("the dialog " + title, () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
		});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("== 对话框 " + shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage() + " ["
				+ d.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] ["
				+ d.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
		return d;
	}

	/** Waits until the activity has started the given screen; returns its intent. */
	static Intent waitForStarted(Activity from, Class<?> screen) {
		// Intents without a component, such as an implicit dial intent, never match.
		return waitForStarted(from, screen.getSimpleName(),
				next -> next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()));
	}

	static Intent waitForStarted(Activity from, String what, Predicate<Intent> match) {
		// A one-element array, because the lambda cannot assign a local.
		Intent[] found = new Intent[1];
		waitFor(what, () -> {
			// Drains started intents in order. Those that do not match are consumed and lost, and
			// draining stops at the first match, leaving later ones queued.
			for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null;
					next = shadowOf(from).getNextStartedActivity()) {
				found[0] = match.test(next) ? next : null;
			}
			return found[0] != null;
		});
		System.out.println("-> " + what);
		return found[0];
	}

	/** Lets a screen's first requests land: the main looper runs until its texts stop changing (at most 5 s). */
	static void settle(Activity screen) {
		// Stops after five unchanged reads in a row (about 500 ms of quiet) or after 5 s. An
		// interrupt just returns.
		long end = System.currentTimeMillis() + 5000;
		String last = "";
		int same = 0;
		while (System.currentTimeMillis() < end && same < 5) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			String now = texts(screen.getWindow().getDecorView()).toString();
			same = now.equals(last) ? same + 1 : 0;
			last = now;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Prints the screen's name and the texts it shows. */
	static void print(String title, Activity screen) {
		System.out.println("== " + title + " (" + screen.getClass().getSimpleName() + "): "
				+ String.join(" | ", texts(screen.getWindow().getDecorView())));
	}

	static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// Views that are not VISIBLE are skipped together with their whole subtree.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			out.add(((TextView) view).getText().toString().trim().replaceAll("\\s+", " "));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// The limit of 40 is checked only before each child. So 39 texts followed by a child
			// holding 3 gives 42.
			for (int i = 0; i < group.getChildCount() && out.size() < 40; i++) {
				out.addAll(texts(group.getChildAt(i)));
			}
		}
		return out;
	}

	/**
	 * Robolectric's TabHost keeps the tabs but leaves the TabWidget empty; the framework's TabHost puts
	 * each tab's indicator into it, which MainActivity relies on (tabWidget.getChildAt(i)). This does
	 * that part too, with the indicator's label.
	 */
	@Implements(TabHost.class)
	public static class TabIndicatorShadow extends ShadowTabHost {
		@Implementation
		@Override
		protected void addTab(TabHost.TabSpec spec) {
			super.addTab(spec);
			TextView indicator = new TextView(RuntimeEnvironment.getApplication());
			// android.R.id.title is the id that code looking up a tab indicator's label finds.
			indicator.setId(android.R.id.title);
			indicator.setText(shadowOf(spec).getIndicatorLabel());
			getTabWidget().addView(indicator);
		}
	}
}
