/*
 * Runs the dashboard screen as an Android activity driven by the B4A runtime: the lifecycle
 * methods forward work to a process-wide BA object, which raises the underscore-named event subs
 * further down. onCreate installs an empty layout and polls until it has a size; only then are
 * globals set up and activity_create builds the toolbar and a two-column grid of cards from the
 * button data table. activity_create starts a download chain whose replies come back in _jobdone,
 * which stores them in internal files and refreshes the badge on the notifications card. Card
 * clicks are routed by each card's tag text to other activities, and the static mostCurrent
 * pointer lets the static subs reach the live instance.
 */
package com.valbeno.lmssuholwsmr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import b4a.example.dialogs;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import njdude.fontawesome.lib.fontawesome;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

/**
 * The activity class; every event sub is static and reaches instance state through mostCurrent, so
 * those subs depend on mostCurrent pointing at a live, created instance.
 */
@SuppressWarnings("unused")
public class dashboardplus extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause (unless dontPause), so it is null while
	 * the screen is paused and every static sub that reads it then would fail.
	 */
	public static dashboardplus mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a measured layout, which keeps the poll
	 * running and afterFirstLayout from running twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first create in this process; it is passed to activity_create and then
	 * cleared for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	/**
	 * Activity-level BA, built only in afterFirstLayout; onResume uses its null value to tell that
	 * creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items gathered by addMenuItem during the create event and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing, so a later onCreate can finish it
     * and only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Describes one dashboard card: image is a character code in the icon font, text becomes both
     * the label and the click tag, textcolor is an ARGB int.
     */
    public static class _buttontype{
public boolean IsInitialized;
public int image;
public String text;
public int textcolor;
/**
 * Marks the record as set up and clears every field to zero or an empty string.
 */
public void Initialize() {
IsInitialized = true;
image = 0;
text = "";
textcolor = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record whose Initialize sets every text field to an empty string and read to false, so no field
 * is null after setup.
 */
public static class _notificationtype{
public boolean IsInitialized;
public String id;
public String matter;
public String date;
public String ntype;
public String productid;
public String unitid;
public String gradeid;
public String gradename;
public String unitname;
public String productname;
public String offer_price;
public boolean read;
public void Initialize() {
IsInitialized = true;
id = "";
matter = "";
date = "";
ntype = "";
productid = "";
unitid = "";
gradeid = "";
gradename = "";
unitname = "";
productname = "";
offer_price = "";
read = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
public LabelWrapper _lblschedule = null;
public LabelWrapper _lblsales = null;
public LabelWrapper _lbltargets = null;
public ACButtonWrapper _cmdmrcreate = null;
public ACButtonWrapper _cmdmrlist = null;
public ACButtonWrapper _cmdnotifications = null;
public AppCompatBase _ac = null;
public ACActionBar _abhelper = null;
public ACToolbarDarkWrapper _actionbar = null;
public badger _targetbadger = null;
public ACButtonWrapper _cmddamagecreate = null;
public ACButtonWrapper _cmddamagelist = null;
public static int _buttonsperrow = 0;
public static int _buttoncount = 0;
/**
 * Card data and the matching panel and label views share one index; all three arrays are sized 10
 * in _globals, which caps the number of cards.
 */
public _buttontype[] _dbutton = null;
public PanelWrapper[] _pnlbutton = null;
public LabelWrapper[] _lblbutton = null;
public ScrollViewWrapper _scroll = null;
public dialogs _dialogs = null;
public main _main = null;
public login _login = null;
public dashboard _dashboard = null;
public global _global = null;
public salesorder _salesorder = null;
public addproducts _addproducts = null;
public newsalesorder _newsalesorder = null;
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
 * Cached answers to whether the keypress and keyup subs exist, looked up once on the first key
 * event and reused afterwards.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is created once per process and loads the event subs of this class; later
		// creates reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.dashboardplus");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			// Only an instance other than this one is finished, so a re-created activity never
			// closes itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dashboardplus).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout finishes the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops any activity BA left from an earlier instance until the new one is built after
        // layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the new WaitForLayout poll does its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when the starter helper returns true; the helper is also
        // handed wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the layout has a width, then pins the layout params to the measured
     * size and continues creation; it stops early if layout already happened or no instance is
     * current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, runs the globals and create events, then the resume
	 * event; it quits if another instance became current during the wait.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.dashboardplus");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views made in this create start numbering from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.dashboardplus", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before the activity globals and activity_create run, since
        // the create sub reads shared values.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (dashboardplus) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have changed while the create event ran, so the resume half is skipped
		// if this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dashboardplus) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the system via reflection to rebuild the options menu, so items added during the
        // create event appear; reflection keeps the call off older API levels.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, so a screen that never adds an item keeps it null and
		// shows no menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an actionbarhomeclick sub exists; any
            // reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar get a show-as-action call; the rest stay in the
                    // overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and gets "_click" appended, so the "logout" item raised
			// by activity_create calls _logout_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The toolbar up arrow arrives as the home item id and raises activity_actionbarhomeclick,
    // which finishes the screen.
    if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
;
super.onStart();
processBA.runHook("onstart", this, null);
}
protected void onStop() {
;
super.onStop();
processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bridges a native menu click to the runtime, passing the item title as the sender.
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
    public static Class<?> getObject() {
		return dashboardplus.class;
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// A hook that returns true consumes the key before any sub is asked.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is consumed at once and the keypress sub runs on a
			// later handler turn; other keys run the sub immediately and fall through to the
			// platform when unhandled.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result from the keypress sub counts as handled; only an explicit
			// false on the back key finishes the activity, and false on any other key returns
			// false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		// Same existence cache and result rule as onKeyDown, with no special back-key case.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips everything when creation has not finished or another instance is current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (dashboardplus) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (dashboardplus) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent here makes the static subs unusable until the next onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish records this instance so the next onCreate can close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create the resume event is raised by afterFirstLayout instead, so
        // posting it here as well would run it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises the resume event one handler turn later, and only if the activity it holds is still
     * the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dashboardplus) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
		// Results go to the runtime first, and the hooks get only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
    /**
     * Raises one permissionresult event per permission: a zero grant result is reported as true
     * and any other value as false.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Calls the static initializeProcessGlobals of the package's main class by reflection; any
 * failure, including a missing class, becomes a RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Up-arrow handler; it finishes only this screen.
 */
public static String _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads the saved base URL, clears any cached notifications file, builds the toolbar and Exit
 * item, lays out the card grid and starts the first download with a progress dialog up.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl")) { 
mostCurrent._global._baseurl = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl");
 };
// Deleting the cached file means notifications are only read from a fresh download during this
// screen's life.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notifications.json")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notifications.json");
 };
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
// Toolbar height: 64 dip on screens over 6.5 inches, else 56 dip in portrait (width below height)
// and 48 dip in landscape; a 5-inch phone held upright gets 56.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("ACME ORDER MANAGEMENT SYSTEM"));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// The Exit item below raises "logout", which _logout_click handles by finishing the screen.
mostCurrent._actionbar.InitMenuListener();
AndroidResources _ar = new AndroidResources();
BitmapDrawable _ico = new BitmapDrawable();
_ico = (BitmapDrawable)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_ar.GetApplicationDrawable("ic_exit_to_app_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Exit"),"logout",_ico.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Sales Orders"),"salesorders",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
// Card data must be filled first because _displayuigrid reads _buttoncount and the _dbutton
// entries.
_initializebuttondata();
_displayuigrid();
mostCurrent._targetbadger._initialize(mostCurrent.activityBA);
// The job name "job2" is what _jobdone dispatches on; this class is given as the target for the
// reply.
final httpjob _job = new httpjob();
_job._initialize(processBA,"job2",dashboardplus.getObject());
// The request goes to the saved base URL plus the path, with the tag, userId and the current user
// id as arguments.
_job._download2(mostCurrent._global._baseurl+"api/previous/list",new String[]{"tag","getPreviousMR","userId",mostCurrent._global._userid});
// The dialog is hidden only in the notifications branch of _jobdone, after the second download in
// the chain.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Refreshes the badge each time the screen returns and clears the editing flags; editinglock holds
 * the text "false", editingmode the boolean.
 */
public static String  _activity_resume() throws Exception{
_updatenotificationlabel();
mostCurrent._global._editinglock = (boolean)(anywheresoftware.b4a.keywords.Common.False)+"";
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Card click handler: the sender's tag, set from the card text in _displayuigrid, picks the target
 * activity.
 */
public static String  _button_click() throws Exception{
ConcreteViewWrapper _b = null;
_b = new ConcreteViewWrapper();
_b = (ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag's index in this list selects the case, so a card tagged "Notifications" gives 3; a tag
// not in the list runs no case.
switch (BA.switchObjectToInt(BA.ObjectToString(_b.getTag()),"Material Request","Material List (Requested)","Material List (Approved)","Notifications","Damage Entry","Damage List","Return List","Goods Return")) {
// New-request card: clears editing flags, marks the selected request status "NA", then opens the
// notification list with a skip option when new notifications exist, else the product entry
// screen.
case 0: {
mostCurrent._global._editinglock = (boolean)(anywheresoftware.b4a.keywords.Common.False)+"";
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._global._selectedmr.status /*String*/ = "NA";
if (mostCurrent._global._newnotificationcount>0) { 
mostCurrent._global._showskipbutton = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._notifications.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
 };
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mrlist.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mrlistapproved.getObject()));
 break; }
case 3: {
mostCurrent._global._showskipbutton = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._notifications.getObject()));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._adddamagedproducts.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._damagedlist.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._returnlist.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._goodsreturnlist.getObject()));
 break; }
}
;
return "";
}
public static String  _damagecreate_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._adddamagedproducts.getObject()));
return "";
}
public static String  _damagelist_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._damagedlist.getObject()));
return "";
}
/**
 * Stacks five full-width buttons down the screen as an alternative to the grid, and sets the
 * shared _buttoncount to 5, which the grid loop also reads.
 */
