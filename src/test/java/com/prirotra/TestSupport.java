package com.prirotra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.prirotra.android.LoginActivity;
import com.prirotra.android.R;
import com.prirotra.server.LandServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * What the job tests share: the server replacement, waiting for the app's background work, and a
 * login through the app's own login screen.
 */
public final class TestSupport {

	private TestSupport() {
	}

	public static void startServer() {
		LandServer.start();
	}

	/**
	 * Runs the main looper until done holds, letting requests on the app's threads land; fails
	 * after 10 s.
	 */
	public static void waitFor(String what, BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling the main looper runs the callbacks the app's threads posted to it; without
			// this, results bound for the main thread would never land.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				// The short sleep gives the background request time to progress before the next
				// idle and check.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Logs in on LoginActivity, as a user does, and waits for the session it keeps.
	 */
	public static void login(String user, String password) {
		// Starting the server here lets a test log in without any setup of its own.
		startServer();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name_edit)).setText(user);
		((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		waitFor("the session of " + user, () -> RuntimeEnvironment.getApplication()
				.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userSession", null) != null);
	}
}
