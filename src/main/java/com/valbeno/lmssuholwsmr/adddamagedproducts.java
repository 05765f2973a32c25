/*
 * Runs the damage-entry screen: the user picks a product, grade, unit and status, types quantity,
 * price and remarks, and each entry becomes a row in a two-line list with a running total.
 * Submitting writes the rows to a CSV file and posts it as a multipart request, and the reply
 * arrives in _jobdone along with the product, customer and history downloads. Android lifecycle
 * callbacks are turned into named events such as activity_create, raised through processBA to the
 * static underscore handlers. Those handlers share state through static fields and the views held
 * by mostCurrent, so they must run only while an instance is current. When the file "staffmode"
 * exists, the screen also adds a customer picker, a Bluetooth receipt printer and a print menu
 * item.
 */
package com.valbeno.lmssuholwsmr;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dialogs;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACRadioButtonWrapper;
import de.amberhome.objects.appcompat.ACSpinnerWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import flm.b4a.archiver.ArchiverForB4A;
import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

@SuppressWarnings({"rawtypes", "RedundantSuppression", "RedundantCast"}) 
public class adddamagedproducts extends AppCompatActivity implements B4AActivity {
	// Instance in the foreground, set in onCreate and onResume and cleared in onPause unless
	// dontPause is set. Every static handler reaches its views through this field, so it is null
	// between a real pause and the next resume.
	public static adddamagedproducts mostCurrent;
	// Becomes true once WaitForLayout has seen a measured layout, so afterFirstLayout runs at most
	// once per creation; onCreate clears it again.
	static boolean afterFirstLayout;
	// True until the first activity_create has been raised in this process; it is passed to that
	// event as the first-time flag and then cleared.
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
    // Shared across the process and created only when null, so it outlives single instances and
    // keeps the loaded event handlers between recreations.
    public static BA processBA;
    // Per-instance context created in afterFirstLayout; it stays null until the first layout pass,
    // which is how onResume tells a first launch from a later resume.
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    // Weak reference to an instance that paused without finishing; the next onCreate finishes it
    // so two copies of the screen do not stay alive.
    public static WeakReference<Activity> previousOne;
    // When true, onPause still raises activity_pause but leaves the activity marked as running and
    // keeps mostCurrent.
    public static boolean dontPause;
    // Lazily cached lookup of an activity_keypress handler; null means the lookup has not been
    // done yet.
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

// Created once per process in _process_globals and initialized in _activity_create only in staff
// mode, so printer calls depend on staff mode having been detected first.
public static escposprinter _printer1 = null;
public static int _orderhistorycount = 0;
public static int _customercount = 0;
public static int _productcount = 0;
// Number of leading _printproduct slots filled by the last conversion; the print and gap routines
// loop only up to this count.
public static int _printproductcount = 0;
// Index into _product and _lstproducts of the product in the form, or -1 after the form is reset.
public static int _currentproduct = 0;
public static int _currentproductid = 0;
// Index into the chosen product's units array, one less than the unit spinner position because
// position 0 holds the "Unit" placeholder.
public static int _currentunit = 0;
public static int _currentgrade = 0;
// Numeric unit id of the chosen unit, or -1 when none is chosen, which _cmdadd_click turns into
// the text "NA".
public static int _currentunitid = 0;
public static int _currentgradeid = 0;
// Index of the history entry whose radio button was last checked, reset to -1 each time the import
// dialog opens.
public static int _selectedhistoryindex = 0;
// List row being changed, or -1 for add mode; while it is not -1 the grade and unit spinners are
// not opened automatically.
public static int _editingitemindex = 0;
// Set to true in _globals; when true, importing merges items with an existing row of the same
// product, unit and grade.
public static boolean _combineitems = false;
public static boolean _staffmode = false;
// Customer id chosen in the customer field; sent as customer_id on submit in staff mode only.
public static String _customerid = "";
// Running sum of qty times price over the list rows, shown in _lbltotal with three decimals.
public static float _totalvalue = 0f;
// Value of the row being changed, kept so an update can subtract it before adding the new value.
public static float _editingitemtotal = 0f;
public Common __c = null;
public IME _ime1 = null;
// Preallocated in _globals; only the first _orderhistorycount entries hold data.
public addproducts._orderhistorytype[] _orderhistory = null;
public newsalesorder._customerdatatype[] _customer = null;
public addproducts._producttype[] _product = null;
public addproducts._printproducttype[] _printproduct = null;
// Map keyed by product name, filled by _productadded, so a second entry with the same name
// replaces the first.
public Map _salesorderitems = null;
public AppCompatBase _ac = null;
public ACActionBar _abhelper = null;
public ACToolbarDarkWrapper _actionbar = null;
public AndroidResources _ar = null;
// Line-item list; each row's value is an addproducts._singleitemtype, and submit, print, edit and
// remove all read rows back from here.
public ListViewWrapper _ls = null;
public LabelWrapper _lblinfo = null;
public EditTextWrapper _txtprice = null;
public PanelWrapper _pnlp = null;
public SpinnerWrapper _cmbp = null;
public EditTextWrapper _txtqty = null;
public ButtonWrapper _cmdadd = null;
public ButtonWrapper _cmdsave = null;
public ButtonWrapper _cmdupdate = null;
// Product autocomplete whose items are _lstproducts, so a chosen name maps back to a _product
// index through IndexOf.
public AutoCompleteEditTextWrapper _lblname = null;
// Product names in the same order as _product, which keeps the name-to-index lookup valid.
public List _lstproducts = null;
public ACSpinnerWrapper _cmbunit = null;
public ACSpinnerWrapper _cmbgrade = null;
public ACButtonWrapper _cmdplus = null;
public ACButtonWrapper _cmdminus = null;
public LabelWrapper _lblpline = null;
public EditTextWrapper _txtremarks = null;
// Customer autocomplete, only added to the screen in staff mode.
public AutoCompleteEditTextWrapper _lblcustomername = null;
public LabelWrapper _lblcline = null;
// Customer names in the same order as _customer, used to turn a chosen name into an id.
public List _lstcustomers = null;
public LabelWrapper _lbltotal = null;
public ACSpinnerWrapper _cmbstatus = null;
public dialogs _dialogs = null;
public main _main = null;
public login _login = null;
public dashboard _dashboard = null;
public global _global = null;
public salesorder _salesorder = null;
public addproducts _addproducts = null;
public newsalesorder _newsalesorder = null;
public dashboardplus _dashboardplus = null;
public notifications _notifications = null;
public mrlist _mrlist = null;
public damagedlist _damagedlist = null;
public goodsreturnlist _goodsreturnlist = null;
public goodsreturnproducts _goodsreturnproducts = null;
public mrlistapproved _mrlistapproved = null;
public returnlist _returnlist = null;
public returnproducts _returnproducts = null;
public httputils2service _httputils2service = null;

// Sets up the activity before the layout is measured; the first instance builds processBA and
// loads its event handlers, and any later creation finishes the previously paused instance.
@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		 if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.adddamagedproducts");
			 processBA.loadHtSubs(this.getClass());
			 BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (adddamagedproducts).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create, so no resume event runs
        // before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		this.layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The WaitForLayout runnable is handed to the starter helper; when it returns true the
        // first layout poll is queued here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	// Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to
	// the measured size and runs afterFirstLayout once.
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so they no longer change
			// with later layout passes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	// Creates the per-instance context, then raises globals, activity_create and activity_resume
	// in that order. _globals must run first because it creates the wrapper objects that
	// _activity_create initializes and places.
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.adddamagedproducts");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell runtime mode are the SHELL and CREATE events raised and the activity
        // wrapper reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.adddamagedproducts", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (adddamagedproducts) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace the activity, so resume is skipped if this is no
		// longer the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (adddamagedproducts) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so menu items added during activity_create
        // are shown.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	// Collects items added with AddMenuItem3 during activity_create; they become real menu entries
	// only when onCreateOptionsMenu runs.
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	// Builds the options menu from the collected items, and a hook returning true takes over
	// completely. Each entry gets a listener raising its lowercased event name plus "_click", so
	// "Print" calls _print_click and "updateproducts" calls _updateproducts_click.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists,
            // which it does here.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar go on the
				        // toolbar when space allows.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow raises activity_actionbarhomeclick, which may ask before leaving; other
    // items go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	// Raises the event name captured when the menu was built, passing the item title as sender,
	// and always consumes the click.
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return adddamagedproducts.class;
	}
	// Raises activity_keypress; a null or true result consumes the key, and a false result for
	// Back finishes the activity.
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed right away and its event is posted to the
			// handler, so the decision runs after the current key dispatch ends.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and only a false result falls through to
				// the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	// Same pattern for key release: a null or true activity_keyup result consumes the key.
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    // Dismisses open message boxes and raises activity_pause with UserClosed set to isFinishing.
    // Unless dontPause is set, it then marks the process paused and clears mostCurrent, and it
    // remembers this instance when it is not finishing.
    @Override
	 public void onPause() {
		super.onPause();
        // An instance paused before its first layout, or one that is no longer current, has
        // nothing to report.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (adddamagedproducts) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (adddamagedproducts) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the previous-instance reference so a destroyed activity is not finished again
		// later.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    // Makes this instance current again. When activityBA already exists this is a later resume, so
    // activity_resume is posted; on first launch afterFirstLayout raises it instead.
    @Override
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    // Holds the activity weakly and raises activity_resume only if that same activity is still
    // current when the post runs, so a resume meant for a replaced instance is dropped.
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			adddamagedproducts mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (adddamagedproducts) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Forwards the result to processBA and then to hooks; the hook gets only the codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and resets this screen's state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    // Raises one activity_permissionresult per permission; the granted flag is grantResults equal
    // to 0, which is PackageManager.PERMISSION_GRANTED.
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

// Calls main.initializeProcessGlobals by reflection; any failure there is rethrown as a
// RuntimeException and stops the activity's creation.
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
// Starts the exit-confirmation routine; the routine is given no parent and reads the screen
// through mostCurrent.
public static void _activity_actionbarhomeclick() throws Exception{
new ResumableSub_Activity_ActionBarHomeClick(null).resume(processBA, null);
}
// State machine that resumes across an async dialog. With rows present and the editing lock at
// "false", it shows the question, waits for msgbox_result and returns. The answer comes back
// through state 13, and a positive answer finishes the activity. With no rows or with the lock
// set, it finishes at once through state 11.
public static class ResumableSub_Activity_ActionBarHomeClick extends BA.ResumableSub {
int _result = 0;
adddamagedproducts parent;
public ResumableSub_Activity_ActionBarHomeClick(adddamagedproducts parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
break;
case 0:
state = 1;
continue;
case 1:
state = 12;
// The lock is kept as text and compared with the string form of false; for example, two rows with
// the lock "false" lead to the confirmation in state 3.
if (mostCurrent._ls.getSize()>0 && mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) {
state = 3;
continue;
}
state = 11;
continue;
case 3:
state = 4;
// ask for confirmation; execution continues in state 13 once the answer arrives
Common.Msgbox2Async(BA.ObjectToCharSequence("Exit without submitting damage entry?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
state = 13;
// Leaves the loop until the dialog answers; WaitFor then calls resume again, which picks up at
// state 13.
break;
case 4:
state = 9;
if (_result==DialogResponse.POSITIVE) {
state = 6;
}
continue;
case 6:
state = 9;
mostCurrent._activity.Finish();
continue;
case 9:
state = 12;
continue;
case 11:
state = 12;
mostCurrent._activity.Finish();
continue;
case 12:
state = -1;
continue;
case 13:
state = 4;
// The dialog response is the first result value, stored for the positive check in state 4.
_result = (Integer) result[0];
continue;
default:
continue;
}
return;
}
}
}
// Empty body; the dialog answer reaches the waiting routine through WaitFor, not through this
// method.
public static void _msgbox_result(int _result) throws Exception{
}
// Builds the screen each time the activity is created. It reads the mode files, sets up the
// toolbar and form, adds menu items, loads products from the cache or starts a download, fills the
// list when editing, and in staff mode loads or downloads customers.
public static String  _activity_create(boolean _firsttime) throws Exception{
BitmapDrawable _b = null;
httpjob _job2 = null;
// Staff mode follows only from the file existing; its content is not read. The flag was reset to
// false in _globals just before.
if (File.Exists(File.getDirInternal(),"staffmode")==true) { 
_staffmode = true;
 };
// A stored base URL, when present, replaces the global one for all later requests.
if (File.Exists(File.getDirInternal(),"baseurl")==true) { 
mostCurrent._global._baseurl = File.ReadString(File.getDirInternal(),"baseurl");
 };
if (_staffmode==true) { 
_printer1._initialize(processBA,getObject(),"Printer1");
 };
mostCurrent._ime1.Initialize("ime1");
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (56)));
// Toolbar height: screens above 6.5 inches get 64 dip, portrait screens (width under height) get
// 56 dip, and landscape gets 48 dip.
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(Common.DipToCurrent((int) (64)));
 }else {
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(Common.DipToCurrent((int) (48)));
 };
 };
