/*
 * Drives the login, logout, register, account, bind-phone and phone-number screens in Robolectric
 * and checks what each leaves behind: the userinfo preferences, toasts, alert dialogs, the next
 * started activity and whether the screen finishes. Each test types into fields and clicks
 * buttons, then uses TestSupport.waitFor to run the main looper until the background answer has
 * landed. setUp starts the server replacement and opens the preferences before every test. Helpers
 * at the end find the edit inside DiHeEditText wrappers, find a code field's countdown, read list
 * rows and make fresh phone numbers.
 */
package com.prirotra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.TestSupport;
import com.prirotra.application.TDApplication;
import com.prirotra.util.AppUtils;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.SupplyListVo;
import com.prirotra.widget.DiHeEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/**
 * Jobs 8 to 12: login and logout, register, the account page, binding a phone, the phone numbers;
 * each through its screens against the server replacement (whose SMS code is always 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * The code the server replacement accepts; tests that expect 验证码错误 type 000000 instead.
	 */
	private static final String CODE = "123456";
	/**
	 * The userinfo preferences, where the app keeps userSession, userName and userId; most tests
	 * judge login state by whether userSession is null.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Started before any screen is built, since some screens send requests as soon as they
		// open.
		TestSupport.startServer();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	@Test
	public void loginKeepsTheSessionAndAWrongPasswordSaysSo() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_name_edit, "zhangsan");
		// A wrong password first: a toast is the only sign, and no session is stored.
		type(login, R.id.login_pwd_edit, "000000");
		login.findViewById(R.id.login_btn).performClick();
		// showedToast checks every toast shown so far, not only the latest, so a later toast does
		// not break the wait.
		TestSupport.waitFor("the refusal", () -> ShadowToast.showedToast("用户名或密码错误"));
		assertNull(prefs.getString("userSession", null));

		// The same screen takes the right password next, which also shows a refusal leaves it
		// usable.
		type(login, R.id.login_pwd_edit, "654321");
		login.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor("the session", () -> prefs.getString("userSession", null) != null);
		assertTrue(prefs.getString("userSession", null).startsWith("auth="));
		assertEquals("zhangsan", prefs.getString("userName", null));
		// A successful login opens AccountActivity and finishes the login screen.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginAsksForBothFields() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Both fields empty: the name check comes first, and it is shown in an alert dialog, not a
		// toast.
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("用户名不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		type(login, R.id.login_name_edit, "zhangsan");
		// Spaces only count as empty, so the password is trimmed before the check.
		type(login, R.id.login_pwd_edit, "   ");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("密码不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Neither refusal may open another screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logoutFromTheMoreTabClearsTheSession() {
		TestSupport.login("zhangsan", "654321");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The exit row reads 退出登录 while logged in and turns back to 登录 after the click.
		assertEquals("退出登录", text(more, R.id.activity_main_menu_tv_login_exit));
		more.findViewById(R.id.activity_main_menu_rl_login_exit).performClick();
		// Checked with no wait, so logging out happens at once, without a request.
		assertFalse(((TDApplication) RuntimeEnvironment.getApplication()).isLoggedIn());
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertEquals("登录", text(more, R.id.activity_main_menu_tv_login_exit));

		// With no session, AccountActivity sends the user to LoginActivity and finishes itself.
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		assertTrue(account.isFinishing());
	}

	@Test
	public void aNewUserRegistersAndCanLogIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The register button opens RegisterActivity; its intent is passed on so the screen is
		// built as the app would start it.
		login.findViewById(R.id.register_btn).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		String phone = newPhone();
		RegisterActivity register = register(intent, phone);
		// After registering, userName holds the phone number.
		assertEquals(phone, prefs.getString("userName", null));
		assertTrue(ShadowToast.showedToast("注册成功"));
		assertEquals(AccountActivity.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertTrue(register.isFinishing());

		((TDApplication) RuntimeEnvironment.getApplication()).logout();
		// Logging out and in again with the same number and password shows the account exists on
		// the server.
		TestSupport.login(phone, "secret1");
	}

	/** Registers the number on RegisterActivity with the password secret1; the new user is logged in. */
	private RegisterActivity register(Intent intent, String phone) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		type(register, R.id.register_et_phone, phone);
		// askCode waits for the countdown, so the code request has been answered before the code
		// is typed and submitted.
		askCode(register, R.id.register_et_code);
		type(register, R.id.register_et_code, CODE);
		type(register, R.id.register_et_pwd, "secret1");
		register.findViewById(R.id.register_btn_submit).performClick();
		// Registration counts as done only once a session is stored; callers then read userName
		// and the toast.
		TestSupport.waitFor("the new session", () -> prefs.getString("userSession", null) != null);
		return register;
	}

	@Test
	public void registerChecksItsInput() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		View submit = register.findViewById(R.id.register_btn_submit);
		// An empty phone is refused with a toast before any request.
		submit.performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		// Eleven digits yet refused, so the check looks at more than the length.
		type(register, R.id.register_et_phone, "12812345678");
		submit.performClick();
		assertEquals("请输入有效手机号码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_et_phone, "13800138000"); // the seeded user's
		// Asking a code for an already registered number brings the server's refusal, so this
		// waits for its toast.
		timer(register, R.id.register_et_code).performClick();
		TestSupport.waitFor("the registered number", () -> ShadowToast.showedToast("该手机号码已注册，请直接登录"));

		// A fresh number passes the phone check, so the next refusals come from the code, then the
		// password.
		type(register, R.id.register_et_phone, newPhone());
		submit.performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_et_code, "000000");
		// Five characters are refused; the six of the next step pass the local check.
		type(register, R.id.register_et_pwd, "12345");
		submit.performClick();
		assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
		type(register, R.id.register_et_pwd, "123456");
		// Every local check passes now, and the server refuses 000000, leaving no session and the
		// screen open.
		submit.performClick();
		TestSupport.waitFor("the wrong code", () -> ShadowToast.showedToast("验证码错误"));
		assertNull(prefs.getString("userSession", null));
		assertFalse(register.isFinishing());
	}

	@Test
	public void theAccountPageShowsTheUserAndTheLocalCounts() {
		Context context = RuntimeEnvironment.getApplication();
		// One supply favourite, two demand favourites and two history rows are saved locally
		// before login; the page must count these, not the server's.
		AppUtils.saveFavoriteSupply(1, "供地", 0, supply(1), context);
		AppUtils.saveFavoriteDemand(2, "需求", 0, demand(2), context);
		AppUtils.saveFavoriteDemand(3, "需求", 0, demand(3), context);
		AppUtils.saveHistorySupply(1, supply(1), context);
		AppUtils.saveDemand(2, demand(2), context);
		TestSupport.login("test", "123456");

		AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
		TextView name = account.findViewById(R.id.activity_account_tv_name);
		// The name arrives with the account answer, so the wait comes before reading the counts.
		TestSupport.waitFor("the account", () -> "测试用户".equals(name.getText().toString()));
		String supplies = text(account, R.id.activity_account_tv_pub_supply_num);
		// The published counts come from the server and appear in brackets, such as (3); the
		// supply count must be at least 1, while the demand count may be 0.
		assertTrue(supplies, supplies.matches("\\([1-9][0-9]*\\)"));
		assertTrue(text(account, R.id.activity_account_tv_pub_demand_num).matches("\\([0-9]+\\)"));
		// 3 is the supply favourite plus the two demand favourites; 2 is one supply history row
		// plus one demand row.
		assertEquals("3", text(account, R.id.activity_account_tv_favorite_num));
		assertEquals("2", text(account, R.id.activity_account_tv_history_num));
		assertEquals("1", prefs.getString("userId", null));
	}

	@Test
	public void aUserWithoutPhoneBindsOneAndIsLoggedIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_name_edit, "wangwu"); // seeded without a phone
		type(login, R.id.login_pwd_edit, "112233");
		login.findViewById(R.id.login_btn).performClick();
		// A user without a phone gets the bind screen instead of a session: the login finishes,
		// its intent carries bindType 2, and no session is stored yet.
		TestSupport.waitFor("the bind screen", () -> login.isFinishing());
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(2, intent.getIntExtra("bindType", 0));
		assertNull(prefs.getString("userSession", null));

		// The login's own intent is reused, so the bind screen gets whatever login put on it.
		BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
		type(bind, R.id.bind_phone_et_phone, newPhone());
		askCode(bind, R.id.bind_phone_et_code);
		type(bind, R.id.bind_phone_et_code, CODE);
		bind.findViewById(R.id.bind_phone_btn_submit).performClick();
		// Binding completes the login: the session appears and userName stays wangwu, not the new
		// number.
		TestSupport.waitFor("the session", () -> prefs.getString("userSession", null) != null);
		assertEquals("wangwu", prefs.getString("userName", null));
		assertTrue(bind.isFinishing());

		((TDApplication) RuntimeEnvironment.getApplication()).logout();
		TestSupport.login("wangwu", "112233"); // the phone is bound now: no "warn"
	}

	@Test
	public void bindPhoneChecksTheNumberTheCodeAndAnotherAccountsNumber() {
		// Built by hand with bindType 2 and wangwu's name and password as extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
				.putExtra("bindType", 2).putExtra("username", "wangwu").putExtra("psw", "112233");
		BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
		View code = timer(bind, R.id.bind_phone_et_code);
		code.performClick();
		// This screen's toasts wrap the text in newlines, so the expected strings do too.
		assertEquals("\n手机号码不能为空\n", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.bind_phone_et_phone, "12345678901");
		code.performClick();
		assertEquals("\n请输入有效手机号码\n", ShadowToast.getTextOfLatestToast());

		type(bind, R.id.bind_phone_et_phone, "13712345678"); // zhangsan's
		code.performClick();
		// A number held by another account brings up a dialog asking whether to merge, not a
		// toast.
		TestSupport.waitFor("the merge question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(text(notice, R.id.bind_phone_dialog_tv_message).contains("已绑定其他账号"));
		notice.findViewById(R.id.bind_phone_dialog_btn_cancel).performClick(); // another number
		// Cancel clears the phone field and closes the dialog.
		assertEquals("", bind.phoneEdit.getText());
		assertFalse(notice.isShowing());

		type(bind, R.id.bind_phone_et_phone, "13712345678");
		code.performClick();
		// Waits for a dialog other than the first, since the old one stays the latest until a new
		// one is shown.
		TestSupport.waitFor("the merge question", () -> ShadowAlertDialog.getLatestAlertDialog() != notice);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bind_phone_dialog_btn_ok).performClick(); // merge
		// OK sets merge mode and goes on to send the code, which the countdown confirms.
		assertTrue(bind.isMergeMode);
		TestSupport.waitFor("the countdown", () -> ((TextView) code).getText().toString().endsWith("s"));

		bind.findViewById(R.id.bind_phone_btn_submit).performClick();
		// An empty code is refused locally; 000000 then reaches the server and is refused there,
		// leaving no session.
		assertEquals("\n验证码不能为空\n", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.bind_phone_et_code, "000000");
		bind.findViewById(R.id.bind_phone_btn_submit).performClick();
		TestSupport.waitFor("the wrong code", () -> ShadowToast.showedToast("\n验证码错误\n"));
		assertNull(prefs.getString("userSession", null));
		assertFalse(bind.isFinishing());
	}

	@Test
	public void phoneNumbersAreListedVerifiedAndAdded() {
		String registered = newPhone();
		// Registers a fresh user in the app, whose number SetPhoneNum must then list.
		register(null, registered); // a user made in the app, not a seeded one
		String phone = newPhone();
		// The number to add comes in through the phone extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPhoneNum.class).putExtra("phone", phone);
		SetPhoneNum set = Robolectric.buildActivity(SetPhoneNum.class, intent).setup().get();
		// The list loads from the server after the screen opens, hence the wait.
		TestSupport.waitFor("the numbers", () -> listed(set, registered));
		assertFalse(listed(set, phone));

		// The first click sends the code: it shows the code field, locks the phone field and
		// renames the button 验证.
		set.verifyButton.performClick();
		TestSupport.waitFor("the code field", () -> set.verifyLayout.getVisibility() == View.VISIBLE);
		assertFalse(set.phoneEditText.isEnabled());
		assertEquals("验证", set.verifyButton.getText().toString());
		((EditText) set.findViewById(R.id.set_phone_et_code)).setText(CODE);
		// The second click checks the code; on success the screen finishes with result code 400
		// and the number in phoneNum.
		set.verifyButton.performClick();
		TestSupport.waitFor("the added number", () -> set.isFinishing());
		assertEquals(400, shadowOf(set).getResultCode());
		assertEquals(phone, shadowOf(set).getResultIntent().getStringExtra("phoneNum"));

		// A new screen without extras reloads the list from the server, so finding the number
		// shows it was stored there.
		SetPhoneNum again = Robolectric.buildActivity(SetPhoneNum.class).setup().get();
		TestSupport.waitFor("the new number in the list", () -> listed(again, phone));
	}

	@Test
	public void phoneNumbersCheckTheNumberAndTheCode() {
		TestSupport.login("zhangsan", "654321");
		SetPhoneNum set = Robolectric.buildActivity(SetPhoneNum.class).setup().get();
		// Waits until the screen's network check has set smsEnabled, before the first click.
		TestSupport.waitFor("the network check", () -> set.smsEnabled);
		set.verifyButton.performClick();
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		// Seven digits are refused as invalid.
		set.phoneEditText.setText("1381234");
		set.verifyButton.performClick();
		assertEquals("请输入有效手机号码", ShadowToast.getTextOfLatestToast());

		set.phoneEditText.setText(newPhone());
		set.verifyButton.performClick();
		// ticketSent turns true once the code request is answered; after that the button checks
		// the code instead of sending one.
		TestSupport.waitFor("the code field", () -> set.ticketSent);
		set.verifyButton.performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) set.findViewById(R.id.set_phone_et_code)).setText("000000");
		set.verifyButton.performClick();
		TestSupport.waitFor("the wrong code", () -> ShadowToast.showedToast("验证码错误"));
		assertFalse(set.isFinishing());
	}

	/** Asks for the SMS code on a screen's code field and waits for its countdown. */
	private static void askCode(Activity activity, int codeField) {
		// Clicking the countdown text asks for the code; once its text ends in s the countdown has
		// started.
		TextView timer = timer(activity, codeField);
		timer.performClick();
		TestSupport.waitFor("the code countdown", () -> timer.getText().toString().endsWith("s"));
	}

	private static TextView timer(Activity activity, int codeField) {
		// The countdown sits inside the code field itself, so the search starts from the field;
		// the register and bind screens both use register_pwd_tv_time.
		return activity.findViewById(codeField).findViewById(R.id.register_pwd_tv_time);
	}

	private static void type(Activity activity, int id, String text) {
		View view = activity.findViewById(id);
		// Fields wrapped in DiHeEditText hold the real EditText as dihe_edt_input; plain EditText
		// ids are used as they are.
		EditText edit = view instanceof DiHeEditText ? (EditText) view.findViewById(R.id.dihe_edt_input) : (EditText) view;
		edit.setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static boolean listed(SetPhoneNum set, String phone) {
		ListView list = set.findViewById(R.id.set_phone_lv_phones);
		// The adapter is checked on each pass, because the list has none until the numbers load;
		// without the check, waitFor would fail on null.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (phone.equals(list.getAdapter().getItem(i))) {
				return true;
			}
		}
		return false;
	}

	/** A number no account holds yet (the server keeps its users while the JVM runs). */
	private static String newPhone() {
		// 135 plus eight zero-padded digits, so 42 gives 13500000042; the random pick makes a
		// clash with an earlier registration unlikely but not impossible.
		return "135" + String.format("%08d", new Random().nextInt(100000000));
	}

	private static SupplyListVo supply(int id) {
		// A listing with only an id; its other fields stay at their defaults.
		SupplyListVo vo = new SupplyListVo();
		vo.setId(id);
		return vo;
	}

	private static DemandListVo demand(int id) {
		DemandListVo vo = new DemandListVo();
		vo.setId(id);
		return vo;
	}
}
