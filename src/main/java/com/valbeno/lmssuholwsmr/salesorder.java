/*
 * Shows one sales order for editing and sends changes, a confirmation or a closure to a web
 * service. When an instance is created, the framework first raises globals, which runs _globals to
 * build fresh view wrappers. It then raises activity_create, which sets up the toolbar and menu
 * and calls _displayui; that method lays out the order, billing and delivery cards and the two
 * buttons, then starts job1 to fetch the stored addresses. Every static handler reaches the screen
 * through mostCurrent and reads the chosen order from the shared _global module, so handlers only
 * work while an instance is current. HTTP replies come back through _jobdone, which dispatches on
 * the job name and either fills the fields through _parsejson or finishes the activity.
 */
package com.valbeno.lmssuholwsmr;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity whose static fields are shared by every instance. Only the instance held in mostCurrent
 * receives events, and a newly created instance finishes the one remembered in previousOne.
 */
public class salesorder extends AppCompatActivity implements B4AActivity {
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when this instance is not finishing, and cleared in onDestroy. A later
     * onCreate finishes the remembered activity if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
	/**
	 * The instance that the static handlers act on. It is set in onCreate and onResume and cleared
	 * by a real pause, so a handler that runs while the screen is paused sees null.
	 */
	public static salesorder mostCurrent;
	/**
	 * Process-wide context, created on the first onCreate and reused by every later instance. It
	 * carries hooks, event dispatch and the paused flag.
	 */
	public static BA processBA;
	 /**
	  * True until the first activity_create has been raised. Its value is passed to that event as
	  * the first-time flag, and it stays false for the rest of the process.
	  */
	 static boolean isFirst = true;
    /**
     * Reset to false by each onCreate and set to true by WaitForLayout once the root has a size,
     * which also stops the polling.
     */
    static boolean afterFirstLayout;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view given to setContentView; WaitForLayout fixes its measured pixel size into its
	 * layout params.
	 */
	BALayout layout;
	/**
	 * Per-activity context, which stays null until the first layout pass completes. onResume uses
	 * that null to tell creation apart from a plain resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem while the create code adds items, and turned into real menu entries in
	 * onCreateOptionsMenu. It stays null when no item was added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * One set of contact details. The strings start as null until Initialize runs, and _parsejson
	 * initializes the record before each fill.
	 */
	public static class _contacttype{
public boolean IsInitialized;
public String address;
public String pincode;
public String Phone;
/**
 * Marks the record initialized and blanks all three strings, so calling it again resets a record
 * that was already filled.
 */
public void Initialize() {
IsInitialized = true;
address = "";
pincode = "";
Phone = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Written only by _parsejson from the server reply and then copied into the billing fields. Later
 * typing in those fields is not written back here; _cmdupdate_click reads the fields directly.
 */
public com.valbeno.lmssuholwsmr.salesorder._contacttype _billing = null;
/**
 * Written only by _parsejson and copied into the delivery fields, with the same one-way flow as
 * the billing record.
 */
public com.valbeno.lmssuholwsmr.salesorder._contacttype _delivery = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
/**
 * Created in _globals and built in _displayui. It sits under the toolbar and holds all three cards
 * and both buttons.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldetail = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbill = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
/**
 * The text shows the label "Order Date: " followed by the date, while the tag holds the bare date
 * string that _cmdupdate_click sends. _dto_ondateset always updates the two together.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtodate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtddate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtremarks = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * The event names dto and dtd route a picked date to _dto_ondateset and _dtd_ondateset.
 */
public de.donmanfred.DateTimePicker _dto = null;
public de.donmanfred.DateTimePicker _dtd = null;
public anywheresoftware.b4a.objects.EditTextWrapper _baddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _bpin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _bphone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _daddress = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dpin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dphone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldtitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdupdate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdadd = null;
/**
 * A click copies the billing values into the delivery fields; a long press shows a hint.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcopy = null;
public b4a.example.dialogs _dialogs = null;
public com.valbeno.lmssuholwsmr.main _main = null;
public com.valbeno.lmssuholwsmr.login _login = null;
public com.valbeno.lmssuholwsmr.dashboard _dashboard = null;
public com.valbeno.lmssuholwsmr.global _global = null;
public com.valbeno.lmssuholwsmr.addproducts _addproducts = null;
public com.valbeno.lmssuholwsmr.newsalesorder _newsalesorder = null;
public com.valbeno.lmssuholwsmr.dashboardplus _dashboardplus = null;
public com.valbeno.lmssuholwsmr.notifications _notifications = null;
public com.valbeno.lmssuholwsmr.mrlist _mrlist = null;
public com.valbeno.lmssuholwsmr.adddamagedproducts _adddamagedproducts = null;
public com.valbeno.lmssuholwsmr.damagedlist _damagedlist = null;
public com.valbeno.lmssuholwsmr.goodsreturnlist _goodsreturnlist = null;
public com.valbeno.lmssuholwsmr.goodsreturnproducts _goodsreturnproducts = null;
public com.valbeno.lmssuholwsmr.mrlistapproved _mrlistapproved = null;
public com.valbeno.lmssuholwsmr.returnlist _returnlist = null;
public com.valbeno.lmssuholwsmr.returnproducts _returnproducts = null;
public com.valbeno.lmssuholwsmr.httputils2service _httputils2service = null;
    /**
     * On the first creation in a process this builds processBA, loads the handler subs and records
     * the display density; a later instance instead finishes the older one it replaces. The
     * activity then stays marked paused until WaitForLayout sees a measured root and
     * afterFirstLayout raises the create and resume events.
     */
    @Override
public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is null only for the first instance created in the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.salesorder");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The old instance is finished only when the weak reference still holds it and it is
			// not this very object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (salesorder).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Drops any activity context left by an earlier instance until afterFirstLayout stores the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout handles the layout of this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted 5 ms later only when startFromActivity returns true;
        // otherwise wl is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the root layout has been measured, then finishes the activity setup.
	static class WaitForLayout implements Runnable {
		/**
		 * Returns at once if a layout was already handled or no instance is current. While the
		 * root width is still 0, it reposts itself every 5 ms. Once the root is sized, the
		 * measured pixels are written into its layout params before the create code lays out views
		 * against it.
		 */
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	 * Builds the activity context and raises globals, activity_create and activity_resume, in that
	 * order. A delayed call that reaches an instance which is no longer current does nothing, so
	 * an old instance never drives the events of a new one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.salesorder");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity context.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance and CREATE on every creation,
        // with both contexts. The activity wrapper is then reinitialized against the new context.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) 
                processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.salesorder", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The process globals of main must exist before this screen's code runs. initializeGlobals
        // must precede activity_create, because _activity_create calls Initialize on the wrappers
        // that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (salesorder) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs screen code that can start or replace an instance; if this one is
		// no longer current, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (salesorder) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection, so that items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Creates the list on the first item. Duplicates are kept, and each becomes its own menu
	 * entry.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the home button only when an actionbarhomeclick sub exists, and a hook that returns
	 * true takes over the whole menu. With no items it returns false, so no menu is shown. Each
	 * entry gets the item's title, its icon if present, and a listener that raises the lower-cased
	 * event name plus "_click"; the item added as "confirm" therefore raises confirm_click, which
	 * reaches _confirm_click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items added with addToBar are asked to appear in the bar, and only on
                    // API 11 and above.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
	 * That one item id is raised as the actionbarhomeclick event and consumed. Every other id
	 * falls through to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
	}
    /**
     * After the hook runs, this always returns true, so the menu is always displayed.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    /**
     * The event is raised only when a matching sub exists, so screens without the handler pay
     * nothing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item. It raises the stored event from the UI thread with the item
	 * title as sender, and always reports the click as handled.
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
     * Used as the callback target of every httpjob in this class, so job results arrive at this
     * activity's _jobdone.
     */
    public static Class<?> getObject() {
		return salesorder.class;
	}
    /**
     * Cached answers to whether the activity_keypress and activity_keyup subs exist. Null means
     * not yet checked, so each lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true consumes the key first. Without an activity_keypress sub, every key
	 * goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		boolean res;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, the back key is posted to run later rather than inside this
            // callback, and the press is reported handled at once. The keypress result then
            // decides later whether the activity finishes.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode)) 
                    return true;
            }
        }
        res = super.onKeyDown(keyCode, event);		
		return res;
	}
    /**
     * Raises activity_keypress for one key. A null or true result counts as handled. A false
     * result on the back key finishes the activity itself and still counts as handled; on any
     * other key, false is returned so that onKeyDown falls back to the default handling.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Mirrors onKeyDown without the delayed path. The hook runs first; then, if an activity_keyup
	 * sub exists, a null or true result consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		boolean res = false;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode) ;
            if (handled == null || handled == true)
                return true;
        }
        res = super.onKeyUp(keyCode, event);
		return res;
	}
    /**
     * Stores the new intent so that later getIntent calls return it, then notifies the hooks.
     */
    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Does nothing when creation never finished (_activity is still null) or when this is not the
     * current instance. Otherwise it dismisses any open message box and raises activity_pause with
     * whether the activity is finishing. Unless dontPause is set, it marks the process paused and
     * clears mostCurrent. An instance that is not finishing is remembered in previousOne, so that
     * a later onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (salesorder) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (salesorder) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne whichever instance is being destroyed.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes the current instance again. The resume event is posted only after creation has
     * completed, because during creation afterFirstLayout raises activity_resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive. It
     * unpauses and raises activity_resume only if that same activity is still current when the
     * message is handled.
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
            BA.LogInfo("** Activity (salesorder) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * processBA receives the full result first; the hook then gets only the request and result
	 * codes, not the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising globals runs _globals, which replaces every view wrapper of the current instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult event per permission, in order. A result of 0 becomes
     * true and any other value false; for example, results 0 and -1 give (first, true) and then
     * (second, false).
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

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Calls main's initializeProcessGlobals through reflection, using the package name. Any failure,
 * including a missing class or method, is rethrown as a RuntimeException, which aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * The toolbar's up arrow closes this screen.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
 return "";
}
/**
 * Picks the toolbar height from the screen. An approximate screen size above 6.5 gives 64 dip;
 * otherwise a width less than the height gives 56 dip and anything else gives 48. A phone held
 * sideways, where 100%x exceeds 100%y, therefore gets 48 dip. The toolbar is first added at 56 dip
 * and resized before it becomes the action bar.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp2 = null;
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else 
{
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };};
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Sales Order"));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.InitMenuListener();
_bmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Icons are looked up among the application drawables by resource name. Passing true to
// AddMenuItem3 shows them in the bar, and the event names confirm and close lead to _confirm_click
// and _close_click.
_bmp = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_check_white_24dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Confirm"),"confirm",(android.graphics.Bitmap)(_bmp.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
_bmp2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp2 = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_close_white_48dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Close"),"close",(android.graphics.Bitmap)(_bmp2.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
// The pickers are only initialized here; the date fields' click handlers open them later.
mostCurrent._dto.Initialize(mostCurrent.activityBA,"dto");
mostCurrent._dtd.Initialize(mostCurrent.activityBA,"dtd");
// Runs last, because _displayui places the scroll view below the toolbar using its final height.
_displayui();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Msgbox2 waits for the user's answer, and only the Yes button sends a request. Download2 takes
 * the query parameters as alternating names and values: tag, user_id and sales_id. The progress
 * dialog cannot be cancelled; on a successful jobclose reply, _jobdone hides it, sets saleupdated
 * and finishes the screen.
 */
public static String  _close_click() throws Exception{
httpjob _jobclose = null;
int _res = 0;
_res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Close sales order?"),BA.ObjectToCharSequence("Close"),"Yes","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_jobclose = new httpjob();
_jobclose._initialize(processBA,"jobclose",salesorder.getObject());
_jobclose._download2("https://api.sales.example/close_sales.php",new String[]{"tag","getSalesClose","user_id",mostCurrent._global._userid,"sales_id",mostCurrent._global._selecteditem.salesid});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Closing sales order..."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Opens the product screen without finishing this one.
 */
public static String  _cmdadd_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
return "";
}
/**
 * Builds a form-encoded body. Remarks, addresses, phone numbers and pincodes are URL-encoded as
 * UTF-8, while customer_id, user_id, sales_order_id and the two dates are appended as they are.
 * The dates come from the date fields' tags, not from their labelled text, and status is always
 * sent as ENQ. On a successful job2 reply, _jobdone logs the reply text and finishes the screen.
 */
public static String  _cmdupdate_click() throws Exception{
String _tag = "";
httpjob _job2 = null;
_tag = "";
_tag = "postSalesSave";
_job2 = new httpjob();
_job2._initialize(processBA,"job2",salesorder.getObject());
_job2._poststring("https://api.sales.example/sales_insert.php","tag="+_tag+"&customer_id="+mostCurrent._global._selecteditem.customerid+"&remarks="+java.net.URLEncoder.encode(mostCurrent._txtremarks.getText(),"UTF-8")+"&order_date="+BA.ObjectToString(mostCurrent._txtodate.getTag())+"&delivery_date="+BA.ObjectToString(mostCurrent._txtddate.getTag())+"&user_id="+mostCurrent._global._userid+"&sales_order_id="+mostCurrent._global._selecteditem.salesid+"&billing_address="+java.net.URLEncoder.encode(mostCurrent._baddress.getText(),"UTF-8")+"&delivery_address="+java.net.URLEncoder.encode(mostCurrent._daddress.getText(),"UTF-8")+"&billing_contactno="+java.net.URLEncoder.encode(mostCurrent._bphone.getText(),"UTF-8")+"&delivery_contactno="+java.net.URLEncoder.encode(mostCurrent._dphone.getText(),"UTF-8")+"&billing_pincode="+java.net.URLEncoder.encode(mostCurrent._bpin.getText(),"UTF-8")+"&delivery_pincode="+java.net.URLEncoder.encode(mostCurrent._dpin.getText(),"UTF-8")+"&status=ENQ");
// saleupdated is set as soon as the request is sent, before any reply arrives.
mostCurrent._global._saleupdated = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Works like _close_click but calls the confirm endpoint with tag getSalesConfirm. On a successful
 * jobconfirm reply, _jobdone hides the dialog, sets saleupdated and finishes the screen.
 */
public static String  _confirm_click() throws Exception{
int _res = 0;
httpjob _jobconfirm = null;
_res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Confirm sales order?"),BA.ObjectToCharSequence("Confirm"),"Yes","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_jobconfirm = new httpjob();
_jobconfirm._initialize(processBA,"jobconfirm",salesorder.getObject());
_jobconfirm._download2("https://api.sales.example/confirm_sales.php",new String[]{"tag","getSalesConfirm","user_id",mostCurrent._global._userid,"sales_id",mostCurrent._global._selecteditem.salesid});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Confirming sales order..."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Each view's top is the previous view's top plus its height plus 10 dip. Each card starts with a
 * placeholder height (100 or 600 dip) and is then shrunk to its last child's bottom plus 15 dip.
 * The scroll view fills the space below the toolbar; for example, a 1920 px tall screen with a 168
 * px toolbar gives a 1752 px view. Fields first show values from _global._selecteditem until the
 * job1 reply replaces the dates and addresses.
 */
public static String  _displayui() throws Exception{
int _y = 0;
int _w = 0;
int _h = 0;
int _l = 0;
httpjob _job1 = null;
// The inner panel starts at 100%y tall and is set to the real content height at the end of this
// method.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
mostCurrent._pnldetail.Initialize(mostCurrent.activityBA,"");
// The card is 100%x minus 20 dip wide, leaving 10 dip on each side. It must be added before its
// children, because their widths come from pnldetail.getWidth.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnldetail.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The shared background named "card" is applied to the card by the global helper.
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnldetail.getObject()))),"card");
mostCurrent._lblname.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblname.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._lblname.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._global._selecteditem.name));
mostCurrent._lblname.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The name is drawn 3 units larger than the default size. Its height is then set to the measured
// multi-line height, so a long name wraps without being clipped.
mostCurrent._lblname.setTextSize((float) (mostCurrent._lblname.getTextSize()+3));
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._lblname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnldetail.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblname.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblname.getObject()),BA.ObjectToCharSequence(mostCurrent._lblname.getText())));
mostCurrent._txtodate.Initialize(mostCurrent.activityBA,"txtodate");
mostCurrent._txtodate.setText(BA.ObjectToCharSequence("Order Date: "+mostCurrent._global._selecteditem.orderdate));
mostCurrent._txtodate.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// No input type, so the keyboard does not open; touching the field raises the click or focus
// event, which opens the date picker. The tag keeps the bare date for sending.
mostCurrent._txtodate.setInputType(mostCurrent._txtodate.INPUT_TYPE_NONE);
mostCurrent._txtodate.setTag((Object)(mostCurrent._global._selecteditem.orderdate));
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._txtodate.getObject()),mostCurrent._lblname.getLeft(),(int) (mostCurrent._lblname.getTop()+mostCurrent._lblname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lblname.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._txtddate.Initialize(mostCurrent.activityBA,"txtddate");
mostCurrent._txtddate.setText(BA.ObjectToCharSequence("Delivery Date: "+mostCurrent._global._selecteditem.deliverydate));
mostCurrent._txtddate.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtddate.setInputType(mostCurrent._txtddate.INPUT_TYPE_NONE);
mostCurrent._txtddate.setTag((Object)(mostCurrent._global._selecteditem.deliverydate));
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._txtddate.getObject()),mostCurrent._txtodate.getLeft(),(int) (mostCurrent._txtodate.getTop()+mostCurrent._txtodate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._txtodate.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// The remarks field has an empty event name, so it raises no events. It is multi-line and 80 dip
// tall.
mostCurrent._txtremarks.Initialize(mostCurrent.activityBA,"");
mostCurrent._txtremarks.setText(BA.ObjectToCharSequence(mostCurrent._global._selecteditem.remarks));
mostCurrent._txtremarks.setHint("Remarks");
mostCurrent._txtremarks.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnldetail.AddView((android.view.View)(mostCurrent._txtremarks.getObject()),mostCurrent._txtddate.getLeft(),(int) (mostCurrent._txtddate.getTop()+mostCurrent._txtddate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._txtddate.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._pnldetail.setHeight((int) (mostCurrent._txtremarks.getTop()+mostCurrent._txtremarks.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnlbill.Initialize(mostCurrent.activityBA,"");
// The billing card goes 10 dip below the detail card, with the same left edge and width.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlbill.getObject()),mostCurrent._pnldetail.getLeft(),(int) (mostCurrent._pnldetail.getTop()+mostCurrent._pnldetail.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._pnldetail.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600)));
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlbill.getObject()))),"card");
mostCurrent._lblbtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblbtitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._lblbtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblbtitle.setText(BA.ObjectToCharSequence("Billing"));
mostCurrent._lblbtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lblbtitle.setTextSize((float) (mostCurrent._lblbtitle.getTextSize()+3));
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._lblbtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnlbill.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblbtitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblbtitle.getObject()),BA.ObjectToCharSequence(mostCurrent._lblbtitle.getText())));
mostCurrent._baddress.Initialize(mostCurrent.activityBA,"baddress");
mostCurrent._baddress.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._baddress.setHint("Address");
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._baddress.getObject()),mostCurrent._lblbtitle.getLeft(),(int) (mostCurrent._lblbtitle.getTop()+mostCurrent._lblbtitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lblbtitle.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// Makes the address box three lines tall: the measured height of one line of sample text times
// three.
mostCurrent._baddress.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._baddress.getObject()),BA.ObjectToCharSequence("ABCD"))*3));
mostCurrent._bpin.Initialize(mostCurrent.activityBA,"bpin");
mostCurrent._bpin.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Pincode fields use the numeric keypad and contact fields the phone keypad.
mostCurrent._bpin.setInputType(mostCurrent._bpin.INPUT_TYPE_NUMBERS);
mostCurrent._bpin.setHint("Pincode");
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._bpin.getObject()),mostCurrent._baddress.getLeft(),(int) (mostCurrent._baddress.getTop()+mostCurrent._baddress.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._baddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._bphone.Initialize(mostCurrent.activityBA,"bphone");
mostCurrent._bphone.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bphone.setInputType(mostCurrent._bphone.INPUT_TYPE_PHONE);
mostCurrent._bphone.setHint("Contact No");
// The phone field sits below the pincode field but takes its left edge and width from the address
// field.
mostCurrent._pnlbill.AddView((android.view.View)(mostCurrent._bphone.getObject()),mostCurrent._baddress.getLeft(),(int) (mostCurrent._bpin.getTop()+mostCurrent._bpin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._baddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._pnlbill.setHeight((int) (mostCurrent._bphone.getTop()+mostCurrent._bphone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnldel.Initialize(mostCurrent.activityBA,"");
// The delivery card goes 10 dip below the billing card's final height, which is why the billing
// card is resized first.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnldel.getObject()),mostCurrent._pnldetail.getLeft(),(int) (mostCurrent._pnlbill.getTop()+mostCurrent._pnlbill.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._pnldetail.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600)));
mostCurrent._global._setninepatchview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnldel.getObject()))),"card");
mostCurrent._lbldtitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbldtitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._lbldtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbldtitle.setText(BA.ObjectToCharSequence("Delivery"));
mostCurrent._lbldtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lbldtitle.setTextSize((float) (mostCurrent._lbldtitle.getTextSize()+3));
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._lbldtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._pnldel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lbldtitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbldtitle.getObject()),BA.ObjectToCharSequence(mostCurrent._lbldtitle.getText())));
mostCurrent._imgcopy.Initialize(mostCurrent.activityBA,"imgcopy");
mostCurrent._imgcopy.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imgcopy.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_content_copy_grey600_48dp.png").getObject()));
// Places a 35 dip square icon on the title row, 10 dip inside the card's right edge. For a 1000 px
// card at density 3, that gives 1000 - 105 - 30 = 865 px from the left.
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._imgcopy.getObject()),(int) (mostCurrent._pnldel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lbldtitle.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._daddress.Initialize(mostCurrent.activityBA,"daddress");
mostCurrent._daddress.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._daddress.setHint("Address");
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._daddress.getObject()),mostCurrent._lbldtitle.getLeft(),(int) (mostCurrent._lbldtitle.getTop()+mostCurrent._lbldtitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._lbldtitle.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._daddress.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._daddress.getObject()),BA.ObjectToCharSequence("ABCD"))*3));
mostCurrent._dpin.Initialize(mostCurrent.activityBA,"dpin");
mostCurrent._dpin.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dpin.setInputType(mostCurrent._dpin.INPUT_TYPE_NUMBERS);
mostCurrent._dpin.setHint("Pincode");
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._dpin.getObject()),mostCurrent._daddress.getLeft(),(int) (mostCurrent._daddress.getTop()+mostCurrent._daddress.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._daddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._dphone.Initialize(mostCurrent.activityBA,"dphone");
mostCurrent._dphone.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dphone.setInputType(mostCurrent._dphone.INPUT_TYPE_PHONE);
mostCurrent._dphone.setHint("Contact No");
mostCurrent._pnldel.AddView((android.view.View)(mostCurrent._dphone.getObject()),mostCurrent._daddress.getLeft(),(int) (mostCurrent._dpin.getTop()+mostCurrent._dpin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._daddress.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._pnldel.setHeight((int) (mostCurrent._dphone.getTop()+mostCurrent._dphone.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_y = 0;
// Both buttons are placed relative to the bottom of the delivery card.
_y = (int) (mostCurrent._pnldel.getTop()+mostCurrent._pnldel.getHeight());
_w = 0;
// For a 1080 px wide screen, the width is 60% of it, 648 px, and the left offset is (1080 - 648) /
// 2 = 216 px.
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA);
_h = 0;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_l = 0;
// Buttons are centred horizontally.
_l = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2);
mostCurrent._cmdupdate.Initialize(mostCurrent.activityBA,"cmdupdate");
mostCurrent._cmdupdate.setText(BA.ObjectToCharSequence("Update"));
mostCurrent._cmdupdate.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (145),(int) (234)));
mostCurrent._cmdupdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The Update button starts 30 dip below the delivery card.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._cmdupdate.getObject()),_l,(int) (_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_w,_h);
mostCurrent._cmdadd.Initialize(mostCurrent.activityBA,"cmdadd");
mostCurrent._cmdadd.setText(BA.ObjectToCharSequence("Add Products"));
mostCurrent._cmdadd.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (150),(int) (136)));
mostCurrent._cmdadd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The Add Products button sits 20 dip below Update, with the same left offset and size.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._cmdadd.getObject()),_l,(int) (mostCurrent._cmdupdate.getTop()+mostCurrent._cmdupdate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_w,_h);
// The inner panel ends 30 dip below the last button, so every view can be scrolled into sight.
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._cmdadd.getTop()+mostCurrent._cmdadd.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_job1 = new httpjob();
_job1._initialize(processBA,"job1",salesorder.getObject());
// The reply is handled by _parsejson, which also hides the progress dialog shown next.
_job1._download2("https://api.sales.example/updateshow_sales.php",new String[]{"tag","getSalesUpdate","sales_id",mostCurrent._global._selecteditem.salesid});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading customer details..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Keeps the bare date in the tag, which _cmdupdate_click sends, and shows it with its label in the
 * text. The selected item's stored date is not changed, so _txtddate_click reopens the picker on
 * that stored date.
 */
