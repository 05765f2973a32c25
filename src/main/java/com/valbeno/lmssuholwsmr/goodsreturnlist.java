/*
 * Shows the goods return records for the current user as a scrollable list, one row per record,
 * downloaded as JSON from the server at _global._baseurl. The upper half connects Android
 * lifecycle, menu and key callbacks to named event subs through processBA. onCreate waits for the
 * first layout, and afterFirstLayout then runs the globals, activity_create and activity_resume in
 * that order. activity_create sets _global._editingperformed, so the resume that follows starts
 * _downloadmrlist. _jobdone passes the reply to _loadmrlist, which fills the static _mr array and
 * calls _addrow for each record. Row taps store the chosen record in _global and open another
 * activity.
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
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One instance is live at a time. The static fields below hold state across instances, and the
 * event subs reach the live views through mostCurrent.
 */
public class goodsreturnlist extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; static subs that read mostCurrent's views need it non-null.
	 */
	public static goodsreturnlist mostCurrent;
	/**
	 * Set true once WaitForLayout has handed off to afterFirstLayout, which stops further polling.
	 * onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed to that
	 * sub as its argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate only and reused by every later instance,
	 * so event subs stay loaded across activity recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this layout. It stays null until afterFirstLayout runs, and
	 * onResume relies on that to tell a first creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and turned into real menu entries by
     * onCreateOptionsMenu. Created lazily, so null means no items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it
     * and leave a single live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null means not yet looked up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because WaitForLayout and afterFirstLayout only act on the
        // instance held in mostCurrent.
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the event subs of this
		// class and records the screen density used by BALayout for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.goodsreturnlist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (goodsreturnlist).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the link to any earlier instance's activityBA; afterFirstLayout installs the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the new WaitForLayout does not return at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is queued here, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the layout has a measured width, then runs afterFirstLayout on the
     * current instance exactly once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            // Width 0 means Android has not measured the layout yet, so the check is queued again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params so the size stays fixed from here
            // on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the per-instance runtime and then raises, in order, the globals, activity_create and
     * activity_resume. _globals must run before activity_create, because it creates the toolbar
     * and scroll wrappers that activity_create uses.
     */
    private void afterFirstLayout() {
        // Another instance may have become current while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.goodsreturnlist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE is raised with the runtime
        // objects before the wrapper is set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.goodsreturnlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (goodsreturnlist) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because it may no longer be this instance after
		// activity_create; resume is raised only if it still is.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (goodsreturnlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so menu items added during
        // activity_create appear. Any failure is only printed.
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
		// The list is created on the first call; items keep the order in which they were added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the home button when an activity_actionbarhomeclick sub exists. A hook returning
	 * true takes over the menu. Otherwise one entry is built per stored item, and false is
	 * returned when there are none, so no menu is shown.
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
                    if (bmi.addToBar) {
				        // The value 1 is the MenuItem "show if room" flag, applied only to items
				        // added with addToBar true, such as the Refresh item.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. For example, "refresh" gives a listener
			// that raises refresh_click, which runs _refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is treated as the toolbar's home or up button and raises
    // activity_actionbarhomeclick, which finishes the activity.
    if (item.getItemId() == 16908332) {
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
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event name plus "_click" from the UI thread, with the item title as the
	 * sender.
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
     * The class is used as the event target for HttpJob callbacks, so _jobdone of this class
     * receives the results.
     */
    public static Class<?> getObject() {
		return goodsreturnlist.class;
	}
    
    /**
     * A hook gets the key first. With an activity_keypress sub present, Back on SDK 18 and above
     * is consumed at once and handled on a later handler pass, while other keys are handled right
     * away and may fall through to the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress. A null or true result consumes the key. A false result for Back
     * finishes the activity explicitly, because on the delayed path the key was already consumed.
     * run ignores the returned value.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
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
        // The sub lookup is cached after the first key-up, like onKeySubExist.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null or true result from activity_keyup consumes the key; false falls through to
            // the default handling.
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause while creation is still waiting for layout, or when a newer instance
        // has taken over.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open Msgbox before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (goodsreturnlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (goodsreturnlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so a
        // queued ResumeMessage for this instance does nothing.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only hidden, not finishing, is recorded so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the leftover link so a later onCreate does not finish an already destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When activityBA is null, afterFirstLayout raises the resume itself; posting here as well
        // would raise activity_resume twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, and only if the instance it was made for is
     * still mostCurrent.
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
            BA.LogInfo("** Activity (goodsreturnlist) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to processBA first; the hook then receives only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals below.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each entry is reported separately with its name and a flag. A grant result of 0
        // (PERMISSION_GRANTED) gives true; anything else gives false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    // Runs the process globals of the main module through reflection.
    public static void initializeProcessGlobals() {
        try {
            // Any failure, such as a missing main class, is rethrown as a RuntimeException and
            // stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Process-wide records filled by _loadmrlist by position in the JSON array. The 500 slots come
 * from _process_globals and survive activity recreation.
 */
public static com.valbeno.lmssuholwsmr.mrlist._mrtype[] _mr = null;
/**
 * Number of records parsed by the last load; _loadmrlist resets it to 0 before each pass.
 */
public static int _mrcount = 0;
/**
 * Set in activity_create when a file named "staffmode" exists in the internal folder; only its
 * presence is checked. It adds a customer line to each row and enables price parsing.
 */
public static boolean _staffmode = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _list = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
/**
 * Row panels whose index matches _mr. Each panel's tag holds that index, and _pnlrow_click reads
 * it back.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlrow = null;
/**
 * Per-row "received" images, created only for records whose status is not "REQ". Their tag holds
 * the row index for _received_click.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper[] _img2 = null;
public b4a.example.dialogs _dialogs = null;
public com.valbeno.lmssuholwsmr.main _main = null;
public com.valbeno.lmssuholwsmr.login _login = null;
public com.valbeno.lmssuholwsmr.dashboard _dashboard = null;
public com.valbeno.lmssuholwsmr.global _global = null;
public com.valbeno.lmssuholwsmr.salesorder _salesorder = null;
public com.valbeno.lmssuholwsmr.addproducts _addproducts = null;
public com.valbeno.lmssuholwsmr.newsalesorder _newsalesorder = null;
public com.valbeno.lmssuholwsmr.dashboardplus _dashboardplus = null;
public com.valbeno.lmssuholwsmr.notifications _notifications = null;
public com.valbeno.lmssuholwsmr.mrlist _mrlist = null;
public com.valbeno.lmssuholwsmr.adddamagedproducts _adddamagedproducts = null;
public com.valbeno.lmssuholwsmr.damagedlist _damagedlist = null;
public com.valbeno.lmssuholwsmr.goodsreturnproducts _goodsreturnproducts = null;
public com.valbeno.lmssuholwsmr.mrlistapproved _mrlistapproved = null;
public com.valbeno.lmssuholwsmr.returnlist _returnlist = null;
public com.valbeno.lmssuholwsmr.returnproducts _returnproducts = null;
public com.valbeno.lmssuholwsmr.httputils2service _httputils2service = null;
/**
 * Raised from onOptionsItemSelected; closes the list screen.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Marks _global._editingperformed so the activity_resume raised right after creation downloads the
 * list. It also reads the file flags, builds the toolbar, adds the Refresh menu item and creates
 * the scroll area.
 */
public static String  _activity_create(boolean _firstprocedure) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"staffmode")) { 
_staffmode = anywheresoftware.b4a.keywords.Common.True;};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl")) { 
// When the file "baseurl" exists, its text replaces _global._baseurl for every later request.
mostCurrent._global._baseurl = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"baseurl");};
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
// Toolbar height rule: 64dip on screens over 6.5 inches, 56dip in portrait (width smaller than
// height) and 48dip in landscape. For example, a 5-inch phone held sideways gets 48dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));}
else {
if ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA))) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));}
else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));};};
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Goods Return List"));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_icon = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(mostCurrent._ar.GetApplicationDrawable("ic_refresh_white_24dp")));
// The icon comes from the app's drawables. The final True puts the item in the bar, and a tap
// raises refresh_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh Return List"),"refresh",_icon.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
// Must run after the toolbar height is set, because _displayui places the scroll view below the
// toolbar.
_displayui();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reloads only while the flag is set, then clears it. Returning to this screen therefore reloads
// only when _global._editingperformed has been set to True again.
if (mostCurrent._global._editingperformed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._global._editingperformed = anywheresoftware.b4a.keywords.Common.False;
_downloadmrlist();
 };
