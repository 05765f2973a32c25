/*
 * Backs a product-entry screen whose fields hold products, customers, print lines and order
 * history. It forwards Android activity callbacks into named events and hooks through processBA.
 * onCreate records the instance in mostCurrent and creates processBA once per process.
 * WaitForLayout then polls until the root layout has a width, and afterFirstLayout creates
 * activityBA, runs the process and activity globals, and raises activity_create followed by
 * activity_resume. Later resumes go through ResumeMessage, and pauses clear mostCurrent unless
 * dontPause is set. The static fields mostCurrent, processBA, afterFirstLayout, isFirst and
 * previousOne are shared by every instance, and these steps rely on them being updated in this
 * order.
 */
package com.valbeno.lmssuholwsmr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import adr.stringfunctions.stringfunctions;
import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example.datedialog;
import de.amberhome.objects.appcompat.ACRadioButtonWrapper;
import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

// B4A activity: product and order history data types, lifecycle, options menu,
// key and permission callbacks, and the action bar home click entry point.
/**
 * The handlers are static and reach the live views through mostCurrent, so each one assumes the
 * activity has already been created.
 */
public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; ResumeMessage,
	 * WaitForLayout and afterFirstLayout compare against it, so work queued for an instance that
	 * has since been replaced does nothing.
	 *
	 * Static handle on the live activity instance; every method dereferences it for views, _global
	 * and activityBA, so calling them while it is unset fails with a null dereference.
	 *
	 * Latest instance of the screen. The resumable subs reach the list, the IME and the global
	 * module through this field, so they act on whichever instance is current when they resume.
	 *
	 * Read by ResumeMessage and WaitForLayout to tell whether the instance they were posted for is
	 * still the active one.
	 */
	public static addproducts mostCurrent;
	/**
	 * Reset to false by every onCreate; WaitForLayout stops polling and finishes creation only
	 * while it is false, then sets it to true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; afterFirstLayout
	 * passes it with that event and then clears it, so recreated instances report false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view set as content in onCreate; WaitForLayout copies its first measured size into its
	 * layout params.
	 */
	BALayout layout;
	/**
	 * Shared by all instances and created only while null, so a recreated activity reuses the
	 * existing one.
	 *
	 * Process-level BA passed to the httpjob instances and to the lblcustomername and lblname
	 * Initialize calls, while the other views use mostCurrent.activityBA.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout; while it is null, onResume posts no ResumeMessage, so the
	 * first resume event comes from afterFirstLayout instead.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Created lazily by addMenuItem; onCreateOptionsMenu turns each entry into a real menu item
	 * unless a hook handles the menu.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Points at an instance that paused without finishing; a later onCreate finishes it if it is a
     * different object, so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Null means not yet checked; the first key event caches the subExists answer so later presses
     * skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   public Common __c = null;
/**
 * Initialized only in staff mode, in _activity_create; _activity_resume touches it only under
 * the same flag.
 *
 * Created by _process_globals and shared by every receipt method; it is null until then.
 */
public static escposprinter _printer1 = null;
/**
 * Used by cmdsave_Click to hide the soft keyboard before any dialog appears.
 */
public anywheresoftware.b4a.objects.IME _ime1 = null;
/**
 * Set to 0 and then raised by one per parsed order in _loadorderhistory.
 *
 * Number of valid entries in _orderhistory; it bounds the history loop, and zero shows "No
 * previous orders" instead of the dialog.
 */
public static int _orderhistorycount = 0;
public addproducts._orderhistorytype[] _orderhistory = null;
public static int _customercount = 0;
public newsalesorder._customerdatatype[] _customer = null;
/**
 * Exclusive upper bound for the random product indices in _adddummyproducts, since Rnd(min,
 * max) returns min up to max - 1.
 *
 * Counts the products parsed by _loadproducts, and during parsing it is also the next slot of
 * _product to fill.
 */
public static int _productcount = 0;
public _producttype[] _product = null;
/**
 * Number of valid entries in printproduct; the print loops run from 0 to this minus 1, so 0 prints
 * a bill with no rows.
 */
public static int _printproductcount = 0;
public _printproducttype[] _printproduct = null;
/**
 * Set up and emptied again on every call to _loadproducts.
 */
public anywheresoftware.b4a.objects.collections.Map _salesorderitems = null;
/**
 * Position of the picked name in _lstproducts, which is also its index in _product because both
 * are filled in the same loop pass; -1 when the name is not in the list.
 *
 * Index into _product used by the unit and grade lookups, so it must point at the chosen
 * product before they run.
 */
public static int _currentproduct = 0;
public static int _currentproductid = 0;
public static int _currentunit = 0;
/**
 * The four packing and unit fields below are set to -1 on each product pick, meaning nothing is
 * chosen yet.
 */
public static int _currentgrade = 0;
public static int _currentunitid = 0;
public static int _currentgradeid = 0;
/**
 * Chosen entry in _orderhistory; -1 means none, and the import only runs when it is 0 or more.
 */
public static int _selectedhistoryindex = 0;
/**
 * A value of -1 means a new line is being entered; the add handler resets it to -1 and the packing
 * handler checks for that value.
 *
 * -1 means a new item is being entered, 0 or more means that row of _ls is being changed, and -99
 * marks a preselection in progress.
 */
public static int _editingitemindex = 0;
public static boolean _combineitems = false;
/**
 * Defaults to false; when true, _displayui adds the customer field and the price field,
 * narrows remarks to fit price beside it, and leaves the total label and its line visible.
 *
 * When true, each row's detail text also shows the price.
 *
 * When true, each CSV row gets a sixth price column, and the order is filed under _customerid
 * instead of customer id 0.
 */
public static boolean _staffmode = false;
/**
 * Customer id sent with new orders in staff mode; outside staff mode, "0" is sent instead.
 */
public static String _customerid = "";
/**
 * Sum of qty times price over the preloaded lines, shown in _lbltotal.
 *
 * Holds the running sum of qty*price over the list; an update subtracts _editingitemtotal before
 * the new line's amount is added.
 *
 * Reset to 0 at the start of every populateorderlist run and then summed from the priced rows.
 */
public static float _totalvalue = 0f;
/**
 * Quantity times price of the row opened for change, for example qty "3" and price "12.5" give
 * 37.5.
 */
public static float _editingitemtotal = 0f;
/**
 * When true, the row dialog offers Receive with no Remove choice.
 *
 * Read only in editing mode. False selects the modify prompt and api/mr/update; true selects
 * the delivery-confirmation prompt and api/mr/received/products.
 */
public static boolean _updateapprovedproducts = false;
public static boolean _orderhistorydownloaded = false;
public static boolean _importbuttonclicked = false;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
/**
 * Holds _singleitemtype values. Its size decides whether the back button asks first and
 * whether saving does anything at all.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _ls = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtprice = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlp = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtqty = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdupdate = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _lblname = null;
public anywheresoftware.b4a.objects.collections.List _lstproducts = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _cmbunit = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _cmbgrade = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _cmdplus = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _cmdminus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpline = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtremarks = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _lblcustomername = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcline = null;
public anywheresoftware.b4a.objects.collections.List _lstcustomers = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public b4a.example.dialogs _dialogs = null;
public main _main = null;
public login _login = null;
public dashboard _dashboard = null;
/**
 * Shared module that supplies the user id, base URL, editing mode, editing lock and the
 * selected order.
 */
public global _global = null;
public salesorder _salesorder = null;
public newsalesorder _newsalesorder = null;
public dashboardplus _dashboardplus = null;
public notifications _notifications = null;
public mrlist _mrlist = null;
public adddamagedproducts _adddamagedproducts = null;
public damagedlist _damagedlist = null;
public goodsreturnlist _goodsreturnlist = null;
public goodsreturnproducts _goodsreturnproducts = null;
public mrlistapproved _mrlistapproved = null;
public returnlist _returnlist = null;
public returnproducts _returnproducts = null;
public httputils2service _httputils2service = null;

/**
 * One past order holding up to 1000 preallocated line items, of which singleitemcount are in use.
 */
