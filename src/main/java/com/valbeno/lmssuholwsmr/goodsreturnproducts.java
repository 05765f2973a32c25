/*
 * Runs one Android screen where a user builds a list of product lines taken from the selected
 * material request and submits them as a goods return, or, in staff mode, prices them and prints a
 * receipt over Bluetooth. Android lifecycle callbacks create a process-wide BA event dispatcher,
 * wait for the first layout, then raise globals, activity_create and activity_resume, which the
 * static underscore subs handle. Those subs share static counters and reach every view through
 * mostCurrent, so they only work while an instance is current. Entered lines live in the list view
 * _ls, each row carrying its item object. _cmdsave_click turns those rows into a CSV upload, and
 * the HTTP reply comes back through _jobdone.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dialogs;

import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class goodsreturnproducts extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that the static event subs act on. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set, so a sub raised while the screen is paused would find
	 * null here.
	 */
	public static goodsreturnproducts mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. It stops further polling, and every
	 * onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run, and passed to that sub as its
	 * first-time flag. It stays false for every later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept for every later instance, so the
	 * loaded event subs and the pause state survive activity recreation.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it still exists and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the dispatcher unpaused and
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists. It stays null until the first key
     * press looks it up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Created by _process_globals, and only initialized and connected in staff mode, so the receipt
 * printing subs assume staff mode is on.
 */
public static escposprinter _printer1 = null;
public static int _orderhistorycount = 0;
public static int _customercount = 0;
public static int _productcount = 0;
public static int _printproductcount = 0;
/**
 * Position in _product of the chosen product, while _currentproductid holds that product's parsed
 * id. Both are -1 after _lblname_click resets the form.
 */
public static int _currentproduct = 0;
public static int _currentproductid = 0;
/**
 * Unit and grade positions are the spinner index minus one, because index 0 of each spinner is a
 * placeholder. The matching ids are parsed from the product entry, and -1 means nothing is chosen
 * or the product has no such attribute.
 */
public static int _currentunit = 0;
public static int _currentgrade = 0;
public static int _currentunitid = 0;
public static int _currentgradeid = 0;
public static int _selectedhistoryindex = 0;
/**
 * Row of _ls being edited. _ls_itemclick sets it, and it is cleared to -1 after each add or
 * update. _oldloadproducts holds it at -99 while it auto-selects a product.
 */
public static int _editingitemindex = 0;
/**
 * When true, importing a past order adds a line's quantity into an existing row with the same
 * product, unit and grade instead of adding a second row.
 */
public static boolean _combineitems = false;
public static boolean _staffmode = false;
/**
 * Customer id chosen in the customer autocomplete, looked up by _lblcustomername_itemclick.
 */
public static String _customerid = "";
/**
 * Running sum of qty times price over the listed lines, shown in _lbltotal. An update subtracts
 * the edited line's old value, which is kept in _editingitemtotal.
 */
public static float _totalvalue = 0f;
public static float _editingitemtotal = 0f;
/**
 * Receiving mode, turned on by the update-received confirmation. It lets an empty quantity pass
 * validation, changes the confirmation texts, and makes the Received action submit the list
 * instead of confirming delivery.
 */
public static boolean _updateapprovedproducts = false;
/**
 * Order history is fetched once per screen, and the import button then reuses the parsed history.
 * _importbuttonclicked records that the import button started a download, so _jobdone opens the
 * pick list when the reply arrives.
 */
public static boolean _orderhistorydownloaded = false;
public static boolean _importbuttonclicked = false;
/**
 * True when returnproducts opened the screen for a return request from the return list: its lines
 * are listed, and Submit updates that request instead of filing a new return.
 */
public static boolean _returnrequest = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime1 = null;
/**
 * Fixed-capacity arrays filled by index, each with its own count field. Only entries below the
 * count hold current data. More entries than the capacity (5000 orders, 10000 customers, 5000
 * products) would run past the end of the array.
 */
public addproducts._orderhistorytype[] _orderhistory = null;
public newsalesorder._customerdatatype[] _customer = null;
public addproducts._producttype[] _product = null;
public addproducts._printproducttype[] _printproduct = null;
/**
 * Map from product name to a sales order item, filled by _productadded. A second entry with the
 * same name replaces the first.
 */
public anywheresoftware.b4a.objects.collections.Map _salesorderitems = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
/**
 * Holds the entered lines, and each row's value is a singleitemtype. Submit, print, edit and
 * import all read the items back from here rather than from a separate array.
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
/**
 * Product autocomplete. Empty text means no product is chosen, which _cmdadd_click rejects.
 */
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _lblname = null;
/**
 * Product names in the same order as _product, so IndexOf on a picked name gives that product's
 * position in _product. _lstcustomers pairs with _customer in the same way.
 */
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
/**
 * Delivery status spinner, initialized only outside staff mode, so subs check IsInitialized before
 * touching it. _txtprice is the staff-mode counterpart.
 */
public de.amberhome.objects.appcompat.ACSpinnerWrapper _cmbstatus = null;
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
public adddamagedproducts _adddamagedproducts = null;
public damagedlist _damagedlist = null;
public goodsreturnlist _goodsreturnlist = null;
public mrlistapproved _mrlistapproved = null;
public returnlist _returnlist = null;
public returnproducts _returnproducts = null;
public httputils2service _httputils2service = null;

    /**
     * Creates or reuses the process dispatcher, installs an empty BALayout and starts polling for
     * its first measured size. The screen's own subs only run after that poll calls
     * afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process loads the event subs and sets the device scale. A
        // later instance instead finishes any older instance that is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.goodsreturnproducts");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (goodsreturnproducts).");
                p.finish();
            }
        }
        // The dispatcher stays paused until afterFirstLayout finishes create. activityBA is
        // cleared so nothing reaches the views of a previous instance in the meantime.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // When startFromActivity returns true, the layout poll is posted here after 5 ms.
        // Otherwise this method does not post it.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, true))
            BA.handler.postDelayed(waitForLayout, 5);
    }

    /**
     * Polls the layout every 5 ms until it reports a nonzero width, then fixes the layout params
     * to the measured height and width and calls afterFirstLayout once. Polling also stops when
     * mostCurrent is null or the first layout has already been handled.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pinning the measured size keeps later percent-of-screen calculations stable once
            // views are added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the per-activity BA and ActivityWrapper, raises globals, then activity_create, and
     * finally resume. Globals must come first because it creates the wrapper objects that
     * activity_create initializes. Returns at once if a newer instance has taken over.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.goodsreturnproducts");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity BA.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity first, and the wrapper is then
        // rebuilt against it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.goodsreturnproducts", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (goodsreturnproducts) Create, isFirst = " + isFirst + " **");
        // isFirst is read here and cleared right after, so only the first create in the process
        // sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another activity and replaced mostCurrent. Resuming
        // would then act on the wrong instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (goodsreturnproducts) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the menu is rebuilt with any items that activity_create added.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Menu items are collected until Android asks for the options menu. The list is created on the
     * first item.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * A hook may build the menu itself. Otherwise every collected item gets its title, an optional
     * icon and a listener that raises its lower-cased event name plus _click. Returns false when
     * no items were added, so no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the home button by reflection, but only when an activity_actionbarhomeclick
            // sub exists.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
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

    /**
     * The home button raises activity_actionbarhomeclick, which asks for confirmation before
     * leaving when lines are unsaved.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * After the hook runs, it always returns true so the menu is shown.
     */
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
        // The focus change is forwarded only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<event>_click" with the menu item's title as the sender.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * The class object serves as the module identity, passed as the event target to httpjob,
     * CallSubDelayed and the printer.
     */
    public static Class<?> getObject() {
        return goodsreturnproducts.class;
    }

    /**
     * Hooks see the key first. With an activity_keypress sub, back (key code 4) on API 18 and
     * later is answered true at once and handled by a posted runnable. Other keys run the sub
     * directly and fall through to default handling only when it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress. A null or true answer consumes the key, while false for the back key
     * finishes the activity here.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == 4) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern for activity_keyup, without the back-key special case. A null or true answer
     * consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes getIntent return the newest intent before the hook sees it.
     */
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Dismisses open message boxes and raises activity_pause with whether the activity is
     * finishing. Unless dontPause is set, it then marks the dispatcher paused and drops
     * mostCurrent. An instance that is not finishing is remembered in previousOne so the next
     * onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // _activity is null if the first layout never completed, so there is nothing to pause. A
        // stale instance is ignored as well.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (goodsreturnproducts) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (goodsreturnproducts) Pause event (activity is not paused). **");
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

    /**
     * previousOne is cleared so a destroyed instance is not finished again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * On first creation activityBA is still null, and afterFirstLayout raises resume itself. On
     * later resumes a posted ResumeMessage does it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs. This is checked both before and after unpausing.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            goodsreturnproducts mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (goodsreturnproducts) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The result goes to the dispatcher before the hook runs. Only the request and result
        // codes are passed to the hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so the boolean is true for granted permissions.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Runs main.initializeProcessGlobals by reflection. Any failure is rethrown unchecked, which stops
 * activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * The toolbar navigation item behaves exactly like the action bar home button.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
_activity_actionbarhomeclick();
return "";
}
/**
 * Starts the confirmation state machine. No parent instance is passed, so it works through static
 * state and mostCurrent.
 */
public static void  _activity_actionbarhomeclick() throws Exception{
ResumableSub_Activity_ActionBarHomeClick rsub = new ResumableSub_Activity_ActionBarHomeClick(null);
rsub.resume(processBA, null);
}
/**
 * A sub that waits for a dialog, written as a state machine. State 1 decides whether to ask, and
 * state 3 shows the async box and returns. State 13 picks up the answer when resume is called
 * again, and states 4 and 6 finish on Yes. State 11 finishes without asking, and 12 then -1 end
 * the sub.
 */
public static class ResumableSub_Activity_ActionBarHomeClick extends BA.ResumableSub {
public ResumableSub_Activity_ActionBarHomeClick(goodsreturnproducts parent) {
this.parent = parent;
}
goodsreturnproducts parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Ask for confirmation only when there are unsaved items and editing is allowed
this.state = 12;
// editinglock is stored as the string form of a boolean, so it is compared with the string of
// False rather than tested as a boolean.
if (parent.mostCurrent._ls.getSize()>0 && parent.mostCurrent._global._editinglock.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// The call returns immediately. WaitFor registers this sub for msgbox_result, and resume is called
// again later with the button code in result[0], entering state 13.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Exit without submitting material request?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
this.state = 13;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 9;
// Any answer other than Yes goes to state 9 and then 12, which leaves the screen open.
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
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Reads the mode flags from internal files and builds the toolbar and form. It then loads the
 * products of the selected material request into the product autocomplete.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
_updateapprovedproducts = false;
_returnrequest = mostCurrent.getIntent().getBooleanExtra("returnrequest",false);
// Only the presence of the staffmode file matters; its content is never read.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"staffmode")) { 
_staffmode = anywheresoftware.b4a.keywords.Common.True;
 };
// A saved baseurl file overrides the global base URL for every request made from this screen.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl")) { 
mostCurrent._global._baseurl = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl");
 };
// The printer is set up only in staff mode, and activity_resume and the print subs rely on the
// same flag.
if (_staffmode) { 
_printer1._initialize(processBA,goodsreturnproducts.getObject(),"Printer1");
 };
mostCurrent._ime1.Initialize("ime1");
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
// Toolbar height is 64 dip on screens larger than 6.5 inches, 56 dip in portrait and 48 dip in
// landscape.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
// The date format is set before the subtitle shows today's date. It is also the format
// _printreceipt3 uses later.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Material Request"));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// In editing mode the title and subtitle show the selected request's number and date instead.
if (mostCurrent._global._editingmode) { 
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrno));
mostCurrent._actionbar.setSubTitle(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.mrdate));
 };
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.InitMenuListener();
// _displayui must run first because it initializes _lblname, which _loadproducts fills.
// _lstproducts is initialized in between so the load has a list to clear.
_displayui();
mostCurrent._lstproducts.Initialize();
_loadproducts();
if (_returnrequest) { 
_populateorderlist();};
return "";
}
/**
 * Back with at least one line routes to the leave confirmation and consumes the key. Back on an
 * empty list returns false, and HandleKeyDelayed then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._ls.getSize()>0) { 
_activity_actionbarhomeclick();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * In staff mode every resume checks the printer. If Bluetooth is off it shows a message and opens
 * the Bluetooth settings screen; otherwise a disconnected printer is reconnected.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (_staffmode) { 
if (_printer1._isbluetoothon()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please enable Bluetooth to connect to printer."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.settings.BLUETOOTH_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else if(_printer1._isconnected()==anywheresoftware.b4a.keywords.Common.False) { 
_printer1._connect();
 };
 };
return "";
}
/**
 * Builds a modal add dialog with a product spinner, a quantity box, a price box and an Add button,
 * stacked 10 dip apart. It replaces the shared _pnlp, _cmbp, _txtqty and _cmdadd wrappers, while
 * _txtprice is reinitialized rather than replaced.
 */