// Sets the date format for the subtitle and for the receipt dates, e.g. "05-03-2024" for day 5 of
// month 3.
DateTime.setDateFormat("dd-MM-yyyy");
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Damage Entry"));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(DateTime.Date(DateTime.getNow())));
// In editing mode the title and subtitle show the number and date of the record being edited.
if (mostCurrent._global._editingmode==true) { 
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("MR No. "+mostCurrent._global._selectedmr.mrno));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrdate));
 };
mostCurrent._ac.SetElevation((View)(mostCurrent._actionbar.getObject()),Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(true);
mostCurrent._actionbar.InitMenuListener();
_displayui();
// The print item is added only in staff mode, before the refresh item.
_b = new BitmapDrawable();
if (_staffmode==true) { 
_b = (BitmapDrawable) (AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(AndroidResources.GetApplicationDrawable("baseline_print_white_24"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Print Receipt"),"Print",_b.getBitmap(),true);
 };
_b = (BitmapDrawable) (AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(AndroidResources.GetApplicationDrawable("ic_refresh_white_24dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Update Product List"),"updateproducts",_b.getBitmap(),true);
mostCurrent._lstproducts.Initialize();
// The cached product file is used only when no refresh is required. Otherwise the flag is cleared
// first, so the next creation reads the cache once the download has written it.
if (mostCurrent._global._mustrefreshdamagedproducts==false && File.Exists(File.getDirInternal(),"damageproducts.json")==true) { 
_loadproducts(File.ReadString(File.getDirInternal(),"damageproducts.json"));
 }else {
mostCurrent._global._mustrefreshdamagedproducts = false;
_job2 = new httpjob();
_job2._initialize(processBA,"job2",getObject());
// A current-time "t" parameter makes each request URL different; the reply is handled under the
// name "job2" in _jobdone.
_job2._download(mostCurrent._global._productlistlink+"?t="+BA.NumberToString(DateTime.getNow()));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating products list..."),true);
 };
// Runs after _displayui because it fills _ls and _lbltotal, which must already be on screen.
if (mostCurrent._global._editingmode==true) { 
_populateorderlist();
 };
if (_staffmode==true) { 
if (File.Exists(File.getDirInternal(),"customerdata.json")==false) { 
_downloadcustomerdata();
 }else {
_loadcustomerdata();
 };
 };
return "";
}
// Back with rows present goes through the exit confirmation and is consumed. In every other case
// it returns false, so the key handler finishes the activity on Back.
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._ls.getSize()>0) { 
_activity_actionbarhomeclick();
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
// In staff mode, each resume checks the printer link. With Bluetooth off it shows a message and
// opens the Bluetooth settings, and when Bluetooth is on but not connected it connects. Returning
// from the settings screen resumes the activity, so the check runs again.
public static String  _activity_resume() throws Exception{
IntentWrapper _i = null;
if (_staffmode==true) { 
if (_printer1._isbluetoothon()==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Please enable Bluetooth to connect to printer."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
_i = new IntentWrapper();
_i.Initialize("android.settings.BLUETOOTH_SETTINGS","");
Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else if (_printer1._isconnected()==false) { 
_printer1._connect();
 };
 };
return "";
}
// Shows a dialog with a product spinner, quantity, price and an Add button. It assigns new
// wrappers to _pnlp, _cmbp, _txtqty and _cmdadd, so afterwards those shared fields refer to the
// dialog's views.
public static String  _add_click() throws Exception{
BetterDialogs.CustomDlgParams _ct = null;
int _gbwidth = 0;
new BetterDialogs();
mostCurrent._pnlp = new PanelWrapper();
mostCurrent._cmbp = new SpinnerWrapper();
mostCurrent._txtqty = new EditTextWrapper();
mostCurrent._cmdadd = new ButtonWrapper();
// Dialog body is 80% of the screen width; each control is 48 dip high and inset 10 dip on both
// sides.
_gbwidth = Common.PerXToCurrent((float) (80),mostCurrent.activityBA);
mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
mostCurrent._cmbp.Initialize(mostCurrent.activityBA,"cmbp");
mostCurrent._cmbp.AddAll(Common.ArrayToList(new String[]{"Abcddsds 11mt","Kjdgdgdgdg 15mm","dfdgdgdg 1mm"}));
mostCurrent._pnlp.AddView((View)(mostCurrent._cmbp.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (_gbwidth-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (48)));
mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtqty.setInputType(EditTextWrapper.INPUT_TYPE_NUMBERS);
mostCurrent._txtqty.setHint("Quantity");
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
// Each control is placed 10 dip below the bottom of the one above it, so the tops are read back
// after each AddView.
mostCurrent._pnlp.AddView((View)(mostCurrent._txtqty.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._cmbp.getTop()+mostCurrent._cmbp.getHeight()+Common.DipToCurrent((int) (10))),(int) (_gbwidth-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (48)));
mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtprice.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
mostCurrent._txtprice.setHint("Price");
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlp.AddView((View)(mostCurrent._txtprice.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+Common.DipToCurrent((int) (10))),(int) (_gbwidth-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (48)));
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
mostCurrent._pnlp.AddView((View)(mostCurrent._cmdadd.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtprice.getTop()+mostCurrent._txtprice.getHeight()+Common.DipToCurrent((int) (10))),(int) (_gbwidth*0.5),Common.DipToCurrent((int) (48)));
_ct = new BetterDialogs.CustomDlgParams();
_ct.Initialize();
_ct.setBodyWidth(_gbwidth);
// Body height ends at the bottom of the Add button, so the dialog fits its last control exactly.
_ct.setBodyHeight((int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
_ct.setDialogBody((View)(mostCurrent._pnlp.getObject()));
_ct.setPositiveButton("Close");
_ct.setTitle("Add Product");
BetterDialogs.CustomDialog(_ct,"bd",mostCurrent.activityBA);
return "";
}
// Adds 25 rows with random data. The loop draws product indices until each is unused, so it needs
// at least 25 loaded products. Rnd's upper bound is exclusive, so qty is 1 to 19 and price is 10
// to 49.
public static String  _adddummyproducts() throws Exception{
List _l = null;
int _i = 0;
int _gid = 0;
int _uid = 0;
int _pid = 0;
int _qty = 0;
int _price = 0;
addproducts._singleitemtype _si = null;
String _gradename = "";
String _unitname = "";
_l = new List();
_l.Initialize();
_i = Common.Rnd((int) (0),_productcount);
for (_pid = 0; _pid <= 24; _pid++) {
while (_l.IndexOf((Object)(_i))!=-1) {
_i = Common.Rnd((int) (0),_productcount);
 }
_l.Add((Object)(_i));
// With no grades, grade index 0 is still read from the grades array.
if (mostCurrent._product[_i].gradecount==0) { 
_gid = (int) (0);}
else {
_gid = Common.Rnd((int) (0),mostCurrent._product[_i].gradecount);};
_uid = Common.Rnd((int) (0),mostCurrent._product[_i].unitcount);
_qty = Common.Rnd((int) (1),(int) (20));
_price = Common.Rnd((int) (10),(int) (50));
_si = new addproducts._singleitemtype();
_si.productname = mostCurrent._product[_i].name;
_si.productid = mostCurrent._product[_i].productid;
_si.unitid = mostCurrent._product[_i].units[_uid].unitid;
_si.gradeid = mostCurrent._product[_i].grades[_gid].gradeid;
_si.qty = BA.NumberToString(_qty);
_si.price = BA.NumberToString(_price);
_si.remark = "";
_gradename = mostCurrent._product[_i].grades[_gid].gradename;
_unitname = mostCurrent._product[_i].units[_uid].unitname;
_si.gradename = _gradename;
_si.unitname = _unitname;
_si.tag = "Grade: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+BA.NumberToString(_qty);
// Row title is the 1-based position plus the name, shortened to 27 characters by _setellipsize.
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString((mostCurrent._ls.getSize()+1))+". "+_si.productname,(int) (27))),BA.ObjectToCharSequence(_si.tag),(Object)(_si));
_editingitemindex = (int) (-1);
 }
return "";
}
// Spinner position 0 is the "Grade" placeholder, so a real grade is position minus one; position 2
// gives grade index 1 and that grade's parsed id.
public static String  _cmbgrade_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbgrade.setSelectedIndex(_position);
if (_position>0) { 
_currentgrade = (int) (_position-1);
_currentgradeid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].grades[_currentgrade].gradeid));
 };
// Moves on to the unit spinner when it has real entries and the form is in add mode. With only the
// placeholder, a unit click at position 0 is simulated so focus still moves to quantity.
if (mostCurrent._cmbunit.getSize()>1 && _editingitemindex==-1) { 
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbunit);
 }else if(mostCurrent._cmbunit.getSize()<=1) { 
_cmbunit_itemclick((int) (0),(Object)(0));
 };
return "";
}
// The dialog spinner's position is used directly as a _product index to prefill the price, then
// the keyboard opens on quantity.
public static String  _cmbp_itemclick(int _position,Object _value) throws Exception{
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(mostCurrent._product[_position].price));
mostCurrent._ime1.ShowKeyboard((View)(mostCurrent._txtqty.getObject()));
return "";
}
// Same placeholder offset as the grade spinner. Focus then goes to quantity, and the keyboard is
// shown through a delayed call after this event has finished.
public static String  _cmbunit_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbunit.setSelectedIndex(_position);
if (_position>0) { 
_currentunit = (int) (_position-1);
_currentunitid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].units[_currentunit].unitid));
 };
mostCurrent._txtqty.RequestFocus();
Common.CallSubDelayed(processBA,getObject(),"SetKeyboard");
return "";
}
// Checks the form and, when it is valid, adds a new row or replaces the row being edited, then
// updates the total and resets the form for the next entry.
public static String  _cmdadd_click() throws Exception{
boolean _error = false;
addproducts._singleitemtype _si = null;
String _unitname = "";
String _gradename = "";
_error = false;
// switchObjectToInt picks the first condition equal to true, so only one error shows at a time.
// For example, with a product chosen but quantity empty, case 1 fires. Unit and grade count as
// missing only when their spinner has real options and still shows the placeholder.
switch (BA.switchObjectToInt(true,mostCurrent._lblname.getText().equals(""),mostCurrent._txtqty.getText().equals(""),(mostCurrent._cmbunit.getSize()>1 && mostCurrent._cmbunit.getSelectedIndex()==0),(mostCurrent._cmbgrade.getSize()>1 && mostCurrent._cmbgrade.getSelectedIndex()==0))) {
case 0: {
Common.Msgbox(BA.ObjectToCharSequence("Product must be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._lblname.RequestFocus();
_error = true;
 break; }
case 1: {
Common.Msgbox(BA.ObjectToCharSequence("Quantity cannot be empty"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtqty.RequestFocus();
_error = true;
 break; }
case 2: {
Common.Msgbox(BA.ObjectToCharSequence("Unit should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbunit.RequestFocus();
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbunit);
_error = true;
 break; }
case 3: {
Common.Msgbox(BA.ObjectToCharSequence("Grade should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbgrade.RequestFocus();
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbgrade);
_error = true;
 break; }
}
;
// Price is checked only after the other checks pass; the exact texts "", "0" and "0.0" and any
// non-number are rejected.
if (_error==false && (mostCurrent._txtprice.getText().equals("") || mostCurrent._txtprice.getText().equals("0") || mostCurrent._txtprice.getText().equals("0.0") || Common.IsNumber(mostCurrent._txtprice.getText())==false)) { 
Common.Msgbox(BA.ObjectToCharSequence("Price cannot be empty or 0"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtprice.RequestFocus();
_error = true;
 };
if (_error==false) { 
_si = new addproducts._singleitemtype();
_si.productname = mostCurrent._lblname.getText();
_si.productid = BA.NumberToString(_currentproductid);
_si.unitid = BA.NumberToString(_currentunitid);
_si.gradeid = BA.NumberToString(_currentgradeid);
_si.qty = mostCurrent._txtqty.getText();
_si.remark = mostCurrent._txtremarks.getText();
// The price field always counts as initialized here, and an empty price is written back as "0"
// before it is stored.
if (mostCurrent._txtprice.IsInitialized()==true) { 
if (mostCurrent._txtprice.getText().equals("")) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence("0"));};
_si.price = mostCurrent._txtprice.getText();
 }else {
_si.price = "0";
 };
// Status position 0 is the "Status" placeholder and is stored as an empty string.
if (mostCurrent._cmbstatus.getSelectedIndex()>0) { 
_si.status = mostCurrent._cmbstatus.getSelectedItem();
 }else {
_si.status = "";
 };
_unitname = "";
_gradename = "";
// An id of -1 means no unit or grade was chosen, and the row shows "NA" instead of the spinner
// text.
if (_currentunitid==-1) { 
_unitname = "NA";}
else {
_unitname = mostCurrent._cmbunit.getSelectedItem();};
if (_currentgradeid==-1) { 
_gradename = "NA";}
else {
_gradename = mostCurrent._cmbgrade.getSelectedItem();};
_si.gradename = _gradename;
_si.unitname = _unitname;
_si.tag = "Grade: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+mostCurrent._txtqty.getText();
// This tag replaces the one built just above and also shows the price; it is what the list's
// second line displays.
_si.tag = "Grade: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+mostCurrent._txtqty.getText()+"\t\tPrice: "+mostCurrent._txtprice.getText();
// Ids that are not numbers are stored as "-1", the same marker used for "not chosen".
if (Common.IsNumber(_si.gradeid)==false) { 
_si.gradeid = "-1";};
if (Common.IsNumber(_si.unitid)==false) { 
_si.unitid = "-1";};
// When the button reads "Update" and the edited index is within the list, the row is replaced in
// place and its old value is taken off the total. For example, total 10, old row 2 × 3 = 6, new
// row 4 × 3 = 12 gives 10 − 6 + 12 = 16.
if ((mostCurrent._cmdadd.getText().equals("Update") && mostCurrent._ls.getSize()>_editingitemindex)) { 
_listinsertat(_editingitemindex,_si);
_totalvalue = (float) (_totalvalue-_editingitemtotal);
 }else {
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString((mostCurrent._ls.getSize()+1))+". "+mostCurrent._lblname.getText(),(int) (27))),BA.ObjectToCharSequence(_si.tag),(Object)(_si));
 };
_totalvalue = (float) (_totalvalue+(Double.parseDouble(_si.qty)*Double.parseDouble(_si.price)));
// Three decimals without grouping, so a total of 16 shows as "OMR 16.000".
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),false)));
// Returns to add mode and clears the form, so the next tap on Add appends a row.
_editingitemindex = (int) (-1);
_lblname_click();
mostCurrent._lblname.RequestFocus();
 };