return "";
}
/**
 * Builds row i below the last view already in the scroll panel. For example, at 360dip width: row
 * height 60, padding 5, icon 50 (60 minus 2×5), text width 360 − 100 − 30 = 230. Rows must be
 * added in index order, because the position comes from the previous separator.
 */
public static String  _addrow(int _i) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _text = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _rh = 0;
int _lp = 0;
int _is = 0;
int _ts = 0;
int _ltp = 0;
int _imgtop = 0;
anywheresoftware.b4a.objects.LabelWrapper _seperator = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_text = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_su = new anywheresoftware.b4a.objects.StringUtils();
_rh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_lp = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_is = (int) (_rh-_lp*2);
_ts = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_is*2-_lp*6);
_ltp = 0;
if (_i==0) { 
_ltp = (int) (0);
 }else {
// Starts at the bottom of the last child, which is the previous row's separator. For example, row
// 0 sits at top 6 with height 60 and its separator at 69, 1dip tall, so row 1's top is 70 + 6 =
// 76.
_ltp = (int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight());};
mostCurrent._pnlrow[_i].Initialize(mostCurrent.activityBA,"pnlrow");
mostCurrent._pnlrow[_i].setTag((Object)(_i));
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// A status of "REQ" shows the importance icon; any other status shows the ok icon.
if ((_mr[_i].status).equals("REQ")) { 
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-high-importance-96.png");
 }else {
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-ok-96.png");
 };