public static String  _add_click() throws Exception{
BetterDialogs _bd = null;
int _pnlw = 0;
BetterDialogs.CustomDlgParams _cd = null;
_bd = new BetterDialogs();
mostCurrent._pnlp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cmbp = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._txtqty = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdadd = new anywheresoftware.b4a.objects.ButtonWrapper();
// The dialog body is 80% of the screen width. Each child is inset 10 dip on each side, hence the
// width minus 20 dip.
_pnlw = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA);
mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
mostCurrent._cmbp.Initialize(mostCurrent.activityBA,"cmbp");
mostCurrent._cmbp.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Abcddsds 11mt","Kjdgdgdgdg 15mm","dfdgdgdg 1mm"}));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnlw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtqty.setInputType(mostCurrent._txtqty.INPUT_TYPE_NUMBERS);
mostCurrent._txtqty.setHint("Quantity");
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtqty.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._cmbp.getTop()+mostCurrent._cmbp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnlw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtprice.setInputType(mostCurrent._txtprice.INPUT_TYPE_DECIMAL_NUMBERS);
mostCurrent._txtprice.setHint("Price");
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnlw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdadd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtprice.getTop()+mostCurrent._txtprice.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnlw*0.5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_cd = new BetterDialogs.CustomDlgParams();
_cd.Initialize();
_cd.setBodyWidth(_pnlw);
// The body height ends at the Add button. With tops at 10, 68, 126 and 184 dip and rows 48 dip
// tall, the height is 232 dip.
_cd.setBodyHeight((int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
_cd.setDialogBody(mostCurrent._pnlp.getObject());
_cd.setPositiveButton("Close");
_cd.setTitle("Add Product");
_bd.CustomDialog(_cd,"bd",mostCurrent.activityBA);
return "";
}
/**
 * Appends 25 lines, each with a distinct random product and a random unit, grade, quantity and
 * price, numbered after the current last row. The loop needs at least 25 products, or the search
 * for an unused index never ends.
 */
public static String  _adddummyproducts() throws Exception{
anywheresoftware.b4a.objects.collections.List _intarray = null;
int _rndproduct = 0;
int _i = 0;
int _rndgrade = 0;
int _rndunit = 0;
int _rndqty = 0;
int _rndprice = 0;
addproducts._singleitemtype _singleitem = null;
String _gradename = "";
String _unitname = "";
_intarray = new anywheresoftware.b4a.objects.collections.List();
_intarray.Initialize();
_rndproduct = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_productcount);
{
final int step6 = 1;
final int limit6 = (int) (24);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// Pick a product that has not been used yet
while (_intarray.IndexOf((Object)(_rndproduct))!=-1) {
_rndproduct = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_productcount);
 }
;
// Used indices are kept in _intarray, so the while loop above rerolls until it finds an unused
// one.
_intarray.Add((Object)(_rndproduct));
// With no grades the index stays 0, so grades[0] is still read for the grade id and name.
if (mostCurrent._product[_rndproduct].gradecount==0) { 
_rndgrade = (int) (0);
 }else {
_rndgrade = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._product[_rndproduct].gradecount);
 };
_rndunit = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._product[_rndproduct].unitcount);
_rndqty = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (20));
_rndprice = anywheresoftware.b4a.keywords.Common.Rnd((int) (10),(int) (50));
_singleitem = new addproducts._singleitemtype();
_singleitem.productname = mostCurrent._product[_rndproduct].name;
_singleitem.productid = mostCurrent._product[_rndproduct].productid;
_singleitem.unitid = mostCurrent._product[_rndproduct].units[_rndunit].unitid;
_singleitem.gradeid = mostCurrent._product[_rndproduct].grades[_rndgrade].gradeid;
_singleitem.qty = BA.NumberToString(_rndqty);
_singleitem.price = BA.NumberToString(_rndprice);
_singleitem.remark = "";
_gradename = mostCurrent._product[_rndproduct].grades[_rndgrade].gradename;
_unitname = mostCurrent._product[_rndproduct].units[_rndunit].unitname;
_singleitem.gradename = _gradename;
_singleitem.unitname = _unitname;
_singleitem.tag = "Grade: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+BA.NumberToString(_rndqty);
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+_singleitem.productname,(int) (27))),BA.ObjectToCharSequence(_singleitem.tag),(Object)(_singleitem));
_editingitemindex = (int) (-1);
 }
};
return "";
}
/**
 * Adds the globally preloaded items to the list, numbering from 1. A non-numeric price becomes "0"
 * and non-numeric ids become "-1", shown as NA, and priced lines are added to the total. Setting
 * the count to 0 at the end stops the items from being added twice.
 */
public static String  _addpreloadedproducts() throws Exception{
int _i = 0;
addproducts._singleitemtype _singleitem = null;
String _unitname = "";
String _gradename = "";
String _printqty = "";
_totalvalue = (float) (0);
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._global._preloadedproductscount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_singleitem = new addproducts._singleitemtype();
_singleitem = (addproducts._singleitemtype)(mostCurrent._global._preloadedproducts.Get(_i));
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.price))) { 
_singleitem.price = "0";};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.gradeid))) { 
_singleitem.gradeid = "-1";};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.unitid))) { 
_singleitem.unitid = "-1";};
_unitname = "";
_gradename = "";
if (_singleitem.unitid.equals(BA.NumberToString(-1))) { 
_unitname = "NA";
 }else {
_unitname = _singleitem.unitname;
 };
if (_singleitem.gradeid.equals(BA.NumberToString(-1))) { 
_gradename = "NA";
 }else {
_gradename = _singleitem.gradename;
 };
_printqty = "";
if ((_singleitem.recqty).equals("0") == false) { 
_printqty = _singleitem.recqty;}
else {
_printqty = _singleitem.qty;};
if (_staffmode) { 
// Staff-mode rows add the price and use shorter tab gaps.
_singleitem.tag = "Grade: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+_singleitem.qty+"\t\tPrice: "+_singleitem.price;
 }else {
_singleitem.tag = "Grade: "+_gradename+"\t\t\t\t\tUnit: "+_unitname+"\t\t\t\t\tQty: "+_singleitem.qty;
 };
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(_i+1)+". "+_singleitem.productname,(int) (27))),BA.ObjectToCharSequence((_singleitem.tag)),(Object)(_singleitem));
// Lines priced "0" are shown but not added to the total. For example, qty "3" at price "1.5" adds
// 4.5.
if (_singleitem.price.equals("0")==false) { 
_totalvalue = (float) (_totalvalue+(double)(Double.parseDouble(_singleitem.qty))*Double.parseDouble(_singleitem.price));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));};
 }
};
mostCurrent._global._preloadedproductscount = (int) (0);
return "";
}
/**
 * Spinner position 0 is the "Grade" placeholder, so position p selects grades[p-1]. Position 2
 * gives _currentgrade 1 and parses that grade's id.
 */
public static String  _cmbgrade_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbgrade.setSelectedIndex(_position);
if (_position>0) { 
_currentgrade = (int) (_position-1);
_currentgradeid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].grades[_currentgrade].gradeid));
 };
// The condition reduces to the unit spinner holding only its placeholder. In that case the unit
// step is skipped and focus moves straight on to the quantity box.
if ((mostCurrent._cmbunit.getSize()<=1 || _editingitemindex!=-1) && mostCurrent._cmbunit.getSize()<=1) { 
_cmbunit_itemclick((int) (0),(Object)(0));
 };
return "";
}
/**
 * Assumes spinner positions match _product indices, so picking row p copies that product's price
 * and opens the keyboard on the quantity box.
 */
public static String  _cmbp_itemclick(int _position,Object _value) throws Exception{
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(mostCurrent._product[_position].price));
mostCurrent._ime1.ShowKeyboard((android.view.View)(mostCurrent._txtqty.getObject()));
return "";
}
/**
 * Uses the same mapping as grades, with the "Unit" placeholder at 0. The keyboard is requested
 * through CallSubDelayed so _setkeyboard runs after this event has finished.
 */
public static String  _cmbunit_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cmbunit.setSelectedIndex(_position);
if (_position>0) { 
_currentunit = (int) (_position-1);
_currentunitid = (int) (Double.parseDouble(mostCurrent._product[_currentproduct].units[_currentunit].unitid));
 };
mostCurrent._txtqty.RequestFocus();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,goodsreturnproducts.getObject(),"SetKeyboard");
return "";
}
/**
 * Validates the form and builds a singleitemtype from the current selections. It then either
 * appends the item or replaces the row being edited, updates the total and resets the form for the
 * next product.
 */
public static String  _cmdadd_click() throws Exception{
boolean _continue = false;
addproducts._singleitemtype _singleitem = null;
String _unitname = "";
String _gradename = "";
_continue = anywheresoftware.b4a.keywords.Common.False;
// An empty product box fails first, before the quantity is read.
if ((mostCurrent._lblname.getText()).equals("") || _currentproduct<0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Product must be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._lblname.RequestFocus();
_continue = anywheresoftware.b4a.keywords.Common.False;
 }else {
// The first matching condition decides which validation message is shown
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(mostCurrent._txtqty.getText()).equals(""),(mostCurrent._txtqty.getText()).equals("") == false && Double.parseDouble(mostCurrent._txtqty.getText())>Double.parseDouble(mostCurrent._product[_currentproduct].qty),mostCurrent._cmbunit.getSize()>1 && mostCurrent._cmbunit.getSelectedIndex()==0,mostCurrent._cmbgrade.getSize()>1 && mostCurrent._cmbgrade.getSelectedIndex()==0)) {
// Case numbers follow the order of the conditions. Case 0 is an empty quantity and case 1 is a
// quantity above the product's own quantity. Case 2 is a unit not chosen although units exist, and
// case 3 is the same for grades; no match reaches default. A non-numeric quantity makes the parse
// in condition 1 throw.
case 0: {
// An empty quantity is an error only outside receiving mode.
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Quantity cannot be empty"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtqty.RequestFocus();
_continue = anywheresoftware.b4a.keywords.Common.False;
 }else {
_continue = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
case 1: {
// The limit is the quantity loaded for that product from the request. With 10 loaded, entering 12
// shows "cannot be greater than 10".
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Quantity cannot be greater than "+mostCurrent._product[_currentproduct].qty),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtqty.RequestFocus();
_continue = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Unit should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbunit.RequestFocus();
mostCurrent._global._openspinner(mostCurrent.activityBA,(de.amberhome.objects.appcompat.ACSpinnerWrapper)(mostCurrent._cmbunit));
_continue = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Grade should be selected"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._cmbgrade.RequestFocus();
mostCurrent._global._openspinner(mostCurrent.activityBA,(de.amberhome.objects.appcompat.ACSpinnerWrapper)(mostCurrent._cmbgrade));
_continue = anywheresoftware.b4a.keywords.Common.False;
 break; }
default: {
_continue = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 };
if (_continue==anywheresoftware.b4a.keywords.Common.True) { 
// Staff mode also requires a numeric price that is not empty, "0" or "0.0".
if (_staffmode) { 
if ((mostCurrent._txtprice.getText()).equals("") || (mostCurrent._txtprice.getText()).equals("0") || (mostCurrent._txtprice.getText()).equals("0.0") || anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtprice.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Price cannot be empty or 0"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._txtprice.RequestFocus();
_continue = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
if (_continue==anywheresoftware.b4a.keywords.Common.True) { 
_singleitem = new addproducts._singleitemtype();
_unitname = "";
_gradename = "";
_singleitem.productname = mostCurrent._lblname.getText();
_singleitem.productid = BA.NumberToString(_currentproductid);
_singleitem.unitid = BA.NumberToString(_currentunitid);
_singleitem.gradeid = BA.NumberToString(_currentgradeid);
_singleitem.qty = mostCurrent._txtqty.getText();
_singleitem.remark = mostCurrent._txtremarks.getText();
// recqty comes from the quantity box's tag, which _ls_itemclick sets when a line is opened for
// editing.
_singleitem.recqty = BA.ObjectToString(mostCurrent._txtqty.getTag());
// id is the request line id taken from _loadproducts. It becomes the first CSV field sent on
// submit.
_singleitem.id = mostCurrent._product[_currentproduct].id;
if (mostCurrent._cmbstatus.IsInitialized()) { 
_singleitem.deliverystatus = mostCurrent._cmbstatus.getSelectedItem();};
// An empty price box is written back as "0", so the total and later parsing always see a number.
if (mostCurrent._txtprice.IsInitialized()) { 
if ((mostCurrent._txtprice.getText()).equals("")) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence("0"));};
_singleitem.price = mostCurrent._txtprice.getText();
 }else {
_singleitem.price = "0";
 };
// An id of -1 means the product has no such attribute, and it is shown as NA.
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
_singleitem.gradename = _gradename;
_singleitem.unitname = _unitname;
_singleitem.tag = "Grade: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+mostCurrent._txtqty.getText();
// This staff or non-staff tag replaces the tag set just above.
if (_staffmode) { 
_singleitem.tag = "Grade: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+mostCurrent._txtqty.getText()+"\t\tPrice: "+mostCurrent._txtprice.getText();
 }else {
_singleitem.tag = "Grade: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+mostCurrent._txtqty.getText();
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.gradeid))) { 
_singleitem.gradeid = "-1";};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.unitid))) { 
_singleitem.unitid = "-1";};
// In update mode the edited row is replaced in place. Its old value is taken off the total before
// the new value is added.
if ((mostCurrent._cmdadd.getText()).equals("Update") && mostCurrent._ls.getSize()>_editingitemindex) { 
_listinsertat(_editingitemindex,_singleitem);
_totalvalue = (float) (_totalvalue-_editingitemtotal);
 }else {
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+mostCurrent._lblname.getText(),(int) (27))),BA.ObjectToCharSequence(_singleitem.tag),(Object)(_singleitem));
 };