public static String  _displayui() throws Exception{
int _pos = 0;
int _margin = 0;
int _space = 0;
_buttoncount = (int) (0);
_buttoncount = (int) (_buttoncount+1);
_buttoncount = (int) (_buttoncount+1);
_buttoncount = (int) (_buttoncount+1);
_buttoncount = (int) (_buttoncount+1);
_buttoncount = (int) (_buttoncount+1);
_pos = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA);
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58));
// gap between the buttons so that they fill the height below the action bar
_space = (int) (((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()-_pos-_pos-(_margin*_buttoncount))/(double)(_buttoncount-1)));
mostCurrent._cmdmrcreate.Initialize(mostCurrent.activityBA,"schedule");
mostCurrent._cmdmrcreate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._cmdmrcreate.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._cmdmrcreate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf217))+"   Material Request"));
mostCurrent._cmdmrcreate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._cmdmrcreate.setTextSize((float) (mostCurrent._cmdmrcreate.getTextSize()+6));
mostCurrent._cmdmrcreate.setColor((int) (0xff2e7d32));
// Each button starts at 15 percent of the width and is 70 percent wide, so it is centred; its top
// is one gap below the previous bottom.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cmdmrcreate.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (_pos+_space),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),(int) (_margin));
// pos moves to the bottom of the button just added, the base for the next one.
_pos = (int) (mostCurrent._cmdmrcreate.getTop()+mostCurrent._cmdmrcreate.getHeight());
mostCurrent._cmdmrlist.Initialize(mostCurrent.activityBA,"sales");
mostCurrent._cmdmrlist.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._cmdmrlist.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._cmdmrlist.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ca))+"   Material List"));
mostCurrent._cmdmrlist.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._cmdmrlist.setTextSize((float) (mostCurrent._cmdmrlist.getTextSize()+6));
mostCurrent._cmdmrlist.setColor((int) (0xff2e7d32));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cmdmrlist.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (_pos+_space),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),(int) (_margin));
_pos = (int) (mostCurrent._cmdmrlist.getTop()+mostCurrent._cmdmrlist.getHeight());
mostCurrent._cmdnotifications.Initialize(mostCurrent.activityBA,"targets");
mostCurrent._cmdnotifications.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._cmdnotifications.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._cmdnotifications.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0f3))+"   Notifications"));
mostCurrent._cmdnotifications.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._cmdnotifications.setTextSize((float) (mostCurrent._cmdnotifications.getTextSize()+6));
mostCurrent._cmdnotifications.setColor((int) (0xff2e7d32));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cmdnotifications.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (_pos+_space),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),(int) (_margin));
// Reads the bottom of the most recently added view, which here is the button just placed.
_pos = (int) (mostCurrent._activity.GetView((int) (mostCurrent._activity.getNumberOfViews()-1)).getTop()+mostCurrent._activity.GetView((int) (mostCurrent._activity.getNumberOfViews()-1)).getHeight());
mostCurrent._cmddamagecreate.Initialize(mostCurrent.activityBA,"damagecreate");
mostCurrent._cmddamagecreate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._cmddamagecreate.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._cmddamagecreate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf1b8))+"   Damage Entry"));
mostCurrent._cmddamagecreate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._cmddamagecreate.setTextSize((float) (mostCurrent._cmddamagecreate.getTextSize()+6));
mostCurrent._cmddamagecreate.setColor((int) (0xff2e7d32));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cmddamagecreate.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (_pos+_space),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),(int) (_margin));
_pos = (int) (mostCurrent._activity.GetView((int) (mostCurrent._activity.getNumberOfViews()-1)).getTop()+mostCurrent._activity.GetView((int) (mostCurrent._activity.getNumberOfViews()-1)).getHeight());
mostCurrent._cmddamagelist.Initialize(mostCurrent.activityBA,"damagelist");
mostCurrent._cmddamagelist.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._cmddamagelist.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._cmddamagelist.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0ae))+"   Damage List"));
mostCurrent._cmddamagelist.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._cmddamagelist.setTextSize((float) (mostCurrent._cmddamagelist.getTextSize()+6));
mostCurrent._cmddamagelist.setColor((int) (0xff2e7d32));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cmddamagelist.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (_pos+_space),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),(int) (_margin));
_pos = (int) (mostCurrent._activity.GetView((int) (mostCurrent._activity.getNumberOfViews()-1)).getTop()+mostCurrent._activity.GetView((int) (mostCurrent._activity.getNumberOfViews()-1)).getHeight());
return "";
}
/**
 * Lays the cards out two per row inside a scroll view below the toolbar; each card is a panel
 * tagged with its text, holding a centred label with the icon above the text.
 */
