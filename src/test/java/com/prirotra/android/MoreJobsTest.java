/*
 * Drives the more tab, the upgrade download, the feedback form, the settings screen and the app
 * download page under Robolectric, against a local server started before each test. Each test
 * clicks through the screens and checks which activities start, which dialogs and toasts appear,
 * and what the server returned. Answers arrive off the main thread, so results are awaited with
 * waitFor and the StartJobsTest helpers rather than read at once. Tests that raise LandServer's
 * latest version put it back to 146 / "1.4.6" in a finally block, so later tests see no upgrade.
 */
package com.prirotra.android;

import static com.prirotra.TestSupport.waitFor;
import static com.prirotra.android.StartJobsTest.print;
import static com.prirotra.android.StartJobsTest.waitForDialog;
import static com.prirotra.android.StartJobsTest.waitForStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.TestSupport;
import com.prirotra.application.TDApplication;
import com.prirotra.server.LandServer;
import com.prirotra.util.UpdateManager;
import com.prirotra.vo.VersionVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

/**
 * The more tab, upgrade download (job 2), feedback (19), settings (20) and the app download page (21).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

	/**
	 * MIME type of an Android package; it is used to pick the installer intent out of the
	 * activities a screen starts.
	 */
	private static final String APK = "application/vnd.android.package-archive";

	/**
	 * Every test starts with the server running and the external storage state reported as
	 * mounted, so code that checks that state sees storage as available.
	 */
	@Before
	public void setUp() {
		TestSupport.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The more tab: each entry opens its screen; the last one opens the login, or logs out when logged in. */
	@Test
	public void moreTabEntriesOpenTheirScreens() {
		// setup() runs create, start and resume, so the views exist before they are clicked.
		ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
		MoreActivity more = controller.get();
		// entries and screens are parallel arrays of eight each: clicking the i-th entry must
		// start the i-th screen class.
		int[] entries = { R.id.activity_main_menu_rl_account, R.id.activity_main_menu_rl_pub_supply,
				R.id.activity_main_menu_rl_pub_demand, R.id.activity_main_menu_rl_favorite,
				R.id.activity_main_menu_rl_history, R.id.activity_main_menu_rl_landtools,
				R.id.activity_main_menu_rl_setting, R.id.activity_main_menu_rl_login_exit };
		Class<?>[] screens = { AccountActivity.class, DownloadDiheActivity.class, PublishDemandInfoActivity.class,
				FavoriteActivity.class, HistoryActivity.class, LandToolsActivity.class, MyPreferenceActivity.class,
				LoginActivity.class };
		// opened keeps the last intent, so after the loop it is the login screen's intent, which
		// must carry LOGINTYPE 2; the default 0 makes a missing extra fail.
		Intent opened = null;
		for (int i = 0; i < entries.length; i++) {
			more.findViewById(entries[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// activity its own click started.
			opened = shadowOf(more).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
		}
		assertEquals(2, opened.getIntExtra("LOGINTYPE", 0));

		TestSupport.login("test", "123456");
		// Clearing the queue makes the final null check cover only the logout click.
		shadowOf(more.getApplication()).clearNextStartedActivities(); // what the login screen opened
		// Pausing and resuming runs the screen's resume path after the login, so the checks below
		// see the entry label and account name for a logged-in user.
		controller.pause().resume();
		TextView loginExit = (TextView) more.findViewById(R.id.activity_main_menu_tv_login_exit);
		assertEquals("退出登录", loginExit.getText().toString());
		assertEquals("test", ((TextView) more.findViewById(R.id.activity_main_menu_tv_account)).getText().toString());
		// When logged in, the same entry logs out in place: a toast, the application's flag
		// cleared, no activity started, and the label back to the login text.
		more.findViewById(R.id.activity_main_menu_rl_login_exit).performClick();
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertFalse(((TDApplication) more.getApplication()).isLoggedIn());
		assertNull(shadowOf(more).getNextStartedActivity());
		assertEquals("登录", loginExit.getText().toString());
	}

	/** Job 2: the welcome screen's upgrade downloads the apk with progress; a failed download (settings' check) says so. */
	@Test
	public void upgradeDownloadsTheApkAndSaysWhenItFails() throws IOException {
		// A latest version above the default 146 makes the welcome screen offer the upgrade.
		LandServer.setLatestVersion(147, "1.4.7", false);
		try {
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			waitForDialog("升级提醒").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Robolectric's network is a mobile one, so the app asks before downloading.
			waitForDialog("不是wifi").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// waitForStarted polls until a started intent matches the predicate; matching on the
			// APK type skips any other intent the welcome screen starts.
			Intent install = waitForStarted(welcome, "the installer", next -> APK.equals(next.getType()));
			// The installer reads the apk through the FileProvider's content Uri.
			assertEquals("content", install.getData().getScheme());
			// 64 * 1024 = 65536 bytes is expected from the content Uri, the saved file, and the
			// progress dialog's maximum and final progress, which shows the download ran to
			// completion.
			assertEquals(64 * 1024, bytes(welcome.getContentResolver().openInputStream(install.getData())).length);
			assertEquals(64 * 1024, welcome.apkFile.length());
			assertEquals(64 * 1024, welcome.progressDialog.getMax());
			assertEquals(64 * 1024, welcome.progressDialog.getProgress());

			// With this four-argument setting, the test expects the same two dialogs and then the
			// failure toast instead of an installer.
			LandServer.setLatestVersion(148, "1.4.8", false, false);
			MyPreferenceActivity settings = Robolectric.buildActivity(MyPreferenceActivity.class).setup().get();
			click(settings, "update");
			waitForDialog("升级提醒").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitForDialog("不是wifi").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The failure is reported only after the background download ends, so the toast is
			// polled for.
			waitFor("the failure toast", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			LandServer.setLatestVersion(146, "1.4.6", false);
		}
	}

	/** Job 19: feedback reaches the server (feedback_add) and the screen closes; an empty one is refused. */
	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() {
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		feedback.findViewById(R.id.sendbutton).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feed_back_text)).setText("希望增加按乡镇筛选");
		((EditText) feedback.findViewById(R.id.email_text)).setText("abc");
		feedback.findViewById(R.id.sendbutton).performClick();
		assertEquals("邮箱不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.email_text)).setText("user@example.com");
		((EditText) feedback.findViewById(R.id.phone_text)).setText("13800000002");
		feedback.findViewById(R.id.sendbutton).performClick();
		waitFor("the feedback answer", feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	/** Job 20: the cache size shown and cleared, images off and on, the version check both ways, about. */
	@Test
	public void settingsCacheImagesVersionCheckAndAbout() throws Exception {
		// A 3072-byte file in the cache directory should be reported as 3072 / 1024 = 3.00KB;
		// clearing the cache must delete it and show 0KB.
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[3072]);
		}
		MyPreferenceActivity settings = Robolectric.buildActivity(MyPreferenceActivity.class).setup().get();
		print("设置", settings);
		assertEquals("3.00KB", settings.findPreference("cache").getSummary().toString());
		click(settings, "cache");
		assertEquals("0KB", settings.findPreference("cache").getSummary().toString());
		assertFalse(cached.exists());

		// The image preference toggles: the first click turns loading off and changes the summary,
		// and the second turns it back on and checks the box again.
		click(settings, "loadimage");
		assertFalse(settings.app.isLoadImages());
		assertEquals("不通过网络请求图片", settings.imagePref.getSummary().toString());
		click(settings, "loadimage");
		assertTrue(settings.app.isLoadImages());
		assertTrue(settings.imagePref.isChecked());

		// With the server still at 146, the check answers with the up-to-date dialog, which is
		// dismissed and the looper idled before the version is raised.
		click(settings, "update");
		AlertDialog latest = waitForDialog("系统提示");
		assertEquals("您当前已经是最新版本", String.valueOf(shadowOf(latest).getMessage()));
		latest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LandServer.setLatestVersion(147, "1.4.7", false);
		try {
			UpdateManager.getInstance().checkUpdate(settings, true); // as the entry does, without letting the answer land
			ShadowDialog.getLatestDialog().cancel(); // the user leaves the check; checking again still offers the update
			click(settings, "update");
			// The offer's message names the server's new version; the negative button declines it,
			// so nothing is downloaded.
			AlertDialog offer = waitForDialog("升级提醒");
			assertEquals("新版本 1.4.7", String.valueOf(shadowOf(offer).getMessage()));
			offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		} finally {
			LandServer.setLatestVersion(146, "1.4.6", false);
		}
		// The check's task ends once it has answered, freeing its pool thread.
		Thread check = new Thread(UpdateManager.getInstance());
		// The UpdateManager instance runs as a Runnable on a daemon thread, so a stuck run cannot
		// keep the JVM alive. join waits at most 10 seconds, and a dead thread shows run returned.
		check.setDaemon(true);
		check.start();
		check.join(10000);
		assertFalse(check.isAlive());

		click(settings, "about");
		// The started intent is used to build AboutActivity. The expected text equals the version
		// string the server was reset to.
		Intent about = waitForStarted(settings, AboutActivity.class);
		AboutActivity shown = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		print("关于", shown);
		assertEquals("1.4.6", ((TextView) shown.findViewById(R.id.tv_welcome_version)).getText().toString());
	}

	/** Job 21: the download page asks the server (dihe_version) and DownloadActivity downloads with progress, or says it failed. */
	@Test
	public void downloadPageDownloadsTheApp() throws IOException {
		DownloadDiheActivity page = Robolectric.buildActivity(DownloadDiheActivity.class).setup().get();
		print("下载页", page);
		// Tapping download asks the server. Once it answers, the page starts DownloadActivity with
		// a serialized VersionVo whose version_sn is checked.
		page.findViewById(R.id.download_dihe).performClick();
		Intent toDownload = waitForStarted(page, DownloadActivity.class);
		assertEquals("4.3.2", ((VersionVo) toDownload.getSerializableExtra("versionVo")).getVersion_sn());

		DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, toDownload).setup().get();
		// Building DownloadActivity from that intent starts the download; the installer intent is
		// recognised by its APK type.
		Intent install = waitForStarted(download, "the installer", next -> APK.equals(next.getType()));
		assertTrue(install.getData().toString().endsWith("dihe.apk"));
		// The Uri must end in dihe.apk and lie under the activity's cache directory.
		assertTrue(install.getData().getPath().startsWith(download.getCacheDir().getPath())); // the app's own folder
		// The installer reads the apk through the Uri: the server's bytes.
		String url = ((VersionVo) toDownload.getSerializableExtra("versionVo")).getDown_url();
		// The bytes fetched straight from the server's URL must equal those read through the
		// content Uri, so the saved file is complete.
		assertArrayEquals(bytes(new URL(url).openStream()), bytes(download.getContentResolver().openInputStream(install.getData())));
		// Idling applies the progress updates posted to the main looper before the progress and
		// percent texts are read.
		shadowOf(Looper.getMainLooper()).idle();
		print("下载", download);
		assertEquals("65/65KB", download.progressText.getText().toString());
		assertEquals("100%", download.percentText.getText().toString());

		// This VersionVo carries only a download URL for a file the test expects the server not to
		// serve; building the activity must end in the failure toast.
		VersionVo missing = new VersionVo();
		missing.setDown_url(LandServer.BASE + "/download/none.apk");
		Intent failing = new Intent().putExtra("versionVo", missing);
		Robolectric.buildActivity(DownloadActivity.class, failing).setup();
		waitFor("the failure toast", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Job 21: Back during a download that is not forced cancels it; nothing is reported after. */
	@Test
	public void backCancelsTheDownload() throws IOException {
		DownloadActivity download;
		// Port 0 picks a free port. The socket is bound to loopback with a backlog of 1 and never
		// accepts, so the download connects but gets no answer while the try block lasts.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			VersionVo slow = new VersionVo();
			slow.setDown_url("http://127.0.0.1:" + silent.getLocalPort() + "/dihe.apk");
			download = Robolectric.buildActivity(DownloadActivity.class, new Intent().putExtra("versionVo", slow)).setup().get();
			// Back while the download is pending must finish the activity.
			download.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(download.isFinishing());
		} // the server drops the connection: a download still running would say it failed
		// After the socket closes, a null latest toast shows that the cancelled download reported
		// nothing; no toast is raised earlier in this test.
		StartJobsTest.settle(download);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Reads the whole stream and closes it through try-with-resources, even though the caller
	 * opened it.
	 */
	private static byte[] bytes(InputStream in) throws IOException {
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	/** Clicks a preference as a tap on its row of the settings list does. */
	private static void click(MyPreferenceActivity settings, String key) {
		// Searches the list adapter for the Preference with that key and clicks its position as a
		// row tap would. The main looper is then idled so work the click posts there has run. A
		// missing key fails the test instead of doing nothing.
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				list.performItemClick(null, i, adapter.getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no preference " + key);
	}
}
