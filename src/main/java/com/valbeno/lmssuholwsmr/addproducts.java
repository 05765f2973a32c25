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
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// B4A activity: product and order history data types, lifecycle, options menu,
// key and permission callbacks, and the action bar home click entry point.
public class addproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; ResumeMessage,
	 * WaitForLayout and afterFirstLayout compare against it, so work queued for an instance that
	 * has since been replaced does nothing.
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
public static escposprinter _printer1 = null;
public anywheresoftware.b4a.objects.IME _ime1 = null;
public static int _orderhistorycount = 0;
public addproducts._orderhistorytype[] _orderhistory = null;
public static int _customercount = 0;
public newsalesorder._customerdatatype[] _customer = null;
public static int _productcount = 0;
public _producttype[] _product = null;
public static int _printproductcount = 0;
public _printproducttype[] _printproduct = null;
public anywheresoftware.b4a.objects.collections.Map _salesorderitems = null;
public static int _currentproduct = 0;
public static int _currentproductid = 0;
public static int _currentunit = 0;
public static int _currentgrade = 0;
public static int _currentunitid = 0;
public static int _currentgradeid = 0;
public static int _selectedhistoryindex = 0;
public static int _editingitemindex = 0;
public static boolean _combineitems = false;
public static boolean _staffmode = false;
public static String _customerid = "";
public static float _totalvalue = 0f;
public static float _editingitemtotal = 0f;
public static boolean _updateapprovedproducts = false;
public static boolean _orderhistorydownloaded = false;
public static boolean _importbuttonclicked = false;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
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
SingleItem = new _singleitemtype[1000];
{
int d0 = SingleItem.length;
for (int i0 = 0;i0 < d0;i0++) {
SingleItem[i0] = new _singleitemtype();
}
}
;
singleitemcount = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One product with price, qty and remarks kept as strings, plus up to 200 units and 200 grades
 * tracked by unitcount and gradecount.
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

	// Raises activity_resume once the resumed activity is still the current one.
	private static class ResumeMessage implements Runnable {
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
/**
 * Empty handler: the dialog result is ignored.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
