package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import backend.BackendServer;
import de.amberhome.objects.appcompat.ACSpinnerWrapper;

/** Damage entries, goods returns and the return list, from sign-in on (shop user, and staff on the return list). */
public class DamageReturnTest extends AppTest {
	@Test
	public void damageEntryWithTwoLinesIsListedAndUpdated() {
		dashboardplus home = signIn("shop", "shop123");
		tapCard(home, "Damage Entry");
		adddamagedproducts a = next(adddamagedproducts.class);
		waitUntil(() -> a._lstproducts.getSize() == 4); // products.zip downloaded, unpacked, loaded
		addLine(a, "Banana - Cavendish", 2, 1, "3", "0.450", 1); // Grade B, Box, Arrival Damage
		a._txtremarks.setText("torn, wet");
		addLine(a, "Tomato", 1, 2, "2", "0.350", 3); // Grade B, Box, Improper Ripening
		assertEquals("OMR 2.050", a._lbltotal.getText());
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Submit Damage Entry?"
		a._cmdsave.getObject().performClick();
		waitUntil(() -> a._ls.getSize() == 0);
		assertTrue(a._lbltotal.getText(), a._lbltotal.getText().startsWith("OMR ")); // formatted as while adding
		BackendServer.Request insert = server.received("mr_damage_insertnw.php").get(0);
		assertEquals("2", insert.get("userId"));
		assertEquals("1,1,2,3,,0.450,Arrival Damage\n4,1,2,2,torn  wet,0.350,Improper Ripening", insert.fileText); // the remark's comma would shift price and status

		a.finish();
		tapCard(home, "Damage List");
		damagedlist dl = next(damagedlist.class);
		waitUntil(() -> shown(dl.getWindow().getDecorView(), "DM-0004"));
		tapRow(dl.getWindow().getDecorView(), "DM-0004");
		adddamagedproducts e = next(adddamagedproducts.class);
		assertEquals(2, e._ls.getSize());
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Modify Damage Entry No. DM-0004?"
		e._cmdsave.getObject().performClick();
		waitUntil(() -> e.isFinishing());
		BackendServer.Request update = server.received("mr_damage_update.php").get(0);
		assertEquals("4", update.get("dm_id"));
		assertEquals(insert.fileText, update.fileText);
	}

	@Test
	public void goodsReturnOfOneLineReachesTheBackEnd() {
		dashboardplus home = signIn("shop", "shop123");
		tapCard(home, "Goods Return");
		goodsreturnlist gl = next(goodsreturnlist.class);
		waitUntil(() -> shown(gl.getWindow().getDecorView(), "MR-0008"));
		tapRow(gl.getWindow().getDecorView(), "MR-0008");
		goodsreturnproducts g = next(goodsreturnproducts.class);
		pick(g._lblname, "Tomato"); // the MR's line fills grade, unit, quantity
		assertEquals("2", g._txtqty.getText());
		g._txtqty.setText("1");
		choose(g._cmbstatus, 1);
		g._cmdadd.getObject().performClick();
		assertEquals(1, g._ls.getSize());
		((AutoCompleteTextView) g._lblname.getObject()).setText("Tomato"); // typed, not picked
		g._txtqty.setText("1");
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Product must be selected"
		g._cmdadd.getObject().performClick();
		assertEquals(1, g._ls.getSize());
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Submit Goods Return Request?"
		g._cmdsave.getObject().performClick();
		waitUntil(() -> g.isFinishing());
		BackendServer.Request r = server.received("mr_gds_return_insert.php").get(0);
		assertEquals("8", r.get("mr_id"));
		assertEquals("14,1,DELIVERY RETURN,", r.fileText);
	}