public static class _orderhistorytype{
public boolean IsInitialized;
public String shopcode;
public String mrid;
public String date;
public _singleitemtype[] SingleItem;
public int singleitemcount;

/**
 * Fills every SingleItem slot with a new object so callers can set slot fields without null
 * checks; each call allocates all 1000 objects again and discards any items already stored.
 */
public void Initialize() {
IsInitialized = true;
shopcode = "";
mrid = "";
date = "";
// Each call allocates 1000 new objects, so every slot is non-null, but their own Initialize is
// never called here and their string fields stay null.
SingleItem = new _singleitemtype[1000];
{
int d0 = SingleItem.length;
for (int i0 = 0;i0 < d0;i0++) {
SingleItem[i0] = new _singleitemtype();
}
}
;
// The count is reset on its own. The array always keeps all 1000 entries whatever the count is.
singleitemcount = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One product with price, qty and remarks kept as strings, plus up to 200 units and 200 grades
 * tracked by unitcount and gradecount.
 *
 * Product record with fixed-size unit and grade tables; unitcount and gradecount track how many
 * slots are in use.
 */
public static class _producttype{
public boolean IsInitialized;
public String productid;
public String name;
public String price;
public String qty;
public String remarks;
public String id;
public int unitcount;
public _unittype[] units;
public int gradecount;
public _gradetype[] grades;

/**
 * Allocates all 200 unit and 200 grade objects up front; the counts start at 0, so no slot is
 * treated as used until a caller raises a count.
 */
public void Initialize() {
IsInitialized = true;
productid = "";
name = "";
price = "";
qty = "";
remarks = "";
id = "";
unitcount = 0;
// Each call allocates 200 unit objects and 200 grade objects, all left uninitialized.
// An index of 200 or more would throw.
units = new _unittype[200];
{
int d0 = units.length;
for (int i0 = 0;i0 < d0;i0++) {
units[i0] = new _unittype();
}
}
;
gradecount = 0;
grades = new _gradetype[200];
{
int d0 = grades.length;
for (int i0 = 0;i0 < d0;i0++) {
grades[i0] = new _gradetype();
}
}
;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Character counts for laying out receipt rows: RowGapValue is the run of spaces between the Qty,
 * Price and Value columns, and QtyStartPos is the column where the quantity figures begin.
 */
public static class _gapvaluetype{
public boolean IsInitialized;
public int RowGapValue;
public int HeaderGapValue;
public int QtyStartPos;
public int HQtyStartPos;
public void Initialize() {
IsInitialized = true;
RowGapValue = 0;
HeaderGapValue = 0;
QtyStartPos = 0;
HQtyStartPos = 0;
}
@Override
 public String toString() {
			 return BA.TypeToString(this, false);
		 }}
/**
 * Counts of spaces placed between the left and right halves of the two header lines that
 * _printreceipt3 prints.
 */
public static class _headergapvaluetype{
public boolean IsInitialized;
public int Line1Gap;
public int Line2Gap;
public void Initialize() {
IsInitialized = true;
Line1Gap = 0;
Line2Gap = 0;
}
@Override
 public String toString() {
			 return BA.TypeToString(this, false);
		 }}
public static class _gradetype{
public boolean IsInitialized;
public String gradeid;
public String gradename;
        public void Initialize() {
            IsInitialized = true;
            gradeid = "";
            gradename = "";
        }
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _printproducttype{
public boolean IsInitialized;
public String invoiceno;
public String productid;
public String name;
public String selectedunit;
public String currency;
public String unitstring;
public String unitname;
public String gradename;
public _unittype[] unit;
public int unitcount;
public int indexpos;
public int qty;
public int stockqty;
public double totalprice;
public float price;
public int schemecount;
public boolean freeitem;
public void Initialize() {
this.IsInitialized = true;
this.invoiceno = "";
this.productid = "";
this.name = "";
this.selectedunit = "";
this.currency = "";
this.unitstring = "";
this.unitname = "";
this.gradename = "";
// Same pattern as SingleItem: 100 non-null but uninitialized _unittype objects, with unitcount
// starting at 0.
this.unit = new _unittype[100];
int length13 = this.unit.length;
for (int i = 0; i < length13; i = i + 1 + 0) {
this.unit[i] = new _unittype();
}
this.unitcount = 0;
this.indexpos = 0;
this.qty = 0;
this.stockqty = 0;
this.totalprice = 0.0d;
this.price = 0.0f;
this.schemecount = 0;
this.freeitem = false;
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
/**
 * One item added to the sales order, built by productadded from the selected product and the price
 * and quantity fields.
 */
public static class _salesordertype{
public boolean IsInitialized;
public String salesorderdetailsid;
public String productname;
public String price;
public String productid;
public String Qty;
public void Initialize() {
IsInitialized = true;
salesorderdetailsid = "";
productname = "";
price = "";
productid = "";
Qty = "";
}
@Override
 public String toString() {
			 return BA.TypeToString(this, false);
		 }}
/**
 * One order line. Every value, including ids, quantities and prices, is kept as text, and "-1" in
 * gradeid or unitid means no grade or unit applies.
 *
 * One product line of an MR; numbers such as qty, price and the ids are held as strings and are
 * checked with IsNumber before populateorderlist relies on them.
 *
 * One order line, as stored in the list view's item data; quantities and price are strings, so
 * merging has to parse them.
 *
 * One row of the list view. cmdsave_Click reads productid, unitid, gradeid, qty and remark
 * from each row, plus price in staff mode.
 */
public static class _singleitemtype{
public boolean IsInitialized;
public String id;
public String productname;
public String unitname;
public String gradename;
public String productid;
public String unitid;
public String gradeid;
/**
 * Quantities and price are kept as strings here, unlike the int and float fields of
 * _printproducttype.
 */
public String qty;
public String reqqty;
public String tag;
public String remark;
public String price;
public String recqty;
public String status;
public String deliverystatus;
/**
 * Sets IsInitialized and empties every string, so no field is null after this call.
 *
 * Sets every string to "" and the flag to true; an instance that was never initialized keeps null
 * strings.
 *
 * Sets every field to an empty string; instances built with new and never initialized keep
 * null in the fields not assigned afterwards.
 *
 * Empties every text field, so a CSV row built from a fresh item has blank columns; string
 * concatenation would otherwise write the word null.
 */
public void Initialize() {
IsInitialized = true;
id = "";
productname = "";
unitname = "";
gradename = "";
productid = "";
unitid = "";
gradeid = "";
qty = "";
reqqty = "";
tag = "";
remark = "";
price = "";
recqty = "";
status = "";
deliverystatus = "";
}
/**
 * Uses the B4A helper that formats the type's fields as text, for logging and debugging.
 */
@Override
		public String toString() {
			// Gives a text dump of the fields through BA.TypeToString.
			return BA.TypeToString(this, false);
		}}
public static class _unittype{
public boolean IsInitialized;
public String unitid;
public String unitname;
public void Initialize() {
IsInitialized = true;
unitid = "";
unitname = "";
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}

	// Raises activity_resume once the resumed activity is still the current one.
	private static class ResumeMessage implements Runnable {
		/**
		 * A weak reference, so a pending message does not keep a finished activity in memory.
		 */
		private final WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<>(activity);
		}

		@Override
		public void run() {
			addproducts current = addproducts.mostCurrent;
			// The weak reference must still match mostCurrent, so a message posted by an instance
			// that was paused or replaced before it ran raises nothing.
			if (current != null && current == activity.get()) {
				addproducts.processBA.setActivityPaused(false);
				BA.LogInfo("** Activity (addproducts) Resume **");
				// mostCurrent is checked again just before activity_resume is raised.
				if (current == addproducts.mostCurrent) {
					addproducts.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
				}
			}
		}
	}

	/**
	 * Holds the key code so the back key can be handled later from the handler through run, while
	 * other keys use runDirectly at once.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;

		@Override
		public void run() {
			runDirectly(kc);
		}

		// Returns true when the key press was consumed; the back key finishes the activity.
		public boolean runDirectly(int keyCode) {
			boolean handled = false;
			// The event result is cast to Boolean, so a handler returning anything else would fail
			// here.
			Boolean result = (Boolean) addproducts.processBA.raiseEvent2(addproducts.this._activity, false,
					"activity_keypress", false, keyCode);
			// A null result or true counts as consumed; only an explicit false lets the key fall
			// through. For example, key 4 with a false result finishes the activity and returns
			// true, while key 24 with false returns false so onKeyDown passes it to super.
			if (result != null && !result) {
				if (keyCode == 4) {
					addproducts.this.finish();
					handled = true;
				}
			} else {
				handled = true;
			}
			return handled;
		}
	}

	/**
	 * Raises eventName plus "_click" with the item title as sender, and always returns true so
	 * Android does no further handling of the click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;

		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The event name is built by appending "_click", so "save" raises "save_click", with
			// the item title as the sender. The listener always returns true.
			addproducts.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

	// Polls until the layout has a size, then fixes it and finishes creation.
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops when creation already finished or no instance is current, which drops pending
			// polls for an instance that has been paused.
			if (!addproducts.afterFirstLayout && addproducts.mostCurrent != null) {
				if (addproducts.mostCurrent.layout.getWidth() == 0) {
					// A width of 0 means the layout has not been measured yet, so the check runs
					// again after 5 ms.
					BA.handler.postDelayed(this, 5L);
				} else {
					// Copies the measured size into the layout params so the layout keeps that
					// size from here on.
					addproducts.mostCurrent.layout.getLayoutParams().height = addproducts.mostCurrent.layout.getHeight();
					addproducts.mostCurrent.layout.getLayoutParams().width = addproducts.mostCurrent.layout.getWidth();
					// The flag is set before the callback, so any WaitForLayout still queued returns
					// without doing anything.
					addproducts.afterFirstLayout = true;
					addproducts.mostCurrent.afterFirstLayout();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its sub table and sets
		// the device scale; later instances finish a still-alive paused predecessor.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr",
					"com.valbeno.lmssuholwsmr.addproducts");
			processBA.loadHtSubs(getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity activity = previousOne.get();
			if (activity != null && activity != this) {
				BA.LogInfo("Killing previous instance (addproducts).");
				activity.finish();
			}
		}
		// Stays paused until afterFirstLayout or a ResumeMessage unpauses it.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Drops the shared activityBA reference until afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		this.layout = new BALayout(this);
		setContentView(this.layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// WaitForLayout is posted here only when startFromActivity returns true; otherwise it is
		// only passed to that call.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true)) {
			BA.handler.postDelayed(waitForLayout, 5L);
		}
	}

	private void afterFirstLayout() {
		// Skipped if another instance became current while waiting for layout.
		if (this == mostCurrent) {
			activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr",
					"com.valbeno.lmssuholwsmr.addproducts");
			processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
			// Resets the view id counter for the views about to be created.
			ViewWrapper.lastId = 0;
			_activity = new ActivityWrapper(activityBA, "activity");
			Msgbox.isDismissing = false;
			if (BA.isShellModeRuntimeCheck(processBA)) {
				if (isFirst) {
					processBA.raiseEvent2(null, true, "SHELL", false);
				}
				processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.addproducts", processBA,
						activityBA, _activity, Common.Density, mostCurrent);
				_activity.reinitializeForShell(activityBA, "activity");
			}
			// Process globals must be set up before the activity globals and activity_create,
			// because the handlers may read them.
			initializeProcessGlobals();
			initializeGlobals();
			BA.LogInfo("** Activity (addproducts) Create, isFirst = " + isFirst + " **");
			processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
			isFirst = false;
			if (this == mostCurrent) {
				processBA.setActivityPaused(false);
				BA.LogInfo("** Activity (addproducts) Resume **");
				processBA.raiseEvent(null, "activity_resume");
				// Rebuilding the options menu makes onCreateOptionsMenu run again, so items added
				// during activity_create appear.
				if (Build.VERSION.SDK_INT >= 11) {
					try {
						Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null) {
			menuItems = new ArrayList<>();
		}
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean handled = false;
		super.onCreateOptionsMenu(menu);
		try {
			// Enables the action bar home button only when an activity_actionbarhomeclick handler
			// exists; reflection failures are printed and ignored.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
						.invoke(getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over the menu; without a hook or any items the method
		// returns false, and Android shows no menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
			handled = true;
		} else if (menuItems != null) {
			for (B4AMenuItem item : menuItems) {
				MenuItem menuItem = menu.add(item.title);
				if (item.drawable != null) {
					menuItem.setIcon(item.drawable);
				}
				if (Build.VERSION.SDK_INT >= 11) {
					try {
						if (item.addToBar) {
							// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item
							// on the bar when it fits.
							MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
			}
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The home button raises activity_actionbarhomeclick; every other item goes to the default
		// handling.
		if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The event is raised only when a handler exists.
		if (processBA.subExists("activity_windowfocuschanged")) {
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
		}
	}

	public static Class<?> getObject() {
		return addproducts.class;
	}

	@Override
	public boolean onKeyDown(int kc, KeyEvent event) {
		boolean handled = true;
		// A hook returning true consumes the key. With API 18 and above, the back key is queued
		// and reported as handled at once; it finishes later only if activity_keypress returns
		// false.
		if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
			if (onKeySubExist == null) {
				onKeySubExist = processBA.subExists("activity_keypress");
			}
			if (onKeySubExist) {
				// The back key is handled asynchronously on newer versions
				if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed delayed = new HandleKeyDelayed();
					delayed.kc = kc;
					BA.handler.post(delayed);
					return handled;
				}
				// Other keys run synchronously; if the handler returns false, the key falls
				// through to super.onKeyDown.
				if (new HandleKeyDelayed().runDirectly(kc)) {
					return handled;
				}
			}
			handled = super.onKeyDown(kc, event);
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled;
		if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
			handled = true;
		} else {
			if (onKeyUpSubExist == null) {
				onKeyUpSubExist = processBA.subExists("activity_keyup");
			}
			if (onKeyUpSubExist) {
				// As with key presses, a null or true result consumes the key and only false falls
				// through to super.
				Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
				if (result == null || result) {
					return true;
				}
			}
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the newest one.
		setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[]{intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Acts only for the current, fully created instance; Msgbox.dismiss(true) runs before
		// activity_pause, which receives isFinishing as its UserClosed value.
		if (_activity != null && this == mostCurrent) {
			Msgbox.dismiss(true);
			if (!dontPause) {
				BA.LogInfo("** Activity (addproducts) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
			} else {
				BA.LogInfo("** Activity (addproducts) Pause event (activity is not paused). **");
			}
			if (mostCurrent != null) {
				processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
			}
			if (!dontPause) {
				processBA.setActivityPaused(true);
				mostCurrent = null;
			}
			// A pause without finishing leaves this instance in previousOne, so the next onCreate
			// can finish it.
			if (!activityBA.activity.isFinishing()) {
				previousOne = new WeakReference<>(this);
			}
			Msgbox.isDismissing = false;
			processBA.runHook("onpause", this, null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears previousOne even when it points at another instance.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) {
			// The message runs later from the handler, so activity_resume is raised only if this
			// instance is still current by then.
			ResumeMessage message = new ResumeMessage(mostCurrent);
			BA.handler.post(message);
		}
		processBA.runHook("onresume", this, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
		// The hook receives only the request and result codes; the data intent goes to
		// processBA.onActivityResult alone.
		processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raises the globals event that sets up the activity-level variables.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int index = 0; index < permissions.length; index++) {
			// Raises one event per permission; a grant result of 0 is PERMISSION_GRANTED and
			// becomes true. For example, two permissions with the second denied raise two events,
			// true and then false.
			Object[] args = {permissions[index], grantResults[index] == 0};
			processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
		}
	}

public static void initializeProcessGlobals() {
	// Process globals are initialized through the main module
	try {
		// Finds the main class by the package name plus ".main" and calls its static
		// initializeProcessGlobals; any failure is rethrown as a RuntimeException, which stops
		// creation.
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
				.invoke(null, null);
		return;
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}

/**
 * Starts the resumable handler with processBA and no argument.
 */
public static void _activity_actionbarhomeclick() throws Exception{
ResumableSub_Activity_ActionBarHomeClick rsub = new ResumableSub_Activity_ActionBarHomeClick(null);
rsub.resume(processBA, null);
}
/*
 * Holds the order-entry screen's process-wide state, the record types kept in its list view, and
 * two resumable handlers built as state machines. The back-button handler asks for confirmation
 * only when the list holds items and the shared editing lock reads "false"; otherwise it finishes
 * the activity at once. The save handler gathers the user and customer ids. It then asks to
 * submit, modify or confirm delivery, depending on the global editing flags, and may wait for a
 * delivery date. Finally it writes the list rows to orderdata.csv and posts that file as a
 * multipart upload to one of three api/mr endpoints. Both handlers reach the list and the global
 * module through mostCurrent, so those must be set before either handler runs.
 */
// Asks for confirmation before leaving with unsubmitted items; state 13 resumes after the Msgbox_Result wait.
public static class ResumableSub_Activity_ActionBarHomeClick extends BA.ResumableSub {
public ResumableSub_Activity_ActionBarHomeClick(addproducts parent) {
this.parent = parent;
}
addproducts parent;
/**
 * Button code returned by the async message box.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Each case sets the next state and then breaks to loop again. Returning leaves the loop until
// WaitFor calls resume with the event's arguments in result.
this.state = 1;
if (true) break;

case 1:
this.state = 12;
// The lock is compared with the text form of false, so the prompt appears only when the lock holds
// that text. An empty list or any other lock value finishes the activity at once in case 11.
if (parent.mostCurrent._ls.getSize()>0 && parent.mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Exit without submitting material request?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
// Registers this object for msgbox_result and returns. Setting state 13 before returning makes the
// next resume start at the result handling.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 9;
// Only Yes closes the screen; No or a dismissal ends the sub and leaves the activity open.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty handler: the dialog result is ignored.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/*
 * Builds and shows the list of order lines for a material request on one Android screen. On create
 * it reads flag files from internal storage, sets up the toolbar and its menu, and loads the
 * product catalogue from a cached products.json or starts a download for it. Each row of the list
 * view _ls holds a _singleitemtype as its value and shows a numbered product name above a
 * tab-separated tag of packing, unit, quantity and, in staff mode, price. The static fields carry
 * state between the event handlers: staff mode switches on the printer, the price display and
 * customer data, and _totalvalue builds up while preloaded lines are added. Lines waiting in
 * global._preloadedproducts are added once and their count is then reset.
 */
/**
 * Reads flag files, builds the toolbar and menu, loads or downloads the catalogue, then fills the
 * list from the request being edited and from any preloaded lines.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _bitmapdrawable1 = null;
com.valbeno.lmssuholwsmr.httpjob _jd = null;
_updateapprovedproducts = false;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"staffmode")) { 
_staffmode = anywheresoftware.b4a.keywords.Common.True;
 };
// A saved base URL in internal storage replaces the global default.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl")) { 
mostCurrent._global._baseurl = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl");
 };
if (_staffmode) { 
_printer1._initialize(processBA,getObject(),"Printer1");};
mostCurrent._ime1.Initialize("ime1");
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 // toolbar height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Material Request"));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// When editing, the title shows the request number and the subtitle its date. If a delivery date
// is set, it is joined to the date with an arrow.
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrno));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrdate));
if ((mostCurrent._global._selectedmr.mrdeliverydate).equals("") == false) { 
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrdate+" \u2794 "+mostCurrent._global._selectedmr.mrdeliverydate));};
 };
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.InitMenuListener();
_displayui();
new BitmapDrawable();
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.True) { 
// An approved request sets the editing lock, as the string form of True.
if ((mostCurrent._global._selectedmr.status).equals("APR")) { 
mostCurrent._global._editinglock = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
_updateapprovedproducts = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (_staffmode) { 
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("baseline_print_white_24")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Print Receipt"),"Print",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 };
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_refresh_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Update Product List"),"updateproducts",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
// Outside staff mode, a new request or an unapproved one offers "Import Previous Order". An
// approved one offers "Mark as received" instead.
if (_staffmode==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_content_copy_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Import Previous Order"),"import",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 }else {
if ((mostCurrent._global._selectedmr.status).equals("APR") == false) { 
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_content_copy_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Import Previous Order"),"import",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 }else {
_bitmapdrawable1 = AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_check_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Mark as received"),"received",(android.graphics.Bitmap)(_bitmapdrawable1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
mostCurrent._lstproducts.Initialize();
 // download the product list when a refresh is requested or no cached copy exists
if (mostCurrent._global._mustrefreshproducts==anywheresoftware.b4a.keywords.Common.True || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"products.json")==anywheresoftware.b4a.keywords.Common.False) { 
// The flag is cleared before the download starts, so the next create reads the cached file unless
// a refresh is requested again.
mostCurrent._global._mustrefreshproducts = anywheresoftware.b4a.keywords.Common.False;
_jd = new com.valbeno.lmssuholwsmr.httpjob();
_jd._initialize(processBA,"job2",getObject());
// Adding the current time as a query value makes every request URL different. The progress dialog
// can be cancelled by the user.
_jd._download(mostCurrent._global._productlistlink+"?t="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating products list..."),anywheresoftware.b4a.keywords.Common.True);
 }else {
_loadproducts(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"products.json"));
 };
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.True) { 
_populateorderlist();
 };
if (_staffmode) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json")==anywheresoftware.b4a.keywords.Common.False) { 
_downloadcustomerdata();
 }else {
_loadcustomerdata();
 };
 };
// Preloaded lines are added last, after the catalogue and any edited request have been handled.
if (mostCurrent._global._preloadedproductscount>0) { 
_addpreloadedproducts();
 };
return "";
}
/**
 * With rows in the list, Back goes to the toolbar home handler and returns true, which consumes
 * the key. Back on an empty list, or any other key, returns false so the system handles it as
 * usual.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._ls.getSize()>0) { 
_activity_actionbarhomeclick();
 }else {
return false;
 };
 }else {
return false;
 };
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs only in staff mode. If Bluetooth is off, the user is told and the system Bluetooth settings
 * open. The next resume checks again and connects the printer once Bluetooth is on and no
 * connection exists.
 */
public static String  _activity_resume() throws Exception{
IntentWrapper _settings = null;
if (_staffmode) { 
if (!_printer1._isbluetoothon()) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(("Please enable Bluetooth to connect to printer.")),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 // open the system Bluetooth settings
_settings = new IntentWrapper();
_settings.Initialize("android.settings.BLUETOOTH_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_settings.getObject());
 }else if(!_printer1._isconnected()) { 
_printer1._connect();
 }}
;
return "";
}
/**
 * Fills a dialog panel with a spinner, a quantity box, a price box and an Add button, stacked from
 * top to bottom. Each control is 48dip tall with 10dip gaps between them. Spinner and Add button
 * events use the prefixes "cmbp" and "cmdadd", and the dialog uses "bd".
 */
public static String  _add_click() throws Exception{
BetterDialogs _bd = null;
BetterDialogs.CustomDlgParams _p = null;
int _w = 0;
_bd = new BetterDialogs();
mostCurrent._pnlp = new PanelWrapper();
mostCurrent._cmbp = new SpinnerWrapper();
mostCurrent._txtqty = new EditTextWrapper();
mostCurrent._cmdadd = new ButtonWrapper();
// The dialog is 80% of the screen width. On a 1000px-wide screen _w is 800, and each field is 800
// minus 20dip wide, leaving a 10dip margin on each side.
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA);
mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
mostCurrent._cmbp.Initialize(mostCurrent.activityBA,"cmbp");
// The spinner gets a fixed list of three names, not entries from the loaded catalogue.
mostCurrent._cmbp.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Abcddsds 11mt","Kjdgdgdgdg 15mm","dfdgdgdg 1mm"}));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtqty.setInputType(mostCurrent._txtqty.INPUT_TYPE_NUMBERS);
mostCurrent._txtqty.setHint("Quantity");
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
// Each top is the previous view's top plus its height plus 10dip, so the views must be added in
// this order. Tops come out at 10, 68 and 126dip for quantity, price and the button.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtqty.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._cmbp.getTop()+mostCurrent._cmbp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"");
 // signed decimal numbers
mostCurrent._txtprice.setInputType(12290);
mostCurrent._txtprice.setHint("Price");
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
// The button is half the dialog width. Its bottom edge, 184 + 48 = 232dip, becomes the body height
// below.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdadd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._txtprice.getTop()+mostCurrent._txtprice.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_w*0.5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_p = new BetterDialogs.CustomDlgParams();
_p.Initialize();
_p.setBodyWidth(_w);
_p.setBodyHeight((int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
_p.setDialogBody((android.view.View)(mostCurrent._pnlp.getObject()));
_p.setPositiveButton("Close");
_p.setTitle("Add Product");
_bd.CustomDialog(_p,"bd",mostCurrent.activityBA);
return "";
}
/**
 * Appends 25 lines for 25 distinct random products, each with a random grade, unit, quantity and
 * price. The loop can only find 25 distinct indices when _productcount is at least 25.
 */
public static String  _adddummyproducts() throws Exception{
int _iss = 0;
anywheresoftware.b4a.objects.collections.List _issi = null;
int _i = 0;
addproducts._singleitemtype _a = null;
int _b = 0;
int _c = 0;
int _d = 0;
int _e = 0;
String _gradename = "";
String _unitname = "";
String _s = "";
_issi = new anywheresoftware.b4a.objects.collections.List();
_issi.Initialize();
_iss = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_productcount);
 // adds 25 randomly chosen, distinct products with random quantities and prices
{
final int step18 = 1;
final int limit18 = (int) (24);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
// Draws again until it gets an index not used yet, so no product appears twice in one call.
while (_issi.IndexOf((Object)(_iss))!=-1) {
_iss = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_productcount);
 }
;
_issi.Add((Object)(_iss));
// When a product has no grades, index 0 is used.
if (mostCurrent._product[_iss].gradecount==0) { 
_b = (int) (0);}
else {
_b = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._product[_iss].gradecount);};
_c = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._product[_iss].unitcount);
// Quantity runs from 1 to 19 and price from 10 to 49, because the upper bounds are exclusive.
_d = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (20));
_e = anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50));
_a = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
_a.productname = mostCurrent._product[_iss].name;
_a.productid = mostCurrent._product[_iss].productid;
_a.unitid = mostCurrent._product[_iss].units[_c].unitid;
_a.gradeid = mostCurrent._product[_iss].grades[_b].gradeid;
_a.qty = BA.NumberToString(_d);
_a.price = BA.NumberToString(_e);
_a.remark = "";
_gradename = mostCurrent._product[_iss].grades[_b].gradename;
_unitname = mostCurrent._product[_iss].units[_c].unitname;
_a.gradename = _gradename;
_a.unitname = _unitname;
_a.tag = "Packing: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+BA.NumberToString(_d);
// Numbering continues from the current row count, so with 3 rows present the first new line is "4.
// ".
_s = BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+_a.productname;
// The numbered name is cut to 27 characters by the global helper before display.
_s = mostCurrent._global._setellipsize(mostCurrent.activityBA,_s,(int) (27));
// The item object is stored as the row's value, so later handlers can read the full line back from
// the list.
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence(_a.tag),(Object)(_a));
_editingitemindex = (int) (-1);
}
};
return "";
}
/**
 * Adds the lines held in global._preloadedproducts to the list, fills in defaults for missing
 * values and builds the running total.
 */
