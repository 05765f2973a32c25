/*
 * Checks sign-in: valid staff credentials reach the home screen with an unread badge and user id
 * 1, a wrong password keeps the login screen open with a toast, and an unreachable server shows an
 * error toast naming the connection failure. The two failure tests start main themselves and fill
 * the login form with the server's base URL.
 */
package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
	@Test
	public void staffSignsInAndSeesHomeWithUnreadCount() {
		dashboardplus home = signIn("staff", "staff123");
		waitUntil(() -> global._notificationcount > 0);
		tapCard(home, "Material List (Requested)");
		next(mrlist.class);
		// The badge is found by its tag inside the fourth card (index 3) and must show the unread
		// count 2.
		TextView badge = (TextView) ((View) home._pnlbutton[3].getObject()).findViewWithTag("badge");
		assertEquals("2", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", global._userid);
	}

	@Test
	public void wrongPasswordStaysOnLoginWithMessage() {
		org.robolectric.Robolectric.buildActivity(main.class).setup();
		waitUntil(() -> true);
		login l = next(login.class);
		l._txturl.setText(server.baseUrl());
		l._txtuser.setText("staff");
		l._txtpassword.setText("nope");
		l._cmdlogin.getObject().performClick();
		// Waits for any toast, then checks its text, so an unrelated toast would fail the match
		// rather than hang.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
		assertFalse(l.isFinishing());
	}

	@Test
	public void failedRequestShowsTheJobsError() {
		org.robolectric.Robolectric.buildActivity(main.class).setup();
		waitUntil(() -> true);
		login l = next(login.class);
		l._txturl.setText(server.baseUrl());
		// The server is stopped after the URL is filled, so the login request fails with a
		// ConnectException.
		server.stop();
		l._txtuser.setText("staff");
		l._txtpassword.setText("staff123");
		l._cmdlogin.getObject().performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: java.net.ConnectException"));
		assertFalse(l.isFinishing());
	}
}