public static String  _displayuigrid() throws Exception{
fontawesome _fa = null;
int _margin = 0;
int _cardwidth = 0;
int _cardheight = 0;
int _x = 0;
int _y = 0;
int _i = 0;
_buttonsperrow = (int) (2);
// The scroll view fills the width and the height left under the toolbar.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
_fa = new fontawesome();
_fa._initialize(processBA);
_margin = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
// Example at 1080 px wide: margin 108 px, card width (1080-3*108)/2 = 378 px, height 378/1.25 =
// 302 px.
_cardwidth = (int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-((_buttonsperrow+1)*_margin))/(double)_buttonsperrow));
_cardheight = (int) (_cardwidth/1.25);
_x = 0;
// Starts one row above the top so the first row's step lands at y 0.
_y = (int) (0-_cardheight-_margin);
{
final int step29 = 1;
final int limit29 = (int) (_buttoncount-1);
_i = (int) (0) ;
// Runs i from 0 to _buttoncount-1; continuing the 1080 px example, cards land at (108,108),
// (594,108), (108,518), (594,518) and so on down to (594,1338).
for (;(step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29) ;_i = ((int)(0 + _i + step29))  ) {
// a new row starts every buttonsperrow cards
if (_i%_buttonsperrow==0) { 
_x = (int) (0);
_y = (int) (_y+_margin+_cardheight);
 }else {
_x = (int) (_x+_margin+_cardwidth);
 };
mostCurrent._pnlbutton[_i].Initialize(mostCurrent.activityBA,"button");
// The tag carries the card text, which _button_click matches to pick the screen to open.
mostCurrent._pnlbutton[_i].setTag((Object)(mostCurrent._dbutton[_i].text));
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlbutton[_i].getObject()),(int) (_x+_margin),(int) (_y+_margin),_cardwidth,_cardheight);
// The shared helper gives the panel its "card" background.
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlbutton[_i].getObject()))),"card");
mostCurrent._lblbutton[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbutton[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblbutton[_i].setTextColor(mostCurrent._dbutton[_i].textcolor);
mostCurrent._lblbutton[_i].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._lblbutton[_i].setTextSize((float) (18));
// Labels use 18-point text, raised to 30 on screens of 6.5 inches or more.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>=6.5) { 
mostCurrent._lblbutton[_i].setTextSize((float) (30));
 };
mostCurrent._lblbutton[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The icon character sits above the card text with a blank line between them.
mostCurrent._lblbutton[_i].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(mostCurrent._dbutton[_i].image)+"\n\n"+mostCurrent._dbutton[_i].text));
mostCurrent._pnlbutton[_i].AddView((android.view.View)(mostCurrent._lblbutton[_i].getObject()),(int) (0),(int) (0),_cardwidth,_cardheight);
 }
};
// After the loop i equals _buttoncount, so the last card's bottom plus 5 dip sets the scroll
// height; in the example 1338+302+5 dip.
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._pnlbutton[(int) (_i-1)].getTop()+mostCurrent._pnlbutton[(int) (_i-1)].getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Second download in the chain, started by the job2 reply and answered as
 * "jobdownloadnotifications" in _jobdone.
 */