public static String  _addpreloadedproducts() throws Exception{
int _i = 0;
addproducts._singleitemtype _a = null;
String _s = "";
String _unitname = "";
String _gradename = "";
String _rec = "";
// The total restarts at zero, so it covers only the lines added here.
_totalvalue = (float) (0);
{
final int step4 = 1;
// The bound is count - 1, so a count of 0 runs no iterations.
final int limit4 = (int) (mostCurrent._global._preloadedproductscount-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_a = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
_a = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(mostCurrent._global._preloadedproducts.Get(_i));
 // replace non-numeric values with defaults; -1 means "not applicable"
if (anywheresoftware.b4a.keywords.Common.IsNumber(_a.price)==anywheresoftware.b4a.keywords.Common.False) { 
_a.price = "0";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_a.gradeid)==anywheresoftware.b4a.keywords.Common.False) { 
_a.gradeid = "-1";};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_a.unitid)==anywheresoftware.b4a.keywords.Common.False) { 
_a.unitid = "-1";};
_unitname = "";
// NumberToString(-1) gives "-1", the marker set just above, so a line without a valid unit shows
// "NA".
if (_a.unitid.equals(BA.NumberToString(-1))) { 
_unitname = "NA";}
else {
_unitname = _a.unitname;};
_gradename = "";
if (_a.gradeid.equals(BA.NumberToString(-1))) { 
_gradename = "NA";}
else {
_gradename = _a.gradename;};
_rec = "";
if (_a.recqty.equals("0") == false) { 
_rec = _a.recqty;}
else {
_rec = _a.qty;};
// The staff tag adds the price and uses shorter tab runs, so the extra field fits on one line.
if (_staffmode) { 
_a.tag = "Packing: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+_a.qty+"\t\tPrice: "+_a.price;
 }else {
_a.tag = "Packing: "+_gradename+"\t\t\t\t\tUnit: "+_unitname+"\t\t\t\t\tQty: "+_a.qty;
 };
// Numbering starts at 1 from the loop index, not from the current row count.
_s = BA.NumberToString(_i+1)+". "+_a.productname;
_s = mostCurrent._global._setellipsize(mostCurrent.activityBA,_s,(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence(_a.tag),(Object)(_a));
// Lines priced "0" are left out of the total. With qty "3" and price "1.25", 3.75 is added.
// Quantity is not checked with IsNumber, so a non-numeric qty makes parseDouble throw here.
if (_a.price.equals("0") == false) { 
_totalvalue = (float) (_totalvalue+(double)(Double.parseDouble(_a.qty)*Double.parseDouble(_a.price)));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 };
 }
};
// Resetting the count stops the next create from adding the same lines again.
mostCurrent._global._preloadedproductscount = (int) (0);
return "";
}
/*
 * The screen's static handlers drive an order-entry form kept in shared static fields. Picking a
 * packing records the grade and moves on to unit selection. Picking a unit records it and sends
 * focus back to the quantity. The add handler validates the controls, builds a _singleitemtype
 * from them and the current ids, then replaces the line being edited or appends a new two-line
 * list entry, keeping a running money total. The stored list items are later copied into the
 * printproduct array for printing.
 */
/*
 * Product entry screen: picking a product with its unit and packing, editing the
 * quantity and price, adding or updating a line in the order list and building
 * the print product data.
 */
/**
 * Reads grades from _product[_currentproduct], so a product must already be current. For example,
 * position 2 selects grades[1]. If the unit spinner holds only a placeholder or nothing, the unit
 * step runs directly with position 0, which only refocuses the quantity.
 */
public static String  _cmbgrade_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbgrade.setSelectedIndex(_position);
// position 0 is the placeholder entry, real packings start at 1
if (_position>0) { 
_currentgrade = (int) (_position-1);
// Parses through double and truncates, so "5.0" becomes 5 and non-numeric text throws.
_currentgradeid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].grades[_currentgrade].gradeid));
 };
if (mostCurrent._cmbunit.getSize()>1 && _editingitemindex==-1) { 
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbunit);
 }else if(mostCurrent._cmbunit.getSize()<=1) { 
_cmbunit_itemclick((int) (0),(Object)(0));
 };
return "";
}
public static String  _cmbp_itemclick(int _position,Object _value) throws Exception{
// Uses the position directly as the _product index, with no placeholder offset.
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(mostCurrent._product[_position].price));
mostCurrent._ime1.ShowKeyboard(mostCurrent._txtqty.getObject());
return "";
}
public static String  _cmbunit_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbunit.setSelectedIndex(_position);
// position 0 is the placeholder entry, real units start at 1
if (_position>0) { 
_currentunit = (int) (_position-1);
_currentunitid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].units[_currentunit].unitid));
 };
mostCurrent._txtqty.RequestFocus();
// Runs SetKeyboard after the current event finishes instead of during it.
Common.CallSubDelayed(processBA,addproducts.getObject(),"SetKeyboard");
return "";
}
public static String  _cmdadd_click() throws Exception{
boolean _validationfailed = false;
addproducts._singleitemtype _newitem = null;
String _unitname = "";
String _gradename = "";
String _listtitle = "";
_validationfailed = Common.False;
// switchObjectToInt returns the first expression equal to True, so only the first failing check
// reports; an empty name and an empty quantity together show only the product message.
switch (BA.switchObjectToInt(Common.True,(Object)(mostCurrent._lblname.getText().equals("")),(Object)(mostCurrent._txtqty.getText().equals("")),(Object)(mostCurrent._cmbunit.getSize()>1 && mostCurrent._cmbunit.getSelectedIndex()==0),(Object)(mostCurrent._cmbgrade.getSize()>1 && mostCurrent._cmbgrade.getSelectedIndex()==0))) {
case 0: {
Common.Msgbox(BA.ObjectToCharSequence("Product must be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._lblname.RequestFocus();
_validationfailed = Common.True;
 break; }
case 1: {
// an empty quantity is allowed while updating approved products
if (_updateapprovedproducts==Common.False) { 
Common.Msgbox(BA.ObjectToCharSequence("Quantity cannot be empty"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtqty.RequestFocus();
_validationfailed = Common.True;
 };
 break; }
case 2: {
Common.Msgbox(BA.ObjectToCharSequence("Unit should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbunit.RequestFocus();
_validationfailed = Common.True;
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbunit);
 break; }
case 3: {
Common.Msgbox(BA.ObjectToCharSequence("Packing should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbgrade.RequestFocus();
_validationfailed = Common.True;
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbgrade);
 break; }
}
;
// staff users must enter a valid, non-zero price
if (_validationfailed==Common.False && _staffmode==Common.True && (mostCurrent._txtprice.getText().equals("") || mostCurrent._txtprice.getText().equals("0") || mostCurrent._txtprice.getText().equals("0.0") || Common.IsNumber(mostCurrent._txtprice.getText())==Common.False)) { 
Common.Msgbox(BA.ObjectToCharSequence("Price cannot be empty or 0"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtprice.RequestFocus();
_validationfailed = Common.True;
 };
if (_validationfailed==Common.False) { 
_newitem = new addproducts._singleitemtype();
_newitem.productname = mostCurrent._lblname.getText();
_newitem.productid = BA.NumberToString(_currentproductid);
_newitem.unitid = BA.NumberToString(_currentunitid);
_newitem.gradeid = BA.NumberToString(_currentgradeid);
_newitem.qty = mostCurrent._txtqty.getText();
_newitem.remark = mostCurrent._txtremarks.getText();
_newitem.recqty = BA.ObjectToString(mostCurrent._txtqty.getTag());
// Writes an empty price box back as "0" so the total on the later line can parse it.
if (mostCurrent._txtprice.IsInitialized()==Common.True) { 
if (mostCurrent._txtprice.getText().equals("")) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence("0"));
 };
_newitem.price = mostCurrent._txtprice.getText();
 }else {
_newitem.price = "0";
 };
// An id of -1 is shown as NA instead of the spinner's text.
if (_currentunitid==-1) { 
_unitname = "NA";
 }else {
_unitname = mostCurrent._cmbunit.getSelectedItem();
 };
if (_currentgradeid==-1) { 
_gradename = "NA";
 }else {
_gradename = mostCurrent._cmbgrade.getSelectedItem();
 };
_newitem.gradename = _gradename;
_newitem.unitname = _unitname;
_newitem.tag = "Packing: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+mostCurrent._txtqty.getText();
// staff users also see the price in the line
if (_staffmode) { 
// The staff layout uses two tabs between columns instead of four to make room for the price.
_newitem.tag = "Packing: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+mostCurrent._txtqty.getText()+"\t\tPrice: "+mostCurrent._txtprice.getText();
 }else {
_newitem.tag = "Packing: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+mostCurrent._txtqty.getText();
 };
if (Common.Not(Common.IsNumber(_newitem.gradeid))) { 
_newitem.gradeid = "-1";};
if (Common.Not(Common.IsNumber(_newitem.unitid))) { 
_newitem.unitid = "-1";};
// A line is replaced only when the button reads Update and the index lies inside the list;
// otherwise it is appended even during editing.
if ((mostCurrent._cmdadd.getText().equals("Update") && mostCurrent._ls.getSize()>_editingitemindex)) { 
_listinsertat(_editingitemindex,_newitem);
_totalvalue = (float) (_totalvalue-_editingitemtotal);
 }else {
// New lines are numbered by their future position, for example "4. " when three exist, and the
// title is passed on with a length of 27.
_listtitle = mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+mostCurrent._lblname.getText(),(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_listtitle),BA.ObjectToCharSequence(_newitem.tag),(Object)(_newitem));
 };
// For example, qty "3" and price "1.5" add 4.5 to the total; an empty quantity adds nothing.
if (Common.IsNumber(_newitem.qty)) { 
_totalvalue = (float) (_totalvalue+(Double.parseDouble(_newitem.qty)*Double.parseDouble(_newitem.price)));
 };
// The total is shown with the OMR prefix and no digit grouping.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+Common.NumberFormat2((double) (_totalvalue),(int) (0),(int) (0),(int) (3),Common.False)));
_editingitemindex = -1;
// The name handler runs and focus returns to the name label, ready for the next product.
_lblname_click();
mostCurrent._lblname.RequestFocus();
 };
return "";
}
public static String  _cmdminus_click() throws Exception{
int _tempqty = 0;
// Truncates through double, so "2.7" becomes 2; empty or non-numeric text throws.
_tempqty = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
// the quantity never goes below zero
if (_tempqty<=0) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tempqty));
 }else {
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tempqty-1));
 };
return "";
}
public static String  _cmdplus_click() throws Exception{
int _tempqty = 0;
_tempqty = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
// There is no upper bound on the quantity.
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tempqty+1));
return "";
}
/**
 * Starts a resumable sub so saving can wait without blocking; this method returns when the sub
 * first pauses.
 */
public static void  _cmdsave_click() throws Exception{
ResumableSub_cmdsave_Click rsub = new ResumableSub_cmdsave_Click(null);
rsub.resume(processBA, null);
}
// Builds orderdata.csv from the list items and posts it to the server; states 65 and 67/68 are the
// resume point after the date dialog and the loop over all but the last item.
public static class ResumableSub_cmdsave_Click extends BA.ResumableSub {
public ResumableSub_cmdsave_Click(addproducts parent) {
this.parent = parent;
}
addproducts parent;
addproducts._singleitemtype _sitem = null;
String _c = "";
int _response = 0;
String _uid = "";
String _cid = "";
/**
 * Ticks chosen in the date dialog; used only when its response is positive.
 */
long _datetick = 0L;
datedialog _sdc = null;
int _res = 0;
/**
 * Stays empty unless a date is picked, so a plain Yes on a new order posts an empty delivery_date.
 */
String _selecteddate = "";
int _i = 0;
httpjob._multipartfiledata _fd = null;
httpjob _jobsubmit = null;
/**
 * Step and upper bound for the row loop; the step is always 1 here.
 */
int step29;
int limit29;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sitem = new addproducts._singleitemtype();
_c = "";
_uid = "";
_cid = "";
_sdc = new datedialog();
_selecteddate = "";
parent.mostCurrent._ime1.HideKeyboard(parent.mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 64;
// With an empty list, case 63 shows the No items added error and nothing is posted.
if (parent.mostCurrent._ls.getSize()>0) { 
this.state = 3;
}else {
this.state = 63;
}if (true) break;

case 3:
this.state = 4;
_uid = parent.mostCurrent._global._userid;
if (true) break;

case 4:
this.state = 11;
if (_staffmode) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 11;
_cid = _customerid;
 if (true) break;

case 8:
this.state = 11;
// Orders made outside staff mode always carry customer id 0.
_cid = BA.NumberToString(0);
 if (true) break;

case 11:
this.state = 12;
_res = (int) (0);
if (true) break;

case 12:
this.state = 23;
if (parent.mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 23;
// Blocking prompt. Its middle label is the cancel button, so choosing it returns
// DialogResponse.CANCEL, which case 23 treats as a request to pick a delivery date.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Submit Order?"),BA.ObjectToCharSequence("Confirm"),"Yes","Select Delivery Date","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 22;
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Modify Order No. "+parent.mostCurrent._global._selectedmr.mrno+"?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 if (true) break;

case 21:
this.state = 22;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Confirm Delivery of Order No. "+parent.mostCurrent._global._selectedmr.mrno+"?"),BA.ObjectToCharSequence("Confirm Delivery"),"Yes","No","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 30;
// Only a new order can reach the date dialog. In editing mode, a CANCEL answer falls through to
// case 30 and nothing is sent.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL && parent.mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_sdc._initialize(mostCurrent.activityBA,addproducts.getObject(),"sdc",anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sdc._show("Select Delivery Date","Ok","Cancel","");
// Waits for sdc_response; state 65 then reads the response code and the chosen ticks from result.
anywheresoftware.b4a.keywords.Common.WaitFor("sdc_response", processBA, this, null);
this.state = 65;
return;
case 65:
this.state = 26;
_response = (Integer) result[0];
_datetick = (Long) result[1];
if (true) break;

case 26:
this.state = 29;
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// The date format is set on the runtime before formatting, so delivery_date is sent as yyyy-MM-dd;
// the setting stays in effect for later DateTime calls.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_selecteddate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_datetick);
// Copying the positive response into _res lets case 30 go on to submit. A cancelled date dialog
// leaves _res as CANCEL, and the sub ends.
_res = _response;
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = 61;
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 42;
step29 = 1;
// Covers every row except the last. With 3 rows the limit is 1, so rows 0 and 1 get line breaks
// and row 2 is added by case 42. With 1 row the limit is -1, and the loop body never runs.
limit29 = (int) (parent.mostCurrent._ls.getSize()-2);
_i = (int) (0) ;
this.state = 67;
if (true) break;

case 67:
this.state = 42;
// General for-loop test; with a step of 1 it reduces to _i <= limit29. Case 68 increments _i
// before the test runs again.
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 35;
if (true) break;

case 68:
this.state = 67;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 35:
this.state = 36;
_sitem = (addproducts._singleitemtype)(parent.mostCurrent._ls.GetItem(_i));
if (true) break;

case 36:
this.state = 41;
if (_staffmode) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
// Staff row layout: productid,unitid,gradeid,qty,remark,price, joined with commas; commas and
// line breaks in the remark become spaces.
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_csvfield(_sitem.remark)+","+_sitem.price+"\n";
 if (true) break;

case 40:
this.state = 41;
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_csvfield(_sitem.remark)+"\n";
 if (true) break;

case 41:
this.state = 68;
 if (true) break;

case 42:
this.state = 43;
// The last row is written without a trailing line break.
_sitem = (addproducts._singleitemtype)(parent.mostCurrent._ls.GetItem((int) (parent.mostCurrent._ls.getSize()-1)));
if (true) break;

case 43:
this.state = 48;
if (_staffmode) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_csvfield(_sitem.remark)+","+_sitem.price;
 if (true) break;

case 47:
this.state = 48;
_c = _c+_sitem.productid+","+_sitem.unitid+","+_sitem.gradeid+","+_sitem.qty+","+_csvfield(_sitem.remark);
 if (true) break;

case 48:
this.state = 49;
// The file is overwritten on every save and then copied to the external root folder; the upload
// reads the internal copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderdata.csv",_c);
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderdata.csv",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"orderdata.csv");
// Upload part with field name filename and content type text/csv, read from the internal folder.
_fd = new httpjob._multipartfiledata();
_fd.Initialize();
_fd.KeyName = "filename";
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_fd.FileName = "orderdata.csv";
_fd.ContentType = "text/csv";
_jobsubmit = new httpjob();
// The job is named jobsubmit and targets this activity, so its completion is raised here under
// that name.
_jobsubmit._initialize(processBA,"jobsubmit",addproducts.getObject());
if (true) break;

case 49:
this.state = 60;
if (parent.mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 60;
// New orders clear editingperformed; both edit paths set it to true in case 53.
parent.mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.False;
// New order: posts tag getInsertMR, the user id, customer id and delivery date, plus the CSV part,
// to api/mr/insert.
_jobsubmit._postmultipart(parent.mostCurrent._global._baseurl+"api/mr/insert",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("tag"),(Object)("getInsertMR"),(Object)("userId"),_uid,(Object)("customer_id"),_cid,(Object)("delivery_date"),_selecteddate}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_fd}));
// The user cannot cancel this progress dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Submitting Material Request..."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 53:
this.state = 54;
parent.mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 54:
this.state = 59;
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
// Modify path: posts the CSV with tag updateMR and the selected order's mrid to api/mr/update.
_jobsubmit._postmultipart(parent.mostCurrent._global._baseurl+"api/mr/update",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("tag"),(Object)("updateMR"),(Object)("userId"),_uid,(Object)("mr_id"),parent.mostCurrent._global._selectedmr.mrid}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_fd}));
 if (true) break;