// Example: a total of 100 with an edited line changed from 2 x 5 to 3 x 5 becomes 100 - 10 + 15 =
// 105.
_totalvalue = (float) (_totalvalue+((double)(Double.parseDouble(_singleitem.qty))*Double.parseDouble(_singleitem.price)));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
// Clearing the editing index and the form returns the Add button to its normal label.
_editingitemindex = (int) (-1);
_lblname_click();
mostCurrent._lblname.RequestFocus();
 };
return "";
}
/**
 * Truncates the box to an integer and subtracts one, never going below 0. "2.7" becomes 1 and "0"
 * stays 0. An empty box makes the parse throw.
 */
public static String  _cmdminus_click() throws Exception{
int _tquantity = 0;
_tquantity = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
if (_tquantity<=0) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tquantity));
 }else {
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tquantity-1));
 };
return "";
}
/**
 * Truncates to an integer, then adds one, so "2.7" becomes 3.
 */
public static String  _cmdplus_click() throws Exception{
int _tquantity = 0;
_tquantity = (int) (Double.parseDouble(mostCurrent._txtqty.getText()));
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_tquantity+1));
return "";
}
/**
 * Asks for confirmation in a blocking dialog whose text depends on the mode. It writes every row
 * as id,qty,deliverystatus,remark to orderdata.csv in internal storage and uploads it as the
 * multipart field "filename". The reply arrives in _jobdone as jobsubmit.
 */
public static String  _cmdsave_click() throws Exception{
addproducts._singleitemtype _singleitem = null;
int _msgbox = 0;
String _itemdata = "";
int _i = 0;
String _userid = "";
String _customerid = "";
httpjob._multipartfiledata _multipart = null;
String _url = "";
httpjob _p = null;
_singleitem = new addproducts._singleitemtype();
// An empty list only shows "No items added".
if (mostCurrent._ls.getSize()>0) { 
_msgbox = 0;
_itemdata = "";
_userid = mostCurrent._global._userid;
if (_staffmode) { 
_customerid = goodsreturnproducts._customerid;
 }else {
_customerid = BA.NumberToString(0);
 };
// There are three prompts: one for a new order, one for a goods return in editing mode and one for
// delivery confirmation in receiving mode.
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Submit Order?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Submit Goods Return Request?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Confirm Delivery of Order No. "+mostCurrent._global._selectedmr.mrno+"?"),BA.ObjectToCharSequence("Confirm Delivery"),"Yes","No","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_msgbox==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// One CSV line per item; the last line has no trailing newline
{
final int step12 = 1;
// The loop stops one row short so the final line gets no newline. With 3 rows, rows 0 and 1 end in
// newlines and row 2 is appended below.
final int limit12 = (int) (mostCurrent._ls.getSize()-2);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
_singleitem = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_itemdata = _itemdata+_singleitem.id+","+_singleitem.qty+","+_singleitem.deliverystatus+","+_singleitem.remark+"\n";
 }
};
_singleitem = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(mostCurrent._ls.getSize()-1));
_itemdata = _itemdata+_singleitem.id+","+_singleitem.qty+","+_singleitem.deliverystatus+","+_singleitem.remark;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderdata.csv",_itemdata);
_multipart = new httpjob._multipartfiledata();
_multipart.Initialize();
_multipart.KeyName = "filename";
_multipart.Dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_multipart.FileName = "orderdata.csv";
_multipart.ContentType = "text/csv";
_p = new httpjob();
_p._initialize(processBA,"jobsubmit",goodsreturnproducts.getObject());
// Only editing mode outside receiving mode posts the file: a return request's lines go to
// mr_gds_return_update.php with its id, a new return to mr_gds_return_insert.php with tag
// getInsertGR, the user id and the request id. editingperformed is set before the post.
if (mostCurrent._global._editingmode) { 
mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.True;
if (_returnrequest) { 
_p._postmultipart(mostCurrent._global._baseurl+"mr_gds_return_update.php",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("tag"),(Object)("updateGR"),(Object)("userId"),(Object)(_userid),(Object)("gr_id"),(Object)(mostCurrent._global._selectedmr.mrid)}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_multipart)}));
 }else if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
_url = mostCurrent._global._baseurl+"mr_gds_return_insert.php";
_p._postmultipart(_url,anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("tag"),(Object)("getInsertGR"),(Object)("userId"),(Object)(_userid),(Object)("mr_id"),(Object)(mostCurrent._global._selectedmr.mrid)}),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_multipart)}));
 };
if (_returnrequest || _updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Submitting Goods Return Request..."),anywheresoftware.b4a.keywords.Common.False);};
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No items added"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Splits the text with a fixed pattern into at least three parts. It pads the first two parts with
 * spaces so the parts after them start at fixed columns. Fewer than three parts makes the array
 * access fail.
 */
public static String  _constructspacedstring(String _value) throws Exception{
String[] _parts = null;
stringfunctions _sf = null;
int _unitlength = 0;
int _unitpadding = 0;
String _unitgap = "";
int _i = 0;
int _gradelength = 0;
String _gradegap = "";
String _result = "";
_parts = new String[(int) (3)];
java.util.Arrays.fill(_parts,"");
_sf = new stringfunctions();
anywheresoftware.b4a.keywords.Common.LogImpl("424903687",BA.NumberToString("Unit: ".length()),0);
_parts = Regex.Split("1718009",_value);
// Unit padding example: with W the length of the space literal and part "Unit: Box", the value
// length is 3 and the padding is W-3. The inclusive loop then adds W-2 spaces.
_unitlength = (int) (_parts[0].length()-"Unit: ".length());
_unitpadding = (int) ("                 ".length()-_unitlength);
_unitgap = "";
{
final int step9 = 1;
final int limit9 = _unitpadding;
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_unitgap = _unitgap+" ";
 }
};
// The grade gap comes from _sf._v5, called with the space-literal width minus the grade value
// length.
_gradelength = (int) (_parts[1].length()-"Grade: ".length());
_gradegap = _sf._v5((int) ("                 ".length()-_gradelength));
_result = _parts[0]+_unitgap+_parts[1]+_gradegap+_parts[2];
anywheresoftware.b4a.keywords.Common.LogImpl("424903702",_parts[0]+" - "+BA.NumberToString(_unitgap.length()),0);
return _result;
}
/**
 * Copies every list row into _printproduct from index 0 and sets _printproductcount to the number
 * of rows. Quantity is truncated to an integer, so a line of "2.5" at 1.25 prints as quantity 2.
 */
public static String  _convertproductstoprintproducts() throws Exception{
int _i = 0;
addproducts._singleitemtype _singleitem = null;
_singleitem = new addproducts._singleitemtype();
_printproductcount = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_singleitem = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
mostCurrent._printproduct[_i].name = _singleitem.productname;
mostCurrent._printproduct[_i].qty = (int) (Double.parseDouble(_singleitem.qty));
mostCurrent._printproduct[_i].price = (float) (Double.parseDouble(_singleitem.price));
// The line total uses the truncated quantity, so 2 x 1.25 gives 2.5.
mostCurrent._printproduct[_i].totalprice = (float) (mostCurrent._printproduct[_i].qty*mostCurrent._printproduct[_i].price);
mostCurrent._printproduct[_i].gradename = _singleitem.gradename;
mostCurrent._printproduct[_i].unitname = _singleitem.unitname;
_printproductcount = (int) (_printproductcount+1);
 }
};
return "";
}
/**
 * Builds the whole form once per create: an optional customer box, the product box, a
 * grade/unit/qty row, remarks with price or status, the Submit and Add buttons, and the line list
 * with its total label below. Each view is placed from the edges of the one before it, so
 * reordering the additions shifts everything after them.
 */
