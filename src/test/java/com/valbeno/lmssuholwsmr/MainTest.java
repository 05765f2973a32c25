/*
 * Launches main, drains the main looper so its startup events run, then checks that the next
 * activity Robolectric recorded is login and that main has finished itself, the hand-off that
 * signIn in every other test depends on.
 */
package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainTest extends AppTest {
	@Test
	public void mainRunsItsEventsAndOpensSignIn() {
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(login.class.getName(), next.getComponent().getClassName());
		assertTrue(c.get().isFinishing());
	}
}