_img.setBitmap(_bm.getObject());
mostCurrent._pnlrow[_i].AddView((android.view.View)(_img.getObject()),_lp,_lp,_is,_is);
if (_staffmode) { 
// The marker pairs are styled below: bold for the record number, 0.9 size for the customer name
// and 0.8 size for the date.
_text.Initialize(BA.ObjectToCharSequence(("<bold>"+_mr[_i].mrno+"<bold>\n"+"<scale9>"+_mr[_i].customername+"<scale9>\n"+"<scale>"+_mr[_i].mrdate+"<scale>")));
 }else {
_text.Initialize(BA.ObjectToCharSequence(("<bold>"+_mr[_i].mrno+"<bold>\n"+"<scale>"+_mr[_i].mrdate+"<scale>")));
 };
_text = _text.Style2((int) (1),"<bold>");
_text = _text.RelativeSize2((float) (0.8),"<scale>");
_text = _text.RelativeSize2((float) (0.9),"<scale9>");
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Text is drawn 3 units larger than the label's default size.
_lbl.setTextSize((float) (_lbl.getTextSize()+3));
_lbl.setText(BA.ObjectToCharSequence(_text.getObject()));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The text starts two paddings to the right of the icon, at 5 + 50 + 10 = 65dip with the numbers
// above.
mostCurrent._pnlrow[_i].AddView((android.view.View)(_lbl.getObject()),(int) (_img.getLeft()+_img.getWidth()+_lp+_lp),(int) (0),_ts,_rh);
if (_staffmode) { 
// In staff mode, the label is resized to its measured three-line height and the row takes that
// height. The second icon is centred vertically: a measured height of 80 with icon 50 gives a top
// of 15.
_lbl.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_lbl.getText()));
_rh = _lbl.getHeight();
_imgtop = (int) ((_rh-_is)/(double)2);
 }else {
_imgtop = _lp;
 };