return "";
}
// Lowers quantity by one down to a floor of 0. Text is parsed as a double and truncated, so "2.7"
// becomes 1, and an empty or non-numeric field makes parseDouble throw.
public static String  _cmdminus_click() throws Exception{
int _qty = 0;
_qty = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
if (_qty<=0) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_qty));
 }else {
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_qty-1));
 };
return "";
}
// Adds one after truncating, so "2.7" becomes 3; an empty field throws in the same way.
public static String  _cmdplus_click() throws Exception{
int _qty = 0;
_qty = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_qty+1));
return "";
}
// Asks for confirmation with a blocking dialog, then serializes all rows to orderdata.csv and
// posts the file as a multipart request. The reply is handled as "jobsubmit" in _jobdone.
public static String  _cmdsave_click() throws Exception{
addproducts._singleitemtype _si = null;
httpjob._multipartfiledata _mfd = null;
String _userid = "";
String _customer = "";
String _csv = "";
int _i = 0;
httpjob _jobsubmit = null;
int _response = 0;
_si = new addproducts._singleitemtype();
if (mostCurrent._ls.getSize()>0) { 
_userid = mostCurrent._global._userid;
// Outside staff mode the customer is sent as "0".
if (_staffmode==true) { 
_customer = _customerid;}
else {
_customer = BA.NumberToString(0);};
if (mostCurrent._global._editingmode==false) { 
_response = Common.Msgbox2(BA.ObjectToCharSequence("Submit Damage Entry?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(Bitmap)(Common.Null),mostCurrent.activityBA);
 }else {
_response = Common.Msgbox2(BA.ObjectToCharSequence("Modify Damage Entry No. "+mostCurrent._global._selectedmr.mrno+"?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(Bitmap)(Common.Null),mostCurrent.activityBA);
 };
if (_response==DialogResponse.POSITIVE) { 
// Marks that an edit happened as soon as the user confirms, before the server replies.
mostCurrent._global._editingperformed = true;
_csv = "";
// One line per row in the order productid, unitid, gradeid, qty, remark, price, status. Every row
// except the last ends with a newline, so two rows give "p,u,g,q,r,pr,s\np,u,g,q,r,pr,s" with no
// trailing break.
for (_i = 0; _i <= mostCurrent._ls.getSize()-2; _i++) {
_si = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_csv = _csv+_si.productid+","+_si.unitid+","+_si.gradeid+","+_si.qty+","+addproducts._csvfield(_si.remark)+","+_si.price+","+_si.status+"\n";
 }
_si = (addproducts._singleitemtype)(mostCurrent._ls.GetItem((int) (mostCurrent._ls.getSize()-1)));
_csv = _csv+_si.productid+","+_si.unitid+","+_si.gradeid+","+_si.qty+","+addproducts._csvfield(_si.remark)+","+_si.price+","+_si.status;
File.WriteString(File.getDirInternal(),"orderdata.csv",_csv);
_mfd = new httpjob._multipartfiledata();
_mfd.Initialize();
// The file goes under the form key "filename" as text/csv, alongside the tag, user id and either
// the customer id (new entry) or the record id (edit).
_mfd.KeyName = "filename";
_mfd.Dir = File.getDirInternal();
_mfd.FileName = "orderdata.csv";
_mfd.ContentType = "text/csv";
_jobsubmit = new httpjob();
_jobsubmit._initialize(processBA,"jobsubmit",getObject());
// New entries and edits go to different server scripts with different tags; the progress dialog
// cannot be cancelled and is hidden in _jobdone.
if (mostCurrent._global._editingmode==false) { 
_jobsubmit._postmultipart(mostCurrent._global._baseurl+"mr_damage_insertnw.php",Common.createMap(new Object[] {(Object)("tag"),(Object)("getInsertDE"),(Object)("userId"),(Object)(_userid),(Object)("customer_id"),(Object)(_customer)}),Common.ArrayToList(new Object[] {(Object)(_mfd)}));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Submitting Damage Entry..."),false);
 }else {
_jobsubmit._postmultipart(mostCurrent._global._baseurl+"mr_damage_update.php",Common.createMap(new Object[] {(Object)("tag"),(Object)("updateDE"),(Object)("userId"),(Object)(_userid),(Object)("dm_id"),(Object)(mostCurrent._global._selectedmr.mrid)}),Common.ArrayToList(new Object[] {(Object)(_mfd)}));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating Damage Entry..."),false);
 };
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("No items added"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
// Splits the input into three parts with the pattern in the first argument and joins them with
// padding so the second and third parts start near fixed columns. The loop adds count + 1 spaces:
// a first part "Unit: Box" (9 characters) gives diff 3, count 17 − 3 = 14, so 15 spaces. Fewer
// than three parts fails on the array index.
public static String  _constructspacedstring(String _sp) throws Exception{
String _str = "";
String _spaces = "";
String _spaces2 = "";
stringfunctions _s = null;
int _i = 0;
String[] _split1 = null;
int _diff = 0;
int _count = 0;
Arrays.fill(new String[3], "");
_s = new stringfunctions();
Common.LogImpl("415532039",BA.NumberToString("Unit: ".length()),0);
_split1 = Regex.Split("1718009",_sp);
_diff = (int) ((_split1[(int) (0)].length()-"Unit: ".length()));
_count = (int) (("                 ".length()-_diff));
_spaces = "";
for (_i = 0; _i <= _count; _i++) {
_spaces = _spaces+" ";
 }
_diff = (int) ((_split1[(int) (1)].length()-"Grade: ".length()));
// The second gap is the result of _s._v5 called with 17 minus how far the second part runs past
// "Grade: ".
_spaces2 = _s._v5("                 ".length()-_diff);
_str = _split1[(int) (0)]+_spaces+_split1[(int) (1)]+_spaces2+_split1[(int) (2)];
Common.LogImpl("415532054",_split1[(int) (0)]+" - "+BA.NumberToString(_spaces.length()),0);
return _str;
}
// Copies every list row into _printproduct for printing; quantity is truncated to an integer, and
// the line total is computed from that integer. For example, qty "2.5" and price 1.2 give 2 and
// 2.4.
public static String  _convertproductstoprintproducts() throws Exception{
addproducts._singleitemtype _sli = null;
int _i = 0;
_sli = new addproducts._singleitemtype();
_printproductcount = (int) (0);
for (_i = 0; _i <= mostCurrent._ls.getSize()-1; _i++) {
_sli = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
mostCurrent._printproduct[_i].name = _sli.productname;
mostCurrent._printproduct[_i].qty = (int) (Double.parseDouble(_sli.qty));
mostCurrent._printproduct[_i].price = (float) (Double.parseDouble(_sli.price));
mostCurrent._printproduct[_i].totalprice = mostCurrent._printproduct[_i].qty*mostCurrent._printproduct[_i].price;
mostCurrent._printproduct[_i].gradename = _sli.gradename;
mostCurrent._printproduct[_i].unitname = _sli.unitname;
_printproductcount = (int) (_printproductcount+1);
 }
return "";
}
// Builds the main form from code. Widths come from the screen width: buttons take half and small
// fields a third of it after 30 dip of margins. Each control is placed relative to the one before
// it, so the order of the AddView calls matters.
public static String  _displayui() throws Exception{
int _y = 0;
int _gbwidth = 0;
int _buttonwidth = 0;
int _elemwidth = 0;
int _fullwidth = 0;
int _spacingwidth = 0;
int _statuswidth = 0;
int _itemoffset = 0;
int _extra = 0;
LabelWrapper _gradeline = null;
LabelWrapper _unitline = null;
LabelWrapper _lblstatus = null;
LabelWrapper _topline = null;
LabelWrapper _bottomline = null;
_gbwidth = Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
// On a 1080 px wide screen at density 3, 30 dip is 90 px, giving 495 px buttons and 330 px small
// fields.
_buttonwidth = (int) ((_gbwidth-Common.DipToCurrent((int) (30)))/(double)2);
_elemwidth = (int) ((_gbwidth-Common.DipToCurrent((int) (30)))/(double)3);
_y = Common.DipToCurrent((int) (10));
mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
// In staff mode the customer field comes first, and _y is moved below it so the product field
// follows.
if (_staffmode==true) { 
mostCurrent._lblcustomername.Initialize(processBA,"lblcustomername");
mostCurrent._lblcustomername.setTextColor(Colors.Black);
mostCurrent._lblcustomername.setHint("Customer");
mostCurrent._lblcustomername.setHintColor(Colors.Gray);
mostCurrent._lblcustomername.setTextSize(mostCurrent._lblcustomername.getTextSize());
mostCurrent._pnlp.AddView((View)(mostCurrent._lblcustomername.getObject()),Common.DipToCurrent((int) (10)),_y,_gbwidth-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (40)));
mostCurrent._lblcline.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcline.setColor(Colors.Gray);
// Thin grey labels 1 dip high act as underlines, drawn 8 dip above the bottom of the field they
// belong to.
mostCurrent._pnlp.AddView((View)(mostCurrent._lblcline.getObject()),(int) (mostCurrent._lblcustomername.getLeft()+Common.DipToCurrent((int) (6))),(int) (mostCurrent._lblcustomername.getTop()+mostCurrent._lblcustomername.getHeight()-Common.DipToCurrent((int) (8))),(int) (mostCurrent._lblcustomername.getWidth()-Common.DipToCurrent((int) (6))),Common.DipToCurrent((int) (1)));
// Next row starts 10 dip below the last view added to the panel, here the customer underline.
_y = (int) (mostCurrent._pnlp.GetView((int) (mostCurrent._pnlp.getNumberOfViews()-1)).getTop()+mostCurrent._pnlp.GetView((int) (mostCurrent._pnlp.getNumberOfViews()-1)).getHeight()+Common.DipToCurrent((int) (10)));
// When editing, the record's customer is shown and cannot be changed.
if (mostCurrent._global._editingmode==true) { 
mostCurrent._lblcustomername.setText(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.customername));
mostCurrent._lblcustomername.setEnabled(false);
 };
 };
mostCurrent._lblname.Initialize(processBA,"lblname");
mostCurrent._lblname.setTextColor(Colors.Black);
mostCurrent._lblname.setHint("Products");
mostCurrent._lblname.setHintColor(Colors.Gray);
mostCurrent._lblname.setTextSize(mostCurrent._lblname.getTextSize());
mostCurrent._pnlp.AddView((View)(mostCurrent._lblname.getObject()),Common.DipToCurrent((int) (10)),_y,_gbwidth-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (40)));
mostCurrent._lblpline.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpline.setColor(Colors.Gray);
mostCurrent._pnlp.AddView((View)(mostCurrent._lblpline.getObject()),(int) (mostCurrent._lblname.getLeft()+Common.DipToCurrent((int) (3))),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()-Common.DipToCurrent((int) (8))),(int) (mostCurrent._lblname.getWidth()-Common.DipToCurrent((int) (6))),Common.DipToCurrent((int) (1)));
mostCurrent._cmbgrade.Initialize(mostCurrent.activityBA,"cmbgrade");
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Grade"));
mostCurrent._cmbgrade.setDropdownBackgroundColor(((int)0xff212121));
mostCurrent._cmbgrade.setDropdownTextColor(Colors.White);
// Grade and unit spinners sit under the product field; the unit spinner starts 5 dip before the
// right edge of the grade spinner.
mostCurrent._pnlp.AddView((View)(mostCurrent._cmbgrade.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()),(int) (Common.DipToCurrent((int) (20))+_elemwidth+Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (40)));
_gradeline = new LabelWrapper();
_gradeline.Initialize(mostCurrent.activityBA,"");
_gradeline.setColor(Colors.Gray);
mostCurrent._pnlp.AddView((View)(_gradeline.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+Common.DipToCurrent((int) (3))),(int) (mostCurrent._cmbgrade.getTop()+mostCurrent._cmbgrade.getHeight()-Common.DipToCurrent((int) (6))),(int) (mostCurrent._cmbgrade.getWidth()-Common.DipToCurrent((int) (6))-Common.DipToCurrent((int) (4))+Common.DipToCurrent((int) (3))),Common.DipToCurrent((int) (1)));
mostCurrent._cmbunit.Initialize(mostCurrent.activityBA,"cmbunit");
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
mostCurrent._cmbunit.setDropdownBackgroundColor(((int)0xff212121));
mostCurrent._cmbunit.setDropdownTextColor(Colors.White);
mostCurrent._pnlp.AddView((View)(mostCurrent._cmbunit.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+mostCurrent._cmbgrade.getWidth()-Common.DipToCurrent((int) (5))),mostCurrent._cmbgrade.getTop(),(int) (Common.DipToCurrent((int) (20))+_elemwidth-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (40)));
_unitline = new LabelWrapper();
_unitline.Initialize(mostCurrent.activityBA,"");
_unitline.setColor(Colors.Gray);
mostCurrent._pnlp.AddView((View)(_unitline.getObject()),(int) (mostCurrent._cmbunit.getLeft()+Common.DipToCurrent((int) (6))),(int) (mostCurrent._cmbunit.getTop()+mostCurrent._cmbunit.getHeight()-Common.DipToCurrent((int) (6))),(int) (mostCurrent._cmbunit.getWidth()-Common.DipToCurrent((int) (6))),Common.DipToCurrent((int) (1)));
mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"txtqty");
// Quantity accepts decimals, and its done button is not forced, which shapes what the Enter key
// does.
mostCurrent._txtqty.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
mostCurrent._txtqty.setHint("Qty");
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtqty.setTextSize((float) (mostCurrent._txtqty.getTextSize()-1));
mostCurrent._txtqty.setForceDoneButton(false);
mostCurrent._txtqty.setGravity(Gravity.CENTER);
mostCurrent._pnlp.AddView((View)(mostCurrent._txtqty.getObject()),(int) (mostCurrent._cmbunit.getLeft()+mostCurrent._cmbunit.getWidth()),(int) (mostCurrent._cmbgrade.getTop()+Common.DipToCurrent((int) (3))),(int) (_elemwidth-Common.DipToCurrent((int) (30))),Common.DipToCurrent((int) (40)));
mostCurrent._txtremarks.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtremarks.setHint("Remarks");
mostCurrent._pnlp.AddView((View)(mostCurrent._txtremarks.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+Common.DipToCurrent((int) (10))),(int) (_gbwidth-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (40)));
// Remarks are first placed full width, then narrowed and shifted; their final place is set again
// after the status spinner exists.
mostCurrent._txtremarks.setWidth((int) (mostCurrent._txtremarks.getWidth()-Common.DipToCurrent((int) (5))-Common.DipToCurrent((int) (5))-(_elemwidth-Common.DipToCurrent((int) (30)))));
mostCurrent._txtremarks.setLeft((int) (Common.DipToCurrent((int) (10))+_elemwidth-Common.DipToCurrent((int) (30))+Common.DipToCurrent((int) (5))));
mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"txtprice");
mostCurrent._txtprice.setInputType(EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
mostCurrent._txtprice.setHint("Price");
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtprice.setGravity(Gravity.CENTER);
mostCurrent._pnlp.AddView((View)(mostCurrent._txtprice.getObject()),Common.DipToCurrent((int) (10)),mostCurrent._txtremarks.getTop(),(int) (_elemwidth-Common.DipToCurrent((int) (30))),Common.DipToCurrent((int) (40)));
_fullwidth = Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_spacingwidth = Common.DipToCurrent((int) (10));
// Status width divides the screen minus four 10 dip gaps by three; at 1080 px and density 3 this
// is (1080 − 120) / 3 = 320 px.
_statuswidth = (int) (((_fullwidth-(4*_spacingwidth))/(double)3));
mostCurrent._txtprice.setWidth((int) (_statuswidth-Common.DipToCurrent((int) (50))));
mostCurrent._cmbstatus.Initialize(mostCurrent.activityBA,"cmbstatus");
mostCurrent._cmbstatus.AddAll(Common.ArrayToList(new String[]{"Status","Arrival Damage","Display Damage","Improper Ripening","Others"}));
mostCurrent._cmbstatus.setDropdownBackgroundColor(((int)0xff212121));
mostCurrent._cmbstatus.setDropdownTextColor(Colors.White);
// Status spinner follows the price field, raised 3 dip to line up with it. Its first entry is the
// "Status" placeholder, which is stored as an empty status.
mostCurrent._pnlp.AddView((View)(mostCurrent._cmbstatus.getObject()),(int) (mostCurrent._txtprice.getLeft()+mostCurrent._txtprice.getWidth()+_spacingwidth),(int) (mostCurrent._txtprice.getTop()-Common.DipToCurrent((int) (3))),(int) (Common.DipToCurrent((int) (25))+_statuswidth),Common.DipToCurrent((int) (40)));
_lblstatus = new LabelWrapper();
_lblstatus.Initialize(mostCurrent.activityBA,"");
_lblstatus.setColor(Colors.Gray);
mostCurrent._pnlp.AddView((View)(_lblstatus.getObject()),(int) (mostCurrent._cmbstatus.getLeft()+Common.DipToCurrent((int) (3))),(int) (mostCurrent._cmbstatus.getTop()+mostCurrent._cmbstatus.getHeight()-Common.DipToCurrent((int) (6))),(int) (mostCurrent._cmbstatus.getWidth()-Common.DipToCurrent((int) (6))),Common.DipToCurrent((int) (1)));
// Remarks end up to the right of the status spinner, with the same width as the spinner.
mostCurrent._txtremarks.setLeft((int) (mostCurrent._cmbstatus.getLeft()+mostCurrent._cmbstatus.getWidth()+_spacingwidth));
mostCurrent._txtremarks.setWidth((int) (Common.DipToCurrent((int) (25))+_statuswidth));
mostCurrent._cmdsave.Initialize(mostCurrent.activityBA,"cmdsave");
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Submit Order"));
mostCurrent._cmdsave.setColor(((int)0xff2e7d32));
mostCurrent._cmdsave.setTextColor(Colors.White);
mostCurrent._pnlp.AddView((View)(mostCurrent._cmdsave.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtprice.getTop()+mostCurrent._txtprice.getHeight()+Common.DipToCurrent((int) (10))),_buttonwidth,Common.DipToCurrent((int) (40)));
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
mostCurrent._cmdadd.setColor(Colors.LightGray);
mostCurrent._pnlp.AddView((View)(mostCurrent._cmdadd.getObject()),(int) (mostCurrent._cmdsave.getLeft()+mostCurrent._cmdsave.getWidth()+Common.DipToCurrent((int) (10))),mostCurrent._cmdsave.getTop(),_buttonwidth,Common.DipToCurrent((int) (40)));
// Panel sits right under the toolbar, and its height ends at the bottom of the Add button.
mostCurrent._activity.AddView((View)(mostCurrent._pnlp.getObject()),(int) (0),(int) (mostCurrent._actionbar.getHeight()+Common.DipToCurrent((int) (0))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
_topline = new LabelWrapper();
_topline.Initialize(mostCurrent.activityBA,"");
_topline.setColor(Colors.Gray);
mostCurrent._activity.AddView((View)(_topline.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlp.getTop()+mostCurrent._pnlp.getHeight()+Common.DipToCurrent((int) (10))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_itemoffset = Common.DipToCurrent((int) (10));
mostCurrent._ls.Initialize(mostCurrent.activityBA,"ls");
// List fills from 10 dip below the top divider to the bottom of the screen, then gives up 38 + 11
// dip for the total line under it.
mostCurrent._activity.AddView((View)(mostCurrent._ls.getObject()),(int) (0),(int) (_topline.getTop()+_topline.getHeight()+Common.DipToCurrent((int) (10))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_topline.getTop()-_topline.getHeight()-Common.DipToCurrent((int) (10))));
// Rows are made 10 dip shorter and both labels move up by half of that, so the text stays centred
// in the shorter row.
mostCurrent._ls.getTwoLinesLayout().setItemHeight((int) (mostCurrent._ls.getTwoLinesLayout().getItemHeight()-_itemoffset));
mostCurrent._ls.getTwoLinesLayout().Label.setTop((int) (mostCurrent._ls.getTwoLinesLayout().Label.getTop()-(_itemoffset/(double)2)));
mostCurrent._ls.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._ls.getTwoLinesLayout().Label.getTextSize()-2));
mostCurrent._ls.getTwoLinesLayout().Label.setTextColor(Colors.Black);
mostCurrent._ls.getTwoLinesLayout().Label.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._ls.getTwoLinesLayout().Label.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().Label.getLeft()+Common.DipToCurrent((int) (10))));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTop((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTop()-(_itemoffset/(double)2)));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTextSize()-2));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getLeft()+Common.DipToCurrent((int) (10))));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextColor(Colors.Black);
_extra = Common.DipToCurrent((int) (38));
mostCurrent._ls.setHeight((int) (mostCurrent._ls.getHeight()-_extra-Common.DipToCurrent((int) (11))));
_bottomline = new LabelWrapper();
_bottomline.Initialize(mostCurrent.activityBA,"");
_bottomline.setColor(Colors.Gray);
mostCurrent._activity.AddView((View)(_bottomline.getObject()),Common.DipToCurrent((int) (10)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+Common.DipToCurrent((int) (5))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
mostCurrent._lbltotal.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotal.setColor(Colors.Transparent);
mostCurrent._lbltotal.setTextColor(Colors.Black);
// Total is right aligned and vertically centred in the 38 dip strip below the bottom divider.
mostCurrent._lbltotal.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR 0.000"));
mostCurrent._lbltotal.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._lbltotal.setTextSize((float) (mostCurrent._lbltotal.getTextSize()+Common.DipToCurrent((int) (4))));
mostCurrent._activity.AddView((View)(mostCurrent._lbltotal.getObject()),Common.DipToCurrent((int) (20)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+Common.DipToCurrent((int) (5))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (40))),_extra);
return "";
}
// Requests the customer list with a current-time uid and the user id; the reply becomes
// customerdata.json in _jobdone.
public static String  _downloadcustomerdata() throws Exception{
httpjob _jobcustomerdata = null;
_jobcustomerdata = new httpjob();
_jobcustomerdata._initialize(processBA,"jobcustomerdata",getObject());
_jobcustomerdata._download2(mostCurrent._global._baseurl+"customer_details.php",new String[]{"uid",BA.NumberToString(DateTime.getNow()),"userId",mostCurrent._global._userid});
return "";
}
// Requests previous records for this user; the reply is saved and parsed in _jobdone under
// "joborderhistory".
public static String  _downloadorderhistory() throws Exception{
httpjob _joborderhistory = null;
_joborderhistory = new httpjob();
_joborderhistory._initialize(processBA,"joborderhistory",getObject());
_joborderhistory._download2(mostCurrent._global._baseurl+"previous_listnw.php",new String[]{"tag","getPreviousMR","userId",mostCurrent._global._userid,"uid",BA.NumberToString(DateTime.getNow())});
return "";
}
// Finds the widest formatted qty, unit, price and total text and the longest "name - grade" over
// the print rows. The spare width is split into four gaps, truncated, and quantities start 3
// characters past the longest name. For example, a line width of 48 and a row width of 20 give a
// gap of 7.
public static addproducts._gapvaluetype  _getgapvalue(int _totallength) throws Exception{
addproducts._gapvaluetype _g = null;
int _rowwidth = 0;
int _largestname = 0;
int _i = 0;
_g = new addproducts._gapvaluetype();
for (_i = 0; _i <= _printproductcount-1; _i++) {
_rowwidth = (int) (Common.Max(_rowwidth,(Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),false)+" "+mostCurrent._printproduct[_i].unitname+Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),false)+Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),false)).length()));
_largestname = (int) (Common.Max(_largestname,(mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename).length()));
 }
