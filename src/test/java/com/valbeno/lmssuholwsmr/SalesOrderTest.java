/*
 * Drives the sales-order screens against the test back end: sign in, open the sales list from the
 * home menu, then create, edit, confirm and close orders. openSalesList builds the list activity
 * from the intent the home menu starts and keeps its controller in list, so backToList can pause
 * and resume it to make it reload. rows and row find list entries by their Integer tags, and
 * openSale taps one and waits until the salesorder screen has filled its address. Each test checks
 * both the requests the server recorded (host and fields) and what the reloaded list shows.
 */
package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

public class SalesOrderTest extends AppTest {
	/**
	 * Controller of the sales list built in openSalesList; backToList and row use it, so each test
	 * must call openSalesList first.
	 */
	private ActivityController<dashboard> list;

	/** Sign in, then the home menu item "Sales Orders" opens the sales list, loaded from the sales host. */
	private dashboard openSalesList() throws Exception {
		server.startSalesHosts();
		dashboardplus home = signIn("staff", "staff123");
		menu(home, "Sales Orders");
		waitUntil(() -> true);
		// The home menu only starts the list by intent, so the test builds that activity itself
		// from the intent to keep control of its life cycle.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(dashboard.class.getName(), intent.getComponent().getClassName());
		list = Robolectric.buildActivity(dashboard.class, intent).setup();
		// One sales_list.php request and the two seeded rows show the list loaded exactly once
		// before any test step.
		waitUntil(() -> server.received("sales_list.php").size() == 1 && rows(list.get()).size() == 2);
		assertEquals("api.sales.example", server.received("sales_list.php").get(0).host); // over https, port 443
		return list.get();
	}

	/** Taps an options menu item (the click is raised on the main queue, so a dialog answer may be posted after). */
	private static void menu(Activity a, String title) {
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		// Clicks the first item whose title matches and returns; reaching the throw means the
		// title is misspelled or the menu lacks it.
		for (int i = 0; i < m.size(); i++)
			if (title.equals(m.getItem(i).getTitle().toString())) {
				((RoboMenuItem) m.getItem(i)).click();
				return;
			}
		throw new AssertionError("no menu item " + title);
	}

	/** The list's rows (the tappable panels), top to bottom. */
	private static java.util.List<View> rows(dashboard d) {
		java.util.List<View> out = new java.util.ArrayList<>();
		ViewGroup p = (ViewGroup) d._scroll.getPanel().getObject();
		for (int i = 0; i < p.getChildCount(); i++)
			if (p.getChildAt(i).getTag() instanceof Integer)
				out.add(p.getChildAt(i));
		return out;
	}

	/** The list comes back to the front: it reloads when a sales screen changed something. */
	private void backToList(int loads) {
		// Pausing then resuming runs the list's resume path; loads is the total count of
		// sales_list.php requests expected so far, e.g. 2 after one change since the first load,
		// and the wait also needs _saleupdated cleared and no dialog showing.
		list.pause().resume();
		waitUntil(() -> server.received("sales_list.php").size() == loads && !global._saleupdated
				&& !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	private static android.widget.ListView find(View v) {
		// Depth-first search that returns the first ListView found under v, or null when there is
		// none.
		if (v instanceof android.widget.ListView)
			return (android.widget.ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i)) != null)
				return find(((ViewGroup) v).getChildAt(i));
		return null;
	}

	private static void pickDate(View field, int y, int m, int d) {
		field.performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so m - 1 turns month 7 into 6 to mean July.
		dlg.updateDate(y, m - 1, d);
		dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
	}

	private View row(String name) {
		for (View r : rows(list.get()))
			if (texts(r).get(0).startsWith(name))
				return r;
		throw new AssertionError("no row " + name);
	}

	private salesorder openSale(String name) {
		row(name).performClick();
		waitUntil(() -> true);
		salesorder s = next(salesorder.class);
		// A non-empty billing address marks that the sale's stored details have been loaded into
		// the screen.
		waitUntil(() -> s._baddress.getText().length() > 0);
		return s;
	}