// Only rows that are not "REQ" get the box image. Its event prefix "received" routes taps to
// _received_click, and it starts hidden.
if ((_mr[_i].status).equals("REQ") == false) { 
mostCurrent._img2[_i].Initialize(mostCurrent.activityBA,"received");
mostCurrent._img2[_i].setTag((Object)(_i));
mostCurrent._img2[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._img2[_i].setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-cardboard-box-filled-100.png").getObject());
mostCurrent._pnlrow[_i].AddView((android.view.View)(mostCurrent._img2[_i].getObject()),(int) (_lbl.getLeft()+_lbl.getWidth()+_lp),_imgtop,_is,_is);
mostCurrent._img2[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Placed 6dip below the previous separator, at full width, using _rh, which staff mode may have
// changed.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlrow[_i].getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))+_ltp),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_rh);
_seperator = new anywheresoftware.b4a.objects.LabelWrapper();
_seperator.Initialize(mostCurrent.activityBA,"");
_seperator.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// A 1dip gray separator sits 3dip below the row. It becomes the last view, which the next _addrow
// and the final height calculation in _loadmrlist read.
mostCurrent._scroll.getPanel().AddView((android.view.View)(_seperator.getObject()),(int) (0),(int) (mostCurrent._pnlrow[_i].getTop()+mostCurrent._pnlrow[_i].getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
public static String  _displayui() throws Exception{
// The inner panel starts at half the screen height; _loadmrlist later sets it to fit the rows.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
// Fills the space below the toolbar, so the toolbar height must already be set.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
return "";
}
/**
 * Requests the return list with the user id and the current time in milliseconds as uid, so each
 * request URL differs. The job name "jobmrlist" sends the reply to case 0 of _jobdone, which hides
 * the dialog shown here.
 */
public static String  _downloadmrlist() throws Exception{
httpjob _job = null;
_job = new httpjob();
_job._initialize(processBA,"jobmrlist",goodsreturnlist.getObject());
_job._download2(mostCurrent._global._baseurl+"mr_gds_recvd_list.php",new String[]{"tag","getGRList","userId",mostCurrent._global._userid,"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Return List..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs before activity_create for each new instance. It creates fresh view wrappers, 500 row
 * panels and 500 images, and resets _staffmode so the file check in activity_create decides it
 * again.
 */
public static String  _globals() throws Exception{
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._ar = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._list = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlrow = new anywheresoftware.b4a.objects.PanelWrapper[(int) (500)];
{
int count = mostCurrent._pnlrow.length;
for (int i = 0;i < count;i++) {
mostCurrent._pnlrow[i] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._img2 = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (500)];
{
int count = mostCurrent._img2.length;
for (int i = 0;i < count;i++) {
mostCurrent._img2[i] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_staffmode = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
// Dispatches on the job name: jobmrlist is index 0, jobread index 1 (ignored) and jobconfirm index
// 2.
switch (BA.switchObjectToInt(_job._jobname,"jobmrlist","jobread","jobconfirm")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("421233669",_job._getstring(),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_loadmrlist(_job._getstring());
_job._release();
 break; }
case 1: {
 break; }
case 2: {
// A reply containing "success" in any letter case starts a new job named "jobmrlist", whose result
// reaches case 0, which hides the progress dialog and rebuilds the list.
if (_job._getstring().toLowerCase().contains("success")) { 
_job._release();
_job = new httpjob();
_job._initialize(processBA,"jobmrlist",goodsreturnlist.getObject());
_job._download2(mostCurrent._global._baseurl+"mr_gds_recvd_list.php",new String[]{"tag","getGRList","userId",mostCurrent._global._userid,"uid",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())});
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job._getstring()),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
 };
 break; }
}
;
 }else {
// A failed job shows its error message as a long toast and hides the progress dialog.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_job._release();
 };
return "";
}
public static String  _list_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
// The value is taken as the record index into _mr.
_i = (int)(BA.ObjectToNumber(_value));
mostCurrent._global._selectedmr = _mr[_i];
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._global._selectedmrindex = _i;
// Records with status "REQ" are opened unlocked and all others locked. The lock is stored as the
// text of the boolean.
if ((_mr[_i].status).equals("REQ")) { 
mostCurrent._global._editinglock = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._global._editinglock = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
return "";
}
/**
 * Parses a JSON array of record maps, clears the scroll panel and fills _mr in array order. Each
 * record's products are nested maps stored under the keys "0" through productcount − 1; a count of
 * 2 reads keys "0" and "1". It calls _addrow once per record, and an empty array leaves no rows.
 */
public static String  _loadmrlist(String _ml) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _mrlist = null;
anywheresoftware.b4a.objects.collections.Map _mrdata = null;
anywheresoftware.b4a.objects.collections.Map _productlist = null;
anywheresoftware.b4a.objects.collections.List _keys = null;
int _lastitem = 0;
int _i = 0;
int _lastproduct = 0;
int _p = 0;
String _pi = "";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_mrdata = new anywheresoftware.b4a.objects.collections.Map();
_productlist = new anywheresoftware.b4a.objects.collections.Map();
_keys = new anywheresoftware.b4a.objects.collections.List();
_jp.Initialize(_ml);
_mrlist = _jp.NextArray();
_lastitem = (int) (Math.min(_mrlist.getSize(), _mr.length)-1);
_mrcount = (int) (0);
mostCurrent._scroll.getPanel().RemoveAllViews();
{
final int step5 = 1;
final int limit5 = _lastitem;
// Inclusive loop from 0 to the last index. An empty array gives a limit of −1, so the body never
// runs.
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_mrdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_mrlist.Get(_i)));
// Slots are reused across loads, so each one is initialized before its fields are filled.
_mr[_i].Initialize();
_mr[_i].mrdate = BA.ObjectToString(_mrdata.Get((Object)("mr_date")));
_mr[_i].mrid = BA.ObjectToString(_mrdata.Get((Object)("mr_id")));
_mr[_i].mrno = BA.ObjectToString(_mrdata.Get((Object)("mr_no")));
_mr[_i].status = BA.ObjectToString(_mrdata.Get((Object)("status")));
_mr[_i].productcount = (int) (BA.ObjectToNumber(_mrdata.Get((Object)("productcount"))));
// customername is only assigned when the key is present in the record.
if (_mrdata.ContainsKey((Object)("customername"))) { 
_mr[_i].customername = BA.ObjectToString(_mrdata.Get((Object)("customername")));
 };
// productcount drives the inner loop; 0 reads no products.
_lastproduct = (int) (_mr[_i].productcount-1);
{
final int step16 = 1;
final int limit16 = _lastproduct;
for (_p = (int) (0); (step16 > 0 && _p <= limit16) || (step16 < 0 && _p >= limit16); _p = ((int)(0 + _p + step16))) {
_pi = BA.NumberToString(_p);
_productlist = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_mrdata.Get((Object)(_pi))));
_mr[_i].product[_p].Initialize();
_mr[_i].product[_p].gradeid = BA.ObjectToString(_productlist.Get((Object)("grade_id")));
_mr[_i].product[_p].gradename = BA.ObjectToString(_productlist.Get((Object)("grade")));
_mr[_i].product[_p].productid = BA.ObjectToString(_productlist.Get((Object)("product_id")));
_mr[_i].product[_p].productname = BA.ObjectToString(_productlist.Get((Object)("productname")));
_mr[_i].product[_p].qty = BA.ObjectToString(_productlist.Get((Object)("qty")));
_mr[_i].product[_p].unitid = BA.ObjectToString(_productlist.Get((Object)("unit_id")));
_mr[_i].product[_p].unitname = BA.ObjectToString(_productlist.Get((Object)("unit")));
_mr[_i].product[_p].remark = BA.ObjectToString(_productlist.Get((Object)("remarks")));
_mr[_i].product[_p].id = BA.ObjectToString(_productlist.Get((Object)("id")));
// Price is read only in staff mode. A missing value or the text "null" becomes "0".
if (_staffmode) { 
if (_productlist.Get((Object)("price"))!= null && _productlist.Get((Object)("price")).equals((Object)("null")) == false) { 
_mr[_i].product[_p].price = BA.ObjectToString(_productlist.Get((Object)("price")));
 }else {
_mr[_i].product[_p].price = "0";
 };
 };
// The text "null" from the server becomes an empty remark.
if ((_mr[_i].product[_p].remark).equals("null")) { 
_mr[_i].product[_p].remark = "";};
// reqqty and recqty default to "0" when their keys are absent.
if (_productlist.ContainsKey((Object)("reqqty"))) { 
_mr[_i].product[_p].reqqty = BA.ObjectToString(_productlist.Get((Object)("reqqty")));
 }else {
_mr[_i].product[_p].reqqty = "0";
 };
if (_productlist.ContainsKey((Object)("recqty"))) { 
_mr[_i].product[_p].recqty = BA.ObjectToString(_productlist.Get((Object)("recqty")));
 }else {
_mr[_i].product[_p].recqty = "0";
 };
// A grade of "null" or "-1", in any letter case, shows as "NA". Only the name changes; gradeid
// keeps the server value.
if (BA.ObjectToString(_productlist.Get((Object)("grade"))).toLowerCase().equals("null") || BA.ObjectToString(_productlist.Get((Object)("grade"))).toLowerCase().equals("-1")) { 
_mr[_i].product[_p].gradename = "NA";};
// Non-numeric quantities become "0", so qty, reqqty and recqty always hold numeric text.
if (!anywheresoftware.b4a.keywords.Common.IsNumber(_mr[_i].product[_p].qty)) { 
_mr[_i].product[_p].qty = "0";};
if (!anywheresoftware.b4a.keywords.Common.IsNumber(_mr[_i].product[_p].reqqty)) { 
_mr[_i].product[_p].reqqty = "0";};
if (!anywheresoftware.b4a.keywords.Common.IsNumber(_mr[_i].product[_p].recqty)) { 
_mr[_i].product[_p].recqty = "0";};
 }
};
// The count goes up before _addrow, so rows and _mrcount stay in step.
_mrcount = (int) (_mrcount+1);
_addrow(_i);
 }
};
// The panel height is the bottom of the last separator plus 10dip. With no records, it falls back
// to half the screen height.
if (_mrcount>0) { 
mostCurrent._scroll.getPanel().setHeight(mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }else {
mostCurrent._scroll.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
 };
return "";
}
public static String  _pnlrow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _pnl = null;
int _i = 0;
_pnl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The sender is the tapped row panel; its tag holds the row index.
_pnl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_i = (int)(BA.ObjectToNumber(_pnl.getTag()));
mostCurrent._global._selectedmr = _mr[_i];
mostCurrent._global._editingmode = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._global._selectedmrindex = _i;
// Unlike _list_itemclick, the lock is always "false" here, whatever the record's status.
mostCurrent._global._editinglock = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._goodsreturnproducts.getObject()));
return "";
}
/**
 * Creates the 500 record slots once per process, before any load writes into them.
 */
