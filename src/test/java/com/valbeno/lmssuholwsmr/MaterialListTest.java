/*
 * Drives the material request screens against the test back end as the shop and staff users. From
 * the requested list it opens a request in addproducts, changes a quantity and saves. From the
 * approved list it marks a request received with remarks. From an unread notification it opens a
 * prefilled addproducts. Each screen is built from the intent the previous one started, and
 * assertions read both screen texts and the requests the server recorded under each endpoint.
 */
package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The requested and approved MR lists, and notifications into addproducts. */
public class MaterialListTest extends AppTest {
	/** Like next(), but keeps the controller so the test can pause and resume the screen. */
	private static <T extends android.app.Activity> ActivityController<T> nextController(Class<T> c) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		// setup() runs the create-to-resume steps. Keeping the controller lets the test later call
		// pause().resume() on this same instance, which next() does not allow.
		ActivityController<T> ctl = Robolectric.buildActivity(c, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return ctl;
	}

	/** Opens addproducts from the row the list started it from, with the catalogue loaded. */
	private static addproducts openedRequest() {
		addproducts ap = next(addproducts.class);
		// _productcount is a static field, so the wait ends as soon as any addproducts instance
		// has loaded products.
		waitUntil(() -> addproducts._productcount > 0);
		return ap;
	}

	private static void clickLine(addproducts ap, int position) {
		ListView lv = (ListView) ap._ls.getObject();
		// The clicked view passed in is a row freshly built by the list's adapter, with the
		// position also used as the id.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void requestedRowIsEditedAndReloadedListShowsNewQuantity() {
		dashboardplus home = signIn("shop", "shop123");
		tapCard(home, "Material List (Requested)");
		ActivityController<mrlist> ctl = nextController(mrlist.class);
		mrlist list = ctl.get();
		waitUntil(() -> texts(list).toString().contains("MR-0005"));
		assertFalse(texts(list).toString().contains("MR-0006")); // approved ones are not listed

		((View) list._pnlrow[0].getObject()).performClick();
		addproducts ap = openedRequest();
		assertEquals(2, ap._ls.getSize());
		// Posted first, this answer clicks the dialog's positive button once the line tap has
		// shown it.
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Modify ...?" -> Change
		clickLine(ap, 0);
		ap._txtqty.setText("7");
		ap._cmdadd.getObject().performClick();
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Modify Order No. MR-0005?" -> Yes
		ap._cmdsave.getObject().performClick();
		waitUntil(ap::isFinishing);
		BackendServer.Request update = server.received("api/mr/update").get(0);
		assertEquals("5", update.get("mr_id"));
		// The uploaded line file must carry the new quantity as a field of its own, between
		// commas.
		assertTrue(update.fileText, update.fileText.contains(",7,"));

		// Pausing and resuming the same instance starts the second download. The wait needs both
		// the second api/mr/list request and the list's count back at one row.
		ctl.pause().resume(); // back on the list: it downloads again
		waitUntil(() -> server.received("api/mr/list").size() == 2 && mrlist._mrcount == 1);
		((View) list._pnlrow[0].getObject()).performClick();
		addproducts again = openedRequest();
		assertTrue(texts(again).toString(), texts(again).toString().contains("Qty: 7"));
	}

	@Test
	public void approvedRequestIsMarkedReceived() {
		dashboardplus home = signIn("shop", "shop123");
		tapCard(home, "Material List (Approved)");
		mrlistapproved list = next(mrlistapproved.class);
		waitUntil(() -> texts(list).toString().contains("MR-0006"));
		String shown = texts(list).toString();
		assertTrue(shown, shown.contains("MR-0007") && !shown.contains("MR-0005"));

		((View) list._pnlrow[0].getObject()).performClick();
		addproducts ap = openedRequest();
		// The toolbar menu is searched by title, because the test holds no id for the received
		// item.
		Menu menu = ((androidx.appcompat.widget.Toolbar) ap._actionbar.getObject()).getMenu();
		MenuItem received = null;
		for (int i = 0; i < menu.size(); i++)
			if ("Mark as received".contentEquals(menu.getItem(i).getTitle()))
				received = menu.getItem(i);
		assertTrue("no Mark as received", received != null);
		((androidx.appcompat.view.menu.MenuItemImpl) received).invoke(); // the click event is posted
		// This and the answer below are queued in order. The remark is typed into the dialog's
		// EditText, then Yes is tapped, both after the posted click event has shown the dialog.
		new android.os.Handler(Looper.getMainLooper()).post(() -> ((android.widget.EditText) shadowOf(
				(AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getView()).setText("Box dented & wet"));
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Confirm you have received MR-0007 ...?" -> Yes
		waitUntil(ap::isFinishing);
		assertEquals("7", server.received("api/mr/recieved").get(0).get("mr_id"));
		// The remark reaches the server unchanged, ampersand included.
		assertEquals("Box dented & wet", server.received("api/mr/recieved").get(0).get("remarks"));
	}

	@Test
	public void unreadNotificationOpensAddproductsWithProductAndOfferPrice() {
		// Bluetooth is switched on before signing in.
		shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // staff addproducts wants the printer
		dashboardplus home = signIn("staff", "staff123");
		// The card is tapped only once the staff user's notifications are counted; next then
		// requires that it opens notifications.
		waitUntil(() -> global._notificationcount > 0);
		tapCard(home, "Material Request");
		notifications n = next(notifications.class);
		assertEquals("Skip", n._cmdskip.getText());
		ViewGroup rows = (ViewGroup) n._scroll.getPanel().getObject();
		// Every row whose texts mention "on offer" is clicked.
		for (int i = 0; i < rows.getChildCount(); i++)
			if (texts(rows.getChildAt(i)).toString().contains("on offer"))
				rows.getChildAt(i).performClick();
		addproducts ap = next(addproducts.class);
		waitUntil(() -> addproducts._productcount > 0);
		// Product, unit, grade and price come prefilled from that notification; the price is shown
		// with three decimals.
		assertEquals("Banana - Cavendish", ap._lblname.getText());
		assertEquals("Box", ap._cmbunit.getSelectedItem());
		assertEquals("Grade A", ap._cmbgrade.getSelectedItem());
		assertEquals("0.400", ap._txtprice.getText());
	}
}
