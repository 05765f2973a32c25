package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;

/** Material Request entry: lines, change, remove, total, submit. */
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
		line(a, null, 0, 0, "5", null);
		assertEquals("OMR 4.650", total(a));
		tapRow(a, 1, AlertDialog.BUTTON_NEGATIVE); // Remove
		assertEquals(1, a._ls.getSize());
		assertEquals("OMR 2.250", total(a));
		answerDialog(AlertDialog.BUTTON_POSITIVE); // Submit Order? Yes
		a._cmdsave.getObject().performClick();
		waitUntil(() -> !server.received("api/mr/insert").isEmpty() && a._ls.getSize() == 0);
		assertEquals("1,2,1,5,,0.450", server.received("api/mr/insert").get(0).fileText);
	}
}