public static String  _downloadnotifications() throws Exception{
final httpjob _job = new httpjob();
_job._initialize(processBA,"jobdownloadnotifications",dashboardplus.getObject());
// The current time in milliseconds goes along as "uid", so each request carries a different value.
_job._download2(mostCurrent._global._baseurl+"api/mr/notification/list",new String[]{"tag","getNotificationList","userId",mostCurrent._global._userid,"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())});
return "";
}
/**
 * Creates fresh wrappers and fills every slot of the three arrays with an empty object, so later
 * code can call Initialize on any index up to 9 without a null check.
 */
public static String  _globals() throws Exception{
mostCurrent._lblschedule = new LabelWrapper();
mostCurrent._lblsales = new LabelWrapper();
mostCurrent._lbltargets = new LabelWrapper();
mostCurrent._cmdmrcreate = new ACButtonWrapper();
mostCurrent._cmdmrlist = new ACButtonWrapper();
mostCurrent._cmdnotifications = new ACButtonWrapper();
mostCurrent._ac = new AppCompatBase();
mostCurrent._abhelper = new ACActionBar();
mostCurrent._actionbar = new ACToolbarDarkWrapper();
mostCurrent._targetbadger = new badger();
mostCurrent._cmddamagecreate = new ACButtonWrapper();
mostCurrent._cmddamagelist = new ACButtonWrapper();
_buttonsperrow = 0;
mostCurrent._dbutton = new _buttontype[(int) (10)];
{
int d0 = mostCurrent._dbutton.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._dbutton[i0] = new _buttontype();
}
}
;
mostCurrent._pnlbutton = new PanelWrapper[(int) (10)];
{
int d0 = mostCurrent._pnlbutton.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlbutton[i0] = new PanelWrapper();
}
}
;
mostCurrent._lblbutton = new LabelWrapper[(int) (10)];
{
int d0 = mostCurrent._lblbutton.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblbutton[i0] = new LabelWrapper();
}
}
;
mostCurrent._scroll = new ScrollViewWrapper();
_buttoncount = 0;
return "";
}
/**
 * Fills eight card slots, one per tag of _button_click, and leaves _buttoncount at 8; the order
 * fixes each card's index, which the badge at index 3 relies on, and more than 10 entries would run
 * past the arrays.
 */