public static String  _displayui() throws Exception{
int _thirdwidth = 0;
int _l1 = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _lnline2 = null;
int _savewidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _lnl = null;
int _chunit = 0;
// Two buttons with 10 dip margins at both ends and between them fill the width, hence (100%x - 30
// dip)/2; the three-column row divides by 3 instead. On a screen 360 dip wide that gives 165 and
// 110 dip.
_savewidth = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))/(double)2);
_thirdwidth = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))/(double)3);
_l1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
mostCurrent._pnlp.Initialize(mostCurrent.activityBA,"");
// Staff mode adds a customer autocomplete at the top and pushes the next row down.
if (_staffmode) { 
mostCurrent._lblcustomername.Initialize(processBA,"lblcustomername");
mostCurrent._lblcustomername.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblcustomername.setHint("Customer");
mostCurrent._lblcustomername.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblcustomername.setTextSize(mostCurrent._lblcustomername.getTextSize());
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblcustomername.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_l1,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lblcline.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblcline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblcline.getObject()),(int) (mostCurrent._lblcustomername.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (mostCurrent._lblcustomername.getTop()+mostCurrent._lblcustomername.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (mostCurrent._lblcustomername.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// The next top is the bottom of the last added view, the underline, plus 10 dip.
_l1 = (int) (mostCurrent._pnlp.GetView((int) (mostCurrent._pnlp.getNumberOfViews()-1)).getTop()+mostCurrent._pnlp.GetView((int) (mostCurrent._pnlp.getNumberOfViews()-1)).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// When editing an existing request, the customer is fixed to that request's customer.
if (mostCurrent._global._editingmode) { 
mostCurrent._lblcustomername.setText(BA.ObjectToCharSequence(mostCurrent._global._selectedmr.customername));
mostCurrent._lblcustomername.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
 };
mostCurrent._lblname.Initialize(processBA,"lblname");
mostCurrent._lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblname.setHint("Products");
mostCurrent._lblname.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblname.setTextSize(mostCurrent._lblname.getTextSize());
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_l1,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._lblpline.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// A grey label 1 dip tall along the bottom edge draws the underline. _lblname_focuschanged hides
// it while the box has focus.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._lblpline.getObject()),(int) (mostCurrent._lblname.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (mostCurrent._lblname.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._cmbgrade.Initialize(mostCurrent.activityBA,"cmbgrade");
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Grade"));
mostCurrent._cmbgrade.setDropdownBackgroundColor(((int)0xff212121));
mostCurrent._cmbgrade.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The grade spinner is one third of the width plus 20 dip, and it sits directly under the product
// box.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbgrade.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()),(int) (_thirdwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lnline2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lnline2.Initialize(mostCurrent.activityBA,"");
_lnline2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._pnlp.AddView((android.view.View)(_lnline2.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (mostCurrent._cmbgrade.getTop()+mostCurrent._cmbgrade.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (mostCurrent._cmbgrade.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._cmbunit.Initialize(mostCurrent.activityBA,"cmbunit");
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
mostCurrent._cmbunit.setDropdownBackgroundColor(((int)0xff212121));
mostCurrent._cmbunit.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The unit spinner starts 5 dip inside the grade spinner's right edge, so the two overlap
// slightly.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbunit.getObject()),(int) (mostCurrent._cmbgrade.getLeft()+mostCurrent._cmbgrade.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mostCurrent._cmbgrade.getTop(),(int) (_thirdwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lnl = new anywheresoftware.b4a.objects.LabelWrapper();
_lnl.Initialize(mostCurrent.activityBA,"");
_lnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._pnlp.AddView((android.view.View)(_lnl.getObject()),(int) (mostCurrent._cmbunit.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (mostCurrent._cmbunit.getTop()+mostCurrent._cmbunit.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (mostCurrent._cmbunit.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._txtqty.Initialize(mostCurrent.activityBA,"txtqty");
mostCurrent._txtqty.setInputType(mostCurrent._txtqty.INPUT_TYPE_DECIMAL_NUMBERS);
mostCurrent._txtqty.setHint("Qty");
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtqty.setTextSize((float) (mostCurrent._txtqty.getTextSize()-1));
mostCurrent._txtqty.setForceDoneButton(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtqty.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The quantity box fills the rest of the row after the unit spinner.
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtqty.getObject()),(int) (mostCurrent._cmbunit.getLeft()+mostCurrent._cmbunit.getWidth()),(int) (mostCurrent._cmbgrade.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_thirdwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._txtremarks.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtremarks.setHint("Remarks");
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtremarks.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtqty.getTop()+mostCurrent._txtqty.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Staff mode puts a price box at the left of the remarks row and narrows remarks by the price
// width plus 10 dip. Otherwise remarks take half the width and the delivery status spinner takes
// the rest.
if (_staffmode) { 
mostCurrent._txtremarks.setWidth((int) (mostCurrent._txtremarks.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-((int) (_thirdwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))))));
// Example with thirdwidth 110 dip: the price box is 80 dip wide at left 10, so remarks start at 95
// dip.
mostCurrent._txtremarks.setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_thirdwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._txtprice.Initialize(mostCurrent.activityBA,"txtprice");
mostCurrent._txtprice.setInputType(mostCurrent._txtprice.INPUT_TYPE_DECIMAL_NUMBERS);
mostCurrent._txtprice.setHint("Price");
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._txtprice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._txtremarks.getTop(),(int) (_thirdwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }else {
mostCurrent._txtremarks.setWidth((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._cmbstatus.Initialize(mostCurrent.activityBA,"");
mostCurrent._cmbstatus.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"SELF RETURN","DELIVERY RETURN"}));
mostCurrent._cmbstatus.setTextSize((float) (mostCurrent._cmbstatus.getTextSize()-3));
mostCurrent._cmbstatus.setDropdownBackgroundColor(((int)0xff212121));
mostCurrent._cmbstatus.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmbstatus.getObject()),(int) (mostCurrent._txtremarks.getLeft()+mostCurrent._txtremarks.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._txtremarks.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._txtremarks.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstatus.Initialize(mostCurrent.activityBA,"");
_lblstatus.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._pnlp.AddView((android.view.View)(_lblstatus.getObject()),(int) (mostCurrent._cmbstatus.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (mostCurrent._cmbstatus.getTop()+mostCurrent._cmbstatus.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))),(int) (mostCurrent._cmbstatus.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 };
mostCurrent._cmdsave.Initialize(mostCurrent.activityBA,"cmdsave");
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Submit Order"));
mostCurrent._cmdsave.setColor(((int)0xff2e7d32));
mostCurrent._cmdsave.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._txtremarks.getTop()+mostCurrent._txtremarks.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_savewidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add"));
mostCurrent._cmdadd.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._pnlp.AddView((android.view.View)(mostCurrent._cmdadd.getObject()),(int) (mostCurrent._cmdsave.getLeft()+mostCurrent._cmdsave.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._cmdsave.getTop(),_savewidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The form panel sits under the toolbar and is as tall as the bottom of the Add button.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlp.getObject()),(int) (0),(int) (mostCurrent._actionbar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()));
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstatus.Initialize(mostCurrent.activityBA,"");
_lblstatus.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._activity.AddView((android.view.View)(_lblstatus.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlp.getTop()+mostCurrent._pnlp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_chunit = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
mostCurrent._ls.Initialize(mostCurrent.activityBA,"ls");
// The list first takes everything from below the divider to the bottom of the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ls.getObject()),(int) (0),(int) (_lblstatus.getTop()+_lblstatus.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_lblstatus.getTop()-_lblstatus.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Rows are made 10 dip shorter. Both labels move up 5 dip, get 2 points smaller and shift 10 dip
// to the right.
mostCurrent._ls.getTwoLinesLayout().setItemHeight((int) (mostCurrent._ls.getTwoLinesLayout().getItemHeight()-_chunit));
mostCurrent._ls.getTwoLinesLayout().Label.setTop((int) (mostCurrent._ls.getTwoLinesLayout().Label.getTop()-_chunit/(double)2));
mostCurrent._ls.getTwoLinesLayout().Label.setTextSize((float) (mostCurrent._ls.getTwoLinesLayout().Label.getTextSize()-2));
mostCurrent._ls.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._ls.getTwoLinesLayout().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._ls.getTwoLinesLayout().Label.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().Label.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTop((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTop()-_chunit/(double)2));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextSize((float) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getTextSize()-2));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setLeft((int) (mostCurrent._ls.getTwoLinesLayout().SecondLabel.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._ls.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38));
// The list is shortened by 38 + 11 dip to leave room for the total label underneath.
mostCurrent._ls.setHeight((int) (mostCurrent._ls.getHeight()-_l1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11))));
_lnl = new anywheresoftware.b4a.objects.LabelWrapper();
_lnl.Initialize(mostCurrent.activityBA,"");
_lnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._activity.AddView((android.view.View)(_lnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._lbltotal.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltotal.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltotal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbltotal.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR 0.000"));
mostCurrent._lbltotal.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lbltotal.setTextSize((float) (mostCurrent._lbltotal.getTextSize()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltotal.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (mostCurrent._ls.getTop()+mostCurrent._ls.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_l1);
// The total is only shown in staff mode
if (_staffmode==anywheresoftware.b4a.keywords.Common.False) { 
// Outside staff mode the list gets that space back and covers the hidden total.
mostCurrent._ls.setHeight((int) (mostCurrent._ls.getHeight()+_l1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11))));
mostCurrent._ls.BringToFront();
_lnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltotal.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Requests the customer list for this user. uid carries the current time in ticks, so each request
 * differs. The reply arrives in _jobdone as jobcustomerdata.
 */
public static String  _downloadcustomerdata() throws Exception{
httpjob _p = null;
_p = new httpjob();
_p._initialize(processBA,"jobcustomerdata",goodsreturnproducts.getObject());
_p._download2(mostCurrent._global._baseurl+"customer_details.php",new String[]{"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),"userId",mostCurrent._global._userid});
return "";
}
/**
 * Requests this user's past requests with tag getPreviousMR. The reply arrives in _jobdone as
 * joborderhistory.
 */
public static String  _downloadorderhistory() throws Exception{
httpjob _p = null;
_p = new httpjob();
_p._initialize(processBA,"joborderhistory",goodsreturnproducts.getObject());
_p._download2(mostCurrent._global._baseurl+"previous_listnw.php",new String[]{"tag","getPreviousMR","userId",mostCurrent._global._userid,"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())});
return "";
}
/**
 * Computes receipt column gaps. RowGapValue splits the space left after the widest
 * qty/unit/price/total text into four. QtyStartPos is the longest "name - grade" plus 3.
 */
public static addproducts._gapvaluetype  _getgapvalue(int _maxwidth) throws Exception{
addproducts._gapvaluetype _gapvalue = null;
int _i = 0;
int _rowwidth = 0;
String _dstr = "";
int _rowgap = 0;
int _unitgap = 0;
int _price1gap = 0;
_gapvalue = new addproducts._gapvaluetype();
_rowgap = (int) (0);
_rowwidth = (int) (0);
_unitgap = (int) (0);
_price1gap = (int) (0);
{
final int step7 = 1;
final int limit7 = (int) (_printproductcount-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_dstr = anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False);
_rowwidth = (int) (anywheresoftware.b4a.keywords.Common.Max(_rowwidth,_dstr.length()));
_dstr = mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename;
_unitgap = (int) (anywheresoftware.b4a.keywords.Common.Max(_unitgap,_dstr.length()));
 }
};
_unitgap = (int) (_unitgap+3-_price1gap);
// Integer division truncates: with maxwidth 48 and a widest row text of 21, the gap is 27 / 4 = 6.
_rowgap = (int) ((_maxwidth-_rowwidth)/(double)4);
_gapvalue.RowGapValue = _rowgap;
_gapvalue.QtyStartPos = _unitgap;
if (true) return _gapvalue;
return null;
}
/**
 * Lays out the receipt in two columns. The left column holds "No", a space, the longest "name -
 * grade" and 5 more characters, and the right column holds the row values with two equal gaps.
 * Example: maxwidth 48 and a longest name of 15 give left 23 and right 25. A widest row text of 17
 * then gives a gap of 4, and QtyStartPos is 23.
 */
public static addproducts._gapvaluetype  _getgapvalue2(int _maxwidth) throws Exception{
addproducts._gapvaluetype _gapvalue = null;
int _i = 0;
int _rowwidth = 0;
String _dstr = "";
int _rowgap = 0;
int _unitgap = 0;
int _leftwidth = 0;
int _rightwidth = 0;
_gapvalue = new addproducts._gapvaluetype();
_rowgap = (int) (0);
_rowwidth = (int) (0);
_unitgap = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (_printproductcount-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_dstr = anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False);
_rowwidth = (int) (anywheresoftware.b4a.keywords.Common.Max(_rowwidth,_dstr.length()));
_dstr = mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename;
_unitgap = (int) (anywheresoftware.b4a.keywords.Common.Max(_unitgap,_dstr.length()));
 }
};
// Left column holds the row number and the longest item name
_leftwidth = (int) ("No".length()+" ".length()+_unitgap+5);
_rightwidth = (int) (_maxwidth-_leftwidth);
_rowgap = (int) ((_rightwidth-_rowwidth)/(double)2);
_gapvalue.RowGapValue = _rowgap;
_gapvalue.QtyStartPos = (int) (_maxwidth-_rightwidth);
if (true) return _gapvalue;
return null;
}
/**
 * Computes the spaces between the two items on each receipt header line, so the line ends up 5
 * characters shorter than charactersperline. With 48 per line and a 30-character line1, the gap is
 * 13. A longer line gives a negative gap, which _padstr turns into no spaces.
 */
public static addproducts._headergapvaluetype  _getheadergapvalue(int _charactersperline) throws Exception{
addproducts._headergapvaluetype _hectpcgapvalue = null;
int _line1gap = 0;
int _line2gap = 0;
String _line1 = "";
String _line2 = "";
_hectpcgapvalue = new addproducts._headergapvaluetype();
_line1 = "MR: "+mostCurrent._global._selectedmr.mrno+"Customer: "+mostCurrent._global._selectedmr.customername;
_line1gap = (int) (_charactersperline-_line1.length()-5);
_line2 = "Date: "+mostCurrent._global._selectedmr.mrdate+"Phone: 9876543210";
_line2gap = (int) (_charactersperline-_line2.length()-5);
_hectpcgapvalue.Initialize();
_hectpcgapvalue.Line1Gap = _line1gap;
_hectpcgapvalue.Line2Gap = _line2gap;
if (true) return _hectpcgapvalue;
return null;
}
/**
 * Raised before activity_create on each create. It allocates the fixed arrays and new view
 * wrappers and resets every counter and flag, so nothing entered on an earlier instance survives.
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
// Index of the product selected in the product box
_currentproduct = (int) (0);
_currentproductid = (int) (0);
_currentunit = (int) (0);
_currentgrade = (int) (0);
_currentunitid = (int) (0);
_currentgradeid = (int) (0);
_selectedhistoryindex = (int) (0);
// -1 means no item is selected for editing
_editingitemindex = (int) (-1);
// Imports always merge duplicate lines, because this flag is set true here and nowhere changed.
_combineitems = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lblpline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtremarks = new anywheresoftware.b4a.objects.EditTextWrapper();
// staffmode is reset here and set again from the file in activity_create.
_staffmode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblcustomername = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._lblcline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lstcustomers = new anywheresoftware.b4a.objects.collections.List();
_customerid = "";
mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
_totalvalue = (float) (0);
_editingitemtotal = (float) (0);
_updateapprovedproducts = anywheresoftware.b4a.keywords.Common.False;
_orderhistorydownloaded = anywheresoftware.b4a.keywords.Common.False;
_importbuttonclicked = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._cmbstatus = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
return "";
}
/**
 * Works only when editing is unlocked and the screen is not in receiving mode. It shows the pick
 * list from cached history, or downloads the history first; _jobdone then opens the list because
 * _importbuttonclicked is set.
 */
public static String  _import_click() throws Exception{
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && _updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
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
 * Routes HTTP replies by job name, and switchObjectToInt gives the name's position in the list.
 * job2 (position 0) and unknown names reach default. Case 1 is jobsubmit, 2 is joborderhistory, 3
 * is jobcustomerdata and 4 is jobconfirm. A failed job only shows its error message.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"job2","jobsubmit","joborderhistory","jobcustomerdata","jobconfirm")) {
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("422741031",_job._getstring(),0);
// Success is judged by the reply text containing "success" in any letter case, not by a status
// code.
if (_job._getstring().toLowerCase().contains("success")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._getstring()),anywheresoftware.b4a.keywords.Common.True);
 }else {
// For a new order, staff mode prints first. The list, form and total are then cleared, and the
// history is fetched again so the new request appears in the import list.
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
if (_staffmode) { 
_print_click();};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Material Request created successfully"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ls.Clear();
_lblname_click();
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(""));};
_totalvalue = (float) (0);
if (mostCurrent._lbltotal.IsInitialized()) { 
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));};
_importbuttonclicked = anywheresoftware.b4a.keywords.Common.False;
_downloadorderhistory();
 }else {
// In editing mode the screen closes after a successful goods return.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Goods Return Request "+(_returnrequest ? "updated" : "created")+" successfully"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
if (_staffmode) { 
mostCurrent._lblcustomername.setText(BA.ObjectToCharSequence(""));};
 };
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The raw reply is cached in orderhistory.json and parsed back from that file.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderhistory.json",_job._getstring());
_loadorderhistory();
_orderhistorydownloaded = anywheresoftware.b4a.keywords.Common.True;
if (_importbuttonclicked) { 
_showimportbox();};
// Staff mode then loads customers from the cache, downloading them only when the cache file is
// missing.
if (_staffmode) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json")) { 
_loadcustomerdata();
 }else {
_downloadcustomerdata();
 };
 };
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json",_job._getstring());
_loadcustomerdata();
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Handles the confirmation reply for _received_click. The screen closes on success.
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
/**
 * Maps the picked name to its position in _lstcustomers, which matches _customer. With duplicate
 * names the first one wins, and a name not in the list gives -1, which fails the array access.
 */
public static String  _lblcustomername_itemclick(String _value) throws Exception{
int _position = 0;
_position = mostCurrent._lstcustomers.IndexOf((Object)(_value));
_customerid = mostCurrent._customer[_position].id;
return "";
}
/**
 * Resets the form for a new line. The product box, quantity, price and remarks are emptied and the
 * spinners go back to their placeholders. The status goes to its first item, and all current
 * positions and ids become -1.
 */
public static String  _lblname_click() throws Exception{
mostCurrent._lblname.setText(BA.ObjectToCharSequence(""));
mostCurrent._cmbgrade.Clear();
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Grade"));
mostCurrent._cmbunit.Clear();
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(""));
// For an approved request (status "APR"), the Add button reads "Extra Order".
if (mostCurrent._global._selectedmr!= null && mostCurrent._global._selectedmr.status.equals("APR")) { 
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
if (mostCurrent._cmbstatus.IsInitialized()) { 
mostCurrent._cmbstatus.setSelectedIndex((int) (0));};
return "";
}
public static String  _lblname_focuschanged(boolean _hasfocus) throws Exception{
// The underline is hidden while the product box has focus and shown again when focus leaves.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblpline.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._lblpline.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Fills the spinners with the picked product's units and grades and copies its quantity and
 * remarks. It auto-selects the first real unit and grade when present, then moves focus to the
 * quantity box.
 */
public static String  _lblname_itemclick(String _value) throws Exception{
int _position = 0;
int _uf = 0;
int _gf = 0;
_position = mostCurrent._lstproducts.IndexOf((Object)(_value));
_currentproduct = _position;
_currentproductid = (int) (Double.parseDouble(mostCurrent._product[_position].productid));
_currentgrade = (int) (-1);
_currentunit = (int) (-1);
_currentunitid = (int) (-1);
_currentgradeid = (int) (-1);
mostCurrent._cmbgrade.Clear();
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence("Grade"));
mostCurrent._cmbunit.Clear();
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence("Unit"));
if (_position>-1) { 
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._product[_position].unitcount-1);
_uf = (int) (0) ;
for (;_uf <= limit6 ;_uf = _uf + step6 ) {
mostCurrent._cmbunit.Add(BA.ObjectToCharSequence(mostCurrent._product[_position].units[_uf].unitname));
 }
};
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._product[_position].gradecount-1);
_gf = (int) (0) ;
for (;_gf <= limit8 ;_gf = _gf + step8 ) {
mostCurrent._cmbgrade.Add(BA.ObjectToCharSequence(mostCurrent._product[_position].grades[_gf].gradename));
 }
};
 };
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(mostCurrent._product[_position].qty));
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(mostCurrent._product[_position].remarks));
if (mostCurrent._cmbgrade.getSize()>1) { 
// Selecting position 1 through the item-click subs also sets the current grade and unit ids.
_cmbgrade_itemclick((int) (1),mostCurrent._cmbgrade.GetItem((int) (1)));};
if (mostCurrent._cmbunit.getSize()>1) { 
_cmbunit_itemclick((int) (1),mostCurrent._cmbunit.GetItem((int) (1)));};
mostCurrent._txtqty.RequestFocus();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,goodsreturnproducts.getObject(),"SetKeyboard");
return "";
}
/**
 * Replaces the row at index with item and rebuilds the list so titles are renumbered from 1. Rows
 * are first copied to a 1000-slot array. Example: with 3 rows and index 1, the first and third
 * rows stay and the second becomes the new item.
 */