public static String  _dtd_ondateset(int _year,int _month,int _day) throws Exception{
String _d = "";
// Month 3 and day 14 become 03 and 14; month 11 and day 25 are used unchanged.
_d = "";
// Month and day are zero-padded to two digits.
_d = BA.NumberToString(_year)+"-"+(_month<10 ? "0"+BA.NumberToString(_month) : BA.NumberToString(_month))+"-"+(_day<10 ? "0"+BA.NumberToString(_day) : BA.NumberToString(_day));
mostCurrent._txtddate.setTag((Object)(_d));
mostCurrent._txtddate.setText(BA.ObjectToCharSequence("Delivery Date: "+_d));
return "";
}
/**
 * Same as _dtd_ondateset, but for the order date. The picked value goes only into the field's tag
 * and text.
 */
public static String  _dto_ondateset(int _year,int _month,int _day) throws Exception{
String _d = "";
// Month 9 and day 5 become 09 and 05; values of 10 or more are used unchanged.
_d = "";
// Month and day are zero-padded to two digits.
_d = BA.NumberToString(_year)+"-"+(_month<10 ? "0"+BA.NumberToString(_month) : BA.NumberToString(_month))+"-"+(_day<10 ? "0"+BA.NumberToString(_day) : BA.NumberToString(_day));
mostCurrent._txtodate.setTag((Object)(_d));
mostCurrent._txtodate.setText(BA.ObjectToCharSequence("Order Date: "+_d));
return "";
}
/**
 * Creates new wrappers each time an instance is created, so a recreated screen does not reuse the
 * views of the previous one. The billing and delivery records are created here but stay
 * uninitialized until _parsejson runs.
 */
