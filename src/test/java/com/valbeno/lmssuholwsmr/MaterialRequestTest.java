package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Material Request entry: lines, change, remove, total, submit; import of a previous order. */
public class MaterialRequestTest extends AppTest {
	/** main -> sign in -> home "Material Request" -> (unread notifications: Skip) -> addproducts, catalogue loaded. */
	protected addproducts openEntry(String user, String password) {
		dashboardplus home = signIn(user, password);
		waitUntil(() -> global._notificationcount > 0);
		tapCard(home, "Material Request");
		notifications n = next(notifications.class);
		n._cmdskip.getObject().performClick();
		addproducts a = next(addproducts.class);
		waitUntil(() -> addproducts._productcount > 0);
		return a;
	}

	/** Picks the product in the name box's suggestions, packing and unit in their spinners, types qty (and price), taps Add/Update. */
	protected static void line(addproducts a, String product, int grade, int unit, String qty, String price) {
		if (product != null) {
			AutoCompleteTextView name = (AutoCompleteTextView) a._lblname.getObject();
			ListView suggestions = new ListView(name.getContext());
			suggestions.setAdapter(name.getAdapter());
			int i = 0;
			while (!product.equals(name.getAdapter().getItem(i)))
				i++;
			name.getOnItemClickListener().onItemClick(suggestions, null, i, i);
			name.setText(product);
			choose((AdapterView<?>) a._cmbgrade.getObject(), grade);
			choose((AdapterView<?>) a._cmbunit.getObject(), unit);
		}
		a._txtqty.setText(qty);
		if (price != null)
			a._txtprice.setText(price);
		a._cmdadd.getObject().performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void choose(AdapterView<?> spinner, int position) {
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row i of the order list, answering its Change/Cancel/Remove box with the button given. */
	protected static void tapRow(addproducts a, int i, int button) {
		ListView ls = (ListView) a._ls.getObject();
		answerDialog(button);
		ls.performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String total(addproducts a) {
		return a._lbltotal.getText();
	}

	@Test
	public void addChangeRemoveLinesAndSubmit() {
		org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		addproducts a = openEntry("staff", "staff123");
		line(a, "Banana - Cavendish", 1, 2, "3", "0.450");
		line(a, "Mango - Alphonso", 2, 1, "2", "1.200");
		assertEquals("OMR 3.750", total(a));
		tapRow(a, 0, AlertDialog.BUTTON_POSITIVE); // Change
		assertEquals("Update", a._cmdadd.getText());
		a._txtremarks.setText("ripe, green");
		line(a, null, 0, 0, "5", null);
		assertEquals("OMR 4.650", total(a));
		tapRow(a, 1, AlertDialog.BUTTON_NEGATIVE); // Remove
		assertEquals(1, a._ls.getSize());
		assertEquals("OMR 2.250", total(a));
		answerDialog(AlertDialog.BUTTON_POSITIVE); // Submit Order? Yes
		a._cmdsave.getObject().performClick();
		waitUntil(() -> !server.received("api/mr/insert").isEmpty() && a._ls.getSize() == 0);
		assertEquals("1,2,1,5,ripe  green,0.450", server.received("api/mr/insert").get(0).fileText); // no column shift from the comma
	}

	/** Menu "Import Previous Order": the history is fetched, the user checks MR-0005 in the pick list, taps OK; its lines fill the list and are submitted. */
	@Test
	public void importPreviousOrderFillsLinesFromHistory() {
		addproducts a = openEntry("shop", "shop123");
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		for (int i = 0; i < m.size(); i++)
			if ("Import Previous Order".equals(m.getItem(i).getTitle().toString()))
				((RoboMenuItem) m.getItem(i)).click();
		pickHistory("MR-0005");
		waitUntil(() -> a._ls.getSize() == 2);
		assertEquals(List.of("1. Apple-Red Delicious", "Packing: Grade A\t\t\t\tUnit: Box\t\t\t\tQty: 4",
				"2. Tomato", "Packing: Grade B\t\t\t\tUnit: Kg\t\t\t\tQty: 10"), texts((View) a._ls.getObject()));
		assertEquals("OMR 0.000", total(a)); // history lines carry no price
		answerDialog(AlertDialog.BUTTON_POSITIVE); // Submit Order? Yes
		a._cmdsave.getObject().performClick();
		waitUntil(() -> !server.received("api/mr/insert").isEmpty());
		assertEquals("2,1,1,4,\n4,2,2,10,", server.received("api/mr/insert").get(0).fileText);
	}

	/** Once the pick list (the dialog with an OK button) shows, taps the radio button of that MR, then OK. */
	private static void pickHistory(String mr) {
		Handler h = new Handler(Looper.getMainLooper());
		h.postDelayed(new Runnable() {
			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				Button ok = d instanceof AlertDialog && d.isShowing() ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) : null;
				if (ok == null || !"OK".equals(ok.getText().toString())) {
					h.postDelayed(this, 100); // not shown yet: the history is still being fetched
					return;
				}
				for (RadioButton r : radios(d.getWindow().getDecorView()))
					if (r.getText().toString().startsWith("MR: " + mr))
						r.performClick();
				ok.performClick();
			}
		}, 100);
	}

	private static List<RadioButton> radios(View v) {
		List<RadioButton> out = new ArrayList<>();
		if (v instanceof RadioButton)
			out.add((RadioButton) v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			out.addAll(radios(((ViewGroup) v).getChildAt(i)));
		return out;
	}
}