_g.RowGapValue = (int) (((_totallength-_rowwidth)/(double)4));
_g.QtyStartPos = (int) (_largestname+3-0);
return _g;
}
// Measures the same values, but the area right of the name column is what remains after "No", a
// space, the longest name and 5 more characters. With 48 characters and a longest name of 20,
// namewidth is 20, the row width of 14 leaves gaps of 3, and quantities start at column 28.
public static addproducts._gapvaluetype  _getgapvalue2(int _totallength) throws Exception{
addproducts._gapvaluetype _g = null;
int _rowwidth = 0;
int _largestname = 0;
int _namewidth = 0;
int _i = 0;
_g = new addproducts._gapvaluetype();
for (_i = 0; _i <= _printproductcount-1; _i++) {
_rowwidth = (int) (Common.Max(_rowwidth,(Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),false)+" "+mostCurrent._printproduct[_i].unitname+Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),false)+Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),false)).length()));
_largestname = (int) (Common.Max(_largestname,(mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename).length()));
 }
_namewidth = (int) (_totallength-("No".length()+" ".length()+_largestname+5));
_g.RowGapValue = (int) (((_namewidth-_rowwidth)/(double)2));
_g.QtyStartPos = (int) (_totallength-_namewidth);
return _g;
}
// Spaces left on each header line after its two labels and values, minus 5; a 48-character line
// with 30 characters of text gives a gap of 13. A negative gap gives no padding in _padstr.
public static addproducts._headergapvaluetype  _getheadergapvalue(int _maxwidth) throws Exception{
addproducts._headergapvaluetype _g = null;
int _line1totalspace = 0;
int _line2totalspace = 0;
_g = new addproducts._headergapvaluetype();
_line1totalspace = (int) (_maxwidth-("MR: "+mostCurrent._global._selectedmr.mrno+"Customer: "+mostCurrent._global._selectedmr.customername).length()-5);
_line2totalspace = (int) (_maxwidth-("Date: "+mostCurrent._global._selectedmr.mrdate+"Phone: 9876543210").length()-5);
_g.Initialize();
_g.Line1Gap = _line1totalspace;
_g.Line2Gap = _line2totalspace;
return _g;
}
// Resets this screen's state when it is created. The arrays are filled with fresh objects so
// parsers can write slot fields without null checks, and they cap history at 5000, customers at
// 10000 and products at 5000 entries.
public static String  _globals() throws Exception{
mostCurrent._ime1 = new IME();
mostCurrent._orderhistory = new addproducts._orderhistorytype[5000];
for (int i = 0;i < mostCurrent._orderhistory.length;i++) {
    mostCurrent._orderhistory[i] = new addproducts._orderhistorytype();
}
_orderhistorycount = (int) (0);
mostCurrent._customer = new newsalesorder._customerdatatype[10000];
for (int i = 0;i < mostCurrent._customer.length;i++) {
    mostCurrent._customer[i] = new newsalesorder._customerdatatype();
}
_customercount = (int) (0);
mostCurrent._product = new addproducts._producttype[5000];
for (int i = 0;i < mostCurrent._product.length;i++) {
    mostCurrent._product[i] = new addproducts._producttype();
}
_productcount = (int) (0);
mostCurrent._printproduct = new addproducts._printproducttype[5000];
for (int i = 0;i < mostCurrent._printproduct.length;i++) {
    mostCurrent._printproduct[i] = new addproducts._printproducttype();
}
_printproductcount = (int) (0);
mostCurrent._salesorderitems = new Map();
mostCurrent._ac = new AppCompatBase();
mostCurrent._abhelper = new ACActionBar();
mostCurrent._actionbar = new ACToolbarDarkWrapper();
mostCurrent._ar = new AndroidResources();
mostCurrent._ls = new ListViewWrapper();
mostCurrent._lblinfo = new LabelWrapper();
mostCurrent._txtprice = new EditTextWrapper();
mostCurrent._pnlp = new PanelWrapper();
mostCurrent._cmbp = new SpinnerWrapper();
mostCurrent._txtqty = new EditTextWrapper();
mostCurrent._cmdadd = new ButtonWrapper();
mostCurrent._cmdsave = new ButtonWrapper();
mostCurrent._cmdupdate = new ButtonWrapper();
mostCurrent._lblname = new AutoCompleteEditTextWrapper();
mostCurrent._lstproducts = new List();
mostCurrent._cmbunit = new ACSpinnerWrapper();
mostCurrent._cmbgrade = new ACSpinnerWrapper();
mostCurrent._cmdplus = new ACButtonWrapper();
mostCurrent._cmdminus = new ACButtonWrapper();
_currentproduct = 0;
_currentproductid = 0;
_currentunit = 0;
_currentgrade = 0;
_currentunitid = 0;
_currentgradeid = 0;
_selectedhistoryindex = 0;
// Start in add mode with no row being edited.
_editingitemindex = (int) (-1);
_combineitems = true;
mostCurrent._lblpline = new LabelWrapper();
mostCurrent._txtremarks = new EditTextWrapper();
// Cleared here and set again from the "staffmode" file in _activity_create, which runs right
// after.
_staffmode = false;
mostCurrent._lblcustomername = new AutoCompleteEditTextWrapper();
mostCurrent._lblcline = new LabelWrapper();
mostCurrent._lstcustomers = new List();
_customerid = "";
mostCurrent._lbltotal = new LabelWrapper();
_totalvalue = 0f;
_editingitemtotal = 0f;
mostCurrent._cmbstatus = new ACSpinnerWrapper();
return "";
}
// Only while editing is unlocked, shows the loaded history as radio buttons in a scroll view
// inside a modal dialog. On OK with a selection, that record's items are added to the list.
public static String  _import_click() throws Exception{
BetterDialogs.CustomDlgParams _ct = null;
LabelWrapper _infoheader = null;
StringUtils _su = null;
RichStringBuilder.RichString _rs = null;
ScrollViewWrapper _sv = null;
int _h = 0;
int _width = 0;
ACRadioButtonWrapper[] _optmr = null;
int _counter = 0;
int _result = 0;
int _i = 0;
int _j = 0;
int _qty = 0;
addproducts._singleitemtype _si = null;
addproducts._singleitemtype _osi = null;
String _unit = "";
String _grade = "";
LabelWrapper _ml = null;
new BetterDialogs();
_ct = new BetterDialogs.CustomDlgParams();
_infoheader = new LabelWrapper();
_su = new StringUtils();
_rs = new RichStringBuilder.RichString();
_sv = new ScrollViewWrapper();
// Up to 500 radio buttons are preallocated, one per history entry.
_optmr = new ACRadioButtonWrapper[500];
for (int i = 0;i < _optmr.length;i++) {
    _optmr[i] = new ACRadioButtonWrapper();
}
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) { 
_width = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)));
_h = (int) (Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)));
_infoheader.Initialize(mostCurrent.activityBA,"");
_infoheader.setColor(((int)0xff2e7d32));
_infoheader.setTextColor(Colors.White);
_infoheader.setText(BA.ObjectToCharSequence("Last Order Pick List"));
_infoheader.setTextSize((float) (_infoheader.getTextSize()+4));
_infoheader.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_infoheader.setGravity(Gravity.CENTER);
_ct.Initialize();
_ct.setBodyHeight(_h);
_ct.setBodyWidth(_width);
_ct.setTitle((View)(_infoheader.getObject()));
_ct.DialogGravity = Gravity.CENTER;
_ct.setPositiveButton("OK");
_ct.setCancelButton("Cancel");
_ct.setTitleHeight(Common.DipToCurrent((int) (48)));
_h = (int) (-Common.DipToCurrent((int) (5)));
_selectedhistoryindex = (int) (-1);
// With no history loaded, only a message is shown and the dialog never opens.
if (_orderhistorycount==0) { 
Common.Msgbox(BA.ObjectToCharSequence("No previous orders"),BA.ObjectToCharSequence("Order History"),mostCurrent.activityBA);
 }else {
_sv.Initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (1000)));
_counter = (int) (0);
for (_i = 0; _i <= _orderhistorycount-1; _i++) {
// The text between the <bold> markers is styled with style 1, which is bold.
_rs.Initialize(BA.ObjectToCharSequence("<bold>MR:<bold> "+mostCurrent._orderhistory[_i].mrid+"   <bold>DT: <bold>"+mostCurrent._orderhistory[_i].date));
_rs = _rs.Style2(1,"<bold>");
_optmr[_i].Initialize(mostCurrent.activityBA,"optmr");
// Each button's tag is its history index, which _optmr_checkedchange copies into
// _selectedhistoryindex.
_optmr[_i].setTag(_i);
_optmr[_i].setText(BA.ObjectToCharSequence(_rs.getObject()));
_optmr[_i].setTextSize((float) (_optmr[_i].getTextSize()+3));
_optmr[_i].setGravity(Gravity.CENTER_VERTICAL);
_sv.getPanel().AddView((View)(_optmr[_i].getObject()),Common.DipToCurrent((int) (5)),(int) (_counter+Common.DipToCurrent((int) (10))),(int) (_width-Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (30)));
// Button height is set from its measured text height plus 10 dip, so long entries wrap without
// clipping.
_optmr[_i].setHeight((int) (_su.MeasureMultilineTextHeight(_optmr[_i].getObject(),BA.ObjectToCharSequence(_optmr[_i].getText()))+Common.DipToCurrent((int) (10))));
// _counter tracks the bottom of the last view, and the next button goes 10 dip below it.
_counter = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_ml = new LabelWrapper();
_ml.Initialize(mostCurrent.activityBA,"");
_ml.setColor(Colors.LightGray);
_sv.getPanel().AddView((View)(_ml.getObject()),(int) (0),(int) (Common.DipToCurrent((int) (5))+_counter),_width,Common.DipToCurrent((int) (1)));
 }