public static String  _initializebuttondata() throws Exception{
_buttoncount = (int) (0);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf217);
mostCurrent._dbutton[_buttoncount].text = "Material Request";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xff2e7d32);
_buttoncount = (int) (_buttoncount+1);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf0ca);
mostCurrent._dbutton[_buttoncount].text = "Material List (Requested)";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xffb00020);
_buttoncount = (int) (_buttoncount+1);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf0ca);
mostCurrent._dbutton[_buttoncount].text = "Material List (Approved)";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xff225081);
_buttoncount = (int) (_buttoncount+1);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf0f3);
mostCurrent._dbutton[_buttoncount].text = "Notifications";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xff6a1b9a);
_buttoncount = (int) (_buttoncount+1);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf1b8);
mostCurrent._dbutton[_buttoncount].text = "Damage Entry";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xff2e7d32);
_buttoncount = (int) (_buttoncount+1);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf0ae);
mostCurrent._dbutton[_buttoncount].text = "Damage List";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xffb00020);
_buttoncount = (int) (_buttoncount+1);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf0ca);
mostCurrent._dbutton[_buttoncount].text = "Return List";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xff225081);
_buttoncount = (int) (_buttoncount+1);
mostCurrent._dbutton[_buttoncount].image = (int) (0xf0e2);
mostCurrent._dbutton[_buttoncount].text = "Goods Return";
mostCurrent._dbutton[_buttoncount].textcolor = (int) (0xff6a1b9a);
_buttoncount = (int) (_buttoncount+1);
return "";
}
/**
 * Handles every finished download by job name; any failed job shows its error message as a toast
 * and nothing else runs.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success /*boolean*/ ) { 
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"job2","jobsubmit","jobdel","jobdownloadnotifications")) {
case 0: {
// The job2 reply is saved as orderhistory.json, then the notifications download starts, so the two
// requests run one after the other.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"orderhistory.json",_job._getstring /*String*/ ());
_downloadnotifications();
 break; }
case 1: {
// A reply that does not contain "success" in any letter case is shown as an error toast.
if (_job._getstring /*String*/ ().toLowerCase().contains("success")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._getstring /*String*/ ()),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("49568269",_job._getstring /*String*/ (),0);
 break; }
case 3: {
// This branch ends the chain begun in activity_create, so the loading dialog is hidden here.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"notifications.json",_job._getstring /*String*/ ());
// The reply is saved to the file deleted at create, parsed into the shared globals, and the badge
// then reads the unread count those globals hold.
mostCurrent._global._loadnotifications(mostCurrent.activityBA,_job._getstring /*String*/ ());
_updatenotificationlabel();
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage /*String*/ ),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release /*String*/ ();
return "";
}
/**
 * Handler for the Exit menu item; it finishes this screen only.
 */