public static String  _globals() throws Exception{
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._ar = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbill = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtodate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtddate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtremarks = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._dto = new de.donmanfred.DateTimePicker();
mostCurrent._dtd = new de.donmanfred.DateTimePicker();
mostCurrent._billing = new _contacttype();
mostCurrent._delivery = new _contacttype();
mostCurrent._baddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bpin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._daddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dpin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._dphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cmdupdate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgcopy = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Overwrites whatever is typed in the delivery fields with the current billing text.
 */
public static String  _imgcopy_click() throws Exception{
mostCurrent._daddress.setText(BA.ObjectToCharSequence(mostCurrent._baddress.getText()));
mostCurrent._dphone.setText(BA.ObjectToCharSequence(mostCurrent._bphone.getText()));
mostCurrent._dpin.setText(BA.ObjectToCharSequence(mostCurrent._bpin.getText()));
return "";
}
/**
 * A long press only shows a short hint about what the icon does.
 */
public static String  _imgcopy_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Copy billing details"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Job names map to 0 to 3 in the listed order; for example, jobconfirm gives 2, and any other name
 * matches no case. job1 fills the fields; job2 logs the reply and finishes; jobconfirm and
 * jobclose hide the progress dialog, set saleupdated and finish. When a job reports failure, the
 * progress dialog is hidden and its error message is shown. Every job is then released.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"job1","job2","jobconfirm","jobclose")) {
case 0: {
_parsejson(_job._getstring());
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("43080198",_job._getstring(),0);
mostCurrent._activity.Finish();
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._global._saleupdated = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._global._saleupdated = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 break; }
}
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
/**
 * Expects a top-level JSON array and reads only its first element as an object. The records are
 * reset and then filled from the reply's keys. The date labels and their tags are updated, so
 * Update sends the reply's dates unless one is picked afterwards. The progress
 * dialog opened by _displayui is hidden at the end.
 */