// Scroll content height is set to the bottom of the last divider so the full list can scroll.
_counter = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_sv.getPanel().setHeight(_counter);
_ct.setDialogBody((View)(_sv.getObject()));
_result = BetterDialogs.CustomDialog(_ct,"popbox",mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE && _selectedhistoryindex>-1) { 
for (_i = 0; _i <= mostCurrent._orderhistory[_selectedhistoryindex].singleitemcount-1; _i++) {
_si = new addproducts._singleitemtype();
_osi = new addproducts._singleitemtype();
_si.productname = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].productname;
_si.productid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].productid;
_si.unitid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].unitid;
_si.gradeid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].gradeid;
_si.qty = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].qty;
// Empty unit or grade names from history show as "NA".
if (mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].unitname.equals("")) { 
_unit = "NA";
 }else {
_unit = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].unitname;
 };
if (mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].gradename.equals("")) { 
_grade = "NA";
 }else {
_grade = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].gradename;
 };
// An item matching an existing row on product, unit and grade takes the summed quantity, and the
// old row is removed. For example, existing 3 plus imported 2 gives one row of 5 at the end of the
// list.
if (_combineitems==true) { 
for (_j = 0; _j <= mostCurrent._ls.getSize()-1; _j++) {
_osi = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_j));
if (_si.productid.equals(_osi.productid) && _si.unitid.equals(_osi.unitid) && _si.gradeid.equals(_osi.gradeid)) { 
_qty = (int) (Double.parseDouble(_si.qty));
_si.qty = BA.NumberToString((int) (Double.parseDouble(_osi.qty))+_qty);
mostCurrent._ls.RemoveAt(_j);
break;
 };
 }
 };
_si.tag = "Grade: "+_grade+"\t\t\t\tUnit: "+_unit+"\t\t\t\tQty: "+_si.qty;
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString((mostCurrent._ls.getSize()+1))+". "+_si.productname,(int) (27))),BA.ObjectToCharSequence(_si.tag),(Object)(_si));
 }
 };
mostCurrent._ime1.HideKeyboard(mostCurrent.activityBA);
 };
 };