public static String  _logout_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The Sales Orders menu item opens the sales order list.
 */
public static String  _salesorders_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Click sub for the button created with event name "sales" in _displayui; opens the requested-list
 * screen.
 */
public static String  _sales_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mrlist.getObject()));
return "";
}
/**
 * Click sub for the "schedule" button; same routing as case 0 of _button_click, without setting
 * the request status.
 */
public static String  _schedule_click() throws Exception{
mostCurrent._global._editinglock = (boolean)(anywheresoftware.b4a.keywords.Common.False)+"";
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._global._newnotificationcount>0) { 
mostCurrent._global._showskipbutton = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._notifications.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
 };
return "";
}
/**
 * Click sub for the "targets" button; opens notifications with the skip option turned off.
 */
public static String  _targets_click() throws Exception{
mostCurrent._global._showskipbutton = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._notifications.getObject()));
return "";
}
/**
 * Sets the badge on card panel 3 to the unread notification count from the shared globals; the
 * panel must already be set up by _displayuigrid.
 */
public static String  _updatenotificationlabel() throws Exception{
fontawesome _fb4xicon = null;
_fb4xicon = new fontawesome();
_fb4xicon._initialize(processBA);
// the badge sits on the notifications card
mostCurrent._targetbadger._setbadge(anywheresoftware.b4a.AbsObjectWrapper.<B4XViewWrapper>ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(mostCurrent._pnlbutton[(int) (3)].getObject())),mostCurrent._global._unreadnotificationcount);
return "";
}
}