	@Test
	public void returnRequestListsItsLinesAndSubmitsTheChangeOnItself() {
		dashboardplus home = signIn("shop", "shop123");
		tapCard(home, "Return List");
		returnlist rl = next(returnlist.class);
		View list = rl.getWindow().getDecorView();
		waitUntil(() -> shown(list, "GR-0001"));
		assertTrue(!shown(list, "GR-0002")); // rejected, not listed
		tapRow(list, "GR-0001");
		goodsreturnproducts g = next(goodsreturnproducts.class); // returnproducts stands for it
		assertTrue(texts(g).contains("GR-0001"));
		assertEquals(List.of("1. Banana-Cavendish", "Grade: Grade A\t\t\t\t\tUnit: Box\t\t\t\t\tQty: 3"), texts((View) g._ls.getObject()));
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Modify Banana-Cavendish?" Change
		((ListView) g._ls.getObject()).performItemClick(null, 0, 0);
		idle();
		assertEquals("Bruised", g._txtremarks.getText());
		g._txtqty.setText("2");
		g._cmdadd.getObject().performClick();
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Submit Goods Return Request?"
		g._cmdsave.getObject().performClick();
		waitUntil(() -> g.isFinishing());
		assertTrue(server.received("mr_gds_return_insert.php").isEmpty());
		BackendServer.Request r = server.received("mr_gds_return_update.php").get(0);
		assertEquals("1", r.get("gr_id"));
		assertEquals("15,2,DELIVERY RETURN,Bruised", r.fileText);

		new Instrumentation().callActivityOnPause(rl);
		new Instrumentation().callActivityOnResume(rl); // back on the list, which reloads
		waitUntil(() -> server.received("mr_gds_return_list.php").size() == 2 && shown(list, "GR-0001"));
		tapRow(list, "GR-0001");
		goodsreturnproducts again = next(goodsreturnproducts.class);
		assertTrue(texts((View) again._ls.getObject()).get(1).endsWith("Qty: 2"));
	}

	@Test
	public void staffChangesAReturnLineWithoutAStatusSpinner() {
		dashboardplus home = signIn("staff", "staff123");
		shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // staff screens want the printer
		tapCard(home, "Return List");
		returnlist rl = next(returnlist.class);
		waitUntil(() -> shown(rl.getWindow().getDecorView(), "GR-0003"));
		tapRow(rl.getWindow().getDecorView(), "GR-0003");
		goodsreturnproducts g = next(goodsreturnproducts.class);
		assertTrue(!g._cmbstatus.IsInitialized()); // staff gets a price box instead
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Modify Apple-Red Delicious?" Change
		((ListView) g._ls.getObject()).performItemClick(null, 0, 0);
		idle();
		assertEquals("Update", g._cmdadd.getText());
		g._txtqty.setText("1");
		g._cmdadd.getObject().performClick();
		assertEquals(1, g._ls.getSize());
		answerDialog(AlertDialog.BUTTON_POSITIVE); // "Submit Goods Return Request?"
		g._cmdsave.getObject().performClick();
		waitUntil(() -> g.isFinishing());
		BackendServer.Request r = server.received("mr_gds_return_update.php").get(0);
		assertEquals("3", r.get("gr_id"));
		assertEquals("17,1,null,Crushed", r.fileText); // no status spinner: the status field is never set
	}

	/** Picks a product, grade and unit, types quantity and price, picks the damage status and taps Add. */
	private static void addLine(adddamagedproducts a, String product, int grade, int unit, String qty, String price, int status) {
		pick(a._lblname, product);
		choose(a._cmbgrade, grade);
		choose(a._cmbunit, unit);
		a._txtqty.setText(qty);
		a._txtprice.setText(price);
		choose(a._cmbstatus, status);
		a._cmdadd.getObject().performClick();
		idle();
	}

	/** Types the item into the product box and taps its suggestion. */
	private static void pick(AutoCompleteEditTextWrapper w, String item) {
		AutoCompleteTextView v = (AutoCompleteTextView) w.getObject();
		v.setText(item);
		waitUntil(() -> indexOf(v.getAdapter(), item) >= 0); // filtering runs on its own thread
		ListView list = new ListView(v.getContext());
		list.setAdapter(v.getAdapter());
		int i = indexOf(v.getAdapter(), item);
		v.getOnItemClickListener().onItemClick(list, null, i, i);
		idle();
	}

	private static int indexOf(ListAdapter a, String item) {
		for (int i = 0; i < a.getCount(); i++)
			if (item.equals(a.getItem(i)))
				return i;
		return -1;
	}

	/** Chooses the spinner item at that position, as the user's pick in its drop-down. */
	private static void choose(ACSpinnerWrapper w, int position) {
		AdapterView<?> s = (AdapterView<?>) w.getObject();
		s.setSelection(position);
		s.getOnItemSelectedListener().onItemSelected(s, null, position, position);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean shown(View root, String text) {
		for (String t : texts(root))
			if (t.contains(text))
				return true;
		return false;
	}

	/** Taps the clickable row that shows the text. */
	private static void tapRow(View root, String text) {
		List<View> rows = new ArrayList<>();
		collectRows(root, text, rows);
		if (rows.isEmpty())
			throw new AssertionError("no row " + text);
		rows.get(rows.size() - 1).performClick();
		idle();
	}

	private static void collectRows(View v, String text, List<View> out) {
		if (v instanceof ViewGroup && v.hasOnClickListeners() && shown(v, text))
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectRows(((ViewGroup) v).getChildAt(i), text, out);
	}
}