return "";
}
// Handles every finished request by job name. A failed job only shows its error message as a
// toast.
public static String  _jobdone(httpjob _job) throws Exception{
File.OutputStreamWrapper _out = null;
ArchiverForB4A _archiver = null;
if (_job._success) { 
// Job names map to cases in order: job2 is 0, jobsubmit 1, joborderhistory 2, jobcustomerdata 3;
// any other name matches nothing.
switch (BA.switchObjectToInt(_job._jobname,"job2","jobsubmit","joborderhistory","jobcustomerdata")) {
case 0: {
Common.ProgressDialogHide();
// Saves the global update time of the product list so it persists across restarts.
File.WriteString(File.getDirInternal(),"lastproductupdatetime",mostCurrent._global._lastupdatetimeforproductlist);
_out = new File.OutputStreamWrapper();
_archiver = new ArchiverForB4A();
// The response stream is saved to product.zip and closed before the archive is checked and
// extracted.
_out = File.OpenOutput(File.getDirInternal(),"product.zip",false);
File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
// Every entry must resolve inside the internal directory. If one does not, the IOException leaves
// _jobdone before anything is extracted and the cached product list stays as it was.
checkZipEntries(File.getDirInternal(),"product.zip",File.getDirInternal());
_archiver.UnZip(processBA,File.getDirInternal(),"product.zip",File.getDirInternal(),"");
// The extracted file, whose name comes from the global settings, is copied to damageproducts.json,
// the cache that later creations read.
File.Copy(File.getDirInternal(),mostCurrent._global._productlistfilename,File.getDirInternal(),"damageproducts.json");
_loadproducts(File.ReadString(File.getDirInternal(),"damageproducts.json"));
// In staff mode customers follow the products, downloaded when no cached file exists and loaded
// otherwise.
if (_staffmode==true) { 
if (File.Exists(File.getDirInternal(),"customerdata.json")==false) { 
_downloadcustomerdata();
 }else {
_loadcustomerdata();
 };
 };
 break; }
case 1: {
Common.ProgressDialogHide();
// The reply must contain "success" in any case; otherwise its body is shown as an error and the
// form is kept.
if (_job._getstring().toLowerCase().contains("success")==false) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._getstring()),true);
break;
 };
// A new entry is printed first in staff mode, then the list, form and total are cleared for the
// next entry. An edit leaves editing mode and closes the screen.
if (mostCurrent._global._editingmode==false) { 
if (_staffmode==true) { 
_print_click();};
Common.ToastMessageShow(BA.ObjectToCharSequence("Damage Entry created successfully"),true);
mostCurrent._ls.Clear();
_lblname_click();
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._txtprice.IsInitialized()==true) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));};
_totalvalue = (float) (0);
if (mostCurrent._lbltotal.IsInitialized()==true) { 
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),false)));};
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Damage Entry edited successfully"),true);
mostCurrent._global._editingmode = false;
mostCurrent._activity.Finish();
 };
if (_staffmode==true) { 
mostCurrent._lblcustomername.setText(BA.ObjectToCharSequence(""));
_customerid = "";};
 break; }
case 2: {
Common.ProgressDialogHide();
// History is saved to orderhistory.json and parsed, then customer data is loaded or downloaded in
// staff mode.
File.WriteString(File.getDirInternal(),"orderhistory.json",_job._getstring());
_loadorderhistory();
if (_staffmode==true) { 
if (File.Exists(File.getDirInternal(),"customerdata.json")==true) { 
_loadcustomerdata();
if (mostCurrent._global._editingmode==true) { 
 };
 }else {
_downloadcustomerdata();
 };
 };
 break; }
case 3: {
// Saved customers replace the cache and refill the autocomplete.
File.WriteString(File.getDirInternal(),"customerdata.json",_job._getstring());
_loadcustomerdata();
 break; }
}
;
 }else {
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),true);
 };
_job._release();
return "";
}
// Resolves each entry name against the canonical target directory and throws on the first entry
// whose canonical path is neither the directory itself nor under it. The trailing separator stops
// a prefix match on a sibling: "/data/files2/x" does not start with "/data/files/".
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
// The archive is closed whether the check passes or throws.
zf.close();
}
}
// The chosen name's position in _lstcustomers is the same index in _customer; if a name appears
// twice, the first match wins.
public static String  _lblcustomername_itemclick(String _value) throws Exception{
int _index = 0;
_index = mostCurrent._lstcustomers.IndexOf((Object)(_value));
_customerid = mostCurrent._customer[_index].id;
return "";
}
// Returns the form to add mode: placeholders only in both spinners, every current index and id at
// -1, empty fields, the button reading "Add" and the status on its placeholder. It does not change
// _editingitemindex.
public static String  _lblname_click() throws Exception{
mostCurrent._lblname.setText(BA.ObjectToCharSequence(""));
mostCurrent._cmbgrade.Clear();
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Grade"));
mostCurrent._cmbunit.Clear();
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(""));
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
_currentproduct = (int) (-1);
_currentunit = (int) (-1);
_currentgrade = (int) (-1);
_currentproductid = (int) (-1);
_currentunitid = (int) (-1);
_currentgradeid = (int) (-1);
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._txtprice.IsInitialized()==true) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));};
mostCurrent._cmbstatus.setSelectedIndex((int) (0));
return "";
}
// Hides the underline while the product field has focus and shows it again when focus leaves.
public static String  _lblname_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==true) { 
mostCurrent._lblpline.setVisible(false);
 }else {
mostCurrent._lblpline.setVisible(true);
 };
return "";
}
// Maps the chosen name to its product index and refills the unit and grade spinners after their
// placeholders. In add mode, the grade spinner opens next when the product has grades.
public static String  _lblname_itemclick(String _value) throws Exception{
int _u = 0;
int _g = 0;
_currentproduct = mostCurrent._lstproducts.IndexOf((Object)(_value));
_currentproductid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].productid));
_currentgrade = (int) (-1);
_currentunit = (int) (-1);
_currentunitid = (int) (-1);
_currentgradeid = (int) (-1);
mostCurrent._cmbgrade.Clear();
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Grade"));
mostCurrent._cmbunit.Clear();
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
if (_currentproduct>-1) { 
for (_u = 0; _u <= mostCurrent._product[_currentproduct].unitcount-1; _u++) {
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence(mostCurrent._product[_currentproduct].units[_u].unitname));
 }
for (_g = 0; _g <= mostCurrent._product[_currentproduct].gradecount-1; _g++) {
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence(mostCurrent._product[_currentproduct].grades[_g].gradename));
 }
// Editing selects grade and unit in code, so the spinners open on their own only when
// _editingitemindex is -1.
if (mostCurrent._cmbgrade.getSize()>1 && _editingitemindex==-1) { 
mostCurrent._global._openspinner(mostCurrent.activityBA,mostCurrent._cmbgrade);
 };
 };
return "";
}
// Rebuilds the whole list with the row at the given index replaced, not inserted, renumbering
// every title. Replacing index 1 of three rows re-adds rows 1, 2 and 3 with the second one new; an
// index outside the list replaces nothing.
public static String  _listinsertat(int _index,addproducts._singleitemtype _si) throws Exception{
addproducts._singleitemtype[] _x = null;
int _m = 0;
int _i = 0;
// Temporary copy holds up to 1000 rows.
_x = new addproducts._singleitemtype[1000];
for (int i = 0;i < _x.length;i++) {
    _x[i] = new addproducts._singleitemtype();
}
_m = (int) (0);
for (_i = 0; _i <= mostCurrent._ls.getSize()-1; _i++) {
_x[_i] = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_m = (int) (_m+1);
 }
mostCurrent._ls.Clear();
for (_i = 0; _i <= _m-1; _i++) {
if (_i==_index) { 
_x[_i] = _si;
 };
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString((_i+1))+". "+_x[_i].productname,(int) (27))),BA.ObjectToCharSequence(_x[_i].tag),(Object)(_x[_i]));
 }
return "";
}
// Rebuilds the list without the given row so the numbers stay continuous: removing index 1 from A,
// B, C gives "1. A" and "2. C".
public static String  _listremoveat(int _index) throws Exception{
addproducts._singleitemtype[] _x = null;
int _m = 0;
int _i = 0;
_x = new addproducts._singleitemtype[1000];
for (int i = 0;i < _x.length;i++) {
    _x[i] = new addproducts._singleitemtype();
}
_m = (int) (0);
for (_i = 0; _i <= mostCurrent._ls.getSize()-1; _i++) {
if (_i!=_index) { 
_x[_m] = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_m = (int) (_m+1);
 };
 }
mostCurrent._ls.Clear();
for (_i = 0; _i <= _m-1; _i++) {
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString((_i+1))+". "+_x[_i].productname,(int) (27))),BA.ObjectToCharSequence(_x[_i].tag),(Object)(_x[_i]));
 }
return "";
}
// Parses customerdata.json as a JSON array of objects with name and customer_id, filling _customer
// and _lstcustomers at the same indices. The autocomplete dropdown uses white text 3 units smaller
// than the field. A missing or invalid file throws.
public static String  _loadcustomerdata() throws Exception{
JSONParser _j = null;
List _l = null;
Map _m = null;
int _i = 0;
_j = new JSONParser();
_l = new List();
_m = new Map();
_j.Initialize(File.ReadString(File.getDirInternal(),"customerdata.json"));
_l = _j.NextArray();
_customercount = (int) (0);
mostCurrent._lstcustomers.Initialize();
mostCurrent._lstcustomers.Clear();
for (_i = 0; _i <= _l.getSize()-1; _i++) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_l.Get(_i)));
mostCurrent._customer[_i].name = BA.ObjectToString(_m.Get((Object)("name")));
mostCurrent._customer[_i].id = BA.ObjectToString(_m.Get((Object)("customer_id")));
mostCurrent._lstcustomers.Add((Object)(mostCurrent._customer[_i].name));
_customercount = (int) (_customercount+1);
 }
mostCurrent._lblcustomername.SetItems2(processBA,mostCurrent._lstcustomers,mostCurrent._lblcustomername.getTypeface(),Gravity.LEFT,(float) (mostCurrent._lblcustomername.getTextSize()-3),Colors.White);
return "";
}
// Parses orderhistory.json; each record's items sit under the keys "0" to productcount − 1, so a
// productcount of 2 reads "0" and "1". A parse error is stored as the last exception and leaves
// the count at the records fully read.
public static String  _loadorderhistory() throws Exception{
JSONParser _j = null;
Map _m = null;
Map _msn = null;
List _l = null;
int _i = 0;
int _j1 = 0;
String _z = "";
_orderhistorycount = (int) (0);
try {
_j = new JSONParser();
_m = new Map();
_msn = new Map();
_l = new List();
_j.Initialize(File.ReadString(File.getDirInternal(),"orderhistory.json"));
_l = _j.NextArray();
for (_i = 0; _i <= _l.getSize()-1; _i++) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_l.Get(_i)));
mostCurrent._orderhistory[_i].Initialize();
mostCurrent._orderhistory[_i].date = BA.ObjectToString(_m.Get((Object)("mr_date")));
mostCurrent._orderhistory[_i].mrid = BA.ObjectToString(_m.Get((Object)("mr_no")));
mostCurrent._orderhistory[_i].shopcode = BA.ObjectToString(_m.Get((Object)("customer_code")));
mostCurrent._orderhistory[_i].singleitemcount = (int) (BA.ObjectToNumber(_m.Get((Object)("productcount"))));
for (_j1 = 0; _j1 <= mostCurrent._orderhistory[_i].singleitemcount-1; _j1++) {
_z = BA.NumberToString(_j1);
_msn = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_m.Get((Object)(_z))));
mostCurrent._orderhistory[_i].SingleItem[_j1].Initialize();
mostCurrent._orderhistory[_i].SingleItem[_j1].gradeid = BA.ObjectToString(_msn.Get((Object)("grade_id")));
mostCurrent._orderhistory[_i].SingleItem[_j1].gradename = BA.ObjectToString(_msn.Get((Object)("grade")));
mostCurrent._orderhistory[_i].SingleItem[_j1].productid = BA.ObjectToString(_msn.Get((Object)("product_id")));
mostCurrent._orderhistory[_i].SingleItem[_j1].productname = BA.ObjectToString(_msn.Get((Object)("productname")));
mostCurrent._orderhistory[_i].SingleItem[_j1].qty = BA.ObjectToString(_msn.Get((Object)("qty")));
mostCurrent._orderhistory[_i].SingleItem[_j1].unitid = BA.ObjectToString(_msn.Get((Object)("unit_id")));
mostCurrent._orderhistory[_i].SingleItem[_j1].unitname = BA.ObjectToString(_msn.Get((Object)("unit")));
 }