case 58:
this.state = 59;
// Delivery confirmation reuses tag updateMR and the same fields, but posts to
// api/mr/received/products.
_jobsubmit._postmultipart(parent.mostCurrent._global._baseurl+"api/mr/received/products",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("tag"),(Object)("updateMR"),(Object)("userId"),_uid,(Object)("mr_id"),parent.mostCurrent._global._selectedmr.mrid}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_fd}));
 if (true) break;

case 59:
this.state = 60;
// Shown for both edit paths after the post has started.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating Material Request..."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 60:
this.state = 61;
 if (true) break;

case 61:
this.state = 64;
 if (true) break;

case 63:
this.state = 64;
// Blocking error box; nothing is written or posted.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No items added"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 if (true) break;

case 64:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _sdc_response(int _status,long _responselength) throws Exception{
}
// Keeps a text value inside one CSV column and one row.
public static String _csvfield(String _text) {
if (_text == null) { 
return null;
 };
return _text.replace(","," ").replace("\r"," ").replace("\n"," ");
}
/**
 * Splits the text into three parts and pads the first two to column width; fewer than three parts
 * throws an index error.
 */
public static String  _constructspacedstring(String _text) throws Exception{
String[] _parts = null;
stringfunctions _sf = null;
String _firstpadding = "";
String _secondpadding = "";
String _result = "";
int _unitlength = 0;
int _paddinglength = 0;
int _packinglength = 0;
Arrays.fill(new String[3], "");
_sf = new stringfunctions();
Common.LogImpl("46946823",BA.NumberToString("Unit: ".length()),0);
_parts = Regex.Split("1718009",_text);
// pad each part to a fixed column width
_unitlength = _parts[0].length()-"Unit: ".length();
_paddinglength = "                 ".length()-_unitlength;
_firstpadding = "";
for (int _index = 0; _index <= _paddinglength; _index++) {
_firstpadding = _firstpadding+" ";
}
_packinglength = _parts[1].length()-"Packing: ".length();
// Passes 17 minus the packing value's length to the stringfunctions helper to build the second
// gap.
_secondpadding = _sf._v5("                 ".length()-_packinglength);
_result = _parts[0]+_firstpadding+_parts[1]+_secondpadding+_parts[2];
Common.LogImpl("46946838",_parts[0]+" - "+BA.NumberToString(_firstpadding.length()),0);
return _result;
}
/**
 * Copies each list item into _printproduct at the same index, so that array must hold at least as
 * many entries as the list. Quantity is truncated to int, price becomes float, and totalprice is
 * their product; for example, "2" and "1.25" give 2.5. _printproductcount ends equal to the list
 * size.
 */
public static String  _convertproductstoprintproducts() throws Exception{
addproducts._singleitemtype _item = null;
new addproducts._singleitemtype();
_printproductcount = 0;
int _last = mostCurrent._ls.getSize()-1;
for (int _index = 0; _index <= _last; _index++) {
_item = (addproducts._singleitemtype) mostCurrent._ls.GetItem(_index);
mostCurrent._printproduct[_index].name = _item.productname;
mostCurrent._printproduct[_index].qty = (int) (Double.parseDouble(_item.qty));
mostCurrent._printproduct[_index].price = (float) (Double.parseDouble(_item.price));
mostCurrent._printproduct[_index].totalprice = mostCurrent._printproduct[_index].qty*mostCurrent._printproduct[_index].price;
mostCurrent._printproduct[_index].gradename = _item.gradename;
mostCurrent._printproduct[_index].unitname = _item.unitname;
_printproductcount++;
}
return "";
}
/*
 * Builds an order entry screen entirely in code and starts HTTP downloads for the customer list
 * and the order history. _displayui stacks the entry controls inside _pnlp using computed y
 * positions and control edges, then adds a separator, a two-line list and a total label straight
 * onto the activity below that panel. Staff mode adds a customer field and a price field, narrows
 * remarks and keeps the total visible. All methods reach their views and settings through
 * mostCurrent and mostCurrent._global, so mostCurrent must hold the live instance before any of
 * them run.
 */
/*
 * Order entry screen: builds its layout in code and downloads customer and
 * order history data.
 */

     // Builds the product entry panel, the item list and the total label.
     public static String _displayui()  throws Exception{
int _formwidth = 0;
 int _buttonwidth = 0;
 int _threepartcontrolswidth = 0;
 int _y = 0;
// Every horizontal size below derives from the full screen width, so the layout scales with the
// device; the worked numbers assume a 360 dip wide screen at density 1.
_formwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
 // Two buttons share the width after 30 dip of margins and gaps: (360 - 30) / 2 = 165 each.
 _buttonwidth = (int) ((_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5)))/(double)2);
 // One third of the same reduced width, (360 - 30) / 3 = 110, is the unit for the grade, unit,
 // quantity and price controls.
 _threepartcontrolswidth = (int) ((_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5)))/(double)3);
 // Running top position; it only moves in staff mode, so without it the products field starts 10
 // dip from the panel top.
 _y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 // An empty event name means the panel raises no events of its own.
 mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
 if (_staffmode) { 
 mostCurrent._lblcustomername.Initialize(processBA,"lblcustomername");
 mostCurrent._lblcustomername.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._lblcustomername.setHint("Customer");
 mostCurrent._lblcustomername.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._lblcustomername.setTextSize(mostCurrent._lblcustomername.getTextSize());
 // Customer field spans the width less 10 dip on each side and is 40 dip tall at the current y.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblcustomername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._lblcline.Initialize(mostCurrent.activityBA,"");
 mostCurrent._lblcline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // A 1 dip gray underline placed 8 dip above the field's bottom and 6 dip in from its left; with
 // the field at top 10 and height 40 the line sits at 42.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblcline.getObject()),(int) (mostCurrent._lblcustomername.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._lblcustomername.getTop()+mostCurrent._lblcustomername.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+3))),(int) (mostCurrent._lblcustomername.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 // Takes the last added view, which is the underline just placed, and moves y 10 dip below it; in
 // the example y becomes 42 + 1 + 10 = 53.
 _y = (int) (mostCurrent._pnlp.GetView(mostCurrent._pnlp.getNumberOfViews()-1).getTop()+mostCurrent._pnlp.GetView(mostCurrent._pnlp.getNumberOfViews()-1).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 // When editing an existing record the customer comes from the selected record and the field is
 // disabled so it cannot be changed.
 if (mostCurrent._global._editingmode) { 
 mostCurrent._lblcustomername.setText(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.customername));
 mostCurrent._lblcustomername.setEnabled(false);
 }  };
 mostCurrent._lblname.Initialize(processBA,"lblname");
 mostCurrent._lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._lblname.setHint("Products");
 mostCurrent._lblname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._lblname.setTextSize(mostCurrent._lblname.getTextSize());
 // Products field uses the same geometry as the customer field, at y, which is 10 dip without
 // staff mode.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_y,(int) (_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._lblpline.Initialize(mostCurrent.activityBA,"");
 mostCurrent._lblpline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblpline.getObject()),(int) (mostCurrent._lblname.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+3))),(int) (mostCurrent._lblname.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 // Grade spinner starts directly under the products field with no gap and is 20 + 110 + 10 = 140
 // dip wide, so it spans 10 to 150.
 mostCurrent._cmbgrade.Initialize(mostCurrent.activityBA,"cmbgrade");
 mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Packing"));
 mostCurrent._cmbgrade.setDropdownBackgroundColor((int) (0xff212121));
 mostCurrent._cmbgrade.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbgrade.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_threepartcontrolswidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 anywheresoftware.b4a.objects.LabelWrapper _lblline = new anywheresoftware.b4a.objects.LabelWrapper();
 _lblline.Initialize(mostCurrent.activityBA,"");
 _lblline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // Underline for the spinner, 3 dip in from its left and a net 7 dip shorter than it, 6 dip above
 // its bottom.
 mostCurrent._pnlp.AddView((android.view.View)(_lblline.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (mostCurrent._cmbgrade.getTop()+mostCurrent._cmbgrade.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._cmbgrade.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5-1))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 mostCurrent._cmbunit.Initialize(mostCurrent.activityBA,"cmbunit");
 mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
 mostCurrent._cmbunit.setDropdownBackgroundColor((int) (0xff212121));
 mostCurrent._cmbunit.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 // Unit spinner overlaps the grade spinner's right edge by 5 dip and is 20 + 110 - 10 = 120 dip
 // wide, spanning 145 to 265.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbunit.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+mostCurrent._cmbgrade.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mostCurrent._cmbgrade.getTop(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 anywheresoftware.b4a.objects.LabelWrapper _lblqtt = new anywheresoftware.b4a.objects.LabelWrapper();
 _lblqtt.Initialize(mostCurrent.activityBA,"");
 _lblqtt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 mostCurrent._pnlp.AddView((android.view.View)(_lblqtt.getObject()),(int) (mostCurrent._cmbunit.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._cmbunit.getTop()+mostCurrent._cmbunit.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),(int) (mostCurrent._cmbunit.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"txtqty");
 // Combining the two flags allows decimal quantities, not only whole numbers.
 mostCurrent._txtqty.setInputType((mostCurrent._txtqty.INPUT_TYPE_NUMBERS | mostCurrent._txtqty.INPUT_TYPE_DECIMAL_NUMBERS));
 mostCurrent._txtqty.setHint("Qty");
 mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
 mostCurrent._txtqty.setTextSize(mostCurrent._txtqty.getTextSize()-1);
 mostCurrent._txtqty.setForceDoneButton(false);
 mostCurrent._txtqty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 // Quantity sits right after the unit spinner, 3 dip lower, and is 110 - 30 = 80 dip wide, ending
 // at 345 and leaving a 15 dip right margin.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtqty.getObject()),(int) (mostCurrent._cmbunit.getLeft()+mostCurrent._cmbunit.getWidth()),(int) (mostCurrent._cmbgrade.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5-2))),(int) (_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._txtremarks.Initialize(mostCurrent.activityBA,"");
 mostCurrent._txtremarks.setHint("Remarks");
 // Remarks goes 10 dip below quantity and spans the width less 20 dip, 340 dip in the example.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtremarks.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),(int) (_formwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 if (_staffmode) { 
 // Staff mode removes 10 dip of gaps plus the price width from remarks: 340 - 10 - 80 = 250.
 mostCurrent._txtremarks.setWidth((int) (mostCurrent._txtremarks.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-(_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5)))));
 // Remarks then starts at 10 + 80 + 5 = 95, so it still ends at 345 and price fits at its left
 // with a 5 dip gap.
 mostCurrent._txtremarks.setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))+_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"txtprice");
 mostCurrent._txtprice.setInputType((mostCurrent._txtprice.INPUT_TYPE_NUMBERS | mostCurrent._txtprice.INPUT_TYPE_DECIMAL_NUMBERS));
 mostCurrent._txtprice.setHint("Price");
 mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
 // Price shares the top of remarks, which is why remarks is placed before price is created.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._txtremarks.getTop(),(int) (_threepartcontrolswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }; 
 mostCurrent._cmdsave.Initialize(mostCurrent.activityBA,"cmdsave");
 mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Submit Order"));
 mostCurrent._cmdsave.setColor(0xff2e7d32);
 mostCurrent._cmdsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 // Both buttons are placed relative to remarks, so they follow it whether or not the staff row
 // changed its width.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtremarks.getTop()+mostCurrent._txtremarks.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
 mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
 mostCurrent._cmdadd.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 // Add starts 10 dip after Submit: 10 + 165 + 10 = 175, ending at 340.
 mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdadd.getObject()),(int) (mostCurrent._cmdsave.getLeft()+mostCurrent._cmdsave.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),mostCurrent._cmdsave.getTop(),_buttonwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 // Panel goes under the action bar, and its height is the bottom of the Add button, so it fits its
 // children exactly; this needs every child placed first and the action bar already sized.
 mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlp.getObject()),(int) (0),(int) (mostCurrent._actionbar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
 anywheresoftware.b4a.objects.LabelWrapper _lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
 _lbl1.Initialize(mostCurrent.activityBA,"");
 _lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // Full width gray separator 10 dip below the panel, inset 10 dip on each side.
 mostCurrent._activity.AddView((android.view.View)(_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5)),(int) (mostCurrent._pnlp.getTop()+mostCurrent._pnlp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 int _rowheightreduction = 0; 
 // Negative on purpose: subtracting it below makes each list row 10 dip taller.
 _rowheightreduction = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
 mostCurrent._ls.Initialize(mostCurrent.activityBA,"ls");
 // List runs from 10 dip under the separator to the bottom of the screen.
 mostCurrent._activity.AddView((android.view.View)(mostCurrent._ls.getObject()),(int) (0),(int) (_lbl1.getTop()+_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_lbl1.getTop()-_lbl1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 mostCurrent._ls.getTwoLinesLayout().setItemHeight(mostCurrent._ls.getTwoLinesLayout().getItemHeight()-_rowheightreduction);
 // Subtracting half of the negative value moves the first line down 5 dip, keeping the text
 // centered in the taller row.
 mostCurrent._ls.getTwoLinesLayout().Label.setTop((int) (mostCurrent._ls.getTwoLinesLayout().Label.getTop()-(double)(_rowheightreduction/(double)2)));
 mostCurrent._ls.getTwoLinesLayout().Label.setTextSize(mostCurrent._ls.getTwoLinesLayout().Label.getTextSize()-2);
 mostCurrent._ls.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._ls.getTwoLinesLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 mostCurrent._ls.getTwoLinesLayout().Label.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().Label.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTop((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTop()-(double)(_rowheightreduction/(double)2)));
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextSize(mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTextSize()-2);
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 double _totallabelheight = 0; 
 // Room reserved for the total label: 19 + 10 + 5 + 4 = 38 dip.
 _totallabelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (19+10+5+4));
 // Shrinks the list by the label height plus 11 dip (the 1 dip line and 10 dip of spacing) so the
 // line and total fit below it on screen.
 mostCurrent._ls.setHeight((int) (mostCurrent._ls.getHeight()-_totallabelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1+10))));
 anywheresoftware.b4a.objects.LabelWrapper _labelline = new anywheresoftware.b4a.objects.LabelWrapper();
 _labelline.Initialize(mostCurrent.activityBA,"");
 _labelline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 // The line and the total label share the same top, 5 dip under the list, so the line runs along
 // the label's top edge.
 mostCurrent._activity.AddView((android.view.View)(_labelline.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5+5+5+5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 mostCurrent._lbltotal.Initialize(mostCurrent.activityBA,"");
 mostCurrent._lbltotal.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 mostCurrent._lbltotal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 mostCurrent._lbltotal.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
 mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR 0.000"));
 mostCurrent._lbltotal.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 mostCurrent._lbltotal.setTextSize((float) (mostCurrent._lbltotal.getTextSize()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
 // Total label is inset 20 dip on the left and 40 dip narrower than the screen, with text right
 // aligned and starting at "OMR 0.000".
 mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltotal.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+5+5)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10+5+5+5+5))),(int) (_totallabelheight));
 // Without staff mode the total is hidden and the list takes its space back.
 if (_staffmode==false) { 
 mostCurrent._ls.setHeight((int) (mostCurrent._ls.getHeight()+_totallabelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1+10))));
 // The list is brought above the hidden line and total it now overlaps after growing back.
 mostCurrent._ls.BringToFront();
 _labelline.setVisible(false);
 mostCurrent._lbltotal.setVisible(false);
 };
 // The returned string carries no information; callers only rely on the side effects.
 return "";
}
// Requests the customer list for the current user.
public static String  _downloadcustomerdata() throws Exception{
httpjob job = null;
job = new httpjob();
// The job name is what tells this response apart from the order history response, which targets
// the same activity object.
job._initialize(processBA,"jobcustomerdata",addproducts.getObject());
// Sends the pairs as name/value query parameters; the current time in milliseconds as uid makes
// each request URL distinct.
job._download2(mostCurrent._global._baseurl+"customer_details.php",new String[]{"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),"userId",mostCurrent._global._userid});
return "";
}
// Requests the previous orders of the current user.
public static String  _downloadorderhistory() throws Exception{
httpjob job = null;
job = new httpjob();
// Named "joborderhistory" so its response can be told apart from the customer data job.
job._initialize(processBA,"joborderhistory",addproducts.getObject());
// Same pattern as the customer request, with a tag parameter selecting getPreviousMR and a
// time-based uid keeping each URL distinct.
job._download2(mostCurrent._global._baseurl+"api/previous/list",new String[]{"tag","getPreviousMR","userId",mostCurrent._global._userid,"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())});
return "";
}
/**
 * Works out the receipt columns of _printreceipt2 from the rows held in _printproduct: the width
 * left beside the widest qty, unit, price and value text is shared among four gaps, and the
 * quantities start 3 characters past the longest "name - packing".
 */
public static addproducts._gapvaluetype  _getgapvalue(int _maxwidth) throws Exception{
addproducts._gapvaluetype _gapvalue = null;
int _i = 0;
int _rowwidth = 0;
int _namewidth = 0;
String _dstr = "";
_gapvalue = new addproducts._gapvaluetype();
_gapvalue.Initialize();
_rowwidth = (int) (0);
_namewidth = (int) (0);
{
final int step6 = 1;
final int limit6 = (int) (_printproductcount-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_dstr = anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False);
_rowwidth = (int) (anywheresoftware.b4a.keywords.Common.Max(_rowwidth,_dstr.length()));
_dstr = mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename;
_namewidth = (int) (anywheresoftware.b4a.keywords.Common.Max(_namewidth,_dstr.length()));
 }
};
_gapvalue.RowGapValue = (int) ((_maxwidth-_rowwidth)/(double)4);
_gapvalue.QtyStartPos = (int) (_namewidth+3);
return _gapvalue;
}
/**
 * Columns of _printreceipt3. The left part holds "No", a space, the longest "name - packing" and 5
 * more characters; the row values fill the rest of the line with two equal gaps, and QtyStartPos
 * is where the left part ends.
 */
public static addproducts._gapvaluetype  _getgapvalue2(int _maxwidth) throws Exception{
addproducts._gapvaluetype _gapvalue = null;
int _i = 0;
int _rowwidth = 0;
int _namewidth = 0;
int _leftwidth = 0;
int _rightwidth = 0;
String _dstr = "";
_gapvalue = new addproducts._gapvaluetype();
_gapvalue.Initialize();
_rowwidth = (int) (0);
_namewidth = (int) (0);
{
final int step7 = 1;
final int limit7 = (int) (_printproductcount-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_dstr = mostCurrent._printproduct[_i].unitname+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False);
_rowwidth = (int) (anywheresoftware.b4a.keywords.Common.Max(_rowwidth,_dstr.length()));
_dstr = mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename;
_namewidth = (int) (anywheresoftware.b4a.keywords.Common.Max(_namewidth,_dstr.length()));
 }
};
_leftwidth = (int) ("No".length()+" ".length()+_namewidth+5);
_rightwidth = (int) (_maxwidth-_leftwidth);
_gapvalue.RowGapValue = (int) ((_rightwidth-_rowwidth)/(double)2);
_gapvalue.QtyStartPos = _leftwidth;
return _gapvalue;
}
/**
 * Spaces between the two halves of each header line of _printreceipt3, leaving the line 5
 * characters short of charactersperline. It measures the MR number that is printed, so it must run
 * after _printreceipt3 has set the header values. A negative gap pads nothing.
 */
public static addproducts._headergapvaluetype  _getheadergapvalue(int _charactersperline) throws Exception{
addproducts._headergapvaluetype _hv = null;
String _line1 = "";
String _line2 = "";
_hv = new addproducts._headergapvaluetype();
_hv.Initialize();
_line1 = "MR: "+mostCurrent._global._selectedmr.mrno+"Customer: "+mostCurrent._global._selectedmr.customername;
_line2 = "Date: "+mostCurrent._global._selectedmr.mrdate+"Phone: "+"9876543210";
_hv.Line1Gap = (int) (_charactersperline-_line1.length()-5);
_hv.Line2Gap = (int) (_charactersperline-_line2.length()-5);
return _hv;
}
/**
 * Raised before activity_create on every create. It creates the view wrappers, the fixed arrays
 * (5000 past orders, 10000 customers, 5000 products, 5000 print lines) and the IME, and puts the
 * counters and flags back to their starting values.
 */
public static String  _globals() throws Exception{
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
mostCurrent._orderhistory = new addproducts._orderhistorytype[5000];
{
int d0 = mostCurrent._orderhistory.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._orderhistory[i0] = new addproducts._orderhistorytype();
}
}
;
_orderhistorycount = (int) (0);
mostCurrent._customer = new newsalesorder._customerdatatype[10000];
{
int d0 = mostCurrent._customer.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._customer[i0] = new newsalesorder._customerdatatype();
}
}
;
_customercount = (int) (0);
mostCurrent._product = new addproducts._producttype[5000];
{
int d0 = mostCurrent._product.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._product[i0] = new addproducts._producttype();
}
}
;
_productcount = (int) (0);
mostCurrent._printproduct = new addproducts._printproducttype[5000];
{
int d0 = mostCurrent._printproduct.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._printproduct[i0] = new addproducts._printproducttype();
}
}
;
_printproductcount = (int) (0);
mostCurrent._salesorderitems = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._ar = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._ls = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtprice = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cmbp = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtqty = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdupdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._lstproducts = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmbunit = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._cmbgrade = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._cmdplus = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._cmdminus = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._lblpline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtremarks = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcustomername = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._lblcline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstcustomers = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
_currentproduct = (int) (0);
_currentproductid = (int) (0);
_currentunit = (int) (0);
_currentgrade = (int) (0);
_currentunitid = (int) (0);
_currentgradeid = (int) (0);
_selectedhistoryindex = (int) (0);
// -1: the form holds a new line, not a row opened with Change.
_editingitemindex = (int) (-1);
// An imported line is merged into a row of the same product, unit and packing.
_combineitems = anywheresoftware.b4a.keywords.Common.True;
// Set again from the "staffmode" file in activity_create.
_staffmode = anywheresoftware.b4a.keywords.Common.False;
_customerid = "";
_totalvalue = (float) (0);
_editingitemtotal = (float) (0);
_updateapprovedproducts = anywheresoftware.b4a.keywords.Common.False;
_orderhistorydownloaded = anywheresoftware.b4a.keywords.Common.False;
_importbuttonclicked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * "Import Previous Order" menu item. Only while editing is unlocked and received products are not
 * being updated: shows the pick list at once when the history is loaded, otherwise downloads it
 * and _jobdone opens the list because _importbuttonclicked is set.
 */