public static String  _parsejson(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_l = new anywheresoftware.b4a.objects.collections.List();
_parser.Initialize(_json);
_l = _parser.NextArray();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get((int) (0)))));
mostCurrent._billing.Initialize();
mostCurrent._delivery.Initialize();
mostCurrent._txtodate.setText(BA.ObjectToCharSequence("Order Date: "+BA.ObjectToString(_m.Get((Object)("order_date")))));
mostCurrent._txtodate.setTag((Object)(BA.ObjectToString(_m.Get((Object)("order_date")))));
mostCurrent._txtddate.setText(BA.ObjectToCharSequence("Delivery Date: "+BA.ObjectToString(_m.Get((Object)("delivery_date")))));
mostCurrent._txtddate.setTag((Object)(BA.ObjectToString(_m.Get((Object)("delivery_date")))));
mostCurrent._billing.address = BA.ObjectToString(_m.Get((Object)("billing_address")));
mostCurrent._billing.Phone = BA.ObjectToString(_m.Get((Object)("billing_contactno")));
mostCurrent._billing.pincode = BA.ObjectToString(_m.Get((Object)("billing_pincode")));
mostCurrent._delivery.address = BA.ObjectToString(_m.Get((Object)("delivery_address")));
mostCurrent._delivery.Phone = BA.ObjectToString(_m.Get((Object)("delivery_contactno")));
mostCurrent._delivery.pincode = BA.ObjectToString(_m.Get((Object)("delivery_pincode")));
// Every occurrence of the text null is removed from each value before it is shown in its field.
mostCurrent._baddress.setText(BA.ObjectToCharSequence(mostCurrent._billing.address.replace("null","")));
mostCurrent._bphone.setText(BA.ObjectToCharSequence(mostCurrent._billing.Phone.replace("null","")));
mostCurrent._bpin.setText(BA.ObjectToCharSequence(mostCurrent._billing.pincode.replace("null","")));
mostCurrent._daddress.setText(BA.ObjectToCharSequence(mostCurrent._delivery.address.replace("null","")));
mostCurrent._dphone.setText(BA.ObjectToCharSequence(mostCurrent._delivery.Phone.replace("null","")));
mostCurrent._dpin.setText(BA.ObjectToCharSequence(mostCurrent._delivery.pincode.replace("null","")));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the picker from the selected item's delivery date, split on "-" into year, month and day,
 * with each part parsed as a number so that "07" becomes 7. An empty stored date uses today's day,
 * month and year instead. The picker is opened with event name dtd, so the chosen date reaches
 * _dtd_ondateset.
 */