_orderhistorycount = (int) (_orderhistorycount+1);
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
// Parses the product JSON array into _product and _lstproducts in the same order. Hyphens in names
// get spaces, so "ABC-12" becomes "ABC - 12". The unit and grade counts come from the count
// fields, while the fill loops follow the actual list sizes.
public static String  _loadproducts(String _str) throws Exception{
JSONParser _j = null;
Map _m = null;
Map _ms = null;
Map _msn = null;
List _l = null;
List _ll = null;
List _lll = null;
int _i = 0;
int _j1 = 0;
int _g = 0;
_j = new JSONParser();
_m = new Map();
_ms = new Map();
_msn = new Map();
_l = new List();
_ll = new List();
_j.Initialize(_str);
_l = _j.NextArray();
_productcount = (int) (0);
mostCurrent._salesorderitems.Initialize();
mostCurrent._salesorderitems.Clear();
mostCurrent._lstproducts.Clear();
// Autocomplete is cleared first, so a failed parse leaves only the products read before the error.
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,mostCurrent._lblname.getTypeface(),Gravity.LEFT,mostCurrent._lblname.getTextSize(),Colors.White);
try {
for (_i = 0; _i <= _l.getSize()-1; _i++) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_l.Get(_i)));
mostCurrent._product[_productcount].Initialize();
mostCurrent._product[_productcount].name = BA.ObjectToString(_m.Get((Object)("productname")));
mostCurrent._product[_productcount].name = mostCurrent._product[_productcount].name.replace("-"," - ");
mostCurrent._product[_productcount].productid = BA.ObjectToString(_m.Get((Object)("product_id")));
mostCurrent._product[_productcount].unitcount = (int) (BA.ObjectToNumber(_m.Get((Object)("unitcount"))));
mostCurrent._product[_productcount].gradecount = (int) (BA.ObjectToNumber(_m.Get((Object)("gradecount"))));
_ll = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_m.Get((Object)("units"))));
for (_j1 = 0; _j1 <= _ll.getSize()-1; _j1++) {
_ms = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_ll.Get(_j1)));
mostCurrent._product[_productcount].units[_j1].Initialize();
mostCurrent._product[_productcount].units[_j1].unitid = BA.ObjectToString(_ms.Get((Object)("unit_id")));
mostCurrent._product[_productcount].units[_j1].unitname = BA.ObjectToString(_ms.Get((Object)("unit")));
 }
_lll = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_m.Get((Object)("grades"))));
for (_g = 0; _g <= _lll.getSize()-1; _g++) {
_msn = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lll.Get(_g)));
mostCurrent._product[_productcount].grades[_g].Initialize();
mostCurrent._product[_productcount].grades[_g].gradeid = BA.ObjectToString(_msn.Get((Object)("grade_id")));
mostCurrent._product[_productcount].grades[_g].gradename = BA.ObjectToString(_msn.Get((Object)("grade")));
 }
mostCurrent._lstproducts.Add((Object)(mostCurrent._product[_productcount].name));
_productcount = (int) (_productcount+1);
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,mostCurrent._lblname.getTypeface(),Gravity.LEFT,mostCurrent._lblname.getTextSize(),Colors.White);
return "";
}
// With editing unlocked, offers Change, Cancel or Remove for the tapped row. Remove deletes it and
// takes its value off the total; Change loads it into the form and switches the button to
// "Update". When locked, it only shows the row's remarks and status, and only if either is set.
public static String  _ls_itemclick(int _index,Object _value) throws Exception{
addproducts._singleitemtype _si = null;
int _response = 0;
String _msg = "";
_si = new addproducts._singleitemtype();
_si = (addproducts._singleitemtype)(_value);
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) { 
_msg = "Modify "+_si.productname+"?";
if (_si.status.equals("") == false) { 
_msg = _msg+"\n\nStatus: "+_si.status;};
if (_si.remark.equals("") == false) { 
_msg = _msg+"\n\nRemarks: "+_si.remark;};
// Buttons in order are positive "Change", cancel "Cancel" and negative "Remove", so NEGATIVE means
// remove.
_response = Common.Msgbox2(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Modify"),"Change","Cancel","Remove",(Bitmap)(Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_response,DialogResponse.NEGATIVE,DialogResponse.POSITIVE)) {
case 0: {
_listremoveat(_index);
_totalvalue = (float) (_totalvalue-(Double.parseDouble(_si.qty)*Double.parseDouble(_si.price)));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),false)));
 break; }
case 1: {
_editingitemindex = _index;
// Sets the product, which resets the form; a blank product field afterwards means the id was not
// found and nothing else is loaded.
_setproducttextbox(_si.productid);
if (mostCurrent._lblname.getText().equals("") == false) { 
_setunitcombobox(_si.unitid);
_setgradecombobox(_si.gradeid);
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_si.qty));
if (mostCurrent._txtprice.IsInitialized()==true) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(_si.price));};
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(_si.remark));
// Row value is kept so _cmdadd_click can subtract it when the update replaces the row.
_editingitemtotal = (float) (Double.parseDouble(_si.qty)*Double.parseDouble(_si.price));
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Update"));
_setstatuscombobox(_si.status);
 };
 break; }
}
;
 }else {
_msg = _si.productname;
if (_si.remark.equals("") == false) { 
_msg = _msg+"\n\nRemarks: "+_si.remark;};
if (_si.status.equals("") == false) { 
_msg = _msg+"\n\nStatus: "+_si.status;};
if (_msg.equals(_si.productname) == false) { 
Common.Msgbox(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Product"),mostCurrent.activityBA);};
 };
return "";
}
// Sender is the radio button that changed; only a check (not an uncheck) records its tag as the
// chosen history index.
public static String  _optmr_checkedchange(boolean _checked) throws Exception{
ConcreteViewWrapper _cv = null;
_cv = new ConcreteViewWrapper();
_cv = (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA))));
if (_checked==true) { 
_selectedhistoryindex = (int) (BA.ObjectToNumber(_cv.getTag()));
 };
return "";
}
// Builds a run of _padstring repeated _length times and puts it before (side 1) or after (side 2)
// the text; any other side returns "". For example, ("7", 1, 2, "0") gives "007", and a length of
// 0 or less adds nothing.
public static String  _padstr(String _str,int _side,int _length,String _padstring) throws Exception{
StringBuilderWrapper _sb = null;
String _s = "";
int _i = 0;
_sb = new StringBuilderWrapper();
_s = "";
_sb.Initialize();
for (_i = 1; _i <= _length; _i++) {
_sb.Append(_padstring);
 }
if (_side==1) { 
_s = _sb.ToString()+_str;}
else {
if (_side==2) { 
_s = _str+_sb.ToString();};
};
return _s;
}
// Fills the list from the record in the global _selectedmr. Each item object is added as is, so
// the cleanups below also change the record's own items. Rows with price "0" are left out of the
// total, and the form is reset at the end.
public static String  _populateorderlist() throws Exception{
mrlist._mrtype _m = null;
int _i = 0;
addproducts._singleitemtype _sli = null;
String _unit = "";
String _grade = "";
String _ellip = "";
_m = new mrlist._mrtype();
_m = mostCurrent._global._selectedmr;
_totalvalue = (float) (0);
for (_i = 0; _i <= _m.productcount-1; _i++) {
_sli = new addproducts._singleitemtype();
_sli = _m.product[_i];
// Ids of -1 show "NA" in place of the unit or grade name.
if (_sli.unitid.equals(BA.NumberToString(-1))) { 
_unit = "NA";}
else {
_unit = _sli.unitname;};
if (_sli.gradeid.equals(BA.NumberToString(-1))) { 
_grade = "NA";}
else {
_grade = _sli.gradename;};
// Non-numeric prices become "0", and non-numeric ids become "-1", so later parsing and lookups see
// valid values.
if (Common.IsNumber(_sli.price)==false) { 
_sli.price = "0";};
if (Common.IsNumber(_sli.gradeid)==false) { 
_sli.gradeid = "-1";};
if (Common.IsNumber(_sli.unitid)==false) { 
_sli.unitid = "-1";};
_sli.tag = "Grade: "+_grade+"\t\tUnit: "+_unit+"\t\tQty: "+_sli.qty+"\t\tPrice: "+_sli.price;
_ellip = mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString((_i+1))+". "+_sli.productname,(int) (27));
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(_ellip),BA.ObjectToCharSequence(_sli.tag),(Object)(_sli));
if ((_sli.price).equals("0") == false) { 
_totalvalue = (float) (_totalvalue+(Double.parseDouble(_sli.qty)*Double.parseDouble(_sli.price)));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),false)));
 };
 }
// A locked record disables saving, adding, product choice, typing in quantity and price, and both
// spinners; otherwise the button reads "Modify Order".
if (BA.ObjectToBoolean(mostCurrent._global._editinglock)) { 
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Editing Disabled"));
mostCurrent._cmdsave.setEnabled(false);
mostCurrent._cmdadd.setEnabled(false);
mostCurrent._lblname.setEnabled(false);
mostCurrent._txtqty.setInputType(EditTextWrapper.INPUT_TYPE_NONE);
if (mostCurrent._txtprice.IsInitialized()==true) { 
mostCurrent._txtprice.setInputType(EditTextWrapper.INPUT_TYPE_NONE);};
mostCurrent._cmbunit.setEnabled(false);
mostCurrent._cmbgrade.setEnabled(false);
 }else {
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Modify Order"));
 };
_lblname_click();
return "";
}
// Sets the receipt header lines, copies the list into the print rows and prints with the third
// layout.
public static String  _print_click() throws Exception{
mostCurrent._global._printheader.line1 = "Sample Store";
mostCurrent._global._printheader.line2 = "P.O Box: 0000, P.C:000\nSAMPLE CITY\nPhone: +000 00000000, Fax: +000 00000000";
_convertproductstoprintproducts();
_printreceipt3();
return "";
}
// Prints with fixed spacing between columns: a centred header, right-aligned record details, then
// two lines per item and the totals. It reads the date and customer from the global record.
public static String  _printreceipt() throws Exception{
String _mrdate = "";
String _s = "";
double _totalqty = 0;
double _totalrate = 0;
double _totalamu = 0;
int _i = 0;
new addproducts._salesordertype();
Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),false);
_mrdate = mostCurrent._global._selectedmr.mrdate;
// justify: 0 = left, 1 = center, 2 = right
_printer1._setjustify((int) (1));
_printer1._setlinespacing((int) (15));
_printer1._writestring(_printer1._bold+_printer1._high+mostCurrent._global._printheader.line1+_printer1._nobold+"\n");
_printer1._writestring(_printer1._single+mostCurrent._global._printheader.line2+"\n");
_printer1._writestring(_printer1._bold+"CASH BILL"+_printer1._nobold+"\n\n");
_printer1._setjustify((int) (2));
_printer1._writestring("Date: "+_mrdate+"\n");
_printer1._writestring("Customer: "+mostCurrent._global._selectedmr.customername+"\n");
_printer1._writestring("Phone: 9876543210\n");
_printer1._writestring("MR: "+mostCurrent._global._selectedmr.mrno+"\n");
// Divider is one "-" per printer character.
_s = _padstr("",(int) (1),mostCurrent._global._charactersperline,"-");
_printer1._setjustify((int) (0));
_printer1._writestring(_s+"\n");
_printer1._writestring("No         Item         Qty         Price         Value\n");
_printer1._writestring(_s+"\n");
_totalqty = 0;
_totalrate = 0;
_totalamu = 0;
for (_i = 0; _i <= _printproductcount-1; _i++) {
_printer1._writestring(Common.NumberFormat((int) (_i+1),(int) (2),(int) (0))+"         "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
_printer1._writestring("                     "+Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (0),(int) (3),(int) (0),false)+" "+mostCurrent._printproduct[_i].unitname+"     "+Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (0),(int) (3),(int) (3),false)+"        "+Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),false)+"\n");
_totalqty = _totalqty+mostCurrent._printproduct[_i].qty;
_totalrate = _totalrate+mostCurrent._printproduct[_i].price;
_totalamu = _totalamu+mostCurrent._printproduct[_i].totalprice;
 }