public static String  _import_click() throws Exception{
if ((mostCurrent._global._editinglock).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && _updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
_importbuttonclicked = anywheresoftware.b4a.keywords.Common.True;
if (_orderhistorydownloaded) { 
_showimportbox();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Order History..."),anywheresoftware.b4a.keywords.Common.False);
_downloadorderhistory();
 };
 };
return "";
}
/**
 * Replies of this screen's requests, told apart by job name: job2 (product list zip), jobsubmit
 * (new, modified or received request), joborderhistory, jobcustomerdata and jobconfirm (marked as
 * received). A failed job closes the progress dialog and shows its error.
 */
public static String  _jobdone(com.valbeno.lmssuholwsmr.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
flm.b4a.archiver.ArchiverForB4A _archiver = null;
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"job2","jobsubmit","joborderhistory","jobcustomerdata","jobconfirm")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lastproductupdatetime",mostCurrent._global._lastupdatetimeforproductlist);
// The reply is a zip: saved as product.zip, checked, unpacked, and the list file it holds is
// cached as products.json, which activity_create reads next time.
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_archiver = new flm.b4a.archiver.ArchiverForB4A();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"product.zip",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
checkZipEntries(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"product.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal());
_archiver.UnZip(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"product.zip",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._global._productlistfilename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"products.json");
_loadproducts(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"products.json"));
// Update Product List deletes customerdata.json in staff mode, so the customers follow.
if (_staffmode) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json")==anywheresoftware.b4a.keywords.Common.False) { 
_downloadcustomerdata();
 }else {
_loadcustomerdata();
 };
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._getstring().toLowerCase().contains("success")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._getstring()),anywheresoftware.b4a.keywords.Common.True);
 }else {
// A new request is printed first in staff mode, then the form, list and total are cleared for the
// next one and the history is fetched again. A modified or received request closes the screen.
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
if (_staffmode) { 
_print_click();};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Material Request created successfully"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ls.Clear();
_editingitemindex = (int) (-1);
_lblname_click();
_totalvalue = (float) (0);
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
if (_staffmode) { 
mostCurrent._lblcustomername.setText(BA.ObjectToCharSequence(""));
_customerid = "";
 };
_importbuttonclicked = anywheresoftware.b4a.keywords.Common.False;
_downloadorderhistory();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Material Request updated successfully"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
 };
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderhistory.json",_job._getstring());
_loadorderhistory();
_orderhistorydownloaded = anywheresoftware.b4a.keywords.Common.True;
if (_importbuttonclicked) { 
_importbuttonclicked = anywheresoftware.b4a.keywords.Common.False;
_showimportbox();
 };
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json",_job._getstring());
_loadcustomerdata();
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._getstring().toLowerCase().contains("success")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Order successfully marked as received"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._getstring()),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
default: {
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
// Throws before anything is unpacked when an entry of the zip would land outside targetDir.
private static void checkZipEntries(String zipDir, String zipName, String targetDir) throws java.io.IOException {
java.io.File base = new java.io.File(targetDir).getCanonicalFile();
String basePath = base.getPath().endsWith(java.io.File.separator) ? base.getPath() : base.getPath() + java.io.File.separator;
java.util.zip.ZipFile zf = new java.util.zip.ZipFile(new java.io.File(zipDir, zipName));
try {
java.util.Enumeration<? extends java.util.zip.ZipEntry> entries = zf.entries();
while (entries.hasMoreElements()) {
String name = entries.nextElement().getName();
java.io.File target = new java.io.File(base, name).getCanonicalFile();
if (!target.getPath().startsWith(basePath) && !target.equals(base)) {
throw new java.io.IOException("Invalid zip entry: " + name);
}
}
} finally {
zf.close();
}
}
/**
 * Staff mode customer box: the picked name's position in _lstcustomers is its index in _customer,
 * whose id is sent with a new request.
 */
public static String  _lblcustomername_itemclick(String _value) throws Exception{
int _index = 0;
_index = mostCurrent._lstcustomers.IndexOf((Object)(_value));
if (_index>-1) { 
_customerid = mostCurrent._customer[_index].id;
 };
return "";
}
/**
 * Resets the form for a new line: empty product, quantity, price and remarks, only the "Packing"
 * and "Unit" placeholders in the spinners, every current position and id at -1, and the add
 * button back from "Update" to "Add" ("Extra Order" on an approved request). _editingitemindex is
 * left as it is.
 */
public static String  _lblname_click() throws Exception{
mostCurrent._lblname.setText(BA.ObjectToCharSequence(""));
mostCurrent._cmbgrade.Clear();
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Packing"));
mostCurrent._cmbunit.Clear();
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._global._editingmode && (mostCurrent._global._selectedmr.status).equals("APR")) { 
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Extra Order"));
 }else {
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
 };
_currentproduct = (int) (-1);
_currentunit = (int) (-1);
_currentgrade = (int) (-1);
_currentproductid = (int) (-1);
_currentunitid = (int) (-1);
_currentgradeid = (int) (-1);
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));};
return "";
}
/*
 * Runs an order-entry screen. It parses product, customer and order-history JSON into the
 * activity's arrays, gives the product and customer names to two autocomplete boxes, and fills the
 * packing and unit spinners from whichever product is picked. The handlers share static counters
 * and selection fields: _editingitemindex is -1 for a new item, the row number after "Change" is
 * chosen, and -99 while a notification preselects a product. Every row edit rebuilds the whole
 * two-line list in _ls and renumbers the rows from 1. _loadproducts must run before
 * _lblname_itemclick, because the click looks up _product by the picked name's position in
 * _lstproducts.
 */
// Activity for adding products to an order. It fills the product, customer and order-history
// lists and handles clicks on the product, item and history controls.
public static String  _lblname_focuschanged(boolean _hasfocus) throws Exception{
 // The product underline is hidden while the name box has focus
 if (_hasfocus) { 
mostCurrent._lblpline.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else { 
mostCurrent._lblpline.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _lblname_itemclick(String _value) throws Exception{
int _index = 0;
int _i = 0;
_index = 0;
// IndexOf returns -1 when the typed value matches no product name exactly.
_index = mostCurrent._lstproducts.IndexOf((Object)(_value));
_currentproduct = _index;
_currentproductid = (int)(Double.parseDouble(mostCurrent._product[_index].productid /*String*/ ));
// All four selections are cleared so that a packing or unit from the previous product can't carry
// over to this one.
_currentgrade = (int)(-1);
_currentunit = (int)(-1);
_currentunitid = (int)(-1);
_currentgradeid = (int)(-1);
// Each spinner gets a placeholder at position 0, so the product's grade 0 appears at position 1,
// grade 1 at position 2, and so on.
mostCurrent._cmbgrade.Clear();
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Packing"));
mostCurrent._cmbunit.Clear();
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
if (_index>-1) { 
{
final int step12 = 1;
// Runs unitcount times, using the count read from the JSON; a count of 0 leaves only the "Unit"
// placeholder.
final int limit12 = (int)(mostCurrent._product[_index].unitcount-1);
_i = (int)(0) ;
for (;_i <=limit12 ;_i = _i + step12 ) {
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence(mostCurrent._product[_index].units[_i].unitname /*String*/ ));
 }
};
{
final int step15 = 1;
final int limit15 = (int)(mostCurrent._product[_index].gradecount-1);
_i = (int)(0) ;
for (;_i <=limit15 ;_i = _i + step15 ) {
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence(mostCurrent._product[_index].grades[_i].gradename /*String*/ ));
 }
};
 // Open the packing list right away when a new item is being added
if (mostCurrent._cmbgrade.getSize()>1 && _editingitemindex==-1) { 
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbgrade);
 };
 };
return "";
}
/**
 * Copies every row value out of _ls, clears it, then adds the rows back with _value in place of
 * row _index. The row count never changes. An _index outside 0 to count-1 only renumbers the rows.
 */
public static String  _listinsertat(int _index,com.valbeno.lmssuholwsmr.addproducts._singleitemtype _value) throws Exception{
int _i = 0;
com.valbeno.lmssuholwsmr.addproducts._singleitemtype[] _itm = null;
int _count = 0;
String _name = "";
_i = 0;
// Every slot gets a fresh object first; only the first _count slots are read afterwards.
_itm = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype[(int) (1000)];
{
int d1 = _itm.length;
for (int i1 = 0;i1 < d1;i1++) {
_itm[i1] = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
}
}
;
_count = 0;
{
final int step4 = 1;
final int limit4 = (int)(mostCurrent._ls.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit4 ;_i = _i + step4 ) {
_itm[_i] = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_count = (int)(_count+1);
 }
};
mostCurrent._ls.Clear();
 // Refill the list, putting the new value in place of the item at Index
{
final int step9 = 1;
final int limit9 = (int)(_count-1);
_i = (int)(0) ;
for (;_i <=limit9 ;_i = _i + step9 ) {
if (_i==_index) { 
_itm[_i] = _value;
 };
_name = "";
// Row text is the 1-based number and the product name, for example "3. Rice" for index 2, passed
// through global._setellipsize with 27 before display.
_name = BA.NumberToString((_i+1))+". "+_itm[_i].productname /*String*/ ;
_name = mostCurrent._global._setellipsize(mostCurrent.activityBA,_name,(int)(27));
// The tag string becomes the second line, and the item object itself is stored as the row value
// that _ls_itemclick later receives.
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_name),BA.ObjectToCharSequence(_itm[_i].tag /*String*/ ),(Object)(_itm[_i]));
 }
};
return "";
}
/**
 * Drops row _index and closes the gap, because _count only advances for the rows that are kept.
 * For example, rows A, B, C with _index 1 become "1. A" and "2. C". An out-of-range index removes
 * nothing and only renumbers the rows.
 */