public static String  _process_globals() throws Exception{
_mr = new com.valbeno.lmssuholwsmr.mrlist._mrtype[(int) (500)];
{
int count = _mr.length;
for (int i = 0;i < count;i++) {
_mr[i] = new com.valbeno.lmssuholwsmr.mrlist._mrtype();
}
}
;
_mrcount = 0;
return "";
}
/**
 * Asks for a multiline remark to confirm delivery of the tapped record. On Yes, it posts the
 * record id and the URL-encoded remark as form text under job name "jobconfirm" and shows a
 * progress dialog, which _jobdone hides. Any other answer does nothing.
 */
public static String  _received_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
flm.b4a.betterdialogs.BetterDialogs _bd = null;
int _i = 0;
String _json = "";
httpjob _job = null;
flm.b4a.betterdialogs.BetterDialogs.InputParams _ip = null;
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_bd = new flm.b4a.betterdialogs.BetterDialogs();
_ip = new flm.b4a.betterdialogs.BetterDialogs.InputParams();
_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_i = (int)(BA.ObjectToNumber(_lbl.getTag()));
_ip.Initialize();
_ip.setHint("Remarks");
_ip.HintColor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_ip.setMultiline(anywheresoftware.b4a.keywords.Common.True);
_ip.setQuestion("Confirm you have received "+_mr[_i].mrno+" ordered on "+_mr[_i].mrdate+"?");
_ip.setWithSuggestions(anywheresoftware.b4a.keywords.Common.True);
_json = "";
if (_bd.InputBox("Confirm Delivery",_ip,"Yes","No","",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_job = new httpjob();
// The remark is URL-encoded as UTF-8 so characters such as & or spaces do not break the form body.
_json = _su.EncodeUrl(_ip.getAnswer(),"UTF8");
_job._initialize(processBA,"jobconfirm",goodsreturnlist.getObject());
_job._poststring(mostCurrent._global._baseurl+"mr_recieved.php","tag=MRrecieved"+"&"+"mr_id="+_mr[_i].mrid+"&"+"remarks="+_json);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Confirming delivery of "+_mr[_i].mrid),anywheresoftware.b4a.keywords.Common.False);
}else {
 };
return "";
}
/**
 * Raised by the Refresh menu item; reloads the list whatever the state of the editing flag.
 */
public static String  _refresh_click() throws Exception{
_downloadmrlist();
return "";
}
}