public static String  _listinsertat(int _index,addproducts._singleitemtype _item) throws Exception{
addproducts._singleitemtype[] _temparray = null;
int _i = 0;
int _arraycount = 0;
int _j = 0;
_temparray = new addproducts._singleitemtype[(int) (1000)];
{
int d0 = _temparray.length;
for (int i0 = 0;i0 < d0;i0++) {
_temparray[i0] = new addproducts._singleitemtype();
}
}
;
_arraycount = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_temparray[_i] = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_arraycount = (int) (_arraycount+1);
 }
};
// Clearing and re-adding the rows is how they get renumbered.
mostCurrent._ls.Clear();
{
final int step7 = 1;
final int limit7 = (int) (_arraycount-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
if (_j==_index) { 
_temparray[_j] = _item;
 };
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(_j+1)+". "+_temparray[_j].productname,(int) (27))),BA.ObjectToCharSequence(_temparray[_j].tag),(Object)(_temparray[_j]));
 }
};
return "";
}
/**
 * Rebuilds the list without the row at index, moving later rows up and renumbering them. Removing
 * index 0 of three rows turns the former rows 2 and 3 into "1." and "2.".
 */
public static String  _listremoveat(int _index) throws Exception{
addproducts._singleitemtype[] _temparray = null;
int _i = 0;
int _arraycount = 0;
int _j = 0;
_temparray = new addproducts._singleitemtype[(int) (1000)];
{
int d0 = _temparray.length;
for (int i0 = 0;i0 < d0;i0++) {
_temparray[i0] = new addproducts._singleitemtype();
}
}
;
_arraycount = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._ls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_i!=_index) { 
_temparray[_arraycount] = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_i));
_arraycount = (int) (_arraycount+1);
 };
 }
};
mostCurrent._ls.Clear();
{
final int step8 = 1;
final int limit8 = (int) (_arraycount-1);
_j = (int) (0) ;
for (;_j <= limit8 ;_j = _j + step8 ) {
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(_j+1)+". "+_temparray[_j].productname,(int) (27))),BA.ObjectToCharSequence(_temparray[_j].tag),(Object)(_temparray[_j]));
 }
};
return "";
}
/**
 * Parses customerdata.json, an array of objects with name and customer_id, into _customer and the
 * parallel name list. It then feeds the names to the customer autocomplete. A malformed file
 * throws out of this sub.
 */
public static String  _loadcustomerdata() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _temparray = null;
anywheresoftware.b4a.objects.collections.Map _templine = null;
int _i = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json"));
_temparray = _parser.NextArray();
_customercount = (int) (0);
mostCurrent._lstcustomers.Initialize();
mostCurrent._lstcustomers.Clear();
{
final int step5 = 1;
final int limit5 = (int) (_temparray.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_templine = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_temparray.Get(_i)));
mostCurrent._customer[_i].name = BA.ObjectToString(_templine.Get((Object)("name")));
mostCurrent._customer[_i].id = BA.ObjectToString(_templine.Get((Object)("customer_id")));
mostCurrent._lstcustomers.Add((Object)(mostCurrent._customer[_i].name));
_customercount = (int) (_customercount+1);
 }
};
mostCurrent._lblcustomername.SetItems2(processBA,mostCurrent._lstcustomers,mostCurrent._lblcustomername.getTypeface(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,(float) (mostCurrent._lblcustomername.getTextSize()-3),anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * Parses orderhistory.json into _orderhistory. Each order has mr_date, mr_no, customer_code and
 * productcount, and its items sit under keys "0" to productcount - 1. A parse error is recorded
 * and swallowed, so orders read before it stay and _orderhistorycount counts only those.
 */
public static String  _loadorderhistory() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _templine = null;
anywheresoftware.b4a.objects.collections.Map _tempproduct = null;
anywheresoftware.b4a.objects.collections.List _temparray = null;
int _i = 0;
int _j = 0;
_orderhistorycount = (int) (0);
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderhistory.json"));
_temparray = _parser.NextArray();
{
final int step6 = 1;
final int limit6 = (int) (_temparray.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_templine = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_temparray.Get(_i)));
mostCurrent._orderhistory[_i].Initialize();
mostCurrent._orderhistory[_i].date = BA.ObjectToString(_templine.Get((Object)("mr_date")));
mostCurrent._orderhistory[_i].mrid = BA.ObjectToString(_templine.Get((Object)("mr_no")));
mostCurrent._orderhistory[_i].shopcode = BA.ObjectToString(_templine.Get((Object)("customer_code")));
mostCurrent._orderhistory[_i].singleitemcount = (int) (BA.ObjectToNumber(_templine.Get((Object)("productcount"))));
{
final int step11 = 1;
final int limit11 = (int) (mostCurrent._orderhistory[_i].singleitemcount-1);
_j = (int) (0) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
// Items of an order are stored under the keys "0", "1", ...
_tempproduct = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_templine.Get((Object)(BA.NumberToString(_j)))));
mostCurrent._orderhistory[_i].SingleItem[_j].Initialize();
mostCurrent._orderhistory[_i].SingleItem[_j].gradeid = BA.ObjectToString(_tempproduct.Get((Object)("grade_id")));
mostCurrent._orderhistory[_i].SingleItem[_j].gradename = BA.ObjectToString(_tempproduct.Get((Object)("grade")));
mostCurrent._orderhistory[_i].SingleItem[_j].productid = BA.ObjectToString(_tempproduct.Get((Object)("product_id")));
mostCurrent._orderhistory[_i].SingleItem[_j].productname = BA.ObjectToString(_tempproduct.Get((Object)("productname")));
mostCurrent._orderhistory[_i].SingleItem[_j].qty = BA.ObjectToString(_tempproduct.Get((Object)("qty")));
mostCurrent._orderhistory[_i].SingleItem[_j].unitid = BA.ObjectToString(_tempproduct.Get((Object)("unit_id")));
mostCurrent._orderhistory[_i].SingleItem[_j].unitname = BA.ObjectToString(_tempproduct.Get((Object)("unit")));
 }
};
_orderhistorycount = (int) (_orderhistorycount+1);
 }
};
 } 
       catch (Exception e530) {
			processBA.setLastException(e530); };
return "";
}
/**
 * Builds the product catalog from the lines of the selected request. Each line becomes one product
 * with exactly one unit and one grade, keeping the line id, quantity and remarks. An error is
 * recorded and swallowed, leaving the products read so far.
 */
public static String  _loadproducts() throws Exception{
addproducts._singleitemtype _singleitem = null;
int _i = 0;
_singleitem = new addproducts._singleitemtype();
_productcount = (int) (0);
mostCurrent._salesorderitems.Initialize();
mostCurrent._salesorderitems.Clear();
mostCurrent._lstproducts.Clear();
// The autocomplete is emptied first and refilled after the loop.
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,mostCurrent._lblname.getTypeface(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,mostCurrent._lblname.getTextSize(),anywheresoftware.b4a.keywords.Common.Colors.White);
try {
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._global._selectedmr.productcount-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_singleitem = mostCurrent._global._selectedmr.product[_i];
mostCurrent._product[_productcount].Initialize();
mostCurrent._product[_productcount].name = _singleitem.productname;
// Hyphens get spaces around them, so "A-B" becomes "A - B".
mostCurrent._product[_productcount].name = mostCurrent._product[_productcount].name.replace("-"," - ");
mostCurrent._product[_productcount].productid = _singleitem.productid;
mostCurrent._product[_productcount].unitcount = (int) (1);
mostCurrent._product[_productcount].gradecount = (int) (1);
mostCurrent._product[_productcount].units[(int) (0)].unitid = _singleitem.unitid;
mostCurrent._product[_productcount].units[(int) (0)].unitname = _singleitem.unitname;
mostCurrent._product[_productcount].grades[(int) (0)].gradeid = _singleitem.gradeid;
mostCurrent._product[_productcount].grades[(int) (0)].gradename = _singleitem.gradename;
mostCurrent._product[_productcount].id = _singleitem.id;
// An id of "0" means no grade or unit, so the count drops to 0 and that spinner keeps only its
// placeholder. This also skips the related check in _cmdadd_click.
if ((mostCurrent._product[_productcount].grades[(int) (0)].gradeid).equals("0")) { 
mostCurrent._product[_productcount].gradecount = (int) (0);};
if ((mostCurrent._product[_productcount].units[(int) (0)].unitid).equals("0")) { 
mostCurrent._product[_productcount].unitcount = (int) (0);};
mostCurrent._product[_productcount].qty = _singleitem.qty;
mostCurrent._product[_productcount].remarks = _singleitem.remark;
mostCurrent._lstproducts.Add((Object)(mostCurrent._product[_productcount].name));
_productcount = (int) (_productcount+1);
 }
};
 } 
       catch (Exception e298) {
			processBA.setLastException(e298); };
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,mostCurrent._lblname.getTypeface(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,mostCurrent._lblname.getTextSize(),anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * With editing unlocked, offers Change, Cancel and, outside receiving mode, Remove for the tapped
 * line. Change loads the line into the form for update, and Remove rebuilds the list without it.
 * When locked, it only shows the remarks and a hint.
 */
public static String  _ls_itemclick(int _position,Object _value) throws Exception{
addproducts._singleitemtype _singleitem = null;
int _msgbox = 0;
String _message = "";
_singleitem = new addproducts._singleitemtype();
_singleitem = (addproducts._singleitemtype)(_value);
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
_msgbox = 0;
_message = "";
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
_message = "Modify "+_singleitem.productname+"?";
if ((_singleitem.remark).equals("") == false) { 
_message = _message+"\n\nRemarks: "+_singleitem.remark;};
if (mostCurrent._cmbstatus.IsInitialized()) { 
_message = _message+"\n\nStatus: "+_singleitem.deliverystatus;};
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence("Modify"),"Change","Cancel","Remove",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
if ((_singleitem.remark).equals("")) { 
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Receive "+_singleitem.productname+"?"),BA.ObjectToCharSequence("Receive"),"Change","Cancel","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_msgbox = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Receive "+_singleitem.productname+"?\n\nRemarks: "+_singleitem.remark),BA.ObjectToCharSequence("Receive"),"Change","Cancel","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
 };
// Remove is the negative button, so case 0 removes; Change is the positive button, case 1.
switch (BA.switchObjectToInt(_msgbox,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.price) && anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.qty)) { 
_totalvalue = (float) (_totalvalue-(double)(Double.parseDouble(_singleitem.qty))*Double.parseDouble(_singleitem.price));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));};
_listremoveat(_position);
 break; }