	@Test
	public void newSalesOrderIsSavedThenAddProductsOpensAndTheListShowsIt() throws Exception {
		dashboard d = openSalesList();
		menu(d, "New Sales Order");
		waitUntil(() -> true);
		newsalesorder n = next(newsalesorder.class);
		AutoCompleteTextView name = (AutoCompleteTextView) n._lblname.getObject();
		waitUntil(() -> name.getAdapter() != null);
		// Typing part of the name and opening the drop-down lets the first suggestion be clicked
		// in the popup's ListView; the billing address check then proves the customer was chosen.
		name.setText("Green");
		name.showDropDown();
		android.widget.ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
		waitUntil(() -> true);
		assertEquals("Sultan Qaboos St, Seeb", n._baddress.getText());
		pickDate((View) n._txtodate.getObject(), 2024, 7, 1);
		pickDate((View) n._txtddate.getObject(), 2024, 7, 5);
		assertEquals("Delivery Date: 2024-07-05", n._txtddate.getText());
		n._txtremarks.setText("Rush order");
		((View) n._cmdupdate.getObject()).performClick();
		waitUntil(() -> n.isFinishing());

		BackendServer.Request r = server.received("sales_insert.php").get(0);
		// The port is stripped so only the host name is compared.
		assertEquals("api.salesdesk.example", r.host.replaceFirst(":.*", ""));
		assertEquals("2", r.get("customer_id"));
		// A new order is sent with sales_order_id 0, while an edited one carries its own id, 1
		// below.
		assertEquals("0", r.get("sales_order_id"));
		assertEquals("2024-07-01", r.get("order_date"));
		assertEquals("2024-07-05", r.get("delivery_date"));
		assertEquals("Rush order", r.get("remarks"));
		assertEquals("4", global._selecteditem.salesid);
		Intent products = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(addproducts.class.getName(), products.getComponent().getClassName());

		// Saving one order causes one reload, so two list requests in all and a third row, with
		// the new order on top.
		backToList(2);
		assertEquals(3, rows(d).size());
		String top = texts(rows(d).get(0)).get(0);
		assertTrue(top, top.startsWith("Green Valley Store") && top.contains("2024-07-01") && top.contains("2024-07-05"));
	}

	@Test
	public void openedSaleShowsStoredDetailsAndItsUpdateIsStored() throws Exception {
		openSalesList();
		salesorder s = openSale("Al Noor Market");
		assertTrue(texts(s).containsAll(java.util.List.of("Order Date: 2024-06-01", "Delivery Date: 2024-06-03",
				"Weekly fruit order", "Way 2301, Ruwi, Muscat", "Warehouse 4, Ruwi", "96811112")));
		((View) s._imgcopy.getObject()).performClick();
		waitUntil(() -> true);
		assertEquals("Way 2301, Ruwi, Muscat", s._daddress.getText());
		pickDate((View) s._txtddate.getObject(), 2024, 6, 9);
		s._txtremarks.setText("Two more boxes");
		((View) s._cmdupdate.getObject()).performClick();
		waitUntil(() -> s.isFinishing());
		BackendServer.Request r = server.received("sales_insert.php").get(0);
		assertEquals("1", r.get("sales_order_id"));
		assertEquals("2024-06-09", r.get("delivery_date"));
		assertEquals("Two more boxes", r.get("remarks"));
		assertEquals("Way 2301, Ruwi, Muscat", r.get("delivery_address"));

		backToList(2);
		salesorder again = openSale("Al Noor Market");
		assertTrue(texts(again).contains("Delivery Date: 2024-06-09"));
	}

	@Test
	public void confirmAndCloseReachTheBackEndAndTheListReloads() throws Exception {
		openSalesList();
		salesorder s = openSale("Al Noor Market");
		menu(s, "Confirm");
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		waitUntil(() -> s.isFinishing());
		assertEquals("1", server.received("confirm_sales.php").get(0).get("sales_id"));
		backToList(2);
		// After the reload the row ends with the new status, CNF here and CLS after closing.
		assertTrue(texts(row("Al Noor Market")).get(0).endsWith("CNF"));

		salesorder s2 = openSale("Al Noor Market");
		menu(s2, "Close");
		answerDialog(AlertDialog.BUTTON_POSITIVE);
		waitUntil(() -> s2.isFinishing());
		assertEquals("1", server.received("close_sales.php").get(0).get("sales_id"));
		// Closing is the second change since the first load, hence three list requests.
		backToList(3);
		assertTrue(texts(row("Al Noor Market")).get(0).endsWith("CLS"));
	}
}