public static String  _listremoveat(int _index) throws Exception{
int _i = 0;
com.valbeno.lmssuholwsmr.addproducts._singleitemtype[] _itm = null;
int _count = 0;
String _name = "";
_i = 0;
_itm = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype[(int) (1000)];
{
int d1 = _itm.length;
for (int i1 = 0;i1 < d1;i1++) {
_itm[i1] = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
}
}
;
_count = 0;
{
final int step4 = 1;
final int limit4 = (int)(mostCurrent._ls.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit4 ;_i = _i + step4 ) {
if (_i!=_index) { 
_itm[_count] = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_count = (int)(_count+1);
 };
 }
};
mostCurrent._ls.Clear();
{
final int step9 = 1;
final int limit9 = (int)(_count-1);
_i = (int)(0) ;
for (;_i <=limit9 ;_i = _i + step9 ) {
_name = "";
_name = BA.NumberToString((_i+1))+". "+_itm[_i].productname /*String*/ ;
_name = mostCurrent._global._setellipsize(mostCurrent.activityBA,_name,(int)(27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_name),BA.ObjectToCharSequence(_itm[_i].tag /*String*/ ),(Object)(_itm[_i]));
 }
};
return "";
}
/**
 * Reads customerdata.json from internal storage, a JSON array of objects with "name" and
 * "customer_id". It writes into the existing _customer entries, so the array must already hold at
 * least as many entries as the file.
 */
public static String  _loadcustomerdata() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _nextarr = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _i = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_nextarr = new anywheresoftware.b4a.objects.collections.List();
_map = new anywheresoftware.b4a.objects.collections.Map();
_jp.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json"));
_nextarr = _jp.NextArray();
_customercount = (int)(0);
// The list is built again from empty on every call, so names from an earlier load do not remain.
mostCurrent._lstcustomers.Initialize();
mostCurrent._lstcustomers.Clear();
{
final int step6 = 1;
final int limit6 = (int)(_nextarr.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit6 ;_i = _i + step6 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextarr.Get(_i)));
mostCurrent._customer[_i].name /*String*/  = BA.ObjectToString(_map.Get((Object)("name")));
mostCurrent._customer[_i].id /*String*/  = BA.ObjectToString(_map.Get((Object)("customer_id")));
mostCurrent._lstcustomers.Add((Object)(mostCurrent._customer[_i].name /*String*/ ));
_customercount = (int)(_customercount+1);
 }
};
// The position of each name in _lstcustomers matches its _customer index; the text is drawn 3
// units smaller than the box's own.
mostCurrent._lblcustomername.SetItems2(processBA,mostCurrent._lstcustomers,(android.graphics.Typeface)(mostCurrent._lblcustomername.getTypeface()),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,(float)(mostCurrent._lblcustomername.getTextSize()-3),anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Reads orderhistory.json into _orderhistory, one entry per array element, with each order's items
 * nested under string keys "0", "1", and so on. There is no try block here, so an unreadable file
 * or a missing item key throws to the caller.
 */
public static String  _loadorderhistory() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.Map _items = null;
anywheresoftware.b4a.objects.collections.List _nextarr = null;
int _i = 0;
int _i2 = 0;
String _key = "";
// Reset first so the counter ends equal to the number of orders parsed in this call.
_orderhistorycount = (int)(0);
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_items = new anywheresoftware.b4a.objects.collections.Map();
_nextarr = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_i2 = 0;
_jp.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderhistory.json"));
_nextarr = _jp.NextArray();
{
final int step10 = 1;
final int limit10 = (int)(_nextarr.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit10 ;_i = _i + step10 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextarr.Get(_i)));
mostCurrent._orderhistory[_i].Initialize();
mostCurrent._orderhistory[_i].date /*String*/  = BA.ObjectToString(_map.Get((Object)("mr_date")));
mostCurrent._orderhistory[_i].mrid /*String*/  = BA.ObjectToString(_map.Get((Object)("mr_no")));
mostCurrent._orderhistory[_i].shopcode /*String*/  = BA.ObjectToString(_map.Get((Object)("customer_code")));
// "productcount" drives the inner loop, for example 2 reads the keys "0" and "1".
mostCurrent._orderhistory[_i].singleitemcount /*int*/  = (int)(BA.ObjectToNumber(_map.Get((Object)("productcount"))));
{
final int step16 = 1;
final int limit16 = (int)(mostCurrent._orderhistory[_i].singleitemcount /*int*/ -1);
_i2 = (int)(0) ;
for (;_i2 <=limit16 ;_i2 = _i2 + step16 ) {
 // Each item of an order is stored under its index as the key
_key = BA.NumberToString(_i2);
_items = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_map.Get((Object)(_key))));
mostCurrent._orderhistory[_i].SingleItem[_i2].Initialize();
mostCurrent._orderhistory[_i].SingleItem[_i2].gradeid /*String*/  = BA.ObjectToString(_items.Get((Object)("grade_id")));
mostCurrent._orderhistory[_i].SingleItem[_i2].gradename /*String*/  = BA.ObjectToString(_items.Get((Object)("grade")));
mostCurrent._orderhistory[_i].SingleItem[_i2].productid /*String*/  = BA.ObjectToString(_items.Get((Object)("product_id")));
mostCurrent._orderhistory[_i].SingleItem[_i2].productname /*String*/  = BA.ObjectToString(_items.Get((Object)("productname")));
mostCurrent._orderhistory[_i].SingleItem[_i2].qty /*String*/  = BA.ObjectToString(_items.Get((Object)("qty")));
mostCurrent._orderhistory[_i].SingleItem[_i2].unitid /*String*/  = BA.ObjectToString(_items.Get((Object)("unit_id")));
mostCurrent._orderhistory[_i].SingleItem[_i2].unitname /*String*/  = BA.ObjectToString(_items.Get((Object)("unit")));
// History records carry no remark field, so it is always left blank.
mostCurrent._orderhistory[_i].SingleItem[_i2].remark /*String*/  = "";
 }
};
_orderhistorycount = (int)(_orderhistorycount+1);
 }
};
return "";
}
/**
 * Parses the given JSON array of products into _product and _lstproducts, with each product
 * carrying its own units and grades lists.
 */
public static String  _loadproducts(String _jsonstring) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.Map _map3 = null;
anywheresoftware.b4a.objects.collections.List _nextarr = null;
anywheresoftware.b4a.objects.collections.List _grades = null;
anywheresoftware.b4a.objects.collections.List _units = null;
int _i = 0;
int _i2 = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map3 = new anywheresoftware.b4a.objects.collections.Map();
_nextarr = new anywheresoftware.b4a.objects.collections.List();
_grades = new anywheresoftware.b4a.objects.collections.List();
_units = new anywheresoftware.b4a.objects.collections.List();
_jp.Initialize(_jsonstring);
_nextarr = _jp.NextArray();
_productcount = (int)(0);
mostCurrent._salesorderitems.Initialize();
mostCurrent._salesorderitems.Clear();
mostCurrent._lstproducts.Clear();
// The box gets the emptied list before parsing and the filled list after it, so it never keeps
// names from a previous load.
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,(android.graphics.Typeface)(mostCurrent._lblname.getTypeface()),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,(float)(mostCurrent._lblname.getTextSize()),anywheresoftware.b4a.keywords.Common.Colors.White);
try { 
{
final int step21 = 1;
final int limit21 = (int)(_nextarr.getSize()-1);
_i = (int)(0) ;
for (;_i <=limit21 ;_i = _i + step21 ) {
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_nextarr.Get(_i)));
mostCurrent._product[_productcount].Initialize();
mostCurrent._product[_productcount].name /*String*/  = BA.ObjectToString(_map.Get((Object)("productname")));
// For example "Rice-5kg" becomes "Rice - 5kg"; this spaced form is the text that is listed and
// later matched by IndexOf.
mostCurrent._product[_productcount].name /*String*/  = mostCurrent._product[_productcount].name /*String*/ .replace("-"," - ");
mostCurrent._product[_productcount].productid /*String*/  = BA.ObjectToString(_map.Get((Object)("product_id")));
// These counts come from separate JSON fields rather than from the lengths of the lists;
// _lblname_itemclick loops by the counts.
mostCurrent._product[_productcount].unitcount /*int*/  = (int)(BA.ObjectToNumber(_map.Get((Object)("unitcount"))));
mostCurrent._product[_productcount].gradecount /*int*/  = (int)(BA.ObjectToNumber(_map.Get((Object)("gradecount"))));
// Entries are written into the units and grades arrays that each product already holds; this code
// never creates them.
_units.setObject((java.util.List)(_map.Get((Object)("units"))));
{
final int step28 = 1;
final int limit28 = (int)(_units.getSize()-1);
_i2 = (int)(0) ;
for (;_i2 <=limit28 ;_i2 = _i2 + step28 ) {
_map2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_units.Get(_i2)));
mostCurrent._product[_productcount].units[_i2].Initialize();
mostCurrent._product[_productcount].units[_i2].unitid /*String*/  = BA.ObjectToString(_map2.Get((Object)("unit_id")));
mostCurrent._product[_productcount].units[_i2].unitname /*String*/  = BA.ObjectToString(_map2.Get((Object)("unit")));
 }
};
_grades.setObject((java.util.List)(_map.Get((Object)("grades"))));
{
final int step33 = 1;
final int limit33 = (int)(_grades.getSize()-1);
_i2 = (int)(0) ;
for (;_i2 <=limit33 ;_i2 = _i2 + step33 ) {
_map3 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_grades.Get(_i2)));
mostCurrent._product[_productcount].grades[_i2].Initialize();
mostCurrent._product[_productcount].grades[_i2].gradeid /*String*/  = BA.ObjectToString(_map3.Get((Object)("grade_id")));
mostCurrent._product[_productcount].grades[_i2].gradename /*String*/  = BA.ObjectToString(_map3.Get((Object)("grade")));
 }
};
mostCurrent._lstproducts.Add((Object)(mostCurrent._product[_productcount].name /*String*/ ));
_productcount = (int)(_productcount+1);
 }
};
 } 
       catch (Exception e) {
			// An error stops the loop at the failing product and is only recorded, so the products
			// read before it stay loaded and _productcount counts just those.
			processBA.setLastException(e);
 };
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,(android.graphics.Typeface)(mostCurrent._lblname.getTypeface()),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,(float)(mostCurrent._lblname.getTextSize()),anywheresoftware.b4a.keywords.Common.Colors.White);
 // Preselect the product, packing, unit and offer price of the selected notification
if (mostCurrent._global._preselectedproductmode /*boolean*/ ) { 
// The flag is cleared at once, so a preselection applies to a single load only.
mostCurrent._global._preselectedproductmode /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// -99 is neither -1 nor a row, so the spinner auto-open in _lblname_itemclick stays off until the
// value is set back to -1 below.
_editingitemindex = (int)(-99);
_setproducttextbox(mostCurrent._global._selectednotification.productid /*String*/ );
// Empty text is treated as the product not being found, and then both spinners are left as they
// are.
if ((mostCurrent._lblname.getText()).equals("") == false) { 
// "-1" in the notification means no packing was given, so the placeholder at position 0 is
// selected.
if ((mostCurrent._global._selectednotification.gradeid /*String*/ ).equals("-1") == false) { 
_setgradecombobox(mostCurrent._global._selectednotification.gradeid /*String*/ );
 }else {
mostCurrent._cmbgrade.setSelectedIndex((int)(0));
 };
if ((mostCurrent._global._selectednotification.unitid /*String*/ ).equals("-1") == false) { 
_setunitcombobox(mostCurrent._global._selectednotification.unitid /*String*/ );
 }else {
mostCurrent._cmbunit.setSelectedIndex((int)(0));
 };
// The offer price goes into the price box (staff mode only; "0" means no offer).
if (mostCurrent._txtprice.IsInitialized() && !mostCurrent._global._selectednotification.offer_price /*String*/ .equals("0")) mostCurrent._txtprice.setText(BA.ObjectToCharSequence(mostCurrent._global._selectednotification.offer_price /*String*/ ));
 };
_editingitemindex = (int)(-1);
 };
return "";
}
/**
 * _value is the item object stored with the row. The dialog only appears when global._editinglock
 * equals the string form of False; otherwise the product and its remark are shown only if a remark
 * exists.
 */
public static String  _ls_itemclick(int _index,Object _value) throws Exception{
com.valbeno.lmssuholwsmr.addproducts._singleitemtype _item = null;
Integer _selection = null;
_item = new com.valbeno.lmssuholwsmr.addproducts._singleitemtype();
_item = (com.valbeno.lmssuholwsmr.addproducts._singleitemtype)(_value);
if ((mostCurrent._global._editinglock /*String*/ ).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.True) { 
if ((_item.remark /*String*/ ).equals("")) { 
// The negative button label is empty here, so receive mode offers only Change and Cancel.
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Receive "+_item.productname /*String*/ +"?"),BA.ObjectToCharSequence("Receive"),"Change","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Receive "+_item.productname /*String*/ +"?"+"\n\nRemarks: "+_item.remark /*String*/ ),BA.ObjectToCharSequence("Receive"),"Change","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 }else {
if ((_item.remark /*String*/ ).equals("")) { 
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Modify "+_item.productname /*String*/ +"?"),BA.ObjectToCharSequence("Modify"),"Change","Cancel","Remove",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_selection = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Modify "+_item.productname /*String*/ +"?"+"\n\nRemarks: "+_item.remark /*String*/ ),BA.ObjectToCharSequence("Modify"),"Change","Cancel","Remove",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 };
 // "Change" loads the item into the input controls for editing
if (_selection== anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Recording the row means the later add or update action can tell that a row is being changed, not
// added.
_editingitemindex = _index;
_setproducttextbox(_item.productid /*String*/ );
if ((mostCurrent._lblname.getText()).equals("") == false) { 
_setunitcombobox(_item.unitid /*String*/ );
_setgradecombobox(_item.gradeid /*String*/ );
// A quantity of "0" falls back to the requested quantity, for example qty "0" and reqqty "5" show
// 5.
if ((_item.qty /*String*/ ).equals("0") == false) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_item.qty /*String*/ ));
 }else {
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_item.reqqty /*String*/ ));
 };
// Any text that is not a number, such as an empty reqqty, is replaced with "0".
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtqty.getText())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence("0"));};
// The received quantity travels in the box's tag, not in its text.
mostCurrent._txtqty.setTag((Object)(_item.recqty /*String*/ ));
// The price box is only filled when it has been initialized.
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(_item.price /*String*/ ));};
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(_item.remark /*String*/ ));
// Worked out from the stored qty and price, not from the box, so a qty of "0" gives a total of 0
// even when the box shows reqqty; an empty qty, which added nothing, gives 0 too.
_editingitemtotal = 0f;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_item.qty /*String*/ )) { 
_editingitemtotal = (float)(Double.parseDouble(_item.qty /*String*/ )*Double.parseDouble(_item.price /*String*/ ));};
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Update"));
 };
 }else if(_selection== anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
 // "Remove": the row's value comes off the total
_listremoveat(_index);
if (anywheresoftware.b4a.keywords.Common.IsNumber(_item.qty /*String*/ )) { 
_totalvalue = (float)(_totalvalue-(Double.parseDouble(_item.qty /*String*/ )*Double.parseDouble(_item.price /*String*/ )));};
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_totalvalue),(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 };
 }else {
if ((_item.remark /*String*/ ).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_item.productname /*String*/ +"\n\nRemarks: "+_item.remark /*String*/ ),BA.ObjectToCharSequence("Product"),mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Sender is the option that raised the event. Only the checked event updates the index, so
 * unchecking the old option does not overwrite the new choice.
 */
public static String  _optmr_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_c = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
 // The tag of the checked option holds the history index
if (_checked) { 
_selectedhistoryindex = (int)(BA.ObjectToNumber(_c.getTag()));};
return "";
}
/*
 * Loads the selected MR's products into a two-line list with a running money total, keeps the
 * values of the sales order item just added, and prints a cash bill on an ESC/POS printer.
 * populateorderlist reads global._selectedmr, repairs non-numeric fields in place, builds each
 * row's detail text and sums price times quantity into _totalvalue. The print path is print_click,
 * which sets the global header lines, fills the printproduct array and _printproductcount, then
 * calls _printreceipt3. All three receipt builders share _printer1, which _process_globals must
 * create first, and they size their columns from global._charactersperline. productadded turns a
 * JSON reply into a _salesordertype and stores it in salesorderitems.
 */
// Repeats padchar count times and puts it before (side 1) or after (side 2) the text; any other side gives ""
public static String  _padstr(String _text,int _side,int _count,String _padchar) throws Exception{
String _result = "";
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
{
final int step1 = 1;
final int limit1 = _count;
for (int _n = 1 ; (step1 > 0 && _n <= limit1) || (step1 < 0 && _n >= limit1); _n = ((int)(0 + _n + step1)) ) {
_sb.Append(_padchar);
 }
};
if (_side == 1) {
_result = _sb.ToString() + _text;
 }else if (_side == 2) {
_result = _text + _sb.ToString();
 };
return _result;
}
/**
 * Walks the selected MR's products in order. It adds one list row per product, with the item
 * itself as the row's value, and updates the total label after each priced item. When the loop
 * ends it applies the editing lock and runs the name label's click handler.
 */