_printer1._writestring(_s+"\n");
_printer1._writestring(_printer1._bold+"Total         "+Common.NumberFormat2(_totalqty,(int) (0),(int) (3),(int) (0),false)+"                                     "+Common.NumberFormat2(_totalamu,(int) (0),(int) (3),(int) (3),false)+"\n");
_printer1._setjustify((int) (0));
_printer1._writestring(_printer1._highwide+"OMR    "+Common.NumberFormat2(_totalamu,(int) (0),(int) (3),(int) (3),false)+"  "+_printer1._single+_printer1._nobold+"\n");
// Blank lines feed the paper past the printer's tear edge.
_printer1._writestring("\n\n\n\n\n\n\n\n");
return "";
}
// Same receipt with columns spaced from _getgapvalue.
public static String  _printreceipt2() throws Exception{
addproducts._gapvaluetype _g = null;
int _gapvalue = 0;
int _qtystartpos = 0;
String _gap = "";
String _gap2 = "";
String _namestartpoint = "";
String _mrdate = "";
String _s = "";
double _totalqty = 0;
double _totalrate = 0;
double _totalamu = 0;
int _i = 0;
new addproducts._salesordertype();
new addproducts._gapvaluetype();
Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),false);
_g = _getgapvalue(mostCurrent._global._charactersperline);
_gapvalue = _g.RowGapValue;
_qtystartpos = _g.QtyStartPos;
_gap = _padstr("",(int) (1),_gapvalue," ");
// "No Item" is 7 characters, so padding of qtystartpos − 7 puts "Qty" over the quantity column.
_gap2 = _padstr("",(int) (1),(int) (_qtystartpos-7)," ");
_mrdate = mostCurrent._global._selectedmr.mrdate;
_printer1._setjustify((int) (1));
_printer1._setlinespacing((int) (15));
_printer1._writestring(_printer1._bold+_printer1._high+mostCurrent._global._printheader.line1+_printer1._nobold+"\n");
_printer1._writestring(_printer1._single+mostCurrent._global._printheader.line2+"\n");
_printer1._writestring(_printer1._bold+"CASH BILL"+_printer1._nobold+"\n\n");
_printer1._setjustify((int) (2));
_printer1._writestring("Date: "+_mrdate+"\n");
_printer1._writestring("Customer: "+mostCurrent._global._selectedmr.customername+"\n");
_printer1._writestring("Phone: 9876543210\n");
_printer1._writestring("MR: "+mostCurrent._global._selectedmr.mrno+"\n");
_s = _padstr("",(int) (1),mostCurrent._global._charactersperline,"-");
_printer1._setjustify((int) (0));
_printer1._writestring(_s+"\n");
_printer1._writestring("No Item"+_gap2+"Qty"+_gap+"Price"+_gap+"Value\n");
_printer1._writestring(_s+"\n");
_namestartpoint = _padstr("",(int) (1),_qtystartpos," ");
_totalqty = 0;
_totalrate = 0;
_totalamu = 0;
for (_i = 0; _i <= _printproductcount-1; _i++) {
_printer1._writestring(Common.NumberFormat((int) (_i+1),(int) (2),(int) (0))+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
_printer1._writestring(_namestartpoint+Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),false)+" "+mostCurrent._printproduct[_i].unitname+_gap+Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),false)+_gap+Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),false)+"\n"+"\n");
_totalqty = _totalqty+mostCurrent._printproduct[_i].qty;
_totalrate = _totalrate+mostCurrent._printproduct[_i].price;
_totalamu = _totalamu+mostCurrent._printproduct[_i].totalprice;
 }
_printer1._writestring(_s+"\n");
_printer1._writestring(_printer1._bold+"Total "+Common.NumberFormat2(_totalqty,(int) (0),(int) (3),(int) (0),false)+"                                     "+Common.NumberFormat2(_totalamu,(int) (0),(int) (3),(int) (3),false)+"\n");
_printer1._setjustify((int) (0));
_printer1._writestring(_printer1._highwide+"OMR    "+Common.NumberFormat2(_totalamu,(int) (0),(int) (3),(int) (3),false)+"  "+_printer1._single+_printer1._nobold+"\n");
_printer1._writestring("\n\n\n\n\n\n\n\n");
return "";
}
// Receipt layout used by printing, with spacing from _getgapvalue2 and the header fields paired
// left and right on two lines. For a new entry it first writes today's date, the typed customer
// and a fixed number into the global record, so the header reads from that record.
public static String  _printreceipt3() throws Exception{
addproducts._gapvaluetype _g = null;
addproducts._headergapvaluetype _h = null;
int _gapvalue = 0;
int _qtystartpos = 0;
String _gap = "";
String _gap2 = "";
String _namestartpoint = "";
String _mrdate = "";
String _line1 = "";
String _line2 = "";
String _s = "";
double _totalqty = 0;
double _totalrate = 0;
double _totalamu = 0;
int _i = 0;
new addproducts._salesordertype();
new addproducts._gapvaluetype();
new addproducts._headergapvaluetype();
Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),false);
_g = _getgapvalue2(mostCurrent._global._charactersperline);
_gapvalue = _g.RowGapValue;
_qtystartpos = _g.QtyStartPos;
_gap = _padstr("",(int) (1),_gapvalue," ");
// Subtracting "No", the space and "Item" (7 characters) lines "Qty" up with the quantity column.
_gap2 = _padstr("",(int) (1),(int) (_qtystartpos-"No".length()-" ".length()-"Item".length())," ");
if (mostCurrent._global._editingmode==false) { 
DateTime.setDateFormat("dd-MM-yyyy");
mostCurrent._global._selectedmr.mrdate = DateTime.Date(DateTime.getNow());
mostCurrent._global._selectedmr.customername = mostCurrent._lblcustomername.getText();
mostCurrent._global._selectedmr.mrno = "1234";
 };
_h = _getheadergapvalue(mostCurrent._global._charactersperline);
_mrdate = mostCurrent._global._selectedmr.mrdate;
_printer1._setjustify((int) (1));
_printer1._setlinespacing((int) (15));
_printer1._writestring(_printer1._bold+_printer1._high+mostCurrent._global._printheader.line1+_printer1._nobold+"\n");
_printer1._writestring(_printer1._single+mostCurrent._global._printheader.line2+"\n");
_printer1._writestring(_printer1._bold+"CASH BILL"+_printer1._nobold+"\n\n");
_printer1._setjustify((int) (0));
_line1 = _padstr("",(int) (1),_h.Line1Gap," ");
_printer1._writestring("MR: "+mostCurrent._global._selectedmr.mrno+_line1+"Customer: "+mostCurrent._global._selectedmr.customername+"\n");
_line2 = _padstr("",(int) (1),_h.Line2Gap," ");
_printer1._writestring("Date: "+mostCurrent._global._selectedmr.mrdate+_line2+"Phone: 9876543210\n");
_s = _padstr("",(int) (1),mostCurrent._global._charactersperline,"-");
_printer1._setjustify((int) (0));
_printer1._writestring(_s+"\n");
_printer1._writestring("No Item"+_gap2+"Qty"+_gap+"Price"+_gap+"Value\n");
_printer1._writestring(_s+"\n");
_namestartpoint = _padstr("",(int) (1),_qtystartpos," ");
_totalqty = 0;
_totalrate = 0;
_totalamu = 0;
for (_i = 0; _i <= _printproductcount-1; _i++) {
_printer1._writestring(Common.NumberFormat((int) (_i+1),(int) (2),(int) (0))+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+"\n");
// Item lines print the unit before the quantity, indented to the start of the quantity column.
_printer1._writestring(_namestartpoint+mostCurrent._printproduct[_i].unitname+" "+Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),false)+_gap+Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),false)+_gap+Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),false)+"\n"+"\n");
_totalqty = _totalqty+mostCurrent._printproduct[_i].qty;
_totalrate = _totalrate+mostCurrent._printproduct[_i].price;
_totalamu = _totalamu+mostCurrent._printproduct[_i].totalprice;
 }
_printer1._writestring(_s+"\n");
_printer1._writestring(_printer1._bold+"Total    "+Common.NumberFormat2(_totalqty,(int) (0),(int) (3),(int) (0),false)+"           "+Common.NumberFormat2(_totalamu,(int) (0),(int) (3),(int) (3),false)+"\n\n");
_printer1._setjustify((int) (0));
_printer1._writestring(_printer1._highwide+"OMR    "+Common.NumberFormat2(_totalamu,(int) (0),(int) (3),(int) (3),false)+"  "+_printer1._single+_printer1._nobold+"\n");
_printer1._writestring("\n\n\n\n\n\n\n\n");
return "";
}
// Creates the printer once per process; each staff-mode activity_create only initializes it.
public static String  _process_globals() throws Exception{
_printer1 = new escposprinter();
return "";
}
// Records a product added from the dialog: the id from the JSON reply, or "" when it has none,
// plus name, price, product id and quantity. It uses the dialog spinner's index into _product,
// keyed by product name.
public static String  _productadded(String _json) throws Exception{
JSONParser _j = null;
Map _m = null;
String _id = "";
addproducts._salesordertype _sa = null;
_j = new JSONParser();
_m = new Map();
_j.Initialize(_json);
_m = _j.NextObject();
if (_m.ContainsKey((Object)("id"))) { 
_id = BA.ObjectToString(_m.Get((Object)("id")));}
else {
_id = "";};
_sa = new addproducts._salesordertype();
_sa.productname = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].name;
_sa.price = mostCurrent._txtprice.getText();
_sa.productid = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].productid;
_sa.Qty = mostCurrent._txtqty.getText();
_sa.salesorderdetailsid = _id;
mostCurrent._salesorderitems.Put(_sa.productname,(Object)(_sa));
return "";
}
// Selects the grade with the given id among the current product's grades, adding 1 for the
// placeholder: id "7" at index 2 selects position 3. It then runs the item click so the current
// grade id is updated, and an unknown id leaves the placeholder.
public static String  _setgradecombobox(String _gradeid) throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._product[_currentproduct].gradecount-1; _i++) {
if ((_gradeid).equals(mostCurrent._product[_currentproduct].grades[_i].gradeid)) { 
mostCurrent._cmbgrade.setSelectedIndex((int) (_i+1));
_cmbgrade_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].grades[_i].gradename));
break;
 };
 }
return "";
}
// Opens the keyboard on quantity and puts the cursor after existing text, so "12" gets its
// selection start at 2.
public static String  _setkeyboard() throws Exception{
mostCurrent._ime1.ShowKeyboard((View)(mostCurrent._txtqty.getObject()));
if (mostCurrent._txtqty.getText().equals("") == false) { 
mostCurrent._txtqty.setSelectionStart(mostCurrent._txtqty.getText().length());};
return "";
}
// Looks up the product by id, resets the form and sets the name, then simulates choosing it so the
// spinners fill. With no match, the form is left as it was and the user is told to refresh the
// product list.
public static String  _setproducttextbox(String _productid) throws Exception{
boolean _found = false;
int _k = 0;
_found = false;
for (_k = 0; _k <= _productcount-1; _k++) {
if ((_productid).equals(mostCurrent._product[_k].productid)) { 
_lblname_click();
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._product[_k].name));
_lblname_itemclick(mostCurrent._product[_k].name);
_found = true;
break;
 };
 }
if (_found==false) { 
Common.Msgbox(BA.ObjectToCharSequence("Product not found. Please update product list by click the Refresh icon in top bar."),BA.ObjectToCharSequence("Not Found"),mostCurrent.activityBA);
 };
return "";
}
// Selects the spinner entry whose text equals the stored status exactly; an empty status matches
// nothing and the selection stays as it was.
public static String  _setstatuscombobox(String _status) throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._cmbstatus.getSize()-1; _i++) {
if ((_status).equals(mostCurrent._cmbstatus.GetItem(_i))) { 
mostCurrent._cmbstatus.setSelectedIndex(_i);
break;
 };
 }
return "";
}
// Same as the grade lookup, but for units: position is index + 1 and the unit click handler runs.
public static String  _setunitcombobox(String _unitid) throws Exception{
int _i = 0;
for (_i = 0; _i <= mostCurrent._product[_currentproduct].unitcount-1; _i++) {
if ((_unitid).equals(mostCurrent._product[_currentproduct].units[_i].unitid)) { 
mostCurrent._cmbunit.setSelectedIndex((int) (_i+1));
_cmbunit_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].units[_i].unitname));
break;
 };
 }
return "";
}
// Pressing Enter in the price field adds or updates the row, the same as tapping the button.
public static String  _txtprice_enterpressed() throws Exception{
_cmdadd_click();
return "";
}
// While editing is unlocked, asks before reloading the product list. The cached customer file is
// deleted first, so in staff mode the product reply in _jobdone downloads customers again.
public static String  _updateproducts_click() throws Exception{
String _text = "";
String _msgb = "";
int _response = 0;
httpjob _job2 = null;
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(false))) { 
if (_staffmode==true) { 
_text = "Updating product and customer list...";
_msgb = "Update complete product and customer list?";
 }else {
_text = "Updating products list...";
_msgb = "Update complete product list?";
 };
// Buttons are "Yes" as positive and "Cancel" as negative, with no cancel button; only "Yes"
// continues.
_response = Common.Msgbox2(BA.ObjectToCharSequence(_msgb),BA.ObjectToCharSequence("Confirm"),"Yes","","Cancel",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
if (File.Exists(File.getDirInternal(),"customerdata.json")==true) { 
File.Delete(File.getDirInternal(),"customerdata.json");
 };
_job2 = new httpjob();
_job2._initialize(processBA,"job2",getObject());
_job2._download(mostCurrent._global._productlistlink+"?t="+BA.NumberToString(DateTime.getNow()));
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_text),true);
 };
 };
return "";
}
}