case 1: {
_editingitemindex = _position;
_setproducttextbox(_singleitem.productid);
// The form is filled only if the product was found; otherwise _setproducttextbox has already shown
// a not-found message.
if ((mostCurrent._lblname.getText()).equals("") == false) { 
_setunitcombobox(_singleitem.unitid);
_setgradecombobox(_singleitem.gradeid);
// A quantity of "0" falls back to the requested quantity, and anything non-numeric becomes "0".
if ((_singleitem.qty).equals("0") == false) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_singleitem.qty));}
else {
mostCurrent._txtqty.setText(BA.ObjectToCharSequence(_singleitem.reqqty));};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._txtqty.getText()))) { 
mostCurrent._txtqty.setText(BA.ObjectToCharSequence("0"));};
// The received quantity travels in the tag so _cmdadd_click can copy it back into the updated
// item.
mostCurrent._txtqty.setTag((Object)(_singleitem.recqty));
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setText(BA.ObjectToCharSequence(_singleitem.price));};
// Remembered so the update can take the old value off the total; 2 x 5 stores 10.
_editingitemtotal = (float) ((double)(Double.parseDouble(_singleitem.qty))*Double.parseDouble(_singleitem.price));
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Update"));
if (mostCurrent._cmbstatus.IsInitialized()) { 
_setdeliverystatuscombobox(_singleitem.deliverystatus);};
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(_singleitem.remark));
 };
 break; }
default: {
 break; }
}
;
 }else {
if ((_singleitem.remark).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_singleitem.productname+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"Remarks: "+_singleitem.remark+"\n\nIf you want to update received quantity, please click the pencil icon on top"),BA.ObjectToCharSequence("Received Quantity"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("If you want to update received quantity, please click the pencil icon on top"),BA.ObjectToCharSequence("Received Quantity"),mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Parses a full catalog JSON array where each product has units and grades lists, and fills
 * _product and the autocomplete. If a notification preselected a product, it then selects that
 * product with its grade and unit. Parse errors are recorded and leave the products read so far.
 */
public static String  _oldloadproducts(String _jsondata) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _tempproduct = null;
anywheresoftware.b4a.objects.collections.Map _tempunit = null;
anywheresoftware.b4a.objects.collections.Map _tempgrade = null;
anywheresoftware.b4a.objects.collections.List _temparray = null;
anywheresoftware.b4a.objects.collections.List _templist = null;
int _i = 0;
int _j = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jsondata);
_temparray = _parser.NextArray();
_productcount = (int) (0);
mostCurrent._salesorderitems.Initialize();
mostCurrent._salesorderitems.Clear();
mostCurrent._lstproducts.Clear();
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,mostCurrent._lblname.getTypeface(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,mostCurrent._lblname.getTextSize(),anywheresoftware.b4a.keywords.Common.Colors.White);
try {
{
final int step10 = 1;
final int limit10 = (int) (_temparray.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_tempproduct = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_temparray.Get(_i)));
mostCurrent._product[_productcount].Initialize();
mostCurrent._product[_productcount].name = BA.ObjectToString(_tempproduct.Get((Object)("productname")));
mostCurrent._product[_productcount].name = mostCurrent._product[_productcount].name.replace("-"," - ");
mostCurrent._product[_productcount].productid = BA.ObjectToString(_tempproduct.Get((Object)("product_id")));
mostCurrent._product[_productcount].unitcount = (int) (BA.ObjectToNumber(_tempproduct.Get((Object)("unitcount"))));
mostCurrent._product[_productcount].gradecount = (int) (BA.ObjectToNumber(_tempproduct.Get((Object)("gradecount"))));
_templist = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_tempproduct.Get((Object)("units"))));
{
final int step21 = 1;
final int limit21 = (int) (_templist.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit21 ;_j = _j + step21 ) {
_tempunit = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_templist.Get(_j)));
mostCurrent._product[_productcount].units[_j].Initialize();
mostCurrent._product[_productcount].units[_j].unitid = BA.ObjectToString(_tempunit.Get((Object)("unit_id")));
mostCurrent._product[_productcount].units[_j].unitname = BA.ObjectToString(_tempunit.Get((Object)("unit")));
 }
};
_templist = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_tempproduct.Get((Object)("grades"))));
{
final int step27 = 1;
final int limit27 = (int) (_templist.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit27 ;_j = _j + step27 ) {
_tempgrade = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_templist.Get(_j)));
mostCurrent._product[_productcount].grades[_j].Initialize();
mostCurrent._product[_productcount].grades[_j].gradeid = BA.ObjectToString(_tempgrade.Get((Object)("grade_id")));
mostCurrent._product[_productcount].grades[_j].gradename = BA.ObjectToString(_tempgrade.Get((Object)("grade")));
 }
};
mostCurrent._lstproducts.Add((Object)(mostCurrent._product[_productcount].name));
_productcount = (int) (_productcount+1);
 }
};
 } 
       catch (Exception e349) {
			processBA.setLastException(e349); };
mostCurrent._lblname.SetItems2(processBA,mostCurrent._lstproducts,mostCurrent._lblname.getTypeface(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT,mostCurrent._lblname.getTextSize(),anywheresoftware.b4a.keywords.Common.Colors.White);
if (mostCurrent._global._preselectedproductmode) { 
mostCurrent._global._preselectedproductmode = anywheresoftware.b4a.keywords.Common.False;
// Holds -99 while the selection helpers run, and -1 afterwards.
_editingitemindex = (int) (-99);
_setproducttextbox(mostCurrent._global._selectednotification.productid);
if ((mostCurrent._lblname.getText()).equals("") == false) { 
// A grade or unit id of "-1" leaves that spinner on its placeholder.
if ((mostCurrent._global._selectednotification.gradeid).equals("-1") == false) { 
_setgradecombobox(mostCurrent._global._selectednotification.gradeid);
 }else {
mostCurrent._cmbgrade.setSelectedIndex((int) (0));
 };
if ((mostCurrent._global._selectednotification.unitid).equals("-1") == false) { 
_setunitcombobox(mostCurrent._global._selectednotification.unitid);
 }else {
mostCurrent._cmbunit.setSelectedIndex((int) (0));
 };
 };
_editingitemindex = (int) (-1);
 };
return "";
}
/**
 * Each history radio button's tag holds its order index, so checking a button records which order
 * to import.
 */
public static String  _optmr_checkedchange(boolean _checked) throws Exception{
ConcreteViewWrapper _rb = null;
_rb = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_checked) { 
_selectedhistoryindex = (int) (BA.ObjectToNumber(_rb.getTag()));
 };
return "";
}
/**
 * Repeats padstr finallength times and puts the result before str1 (side 1) or after it (side 2);
 * any other side returns "". ("", 1, 3, "-") gives "---", and a length of 0 or less adds nothing.
 */
public static String  _padstr(String _str1,int _side,int _finallength,String _padstr) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _s = "";
int _i = 0;
_s = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final int step2 = 1;
final int limit2 = _finallength;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_sb.Append(_padstr);
 }
};
// side 1 pads on the left, side 2 on the right
if (_side==1) { 
_s = _sb.ToString()+_str1;
 }else if (_side==2) { 
_s = _str1+_sb.ToString();
 };
return _s;
}
/**
 * Lists the lines of the selected request with the same normalization as _addpreloadedproducts. It
 * then applies the editing lock and resets the form.
 */
public static String  _populateorderlist() throws Exception{
mrlist._mrtype _order = null;
int _i = 0;
addproducts._singleitemtype _singleitem = null;
String _unitname = "";
String _gradename = "";
String _printqty = "";
_order = new mrlist._mrtype();
_order = mostCurrent._global._selectedmr;
_totalvalue = (float) (0);
{
final int step3 = 1;
final int limit3 = (int) (_order.productcount-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_singleitem = new addproducts._singleitemtype();
_singleitem = _order.product[_i];
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.price))) { 
_singleitem.price = "0";};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.gradeid))) { 
_singleitem.gradeid = "-1";};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_singleitem.unitid))) { 
_singleitem.unitid = "-1";};
_unitname = "";
_gradename = "";
if (_singleitem.unitid.equals(BA.NumberToString(-1))) { 
_unitname = "NA";
 }else {
_unitname = _singleitem.unitname;
 };
if (_singleitem.gradeid.equals(BA.NumberToString(-1))) { 
_gradename = "NA";
 }else {
_gradename = _singleitem.gradename;
 };
_printqty = "";
// The approved quantity shows the received quantity unless it is "0", and the ordered quantity
// otherwise. recqty "0", qty "5" and reqqty "6" show "APR/REQ Qty: 5/6".
if ((_singleitem.recqty).equals("0") == false) { 
_printqty = _singleitem.recqty;}
else {
_printqty = _singleitem.qty;};
if (_staffmode) { 
// Locked requests show approved against requested quantity instead of a single quantity.
if (BA.ObjectToBoolean(mostCurrent._global._editinglock)) { 
_singleitem.tag = "Grade: "+_gradename+"      Unit: "+_unitname+"      APR/REQ Qty: "+_printqty+"/"+_singleitem.reqqty+" Price: "+_singleitem.price;
 }else {
_singleitem.tag = "Grade: "+_gradename+"\t\tUnit: "+_unitname+"\t\tQty: "+_singleitem.qty+"\t\tPrice: "+_singleitem.price;
 };
 }else {
if (BA.ObjectToBoolean(mostCurrent._global._editinglock)) { 
_singleitem.tag = "Grade: "+_gradename+"      Unit: "+_unitname+"      APR/REQ Qty: "+_printqty+"/"+_singleitem.reqqty;
 }else {
_singleitem.tag = "Grade: "+_gradename+"\t\t\t\t\tUnit: "+_unitname+"\t\t\t\t\tQty: "+_singleitem.qty;
 };
 };
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(_i+1)+". "+_singleitem.productname,(int) (27))),BA.ObjectToCharSequence(_singleitem.tag),(Object)(_singleitem));
if (_singleitem.price.equals("0")==false) { 
_totalvalue = (float) (_totalvalue+(double)(Double.parseDouble(_singleitem.qty))*Double.parseDouble(_singleitem.price));
mostCurrent._lbltotal.setText(BA.ObjectToCharSequence("OMR "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_totalvalue,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));};
 }
};
_seteditinglock(BA.ObjectToBoolean(mostCurrent._global._editinglock));
_lblname_click();
return "";
}
/**
 * Sets the two header lines, copies the list into _printproduct and prints with the third layout.
 */
public static String  _print_click() throws Exception{
mostCurrent._global._printheader.line1 = "Sample Store";
mostCurrent._global._printheader.line2 = "P.O Box: 0000, P.C:000\nSAMPLE CITY\nPhone: +000 00000000, Fax: +000 00000000";
_convertproductstoprintproducts();
_printreceipt3();
return "";
}
/**
 * Prints the receipt with fixed runs of spaces between columns. It has a centered bold header,
 * then right-aligned date, customer, phone and MR lines, and a dash rule as wide as
 * charactersperline. Each product takes two lines, followed by bold totals.
 */
