package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

/** Staff-mode printing of a new Material Request on the paired Bluetooth printer. */
public class PrintTest extends AppTest {
	/** The printer: keeps every byte written to its socket. */
	static class Printer extends PipedOutputStream {
		final ByteArrayOutputStream got = new ByteArrayOutputStream();

		@Override
		public void write(int b) {
			got.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) {
			got.write(b, off, len);
		}
	}

	/** main -> sign in as staff -> home "Material Request" -> Skip on the notifications; addproducts is started next. */
	private void toEntry() {
		dashboardplus home = signIn("staff", "staff123");
		waitUntil(() -> global._notificationcount > 0);
		tapCard(home, "Material Request");
		next(notifications.class)._cmdskip.getObject().performClick();
	}

	/** Taps OK on the next message box once it shows (here it shows while the screen is being started), noting its text. */
	private static void okWhenShown(String[] shown) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			if (d == null || !d.isShowing()) {
				okWhenShown(shown);
				return;
			}
			shown[0] = shadowOf(d).getMessage().toString();
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}, 20);
	}

	@Test
	public void submittedRequestIsPrinted() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		toEntry();
		addproducts a = next(addproducts.class);
		waitUntil(() -> addproducts._productcount > 0);
		assertTrue("connected on resume", addproducts._printer1._isconnected());
		Printer printer = new Printer();
		shadowOf(addproducts._printer1._socket).setOutputStream(printer);

		MaterialRequestTest.line(a, "Banana - Cavendish", 1, 2, "3", "0.450");
		MaterialRequestTest.line(a, "Mango - Alphonso", 2, 1, "2", "1.200");
		waitUntil(() -> a._lstcustomers.getSize() > 0);
		AutoCompleteTextView customer = (AutoCompleteTextView) a._lblcustomername.getObject();
		ListView suggestions = new ListView(customer.getContext());
		suggestions.setAdapter(customer.getAdapter());
		int i = 0;
		while (!"Green Valley Store".equals(customer.getAdapter().getItem(i)))
			i++;
		customer.getOnItemClickListener().onItemClick(suggestions, null, i, i);
		customer.setText("Green Valley Store");

		answerDialog(AlertDialog.BUTTON_POSITIVE); // Submit Order? Yes
		a._cmdsave.getObject().performClick();
		waitUntil(() -> !server.received("api/mr/insert").isEmpty() && a._ls.getSize() == 0);
		assertEquals("2", server.received("api/mr/insert").get(0).get("customer_id"));

		String receipt = printer.got.toString("ISO-8859-1");
		assertTrue(receipt, receipt.startsWith("\u001ba\u0001\u001b3\u000f\u001bE\u0001\u001d!\u0001Sample Store\u001bE\u0000\n"));
		for (String line : new String[] { "\u001bE\u0001CASH BILL\u001bE\u0000", "\u001ba\u0000MR: 1234 +Customer: Green Valley Store",
				"01 Banana - Cavendish - Grade A", " +Kg 03 +00\\.450 +1\\.350", "02 Mango - Alphonso - Premium", " +Box 02 +01\\.200 +2\\.400",
				"\u001bE\u0001Total +5 +3\\.750", ".*OMR    3\\.750  .*" })
			assertTrue(line, receipt.matches("(?s).*\n" + line + "\n.*"));
	}

	@Test
	public void bluetoothOffAsksForIt() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		toEntry();
		String[] shown = new String[1];
		okWhenShown(shown);
		next(addproducts.class);
		assertEquals("Please enable Bluetooth to connect to printer.", shown[0]);
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("android.settings.BLUETOOTH_SETTINGS", settings.getAction());
	}
}
