package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Starts the back-end stand-in, and drives the app from main as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		// The app's modules keep static state; each test starts the program afresh.
		for (String m : new String[] { "main", "login", "dashboardplus", "addproducts", "mrlist", "mrlistapproved", "notifications",
				"adddamagedproducts", "damagedlist", "goodsreturnlist", "goodsreturnproducts", "returnlist", "dashboard", "salesorder", "newsalesorder" }) {
			Class<?> c = Class.forName("com.valbeno.lmssuholwsmr." + m);
			for (String f : new String[] { "processBA", "mostCurrent", "previousOne" })
				c.getField(f).set(null, null);
			set(c, "isFirst", true);
			set(c, "processGlobalsRun", false);
		}
		anywheresoftware.b4a.BA.applicationContext = null;
		server = BackendServer.start(0, "stubs/backend/seed.json");
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main queue until the condition holds (HTTP replies arrive from other threads). */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the activity that the app started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(expected, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** main -> login -> sign in -> the home screen. */
	protected dashboardplus signIn(String user, String password) {
		Robolectric.buildActivity(main.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		login l = next(login.class);
		l._txturl.setText(server.baseUrl());
		l._txtuser.setText(user);
		l._txtpassword.setText(password);
		l._cmdlogin.getObject().performClick();
		waitUntil(() -> l.isFinishing());
		return next(dashboardplus.class);
	}

	/** Taps the home card with that title (the cards carry their title as tag). */
	protected static void tapCard(dashboardplus home, String title) {
		for (anywheresoftware.b4a.objects.PanelWrapper p : home._pnlbutton)
			if (p != null && p.IsInitialized() && title.equals(((View) p.getObject()).getTag())) {
				((View) p.getObject()).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		throw new AssertionError("no card " + title);
	}

	/** Posts a click on a button of the dialog that a modal call is about to show (AlertDialog.BUTTON_*). */
	protected static void answerDialog(int which) {
		new android.os.Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick());
	}

	/** Every text shown under the view, in order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	protected static List<String> texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}
}