public static String  _printreceipt() throws Exception{
addproducts._salesordertype _salesorder = null;
int _i = 0;
double _tqquantity = 0;
double _tpprice = 0;
double _ttvalue = 0;
String _partner = "";
String _tempstr = "";
_salesorder = new addproducts._salesordertype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_partner = mostCurrent._global._selectedmr.mrdate;
// Justify codes are 0 for left, 1 for center and 2 for right.
_printer1._setjustify((int) (1));
_printer1._setlinespacing((int) (15));
_printer1._writestring(_printer1._bold+_printer1._high+mostCurrent._global._printheader.line1+_printer1._nobold+"\n");
_printer1._writestring(_printer1._single+mostCurrent._global._printheader.line2+"\n");
_printer1._writestring(_printer1._bold+"CASH BILL"+_printer1._nobold+"\n"+"\n");
_printer1._setjustify((int) (2));
_printer1._writestring("Date: "+_partner+""+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("Customer: "+mostCurrent._global._selectedmr.customername+""+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("Phone: 9876543210"+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("MR: "+mostCurrent._global._selectedmr.mrno+""+anywheresoftware.b4a.keywords.Common.CRLF);
_tempstr = _padstr("",(int) (1),mostCurrent._global._charactersperline,"-");
_printer1._setjustify((int) (0));
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("No         Item         Qty         Price         Value"+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_tqquantity = 0;
_tpprice = 0;
_ttvalue = 0;
{
final int step16 = 1;
final int limit16 = (int) (_printproductcount-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
// A product's first line holds the two-digit index, name and grade. The second holds the quantity
// with its unit, the price and the line total.
_printer1._writestring(anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_i+1),(int) (2),(int) (0))+"         "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+""+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+"     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"        "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+""+anywheresoftware.b4a.keywords.Common.CRLF);
_tqquantity = _tqquantity+mostCurrent._printproduct[_i].qty;
_tpprice = _tpprice+mostCurrent._printproduct[_i].price;
_ttvalue = _ttvalue+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(_printer1._bold+"Total         "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tqquantity,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"                                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_ttvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._setjustify((int) (0));
_printer1._writestring(_printer1._highwide+"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_ttvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single+_printer1._nobold+anywheresoftware.b4a.keywords.Common.CRLF);
// Eight blank lines follow the total.
_printer1._writestring(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
return "";
}
/**
 * Prints the same receipt with columns from _getgapvalue. The header gap is QtyStartPos minus the
 * 7 characters of "No Item", and each row's second line is indented by QtyStartPos spaces.
 */
public static String  _printreceipt2() throws Exception{
addproducts._salesordertype _salesorder = null;
addproducts._gapvaluetype _gapvalue = null;
int _rowgap = 0;
int _qtystartpos = 0;
String _gapstr = "";
String _largegapstr = "";
int _i = 0;
double _tqquantity = 0;
double _tpprice = 0;
double _ttvalue = 0;
String _partner = "";
String _tempstr = "";
_salesorder = new addproducts._salesordertype();
_gapvalue = new addproducts._gapvaluetype();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
_gapvalue = _getgapvalue(mostCurrent._global._charactersperline);
_rowgap = _gapvalue.RowGapValue;
_qtystartpos = _gapvalue.QtyStartPos;
_gapstr = _padstr("",(int) (1),_rowgap," ");
// Example: QtyStartPos 18 gives an 11-space gap, so "Qty" begins at column 18.
_largegapstr = _padstr("",(int) (1),(int) (_qtystartpos-7)," ");
_partner = mostCurrent._global._selectedmr.mrdate;
_printer1._setjustify((int) (1));
_printer1._setlinespacing((int) (15));
_printer1._writestring(_printer1._bold+_printer1._high+mostCurrent._global._printheader.line1+_printer1._nobold+"\n");
_printer1._writestring(_printer1._single+mostCurrent._global._printheader.line2+"\n");
_printer1._writestring(_printer1._bold+"CASH BILL"+_printer1._nobold+"\n"+"\n");
_printer1._setjustify((int) (2));
_printer1._writestring("Date: "+_partner+""+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("Customer: "+mostCurrent._global._selectedmr.customername+""+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("Phone: 9876543210"+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("MR: "+mostCurrent._global._selectedmr.mrno+""+anywheresoftware.b4a.keywords.Common.CRLF);
_tempstr = _padstr("",(int) (1),mostCurrent._global._charactersperline,"-");
_printer1._setjustify((int) (0));
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("No Item"+_largegapstr+"Qty"+_gapstr+"Price"+_gapstr+"Value"+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_largegapstr = _padstr("",(int) (1),_qtystartpos," ");
_tqquantity = 0;
_tpprice = 0;
_ttvalue = 0;
{
final int step32 = 1;
final int limit32 = (int) (_printproductcount-1);
_i = (int) (0) ;
for (;_i <= limit32 ;_i = _i + step32 ) {
_printer1._writestring(anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_i+1),(int) (2),(int) (0))+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+""+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(_largegapstr+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+mostCurrent._printproduct[_i].unitname+_gapstr+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+_gapstr+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+""+anywheresoftware.b4a.keywords.Common.CRLF+""+anywheresoftware.b4a.keywords.Common.CRLF);
_tqquantity = _tqquantity+mostCurrent._printproduct[_i].qty;
_tpprice = _tpprice+mostCurrent._printproduct[_i].price;
_ttvalue = _ttvalue+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(_printer1._bold+"Total "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tqquantity,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"                                     "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_ttvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._setjustify((int) (0));
_printer1._writestring(_printer1._highwide+"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_ttvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single+_printer1._nobold+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
return "";
}
/**
 * Prints the receipt laid out by _getgapvalue2 and _getheadergapvalue, with two items on each
 * header line. Each product prints its index and name line, then a line with unit, quantity, price
 * and total starting at column QtyStartPos.
 */
public static String  _printreceipt3() throws Exception{
addproducts._salesordertype _salesorder = null;
addproducts._gapvaluetype _gapvalue = null;
addproducts._headergapvaluetype _hectpcgapvalue = null;
int _qtystartpos = 0;
int _rowgap = 0;
String _gapstr = "";
String _largegapstr = "";
int _i = 0;
double _tqquantity = 0;
double _tpprice = 0;
double _ttvalue = 0;
String _partner = "";
String _tempstr = "";
_salesorder = new addproducts._salesordertype();
_gapvalue = new addproducts._gapvaluetype();
_hectpcgapvalue = new addproducts._headergapvaluetype();
_gapvalue = _getgapvalue2(mostCurrent._global._charactersperline);
_rowgap = _gapvalue.RowGapValue;
_qtystartpos = _gapvalue.QtyStartPos;
_gapstr = _padstr("",(int) (1),_rowgap," ");
// "No Item" is 2 + 1 + 4 characters, so with QtyStartPos 23 the gap is 16 spaces and "Qty" starts
// at column 23.
_largegapstr = _padstr("",(int) (1),(int) (_qtystartpos-"No".length()-" ".length()-"Item".length())," ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Printing Bill"),anywheresoftware.b4a.keywords.Common.False);
// A new order has no stored header data yet, so fill it from the screen
if (mostCurrent._global._editingmode==anywheresoftware.b4a.keywords.Common.False) { 
// Uses the same dd-MM-yyyy format as the toolbar. These values overwrite the fields of the shared
// selected request.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
mostCurrent._global._selectedmr.mrdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._global._selectedmr.customername = mostCurrent._lblcustomername.getText();
mostCurrent._global._selectedmr.mrno = "1234";
 };
_hectpcgapvalue = _getheadergapvalue(mostCurrent._global._charactersperline);
_partner = mostCurrent._global._selectedmr.mrdate;
_printer1._setjustify((int) (1));
_printer1._setlinespacing((int) (15));
_printer1._writestring(_printer1._bold+_printer1._high+mostCurrent._global._printheader.line1+_printer1._nobold+"\n");
_printer1._writestring(_printer1._single+mostCurrent._global._printheader.line2+"\n");
_printer1._writestring(_printer1._bold+"CASH BILL"+_printer1._nobold+"\n"+"\n");
_printer1._setjustify((int) (0));
// MR and customer go on one line, and date and phone on the next, separated by the computed gaps.
_printer1._writestring("MR: "+mostCurrent._global._selectedmr.mrno+_padstr("",(int) (1),_hectpcgapvalue.Line1Gap," ")+"Customer: "+mostCurrent._global._selectedmr.customername+"\n");
_printer1._writestring("Date: "+mostCurrent._global._selectedmr.mrdate+_padstr("",(int) (1),_hectpcgapvalue.Line2Gap," ")+"Phone: 9876543210\n");
_tempstr = _padstr("",(int) (1),mostCurrent._global._charactersperline,"-");
_printer1._setjustify((int) (0));
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring("No Item"+_largegapstr+"Qty"+_gapstr+"Price"+_gapstr+"Value"+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_largegapstr = _padstr("",(int) (1),_qtystartpos," ");
_tqquantity = 0;
_tpprice = 0;
_ttvalue = 0;
{
final int step47 = 1;
final int limit47 = (int) (_printproductcount-1);
_i = (int) (0) ;
for (;_i <= limit47 ;_i = _i + step47 ) {
_printer1._writestring(anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_i+1),(int) (2),(int) (0))+" "+mostCurrent._printproduct[_i].name+" - "+mostCurrent._printproduct[_i].gradename+""+anywheresoftware.b4a.keywords.Common.CRLF);
// Unlike the other layouts, the unit name comes before the quantity.
_printer1._writestring(_largegapstr+mostCurrent._printproduct[_i].unitname+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].qty,(int) (2),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+_gapstr+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].price,(int) (2),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+_gapstr+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._printproduct[_i].totalprice,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+""+anywheresoftware.b4a.keywords.Common.CRLF+""+anywheresoftware.b4a.keywords.Common.CRLF);
_tqquantity = _tqquantity+mostCurrent._printproduct[_i].qty;
_tpprice = _tpprice+mostCurrent._printproduct[_i].price;
_ttvalue = _ttvalue+mostCurrent._printproduct[_i].totalprice;
 }
};
_printer1._writestring(_tempstr+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(_printer1._bold+"Total    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_tqquantity,(int) (0),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"           "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_ttvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._setjustify((int) (0));
_printer1._writestring(_printer1._highwide+"OMR    "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_ttvalue,(int) (0),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+"  "+_printer1._single+_printer1._nobold+anywheresoftware.b4a.keywords.Common.CRLF);
_printer1._writestring(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared printer object held in the static field.
_printer1 = new escposprinter();
return "";
}
/**
 * Records a sales order item from the add dialog after the server reply. The id comes from the
 * reply's "id" key, or "" when it is absent. The name and product id come from the _cmbp
 * selection, and the price and quantity from the text boxes.
 */
public static String  _productadded(String _jsondata) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _templine = null;
String _salesorderdetailsid = "";
addproducts._salesordertype _salesorderitem = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_templine = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_jsondata);
_templine = _parser.NextObject();
_salesorderdetailsid = "";
if (_templine.ContainsKey((Object)("id"))) { 
_salesorderdetailsid = BA.ObjectToString(_templine.Get((Object)("id")));}
else {
_salesorderdetailsid = "";};
_salesorderitem = new addproducts._salesordertype();
_salesorderitem.productname = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].name;
_salesorderitem.price = mostCurrent._txtprice.getText();
_salesorderitem.productid = mostCurrent._product[mostCurrent._cmbp.getSelectedIndex()].productid;
_salesorderitem.Qty = mostCurrent._txtqty.getText();
_salesorderitem.salesorderdetailsid = _salesorderdetailsid;
mostCurrent._salesorderitems.Put((Object)(_salesorderitem.productname),(Object)(_salesorderitem));
return "";
}
/**
 * Outside receiving mode, asks for delivery confirmation with an optional multiline remark. It
 * posts the tag, request id and URL-encoded remark to mr_recieved.php, and the reply arrives as
 * jobconfirm. In receiving mode it submits the list instead.
 */
public static String  _received_click() throws Exception{
ConcreteViewWrapper _optselection = null;
httpjob _p = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
BetterDialogs _betterdialogs = null;
BetterDialogs.InputParams _ip = null;
int _msg = 0;
_optselection = new ConcreteViewWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_betterdialogs = new BetterDialogs();
_ip = new BetterDialogs.InputParams();
if (_updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
_ip.Initialize();
_ip.setHint("Remarks");
_ip.HintColor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_ip.setMultiline(anywheresoftware.b4a.keywords.Common.True);
_ip.setQuestion("Confirm you have received "+mostCurrent._global._selectedmr.mrno+" ordered on "+mostCurrent._global._selectedmr.mrdate+"?");
_ip.setWithSuggestions(anywheresoftware.b4a.keywords.Common.True);
_msg = _betterdialogs.InputBox("Confirm Delivery",_ip,"Yes","No","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_msg==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.True;
_p = new httpjob();
_p._initialize(processBA,"jobconfirm",goodsreturnproducts.getObject());
_p._poststring(mostCurrent._global._baseurl+"mr_recieved.php","tag=MRrecieved&mr_id="+mostCurrent._global._selectedmr.mrid+"&remarks="+_su.EncodeUrl(_ip.getAnswer(),"UTF8"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Confirming delivery of "+mostCurrent._global._selectedmr.mrid),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_cmdsave_click();
 };
return "";
}
/**
 * Selects the first status entry equal to value. No match leaves the selection unchanged.
 */
public static String  _setdeliverystatuscombobox(String _value) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._cmbstatus.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_value.equals((mostCurrent._cmbstatus.GetItem(_i)))) { 
mostCurrent._cmbstatus.setSelectedIndex(_i);
if (true) break;
 };
 }
};
return "";
}
/**
 * True disables submit, add, the product box, quantity, price and both spinners, and labels submit
 * "Editing Disabled". False re-enables them, with labels that depend on whether the request is
 * approved.
 */
public static String  _seteditinglock(boolean _value) throws Exception{
if (_value) { 
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Editing Disabled"));
mostCurrent._cmdsave.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmdadd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblname.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtqty.setInputType(mostCurrent._txtqty.INPUT_TYPE_NONE);
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setInputType(mostCurrent._txtprice.INPUT_TYPE_NONE);};
mostCurrent._cmbunit.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmbgrade.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
// Approved requests turn submit into "Update & Receive" and add into "Extra Order".
if (mostCurrent._global._selectedmr.status.equals("APR")) { 
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Update & Receive"));
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Extra Order"));
 }else {
mostCurrent._cmdsave.setText(BA.ObjectToCharSequence("Modify Order"));
 };
mostCurrent._cmdsave.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmdadd.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblname.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtqty.setInputType(mostCurrent._txtqty.INPUT_TYPE_DECIMAL_NUMBERS);
if (mostCurrent._txtprice.IsInitialized()) { 
mostCurrent._txtprice.setInputType(mostCurrent._txtprice.INPUT_TYPE_DECIMAL_NUMBERS);};
mostCurrent._cmbunit.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmbgrade.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Finds value among the current product's grade ids and selects it at index i+1, past the
 * placeholder. It runs the item-click sub so _currentgrade and _currentgradeid follow. Requires
 * _currentproduct to be a valid position; no match leaves the spinner alone.
 */
public static String  _setgradecombobox(String _value) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._product[_currentproduct].gradecount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_value.equals(mostCurrent._product[_currentproduct].grades[_i].gradeid)) { 
mostCurrent._cmbgrade.setSelectedIndex((int) (_i+1));
_cmbgrade_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].grades[_i].gradename));
if (true) break;
 };
 }
};
return "";
}
/**
 * Shows the keyboard on the quantity box and moves the cursor to the end of any existing text.
 */
public static String  _setkeyboard() throws Exception{
mostCurrent._ime1.ShowKeyboard((android.view.View)(mostCurrent._txtqty.getObject()));
if ((mostCurrent._txtqty.getText()).equals("") == false) { 
mostCurrent._txtqty.setSelectionStart(mostCurrent._txtqty.getText().length());};
return "";
}
/**
 * Searches _product linearly by product id. On a match the form is reset and then filled as if the
 * name were picked from the autocomplete. No match leaves the form as it is and shows a not-found
 * message.
 */
public static String  _setproducttextbox(String _value) throws Exception{
int _i = 0;
boolean _found = false;
{
final int step2 = 1;
final int limit2 = (int) (_productcount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_value.equals(mostCurrent._product[_i].productid)) { 
_lblname_click();
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._product[_i].name));
_lblname_itemclick(mostCurrent._product[_i].name);
_found = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_found==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Product not found. Please update product list by click the Refresh icon in top bar."),BA.ObjectToCharSequence("Not Found"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Unit counterpart of _setgradecombobox, with the same index shift for the placeholder.
 */
public static String  _setunitcombobox(String _value) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._product[_currentproduct].unitcount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_value.equals(mostCurrent._product[_currentproduct].units[_i].unitid)) { 
mostCurrent._cmbunit.setSelectedIndex((int) (_i+1));
_cmbunit_itemclick((int) (_i+1),(Object)(mostCurrent._product[_currentproduct].units[_i].unitname));
if (true) break;
 };
 }
};
return "";
}
/**
 * Shows past orders as radio buttons in a scrolling dialog. On OK with one chosen, it copies that
 * order's lines into the list, merging them with rows of the same product, unit and grade. Runs
 * only when editing is unlocked and the screen is not in receiving mode.
 */
public static String  _showimportbox() throws Exception{
BetterDialogs _betterdialogs = null;
BetterDialogs.CustomDlgParams _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _ln = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
RichStringBuilder.RichString _rs = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
int _answer = 0;
de.amberhome.objects.appcompat.ACRadioButtonWrapper[] _optmr = null;
int _w = 0;
int _h = 0;
int _top = 0;
int _gap = 0;
int _i = 0;
int _j = 0;
addproducts._singleitemtype _singleitem = null;
addproducts._singleitemtype _singleitem2 = null;
String _unitname = "";
String _gradename = "";
_betterdialogs = new BetterDialogs();
_cd = new BetterDialogs.CustomDlgParams();
_ln = new anywheresoftware.b4a.objects.LabelWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_rs = new RichStringBuilder.RichString();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Space for 500 buttons, one per listed order.
_optmr = new de.amberhome.objects.appcompat.ACRadioButtonWrapper[(int) (500)];
{
int d0 = _optmr.length;
for (int i0 = 0;i0 < d0;i0++) {
_optmr[i0] = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
}
}
;
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) && _updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_h = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ln.Initialize(mostCurrent.activityBA,"");
_ln.setColor(((int)0xff2e7d32));
_ln.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ln.setText(BA.ObjectToCharSequence("Last Order Pick List"));
_ln.setTextSize((float) (_ln.getTextSize()+4));
_ln.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_ln.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_cd.Initialize();
_cd.setBodyHeight(_h);
_cd.setBodyWidth(_w);
_cd.setTitle(_ln.getObject());
_cd.DialogGravity = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_cd.setPositiveButton("OK");
_cd.setCancelButton("Cancel");
_cd.setTitleHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_gap = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// Stays -1 until a radio button is checked, so OK without a choice imports nothing.
_selectedhistoryindex = (int) (-1);
if (_orderhistorycount==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No previous orders"),BA.ObjectToCharSequence("Order History"),mostCurrent.activityBA);
 }else {
_sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
_top = (int) (0);
{
final int step34 = 1;
final int limit34 = (int) (_orderhistorycount-1);
_i = (int) (0) ;
for (;_i <= limit34 ;_i = _i + step34 ) {
// The text is wrapped in bold markers, and Style2 with style 1 (Typeface.BOLD) makes the marked
// parts bold.
_rs.Initialize(BA.ObjectToCharSequence("<bold>MR:<bold> "+mostCurrent._orderhistory[_i].mrid+"   <bold>DT: <bold>"+mostCurrent._orderhistory[_i].date));
_rs = _rs.Style2((int) (1),"<bold>");
_optmr[_i].Initialize(mostCurrent.activityBA,"optmr");
_optmr[_i].setTag((Object)(_i));
_optmr[_i].setText(BA.ObjectToCharSequence(_rs.getObject()));
_optmr[_i].setTextSize((float) (_optmr[_i].getTextSize()+3));
_optmr[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_sv.getPanel().AddView((android.view.View)(_optmr[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Each button is first added 30 dip tall, then resized to its measured text height plus 10 dip.
_optmr[_i].setHeight((int) (_su.MeasureMultilineTextHeight(_optmr[_i].getObject(),BA.ObjectToCharSequence(_optmr[_i].getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_top = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_ln = new anywheresoftware.b4a.objects.LabelWrapper();
_ln.Initialize(mostCurrent.activityBA,"");
_ln.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// A 1 dip divider sits 5 dip below each button, and the next button starts 10 dip below the
// previous one.
_sv.getPanel().AddView((android.view.View)(_ln.getObject()),(int) (0),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
};
// The scroll panel ends at the bottom of the last divider.
_top = (int) (_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getTop()+_sv.getPanel().GetView((int) (_sv.getPanel().getNumberOfViews()-1)).getHeight());
_sv.getPanel().setHeight(_top);
_cd.setDialogBody(_sv.getObject());
_answer = _betterdialogs.CustomDialog(_cd,"popbox",mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && _selectedhistoryindex>=0) { 
{
final int step49 = 1;
final int limit49 = (int) (mostCurrent._orderhistory[_selectedhistoryindex].singleitemcount-1);
_i = (int) (0) ;
for (;_i <= limit49 ;_i = _i + step49 ) {
_singleitem = new addproducts._singleitemtype();
_singleitem.productname = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].productname;
_singleitem.productid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].productid;
_singleitem.unitid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].unitid;
_singleitem.gradeid = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].gradeid;
_singleitem.qty = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].qty;
if ((mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].unitname).equals("")) { 
_unitname = "NA";
 }else {
_unitname = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].unitname;
 };
if ((mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].gradename).equals("")) { 
_gradename = "NA";
 }else {
_gradename = mostCurrent._orderhistory[_selectedhistoryindex].SingleItem[_i].gradename;
 };
// Merge with an existing line of the same product, unit and grade
if (_combineitems) { 
{
final int step62 = 1;
final int limit62 = (int) (mostCurrent._ls.getSize()-1);
_j = (int) (0) ;
for (;_j <= limit62 ;_j = _j + step62 ) {
_singleitem2 = (addproducts._singleitemtype)(mostCurrent._ls.GetItem(_j));
if ((_singleitem.productid).equals(_singleitem2.productid) && (_singleitem.unitid).equals(_singleitem2.unitid) && (_singleitem.gradeid).equals(_singleitem2.gradeid)) { 
// Quantities are summed as integers: an existing 3 and an imported 2 give 5, and "2.5" plus "1"
// gives 3. The matched row is removed, and the merged line is then added at the end.
_singleitem.qty = BA.NumberToString((int) (Double.parseDouble(_singleitem2.qty))+(int) (Double.parseDouble(_singleitem.qty)));
mostCurrent._ls.RemoveAt(_j);
if (true) break;
 };
 }
};
 };
_singleitem.tag = "Grade: "+_gradename+"\t\t\t\tUnit: "+_unitname+"\t\t\t\tQty: "+_singleitem.qty;
mostCurrent._ls.AddTwoLines2(BA.ObjectToCharSequence(mostCurrent._global._setellipsize(mostCurrent.activityBA,BA.NumberToString(mostCurrent._ls.getSize()+1)+". "+_singleitem.productname,(int) (27))),BA.ObjectToCharSequence(_singleitem.tag),(Object)(_singleitem));
 }
};
 };
mostCurrent._ime1.HideKeyboard(mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Enter in the price box acts like the Add button.
 */
public static String  _txtprice_enterpressed() throws Exception{
_cmdadd_click();
return "";
}
/**
 * After confirmation, deletes the cached customer file, so the next history load downloads
 * customers again. It then requests the product list with tag getNewMR as job2, under a progress
 * dialog that can be cancelled.
 */
public static String  _updateproducts_click() throws Exception{
httpjob _p = null;
String _progressmessage = "";
String _message = "";
if (mostCurrent._global._editinglock.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False))) { 
if (_staffmode) { 
_progressmessage = "Updating product and customer list...";
_message = "Update complete product and customer list?";
 }else {
_progressmessage = "Updating products list...";
_message = "Update complete product list?";
 };
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence("Confirm"),"Yes","","Cancel",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"customerdata.json");
 };
_p = new httpjob();
_p._initialize(processBA,"job2",goodsreturnproducts.getObject());
_p._download2(mostCurrent._global._baseurl+"product_listnw.php",new String[]{"tag","getNewMR","user_id",mostCurrent._global._userid});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_progressmessage),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Starts the state machine that switches on receiving mode.
 */
public static void  _updatereceived_click() throws Exception{
ResumableSub_updatereceived_click rsub = new ResumableSub_updatereceived_click(null);
rsub.resume(processBA, null);
}
/**
 * Unless the screen is already in receiving mode, asks once whether to start updating received
 * products. Yes turns on receiving mode, unlocks editing and re-enables the form.
 */
public static class ResumableSub_updatereceived_click extends BA.ResumableSub {
public ResumableSub_updatereceived_click(goodsreturnproducts parent) {
this.parent = parent;
}
goodsreturnproducts parent;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (parent._updateapprovedproducts==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to start updating received products?"),BA.ObjectToCharSequence("Confirm"),"Yes","No","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,false);
this.state = 9;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
return;
case 9:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._updateapprovedproducts = anywheresoftware.b4a.keywords.Common.True;
// The lock is stored as the string of False and converted back with ObjectToBoolean for
// _seteditinglock.
parent.mostCurrent._global._editinglock = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
_seteditinglock(BA.ObjectToBoolean(parent.mostCurrent._global._editinglock));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Updating enabled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