public static String  _populateorderlist() throws Exception{
int _i = 0;
mrlist._mrtype _mr = null;
addproducts._singleitemtype _mrproduct = null;
String _unitname = "";
String _gradename = "";
String _qty = "";
String _displayname = "";
_mr = new mrlist._mrtype();
_mr = mostCurrent._global._selectedmr /*mrlist._mrtype*/ ;
_totalvalue = (float) (0);
{
final int step5 = 1;
// With productcount 0 the limit is -1, so the loop is skipped, the total stays 0 and lbltotal is
// not touched.
final int limit5 = (int) (_mr.productcount-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_mrproduct = new addproducts._singleitemtype();
// _mrproduct refers to the same object as the array element, so the default values written below
// change the shared MR record itself. The instance created on the line above is discarded.
_mrproduct = _mr.product[_i];
// Missing or non-numeric values fall back to defaults
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_mrproduct.price /*String*/ ))) { 
_mrproduct.price /*String*/  = "0";
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_mrproduct.gradeid /*String*/ ))) { 
// -1 is the marker that the two lines after these checks turn into the text "NA".
_mrproduct.gradeid /*String*/  = "-1";
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_mrproduct.unitid /*String*/ ))) { 
_mrproduct.unitid /*String*/  = "-1";
 };
// Example: unitid "abc" is first replaced by "-1", so the row shows Unit: NA and the stored
// unitname is not used.
_unitname = BA.ObjectToString((_mrproduct.unitid /*String*/ .equals(BA.NumberToString(-1))?((Object)("NA")):((Object)(_mrproduct.unitname /*String*/ ))));
_gradename = BA.ObjectToString((_mrproduct.gradeid /*String*/ .equals(BA.NumberToString(-1))?((Object)("NA")):((Object)(_mrproduct.gradename /*String*/ ))));
// The received quantity is shown when set, else the ordered one
_qty = BA.ObjectToString((anywheresoftware.b4a.keywords.Common.Not((_mrproduct.recqty /*String*/ ).equals("0"))?((Object)(_mrproduct.recqty /*String*/ )):((Object)(_mrproduct.qty /*String*/ ))));
// There are four detail formats. Staff mode adds the price. The editing lock shows the approved or
// received quantity over the requested quantity with spaces between fields. Otherwise the ordered
// quantity is shown with tab separators.
if (_staffmode) { 
if (BA.ObjectToBoolean(mostCurrent._global._editinglock)) { 
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"      Unit: "+_unitname+"      APR/REQ Qty: "+_qty+"/"+_mrproduct.reqqty /*String*/ +" Price: "+_mrproduct.price /*String*/ ;
 }else {
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+_mrproduct.qty /*String*/ +"\t\tPrice: "+_mrproduct.price /*String*/ ;
 }
;
 }else {
if (BA.ObjectToBoolean(mostCurrent._global._editinglock)) { 
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"      Unit: "+_unitname+"      APR/REQ Qty: "+_qty+"/"+_mrproduct.reqqty /*String*/ ;
 }else {
_mrproduct.tag /*String*/  = "Packing: "+_gradename+"\t\t\t\t\tUnit: "+_unitname+"\t\t\t\t\tQty: "+_mrproduct.qty /*String*/ ;
 }
;
 };
// The title is the 1-based position, a dot and the product name, passed to setellipsize with 27.
_displayname = mostCurrent._global._setellipsize /*String*/ (mostCurrent.activityBA,(BA.NumberToString((_i+1)))+". "+_mrproduct.productname /*String*/ ,(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_displayname),BA.ObjectToCharSequence(_mrproduct.tag /*String*/ ),(Object)(_mrproduct));
// Items priced "0" add nothing to the total. Example: price "1.250" and qty "4" add 5.0. The
// ordered qty is summed here, not the received quantity shown in the row.
if (anywheresoftware.b4a.keywords.Common.Not(_mrproduct.price /*String*/ .equals("0"))) { 
_totalvalue = (float) (_totalvalue+(Double.parseDouble(_mrproduct.price /*String*/ )*Double.parseDouble(_mrproduct.qty /*String*/ )));
// The label is rewritten after each priced item, so its last value reflects the final sum.
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 };
 }
};
// Runs only after every row has been added.
_seteditinglock(BA.ObjectToBoolean(mostCurrent._global._editinglock));
_lblname_click();
return "";
}
/**
 * Overwrites both global header lines before the conversion, and prints with the third layout.
 */
public static String  _print_click() throws Exception{
mostCurrent._global._printheader.line1 /*String*/  = "Sample Store";
mostCurrent._global._printheader.line2 /*String*/  = "P.O Box: 0000, P.C:000"+"\n"+"SAMPLE TOWN"+"\n"+"Phone: +000 00000000, Fax: +000 00000000";
_convertproductstoprintproducts();
_printreceipt3();
return "";
}
/**
 * Builds the bill with fixed runs of spaces between columns, so the layout does not change with
 * the paper width except for the dash separator.
 */