public static String  _txtddate_click() throws Exception{
int _d = 0;
int _m = 0;
int _y = 0;
String[] _parts = null;
Arrays.fill(new String[(int) (0)],"");
_d = 0;
_m = 0;
_y = 0;
if ((mostCurrent._global._selecteditem.deliverydate).equals("") == false) { 
_parts = mostCurrent._global._selecteditem.deliverydate.split("-");
_y = (int)(Double.parseDouble(_parts[(int) (0)]));
_m = (int)(Double.parseDouble(_parts[(int) (1)]));
_d = (int)(Double.parseDouble(_parts[(int) (2)]));
 }else {
_d = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_m = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_y = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
mostCurrent._dtd.DatePicker(mostCurrent.activityBA,"dtd",_y,_m,_d);
return "";
}
/**
 * Opens the picker when the field gains focus as well as when it is clicked, since the field takes
 * no typed input.
 */
public static String  _txtddate_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_txtddate_click();};
return "";
}
/**
 * Same as _txtddate_click, but for the order date and the dto picker.
 */
public static String  _txtodate_click() throws Exception{
int _d = 0;
int _m = 0;
int _y = 0;
String[] _parts = null;
Arrays.fill(new String[(int) (0)],"");
_d = 0;
_m = 0;
_y = 0;
if ((mostCurrent._global._selecteditem.orderdate).equals("") == false) { 
_parts = mostCurrent._global._selecteditem.orderdate.split("-");
_y = (int)(Double.parseDouble(_parts[(int) (0)]));
_m = (int)(Double.parseDouble(_parts[(int) (1)]));
_d = (int)(Double.parseDouble(_parts[(int) (2)]));
 }else {
_d = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_m = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_y = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
mostCurrent._dto.DatePicker(mostCurrent.activityBA,"dto",_y,_m,_d);
return "";
}
/**
 * Opens the order date picker when the field gains focus; losing focus does nothing.
 */
public static String  _txtodate_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_txtodate_click();};
return "";
}
}