public static String  _printreceipt() throws Exception{
String _mrdate = "";
String _separator = "";
String _no = "";
int _i = 0;
double _totalamount = 0d;
double _totalunitprice = 0d;
double _totalqty = 0d;
new _salesordertype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_mrdate = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate;
// Centered header
_printer1._setjustify /*String*/ ((int) (1));
// The line spacing set here stays in effect for the rest of the bill.
_printer1._setlinespacing /*String*/ ((int) (15));
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +_printer1._high /*String*/ +mostCurrent._global._printheader.line1 /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._single /*String*/ +mostCurrent._global._printheader.line2 /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"CASH BILL"+_printer1._nobold /*String*/ +"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (2));
_printer1._writestring /*String*/ ("Date: "+_mrdate+"\n");
_printer1._writestring /*String*/ ("Customer: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername+"\n");
_printer1._writestring /*String*/ ("Phone: 9876543210"+"\n");
_printer1._writestring /*String*/ ("MR: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno+"\n");
// Fills a whole line with dashes, one per character the printer fits per line.
_separator = _padstr("",(int) (1),mostCurrent._global._charactersperline /*int*/ ,"-");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_separator+"\n");
_printer1._writestring /*String*/ ("No         Item         Qty         Price         Value"+"\n");
_printer1._writestring /*String*/ (_separator+"\n");
{
final int step20 = 1;
final int limit20 = (int) (_printproductcount-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
// Pads to two integer digits, so item 1 prints as "01".
_no = anywheresoftware.b4a.keywords.Common.NumberFormat(_i+1,(int) (2),(int) (0));
_printer1._writestring /*String*/ (_no+"         "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
// Each item takes two lines: its number, name and grade, then a second line indented by spaces
// holding qty with unit, price and line value. qty has no decimals, while price and value always
// show three. Only the value keeps at least one integer digit.
_printer1._writestring /*String*/ ("                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+"     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"        "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n");
// Sums quantity and value over the printed rows for the Total line below.
_totalqty = _totalqty+mostCurrent._printproduct[_i].qty;
_totalunitprice = _totalunitprice+mostCurrent._printproduct[_i].price;
_totalamount = _totalamount+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring /*String*/ (_separator+"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"Total         "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalqty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"                                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalamount,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n");
_printer1._setjustify /*String*/ ((int) (0));
// Prints the grand total in enlarged type. It then switches back to single size and no bold so
// that later output is normal.
_printer1._writestring /*String*/ (_printer1._highwide /*String*/ +"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalamount,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single /*String*/ +_printer1._nobold /*String*/ +"\n");
// Feed paper past the tear bar
_printer1._writestring /*String*/ ("\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
return "";
}
/**
 * Same header as _printreceipt, but the column positions come from _getgapvalue for the current
 * characters per line, so the table lines up on different paper widths.
 */
public static String  _printreceipt2() throws Exception{
String _mrdate = "";
int _rowgapvalue = 0;
int _qty_start_pos = 0;
String _gap = "";
String _qtygap = "";
String _singleitemschar = "";
String _qtyindentation = "";
String _no = "";
double _totalcartvalue = 0d;
double _totalunitprice = 0d;
double _totalcartqty = 0d;
int _i = 0;
_gapvaluetype _gapvalue = null;
new _salesordertype();
new _gapvaluetype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_gapvalue = _getgapvalue((int) (mostCurrent._global._charactersperline /*int*/ ));
_rowgapvalue = _gapvalue.RowGapValue /*int*/ ;
_qty_start_pos = _gapvalue.QtyStartPos /*int*/ ;
// RowGapValue spaces are put between Qty, Price and Value, both in the heading and in every item
// row.
_gap = _padstr("",(int) (1),_rowgapvalue," ");
// 7 is the length of "No Item"
_qtygap = _padstr("",(int) (1),(int) (_qty_start_pos-7)," ");
_mrdate = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate;
_printer1._setjustify /*String*/ ((int) (1));
_printer1._setlinespacing /*String*/ ((int) (15));
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +_printer1._high /*String*/ +mostCurrent._global._printheader.line1 /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._single /*String*/ +mostCurrent._global._printheader.line2 /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"CASH BILL"+_printer1._nobold /*String*/ +"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (2));
_printer1._writestring /*String*/ ("Date: "+_mrdate+"\n");
_printer1._writestring /*String*/ ("Customer: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername+"\n");
_printer1._writestring /*String*/ ("Phone: "+"9876543210"+"\n");
_printer1._writestring /*String*/ ("MR: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno+"\n");
_singleitemschar = _padstr("",(int) (1),mostCurrent._global._charactersperline /*int*/ ,"-");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// Example: with QtyStartPos 20 the heading gets 13 spaces after "No Item", so "Qty" starts at
// column 20. If QtyStartPos is under 7, the padding is empty.
_printer1._writestring /*String*/ ("No"+" "+"Item"+_qtygap+"Qty"+_gap+"Price"+_gap+"Value"+"\n");
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// Indents each quantity line so that its first figure falls under the "Qty" heading.
_qtyindentation = _padstr("",(int) (1),_qty_start_pos," ");
{
final int step75 = 1;
final int limit75 = (int) (_printproductcount-1);
for (_i = (int) (0) ; (step75 > 0 && _i <= limit75) || (step75 < 0 && _i >= limit75); _i = ((int)(0 + _i + step75)) ) {
_no = anywheresoftware.b4a.keywords.Common.NumberFormat(_i+1,(int) (2),(int) (0));
_printer1._writestring /*String*/ (_no+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
// Here the quantity is padded to at least two integer digits, so 5 prints as "05". The unit
// follows the quantity, and a blank line follows each item.
_printer1._writestring /*String*/ (_qtyindentation+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n"+"\n");
_totalcartqty = _totalcartqty+mostCurrent._printproduct[_i].qty;
_totalunitprice = _totalunitprice+mostCurrent._printproduct[_i].price;
_totalcartvalue = _totalcartvalue+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// The Total line still uses a fixed run of spaces rather than the gap values.
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"Total"+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartqty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"                                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_printer1._highwide /*String*/ +"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ ("\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
return "";
}
/**
 * Layout used by print_click. Gap values come from _getgapvalue2, and the header puts MR with
 * Customer, and Date with Phone, on two left-aligned lines separated by computed gaps.
 */
public static String  _printreceipt3() throws Exception{
mrlist._mrtype _mr = null;
String _mrdate = "";
int _gapvalue_rowgap = 0;
int _gapvalue_qty_start_pos = 0;
String _gap = "";
String _qtygap = "";
_gapvaluetype _gapvalue = null;
_headergapvaluetype _hv = null;
String _line1gaps = "";
String _line2gaps = "";
String _mrno = "";
String _singleitemschar = "";
String _qtyindentation = "";
String _no = "";
double _totalcartvalue = 0d;
double _totalunitprice = 0d;
double _totalcartqty = 0d;
int _i = 0;
new _salesordertype();
new _gapvaluetype();
new _headergapvaluetype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_gapvalue = _getgapvalue2((int) (mostCurrent._global._charactersperline /*int*/ ));
_gapvalue_rowgap = _gapvalue.RowGapValue /*int*/ ;
_gapvalue_qty_start_pos = _gapvalue.QtyStartPos /*int*/ ;
_gap = _padstr("",(int) (1),_gapvalue_rowgap," ");
// Same rule as the 7 used in _printreceipt2, worked out from the literal lengths 2 + 1 + 4 of
// "No", the space and "Item".
_qtygap = _padstr("",(int) (1),(int) (_gapvalue_qty_start_pos-"No".length()-" ".length()-"Item".length())," ");
// Outside editing mode the bill gets today's date, the shown customer and a fixed MR number
if (!mostCurrent._global._editingmode /*boolean*/ ) { 
// DateTime's format is a global setting, so "dd-MM-yyyy" stays in effect for any later
// DateTime.Date call in the app.
DateTime.setDateFormat("dd-MM-yyyy");
_mr = mostCurrent._global._selectedmr /*mrlist._mrtype*/ ;
// _mr refers to the global selected MR itself, so the new date, customer name and MR number are
// written into the shared record, not into a copy.
_mr.mrdate = DateTime.Date(DateTime.getNow());
mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername = mostCurrent._lblcustomername.getText();
mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno = "1234";
 };
// Read after the editing-mode block. The gaps depend only on the line width, not on how long the
// MR number or customer name is.
_hv = _getheadergapvalue((int) (mostCurrent._global._charactersperline /*int*/ ));
_mrdate = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate;
_printer1._setjustify /*String*/ ((int) (1));
_printer1._setlinespacing /*String*/ ((int) (15));
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +_printer1._high /*String*/ +mostCurrent._global._printheader.line1 /*String*/ +_printer1._nobold /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._single /*String*/ +mostCurrent._global._printheader.line2 /*String*/ +"\n");
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"CASH BILL"+_printer1._nobold /*String*/ +"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (0));
_line1gaps = _padstr("",(int) (1),_hv.Line1Gap," ");
_mrno = mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrno;
// Line1Gap is a fixed count of spaces. A long MR number or customer name moves "Customer:" further
// right and can make the line wrap.
_printer1._writestring /*String*/ ("MR: "+_mrno+_line1gaps+"Customer: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .customername+"\n");
_line2gaps = _padstr("",(int) (1),_hv.Line2Gap," ");
_printer1._writestring /*String*/ ("Date: "+mostCurrent._global._selectedmr /*mrlist._mrtype*/ .mrdate+_line2gaps+"Phone: "+"9876543210"+"\n");
_singleitemschar = _padstr("",(int) (1),mostCurrent._global._charactersperline /*int*/ ,"-");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_singleitemschar+"\n");
_printer1._writestring /*String*/ ("No"+" "+"Item"+_qtygap+"Qty"+_gap+"Price"+_gap+"Value"+"\n");
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// QtyStartPos spaces start each item's second line, which here begins with the unit name.
_qtyindentation = _padstr("",(int) (1),_gapvalue_qty_start_pos," ");
{
final int step79 = 1;
final int limit79 = (int) (_printproductcount-1);
for (_i = (int) (0) ; (step79 > 0 && _i <= limit79) || (step79 < 0 && _i >= limit79); _i = ((int)(0 + _i + step79)) ) {
_no = anywheresoftware.b4a.keywords.Common.NumberFormat(_i+1,(int) (2),(int) (0));
_printer1._writestring /*String*/ (_no+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
// Unlike _printreceipt2, the unit name comes before the quantity. The quantity is padded to two
// digits, and price and value show three decimals.
_printer1._writestring /*String*/ (_qtyindentation+mostCurrent._printproduct[_i].unitname+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+_gap+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n"+"\n");
_totalcartqty = _totalcartqty+mostCurrent._printproduct[_i].qty;
_totalunitprice = _totalunitprice+mostCurrent._printproduct[_i].price;
_totalcartvalue = _totalcartvalue+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring /*String*/ (_singleitemschar+"\n");
// The Total line uses fixed spacing and ends with an extra blank line before the enlarged OMR
// total.
_printer1._writestring /*String*/ (_printer1._bold /*String*/ +"Total"+"    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartqty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"           "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"\n"+"\n");
_printer1._setjustify /*String*/ ((int) (0));
_printer1._writestring /*String*/ (_printer1._highwide /*String*/ +"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalcartvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single /*String*/ +_printer1._nobold /*String*/ +"\n");
// Feeds the paper on after the bill, as at the end of the other layouts.
_printer1._writestring /*String*/ ("\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"\n");
return "";
}
/**
 * Must run before any receipt is printed, because every print method writes through _printer1.
 */
public static String  _process_globals() throws Exception{
_printer1 = new escposprinter();
return "";
}
/**
 * Expects text that parses as a JSON object. The new item takes its product and price from the
 * product chosen in cmbp and its quantity from txtqty, so a product must be selected; the selected
 * index is used directly into the product array.
 */
public static String  _productadded(String _text) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _salesorderdetailsid = "";
addproducts._salesordertype _salesorder = null;
_parser = new JSONParser();
new Map();
_parser.Initialize(_text);
_map1 = _parser.NextObject();
// A reply without an "id" key stores "" as the details id, not a missing value.
_salesorderdetailsid = BA.ObjectToString((_map1.ContainsKey((Object)("id"))?_map1.Get((Object)("id")):((Object)(""))));
_salesorder = new addproducts._salesordertype();
_salesorder.productname /*String*/  = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].name;
// Price and quantity are stored exactly as typed, with no numeric check.
_salesorder.price /*String*/  = mostCurrent._txtprice.getText();
_salesorder.productid /*String*/  = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].productid;
_salesorder.Qty /*String*/  = mostCurrent._txtqty.getText();
_salesorder.salesorderdetailsid /*String*/  = _salesorderdetailsid;
// Keyed by product name, so adding the same product again replaces the earlier entry and does not
// add a second one.
mostCurrent._salesorderitems.Put((Object)(_salesorder.productname /*String*/ ),(Object)(_salesorder));
return "";
}
/*
 * Runs the order-editing screen for the material request held in the global object. It confirms
 * delivery, locks or unlocks the edit controls, selects a product, unit and grade by id, copies a
 * previous order into the item list, and refreshes the product list. Handlers share state through
 * static fields and reach the screen's controls through mostCurrent. Requests go out through
 * httpjob, tagged with a job name ("jobconfirm", "job2") and this activity as the target. Once
 * _updateapprovedproducts is set by the async confirmation at the end, the Received button saves
 * instead of confirming, and the import box stays closed.
 */
// Part of the addproducts activity class. It deals with receiving orders,
// locking and unlocking editing, selecting products, units and grades, importing order history,
// and refreshing the product list.
/**
 * Outside update mode, asks the user to confirm receipt of the selected request in an input box for
 * remarks and, on Yes, posts its id with those remarks as job "jobconfirm". In update mode it hands
 * straight to _cmdsave_click.
 */
public static String  _received_click() throws Exception{
ConcreteViewWrapper _txtmr = null;
StringUtils _su = null;
BetterDialogs _bd = null;
BetterDialogs.InputParams _pin = null;
httpjob _j = null;
int _response = 0;
String _remarks = "";
_txtmr = new ConcreteViewWrapper();
_su = new StringUtils();
_bd = new BetterDialogs();
_pin = new BetterDialogs.InputParams();
if (!_updateapprovedproducts) { 
_response = 0;
_pin.Initialize();
_pin.setHint("Remarks");
_pin.HintColor = Common.Colors.LightGray;
_pin.setMultiline(Common.True);
_pin.setQuestion("Confirm you have received "+mostCurrent._global._selectedmr.mrno+" ordered on "+mostCurrent._global._selectedmr.mrdate+"?");
_pin.setWithSuggestions(Common.True);
_response = _bd.InputBox("Confirm Delivery",_pin,"Yes","No","",Common.Null,mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
mostCurrent._global._editingperformed = true;
_j = new httpjob();
// EncodeUrl keeps characters such as & or = in the remarks from splitting the form body posted
// below.
_remarks = _su.EncodeUrl(_pin.getAnswer(),"UTF8");
_j._initialize(processBA,"jobconfirm",addproducts.getObject());
_j._poststring(mostCurrent._global._baseurl+"api/mr/recieved","tag=MRrecieved&mr_id="+mostCurrent._global._selectedmr.mrid+"&remarks="+_remarks);
// The progress dialog cannot be cancelled by the user (last argument false).
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Confirming delivery of "+mostCurrent._global._selectedmr.mrid),false);
 };
 }else {
_cmdsave_click();
 };
return "";
}
/**
 * With true, disables the save, add, name, unit and grade controls and sets the quantity and price
 * input types to NONE so they cannot be typed into. With false, re-enables them with decimal
 * input.
 */
public static String  _seteditinglock(boolean _e) throws Exception{
if (_e) { 
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Editing Disabled"));
mostCurrent._cmdsave.setEnabled(false);
mostCurrent._cmdadd.setEnabled(false);
mostCurrent._lblname.setEnabled(false);
mostCurrent._txtqty.setInputType(EditTextWrapper.INPUT_TYPE_NONE);
// The price field is only touched when initialized, so the lock works whether or not that field
// was created.
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setInputType(EditTextWrapper.INPUT_TYPE_NONE);};
mostCurrent._cmbunit.setEnabled(false);
mostCurrent._cmbgrade.setEnabled(false);
 }else {
// For status "APR" both captions change; otherwise only the save caption is set and cmdadd keeps
// its current text.
if ((mostCurrent._global._selectedmr.status).equals("APR")) { 
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Update & Receive"));
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Extra Order"));
 }else {
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Modify Order"));
 };
mostCurrent._cmdsave.setEnabled(true);
mostCurrent._cmdadd.setEnabled(true);
mostCurrent._lblname.setEnabled(true);
mostCurrent._txtqty.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);};
mostCurrent._cmbunit.setEnabled(true);
mostCurrent._cmbgrade.setEnabled(true);
 };
return "";
}
/**
 * Scans the current product's grades for the id. On a match it selects that combo entry and runs
 * the item-click handler, so dependent state updates as if the user had tapped it. If nothing
 * matches, the selection is left unchanged. For example, an id equal to grades[2] selects index 3.
 */
public static String  _setgradecombobox(String _gradeid) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._product[_currentproduct].gradecount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((_gradeid).equals(mostCurrent._product[_currentproduct].grades[_i].gradeid)) { 
// combo index 0 is the placeholder entry, so grades start at 1
mostCurrent._cmbgrade.setSelectedIndex((int) (_i+1));
_cmbgrade_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].grades[_i].gradename));
if (true) break;
 };
 }
};
return "";
}
/**
 * Puts the cursor after the last character so new digits append to the quantity rather than insert
 * before it.
 */
public static String  _setkeyboard() throws Exception{
mostCurrent._ime1.ShowKeyboard(mostCurrent._txtqty.getObject());
if (!mostCurrent._txtqty.getText().equals("")) { 
mostCurrent._txtqty.setSelectionStart(mostCurrent._txtqty.getText().length());
 };
return "";
}
/**
 * Finds the first of _productcount products with this id and replays a user pick: it opens the
 * name selector, sets the label and fires the item-click handler with the name, in that order. If
 * no id matches, it asks the user to refresh.
 */
public static String  _setproducttextbox(String _code) throws Exception{
int _i = 0;
boolean _found = false;
_i = 0;
_found = false;
_found = false;
{
final int step3 = 1;
final int limit3 = (int) (_productcount-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if ((_code).equals(mostCurrent._product[_i].productid)) { 
_found = true;
_lblname_click();
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._product[_i].name));
_lblname_itemclick(mostCurrent._product[_i].name);
if (true) break;
 };
 }
};
if (!_found) { 
Common.Msgbox(BA.ObjectToCharSequence("Product not found. Please update product list by click the Refresh icon in top bar."),BA.ObjectToCharSequence("Not Found"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same as the grade lookup, but over the current product's units and the unit combo.
 */
public static String  _setunitcombobox(String _unitid) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._product[_currentproduct].unitcount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((_unitid).equals(mostCurrent._product[_currentproduct].units[_i].unitid)) { 
// combo index 0 is the placeholder entry, so units start at 1
mostCurrent._cmbunit.setSelectedIndex((int) (_i+1));
_cmbunit_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].units[_i].unitname));
if (true) break;
 };
 }
};
return "";
}
/**
 * Only while the editing lock is the string "false" and update mode is off, lists past orders as
 * radio buttons in a scrolling custom dialog. On OK with a choice made, it appends that order's
 * lines to _ls.
 */
public static String  _showimportbox() throws Exception{
BetterDialogs _bd = null;
BetterDialogs.CustomDlgParams _pin = null;
LabelWrapper _b = null;
StringUtils _su = null;
RichStringBuilder.RichString _rs = null;
ScrollViewWrapper _sv = null;
ACRadioButtonWrapper[] _rb = null;
int _width = 0;
int _height = 0;
int _topoffset = 0;
int _topmargin = 0;
int _panelheight = 0;
int _result = 0;
int _i = 0;
int _j = 0;
int _k = 0;
LabelWrapper _lbl_separator = null;
_singleitemtype _temp = null;
_singleitemtype _si = null;
String _unittext = "";
String _gradetext = "";
String _itemtitle = "";
_bd = new BetterDialogs();
_pin = new BetterDialogs.CustomDlgParams();
_b = new LabelWrapper();
_su = new StringUtils();
_rs = new RichStringBuilder.RichString();
_sv = new ScrollViewWrapper();
// Radio buttons are created up front; entry i of the history uses _rb[i].
_rb = new ACRadioButtonWrapper[(int) (500)];
{
int d0 = _rb.length;
for (int i0 = 0;i0 < d0;i0++) {
_rb[i0] = new ACRadioButtonWrapper();
}
}
;
// The lock is kept as a string, so it is compared with BA.ObjectToString(false) rather than as a
// boolean.
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(false)) && !_updateapprovedproducts) { 
// Dialog body is the full screen width and half the screen height, each less 20dip.
_width = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)));
_height = (int) (Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)));
_b.Initialize(mostCurrent.activityBA,"");
_b.setColor((int) (-13730510));
_b.setTextColor(Colors.White);
_b.setText(BA.ObjectToCharSequence("Last Order Pick List"));
_b.setTextSize((float) (_b.getTextSize()+4));
_b.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_b.setGravity(Gravity.CENTER);
_pin.Initialize();
_pin.setBodyHeight(_height);
_pin.setBodyWidth(_width);
_pin.setTitle((Object)(_b.getObject()));
_pin.DialogGravity = Gravity.CENTER;
_pin.setPositiveButton("OK");
_pin.setCancelButton("Cancel");
_pin.setTitleHeight(Common.DipToCurrent((int) (48)));
_topoffset = (int) (-Common.DipToCurrent((int) (5)));
// no history entry chosen yet
_selectedhistoryindex = (int) (-1);
if (_orderhistorycount==0) { 
Common.Msgbox(BA.ObjectToCharSequence("No previous orders"),BA.ObjectToCharSequence("Order History"),mostCurrent.activityBA);
 }else {
// Starts with a 1000dip inner panel; it is resized to the content once all rows are added.
_sv.Initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (1000)));
_topmargin = 0;
{
final int step30 = 1;
final int limit30 = (int) (_orderhistorycount-1);
_i = (int) (0) ;
for (;_i <= limit30 ;_i = _i + step30 ) {
_rs.Initialize(BA.ObjectToCharSequence("<bold>MR:<bold> "+mostCurrent._orderhistory[_i].mrid+"   <bold>DT: <bold>"+mostCurrent._orderhistory[_i].date));
_rs = _rs.Style2(Typeface.BOLD,"<bold>");
_rb[_i].Initialize(mostCurrent.activityBA,"optmr");
// The tag holds i so a checked button maps back to _orderhistory[i].
_rb[_i].setTag((Object)(_i));
_rb[_i].setText(BA.ObjectToCharSequence(_rs.getObject()));
_rb[_i].setTextSize((float) (_rb[_i].getTextSize()+3));
_rb[_i].setGravity(Gravity.CENTER_VERTICAL);
_sv.getPanel().AddView(_rb[_i].getObject(),Common.DipToCurrent((int) (5)),(int) (_topmargin+Common.DipToCurrent((int) (10))),(int) (_width-Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (30)));
// Height is measured after the view is added at its final width, plus 10dip padding, so wrapped
// text fits.
_rb[_i].setHeight((int) (_su.MeasureMultilineTextHeight(_rb[_i].getObject(),BA.ObjectToCharSequence(_rb[_i].getText()))+Common.DipToCurrent((int) (10))));
// bottom edge of the view just added
_topmargin = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_lbl_separator = new LabelWrapper();
_lbl_separator.Initialize(mostCurrent.activityBA,"");
_lbl_separator.setColor(Colors.LightGray);
// The separator sits 5dip under the button. Because _topmargin is not advanced past it, the next
// button starts 10dip under the previous one.
_sv.getPanel().AddView(_lbl_separator.getObject(),(int) (0),(int) (Common.DipToCurrent((int) (5))+_topmargin),_width,Common.DipToCurrent((int) (1)));
 }
};
// Inner height equals the bottom of the last view added, the final separator.
_panelheight = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_sv.getPanel().setHeight(_panelheight);
_pin.setDialogBody((Object)(_sv.getObject()));
_result = BetterDialogs.CustomDialog(_pin,"popbox",mostCurrent.activityBA);
// Cancel, or OK with no entry chosen, leaves the list unchanged.
if (_result==DialogResponse.POSITIVE && _selectedhistoryindex>=0) { 
{
final int step52 = 1;
final int limit52 = (int) (mostCurrent._orderhistory[_selectedhistoryindex].singleitemcount-1);
_k = (int) (0) ;
for (;_k <= limit52 ;_k = _k + step52 ) {
_temp = new _singleitemtype();
_temp.Initialize();
_temp.price = "0";
_si = new _singleitemtype();
_temp.productname = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].productname;
_temp.productid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].productid;
_temp.unitid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].unitid;
_temp.gradeid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].gradeid;
_temp.qty = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].qty;
_temp.remark = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].remark;
// Blank unit or grade names show as "NA" in the line text.
_unittext = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].unitname.equals("") ? "NA" : mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].unitname;
_gradetext = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].gradename.equals("") ? "NA" : mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_k].gradename;
if (_combineitems) { 
// merge with an existing line of the same product, unit and grade
{
final int step66 = 1;
final int limit66 = (int) (mostCurrent._ls.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit66 ;_j = _j + step66 ) {
_si = (_singleitemtype)(mostCurrent._ls.GetItem(_j));
if ((_temp.productid).equals(_si.productid) && (_temp.unitid).equals(_si.unitid) && (_temp.gradeid).equals(_si.gradeid)) { 
// Both quantities are parsed as doubles and added. For example, existing "2.5" plus new "3"
// gives "5.5". Only the first matching line is merged; it is removed, and the combined line is
// appended at the end.
_temp.qty = BA.NumberToString(Double.parseDouble(_si.qty)+Double.parseDouble(_temp.qty));
mostCurrent._ls.RemoveAt(_j);
if (true) break;
 };
 }
};
 };
_temp.tag = "Packing: "+_gradetext+"\t\t\t\tUnit: "+_unittext+"\t\t\t\tQty: "+_temp.qty;
// The number prefix is the list size plus one, and the title is shortened to 27 characters. After
// a merge removes a line from a list of 3, the new line is numbered "3.".
_itemtitle = global._setellipsize(mostCurrent.activityBA,BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+_temp.productname,(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_itemtitle),BA.ObjectToCharSequence(_temp.tag),(Object)(_temp));
 }
};
 };
// Runs whether or not anything was imported.
mostCurrent._ime1.HideKeyboard(mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Pressing Enter in the price field adds the item, as the add button does.
 */
public static String  _txtprice_enterpressed() throws Exception{
_cmdadd_click();
return "";
}
/**
 * While unlocked, confirms with Yes/Cancel, then deletes customerdata.json and downloads the
 * product list as job "job2". The timestamp query keeps each request URL unique.
 */
public static String  _updateproducts_click() throws Exception{
int _response = 0;
String _msg = "";
String _confirmtext = "";
httpjob _j = null;
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) { 
_response = 0;
_msg = "";
_confirmtext = "";
if (_staffmode) { 
_msg = "Updating product and customer list...";
_confirmtext = "Update complete product and customer list?";
 }else {
_msg = "Updating products list...";
_confirmtext = "Update complete product list?";
 };
_response = Common.Msgbox2(BA.ObjectToCharSequence(_confirmtext),BA.ObjectToCharSequence("Confirm"),"Yes","","Cancel",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
// The file is removed before the download starts, so it is gone even if the download later fails.
if (File.Exists(File.getDirInternal(),"customerdata.json")) { 
File.Delete(File.getDirInternal(),"customerdata.json");
 };
_j = new httpjob();
_j._initialize(processBA,"job2",addproducts.getObject());
// timestamp parameter avoids a cached copy of the list
_j._download(mostCurrent._global._productlistlink+"?t="+BA.NumberToString(DateTime.getNow()));
// Unlike the delivery confirmation, this progress dialog can be cancelled (true).
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_msg),true);
 };
 };
return "";
}
/**
 * Runs the resumable sub with a null parent; its states reach the activity only through static
 * fields.
 */
public static void  _updatereceived_click() throws Exception{
ResumableSub_updatereceived_click rsub = new ResumableSub_updatereceived_click(null);
rsub.resume(processBA, null);
}
// State machine: asks for confirmation asynchronously, then unlocks editing
public static class ResumableSub_updatereceived_click extends BA.ResumableSub {
public ResumableSub_updatereceived_click(addproducts parent) {
this.parent = parent;
}
addproducts parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state and sets the next. State 1 goes to 3 when update mode is off and
    // ends at 8 when it is already on.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (!addproducts._updateapprovedproducts) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to start updating received products?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),addproducts.processBA,false);
// WaitFor suspends here; the dialog's result comes back in result[0] when resume is called again
// at state 9.
Common.WaitFor("msgbox_result", addproducts.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 7;
// Only a Yes answer reaches state 6; any other answer ends without changes.
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
addproducts._updateapprovedproducts = true;
addproducts.mostCurrent._global._editinglock /*String*/  = BA.ObjectToString(false);
// The lock string "false" converts to false, so this re-enables the controls, with the captions
// chosen by status.
_seteditinglock(BA.ObjectToBoolean(addproducts.mostCurrent._global._editinglock /*String*/ ));
Common.ToastMessageShow(BA.ObjectToCharSequence("Updating enabled"),false);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

default:
if (true) break;
}
}
}
}
}
