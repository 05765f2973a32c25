/*
 * Android screen that downloads a list of return records over HTTP and shows each one as a row in
 * a scroll view. Android lifecycle callbacks are turned into named events on the process-wide BA
 * object, and the static underscore methods below handle those events. onCreate waits for the
 * first layout, then afterFirstLayout raises globals, activity_create and activity_resume in that
 * order. On resume, _downloadmrlist sends a request; _jobdone receives the reply and passes it to
 * _loadmrlist, which fills the static _mr array and calls _addrow once per record. Tapping a row
 * stores the selection in _global and opens another screen; _received_click posts a delivery
 * confirmation.
 */
package com.valbeno.lmssuholwsmr;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields are shared by every instance of this screen, so a recreated instance takes over
 * mostCurrent and the data in _mr instead of getting its own copies.
 */
public class returnlist extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that receives events. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; every static handler reaches views through it.
	 */
	public static returnlist mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero width. onCreate resets it, so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process has been raised; its value is
	 * passed to the handler as firstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, on the first onCreate in the process, from the application context, so it
	 * outlives any single instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one instance stays alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
        /**
         * Caches the subExists lookup, so the handler lookup runs only on the first key event of
         * each instance.
         */
        private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
// Set first so WaitForLayout and any event raised during creation see this instance.
mostCurrent = this;
 
        // Only the first creation in the process builds processBA, registers this class's handler
        // methods and sets the device scale; later creations reuse them.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.returnlist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// On re-creation, a still-living earlier instance is finished here.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (returnlist).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the stale activity BA reference; afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling for the layout starts here only when startFromActivity returns true; the
        // runnable is also handed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout has a nonzero width, then pins that
	 * size and runs afterFirstLayout once. For example, if the first two polls see width 0, the
	 * third runs about 15 ms after the first. It returns quietly if the work is already done or no
	 * instance is current.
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
			// Pins the layout params to the measured pixel size before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order here matters: the view wrappers are created in _globals, and _activity_create uses
	 * them, so initializeGlobals must run before activity_create is raised. Resume is raised only
	 * after create.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it was polling; only the current one
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.returnlist");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.returnlist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (returnlist) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance receives false.
		isFirst = false;
		// Checked again because activity_create runs handler code; if another instance became
		// current meanwhile, resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (returnlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and above, so the menu is
        // rebuilt with the items that activity_create added through addMenuItem.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * The list is created on first use and keeps items in the order they were added; an item added
     * twice appears twice. onCreateOptionsMenu reads it.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Reflection failures are printed and do not stop the menu from being built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				// Items flagged addToBar get setShowAsAction with 1, called through reflection.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and the listener raises it with "_click" appended; for
			// example, "refresh" becomes refresh_click, which _refresh_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
			
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises activity_actionbarhomeclick, and that handler finishes the screen.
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
    // Always returns true so the menu is still shown whatever the hook does.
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
       // The event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the click event with the item title as the sender.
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
         * Returns this class itself; HTTP jobs and StartActivity calls use it as the target.
         */
        public static Class<?> getObject() {
		return returnlist.class;
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any activity_keypress handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the event is raised later from the
			// handler queue. Other keys are handled straight away and fall through to super when
			// not consumed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result for Back
	 * finishes the screen; for any other key it returns false, so Android's default handling runs.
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
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key down: a null or true result from the handler consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so getIntent returns it from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (returnlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (returnlist) Pause event (activity is not paused). **");
        // The handler receives isFinishing as its UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event fires but this instance stays current and processBA
        // stays unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised here, so it runs after onResume returns;
        	// ResumeMessage then checks that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly so a queued message does not keep it alive. It does nothing if the
     * instance is gone or no longer current.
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
            BA.LogInfo("** Activity (returnlist) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// The hook receives only the two codes, not the result intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises "globals", which _globals handles by allocating this instance's view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Raises one event per permission. A grant result of 0 counts as granted; any other value
		// counts as refused.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}
    /**
     * Calls main's initializeProcessGlobals through reflection. Any failure is rethrown unchecked,
     * which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * A fixed 500-slot array allocated once in _process_globals and reused on every refresh; only the
 * first _mrcount entries hold current data.
 */
public static com.valbeno.lmssuholwsmr.mrlist._mrtype[] _mr = null;
public static int _mrcount = 0;
/**
 * Reset to false in _globals and set in _activity_create when the marker file exists; it changes
 * the row text and whether prices are read.
 */
public static boolean _staffmode = false;
/**
 * These wrappers belong to each instance and are replaced by _globals.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _list = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
/**
 * 500 row panels and second images, one per _mr slot; a row's index is stored as its Tag.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pnlrow = null;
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
public com.valbeno.lmssuholwsmr.goodsreturnlist _goodsreturnlist = null;
public com.valbeno.lmssuholwsmr.goodsreturnproducts _goodsreturnproducts = null;
public com.valbeno.lmssuholwsmr.mrlistapproved _mrlistapproved = null;
public com.valbeno.lmssuholwsmr.returnproducts _returnproducts = null;
public com.valbeno.lmssuholwsmr.httputils2service _httputils2service = null;
/**
 * Finishes the screen; the return value is not used.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the toolbar, menu item and scroll view. It sets _global._editingperformed so the resume
 * that follows starts the first download.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
mostCurrent._global._editingperformed = mostCurrent.__c.True;
// Only whether the file "staffmode" exists matters; its contents are not read.
if (mostCurrent.__c.File.Exists(mostCurrent.__c.File.getDirInternal(),"staffmode")) { 
_staffmode = mostCurrent.__c.True;
}
// If the file "baseurl" exists, its contents replace the global base URL used by every request.
if (mostCurrent.__c.File.Exists(mostCurrent.__c.File.getDirInternal(),"baseurl")) { 
mostCurrent._global._baseurl = mostCurrent.__c.File.ReadString(mostCurrent.__c.File.getDirInternal(),"baseurl");
}
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
// The toolbar is added at the top, full width, 56dip tall; the height is then adjusted.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (56)));
// Screens larger than about 6.5 inches get 64dip. Smaller screens get 56dip in portrait (width
// less than height) and 48dip otherwise; a small phone held sideways, for example, gets 48dip.
if (mostCurrent.__c.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(mostCurrent.__c.DipToCurrent((int) (64)));
}else if (mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)<mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(mostCurrent.__c.DipToCurrent((int) (56)));
}else {
mostCurrent._actionbar.setHeight(mostCurrent.__c.DipToCurrent((int) (48)));
}
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Return List"));
mostCurrent._ac.SetElevation(mostCurrent._actionbar.getObject(),mostCurrent.__c.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(mostCurrent.__c.True);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.setObject((android.graphics.drawable.BitmapDrawable)(uk.co.martinpearman.b4a.androidresources.AndroidResources.GetApplicationDrawable("ic_refresh_white_24dp")));
// Event name "refresh" routes to _refresh_click; the true flag asks for the item to be shown on
// the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh Return List"),"refresh",(android.graphics.Bitmap)(_bd.getBitmap()),mostCurrent.__c.True);
// Must run after the toolbar height is final, because the scroll view is placed below it.
_displayui();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Works as a refresh-needed flag. It is cleared before the download starts, so another resume
// while the request is pending does not send a second one.
if (mostCurrent._global._editingperformed ==mostCurrent.__c.True) { 
mostCurrent._global._editingperformed = mostCurrent.__c.False;
_downloadmrlist();
 };
return "";
}
/**
 * Builds the row for _mr[_pos] with a one-pixel-style divider below it. Each row's top is read
 * from the last view in the scroll panel, so rows must be added in order 0, 1, 2 after the panel
 * is cleared.
 */
public static String  _addrow(int _pos) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgstatus = null;
anywheresoftware.b4a.objects.LabelWrapper _tit = null;
anywheresoftware.b4a.objects.LabelWrapper _line = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
anywheresoftware.b4a.objects.StringUtils _s = null;
int _pnlrowh = 0;
int _imgh = 0;
int _margin = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _adjwidth = 0;
int _pnlrowtop = 0;
int _imgtop = 0;
int _divtop = 0;
_imgstatus = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tit = new anywheresoftware.b4a.objects.LabelWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_s = new anywheresoftware.b4a.objects.StringUtils();
_pnlrowh = mostCurrent.__c.DipToCurrent((int) (60));
_margin = mostCurrent.__c.DipToCurrent((int) (5));
_imgh = (int) (_pnlrowh-2*_margin);
// Width left for the label. For example, at a scale of 1 on a 360 px wide screen: row 60, margin
// 5, image 50, so 360 − 100 − 30 = 230.
_adjwidth = (int) (mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)-2*_imgh-6*_margin);
_pnlrowtop = 0;
// Row 0 always starts at 0, whatever views the panel still holds.
if (_pos==0) { 
_pnlrowtop = (int) (0);
}else {
// new row goes below the last view added to the scroll panel
_pnlrowtop = (int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight());
}
mostCurrent._pnlrow[_pos].Initialize(mostCurrent.activityBA,"pnlrow");
// pnlrow_click reads this tag to find which record was tapped.
mostCurrent._pnlrow[_pos].setTag((Object)(_pos));
_imgstatus.Initialize(mostCurrent.activityBA,"");
_imgstatus.setGravity(mostCurrent.__c.Gravity.FILL);
// Status REQ gets one asset icon and REJ another.
switch (BA.switchObjectToInt(_mr[_pos].status,"REQ","REJ")) {
case 0: {
_bmp.Initialize(mostCurrent.__c.File.getDirAssets(),"icons8-high-importance-96.png");
break; }
case 1: {
_bmp.Initialize(mostCurrent.__c.File.getDirAssets(),"icons8-cancel-96.png");
break; }
}
_imgstatus.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
mostCurrent._pnlrow[_pos].AddView((android.view.View)(_imgstatus.getObject()),_margin,_margin,_imgh,_imgh);
if (_staffmode) { 
// The paired markers enclose spans that the next line styles: the number in bold, the customer
// name at 0.9 size and the date at 0.8 size. Staff mode adds the customer line.
_rs.Initialize(BA.ObjectToCharSequence((Object)("<bold>"+_mr[_pos].mrno+"<bold>\n<scale9>"+_mr[_pos].customername+"<scale9>\n<scale>"+_mr[_pos].mrdate+"<scale>")));
}else {
_rs.Initialize(BA.ObjectToCharSequence((Object)("<bold>"+_mr[_pos].mrno+"<bold>\n<scale>"+_mr[_pos].mrdate+"<scale>")));
}
_rs = _rs.Style2((int) (1),"<bold>").RelativeSize2((float) (0.8),"<scale>").RelativeSize2((float) (0.9),"<scale9>");
_tit.Initialize(mostCurrent.activityBA,"");
_tit.setColor(mostCurrent.__c.Colors.Transparent);
_tit.setTextColor(mostCurrent.__c.Colors.Black);
_tit.setTextSize((float) (_tit.getTextSize()+3));
_tit.setText(BA.ObjectToCharSequence(_rs.getObject()));
_tit.setGravity(mostCurrent.__c.Gravity.CENTER_VERTICAL);
// The label starts two margins to the right of the status image and fills the row height.
mostCurrent._pnlrow[_pos].AddView((android.view.View)(_tit.getObject()),(int) (_imgstatus.getLeft()+_imgstatus.getWidth()+_margin+_margin),(int) (0),_adjwidth,_pnlrowh);
if (_staffmode) { 
// In staff mode the row height becomes the measured height of the three-line text, and the second
// image is centred. For example, text 90 px tall with a 50 px image gives a top of 20. The status
// image keeps its margin top.
_tit.setHeight(_s.MeasureMultilineTextHeight((android.widget.TextView)(_tit.getObject()),BA.ObjectToCharSequence(_tit.getText())));
_pnlrowh = _tit.getHeight();
// centre the image vertically in the taller row
_imgtop = (int) (((_pnlrowh-_imgh)/(double)2));
}else {
_imgtop = _margin;
}
// Rows whose status is not REQ get a second image tagged with the index; it raises "received"
// clicks and starts hidden.
if ((_mr[_pos].status).equals("REQ") == false) { 
mostCurrent._img2[_pos].Initialize(mostCurrent.activityBA,"received");
mostCurrent._img2[_pos].setTag((Object)(_pos));
mostCurrent._img2[_pos].setGravity(mostCurrent.__c.Gravity.FILL);
mostCurrent._img2[_pos].setBitmap((android.graphics.Bitmap)(mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"icons8-cardboard-box-filled-100.png").getObject()));
mostCurrent._pnlrow[_pos].AddView((android.view.View)(mostCurrent._img2[_pos].getObject()),(int) (_tit.getLeft()+_tit.getWidth()+_margin),_imgtop,_imgh,_imgh);
mostCurrent._img2[_pos].setVisible(mostCurrent.__c.False);
}
// The row sits 6dip below the bottom of the previous view.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._pnlrow[_pos].getObject()),(int) (0),(int) (mostCurrent.__c.DipToCurrent((int) (6))+_pnlrowtop),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),_pnlrowh);
// The divider sits 3dip below the row and is 1dip tall, and the next row reads its position from
// it. For example, a row at 6–66 puts the divider at 69–70 and the next row at 76.
_divtop = (int) (mostCurrent.__c.DipToCurrent((int) (3))+mostCurrent._pnlrow[_pos].getTop()+mostCurrent._pnlrow[_pos].getHeight());
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_line.setColor(mostCurrent.__c.Colors.Gray);
mostCurrent._scroll.getPanel().AddView((android.view.View)(_line.getObject()),(int) (0),_divtop,mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (1)));
return "";
}
public static String  _displayui() throws Exception{
// The inner panel starts at half the screen height; _loadmrlist resizes it once the rows are
// built.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,mostCurrent.__c.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
return "";
}
public static String  _downloadmrlist() throws Exception{
com.valbeno.lmssuholwsmr.httpjob _j = null;
_j = new com.valbeno.lmssuholwsmr.httpjob();
_j._initialize(processBA,"jobmrlist",returnlist.getObject());
// Always asks for status REQ. The uid is the current time, so the parameters change on every call.
_j._download2(mostCurrent._global._baseurl +"mr_gds_return_list.php",new String[]{"tag","getGRList","userId",mostCurrent._global._userid ,"status","REQ","uid",BA.NumberToString(mostCurrent.__c.DateTime.getNow())});
// The dialog cannot be cancelled and stays until _jobdone hides it.
mostCurrent.__c.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Material Request List..."),mostCurrent.__c.False);
return "";
}
public static String  _globals() throws Exception{
// Runs for every new instance before activity_create, so each instance gets fresh wrappers.
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._ar = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._list = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlrow = new anywheresoftware.b4a.objects.PanelWrapper[(int) (500)];
{
int d0 = mostCurrent._pnlrow.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pnlrow[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._img2 = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (500)];
{
int d0 = mostCurrent._img2.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._img2[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_staffmode = mostCurrent.__c.False;
return "";
}
/**
 * Called with each finished job and dispatched by job name. jobmrlist parses the list. jobconfirm
 * checks the reply and, on success, sends a new request also named jobmrlist, so its reply comes
 * back through case 0. jobread has no branch here. A failed job hides the dialog and shows its
 * error.
 */
public static String  _jobdone(com.valbeno.lmssuholwsmr.httpjob _j) throws Exception{
if (_j._success ) { 
switch (BA.switchObjectToInt(_j._jobname ,"jobmrlist","jobread","jobconfirm")) {
case 0: {
mostCurrent.__c.LogImpl("427000837",_j._getstring (),0);
mostCurrent.__c.ProgressDialogHide();
_loadmrlist(_j._getstring ());
_j._release ();
 break; }
case 2: {
// The check ignores case and only needs "success" somewhere in the reply. On success the dialog
// stays up until the new list arrives.
if (_j._getstring ().toLowerCase().contains("success")) { 
_j._release ();
_j = new com.valbeno.lmssuholwsmr.httpjob();
_j._initialize (processBA,"jobmrlist",returnlist.getObject());
_j._download2 (mostCurrent._global._baseurl +"mr_gds_return_list.php",new String[]{"tag","getGRList","userId",mostCurrent._global._userid ,"status","REQ","uid",BA.NumberToString(mostCurrent.__c.DateTime.getNow())});
 }else {
mostCurrent.__c.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_j._getstring ()),mostCurrent.__c.True);
mostCurrent.__c.ProgressDialogHide();
_j._release ();
 };
 break; }
}
;
 }else {
mostCurrent.__c.ProgressDialogHide();
mostCurrent.__c.ToastMessageShow(BA.ObjectToCharSequence(_j._errormessage ),mostCurrent.__c.True);
_j._release ();
 };
return "";
}
/**
 * _value is taken as the index into _mr. The lock is stored as the string form of a boolean: false
 * only for REQ records.
 */
public static String  _list_itemclick(int _position,Object _value) throws Exception{
mostCurrent._global._selectedmr = _mr[(int)(BA.ObjectToNumber(_value))];
mostCurrent._global._editingmode = mostCurrent.__c.True;
mostCurrent._global._selectedmrindex = (int)(BA.ObjectToNumber(_value));
if ((_mr[(int)(BA.ObjectToNumber(_value))].status).equals("REQ")) { 
mostCurrent._global._editinglock = BA.ObjectToString(mostCurrent.__c.False);
 }else {
mostCurrent._global._editinglock = BA.ObjectToString(mostCurrent.__c.True);
 };
mostCurrent.__c.StartActivity(processBA,(Object)(mostCurrent._addproducts.getObject()));
return "";
}
/**
 * Expects a top-level JSON array of objects. Each object's products sit in the same object under
 * the keys "0" up to productcount − 1; for example, productcount 2 reads keys "0" and "1". The
 * panel is cleared and the count reset first, and then one row is added per record.
 */
public static String  _loadmrlist(String _j) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
anywheresoftware.b4a.objects.collections.List _records = null;
int _i = 0;
int limit6;
int _l = 0;
int limit15;
String _g = "";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_j);
_records = _jp.NextArray();
_mrcount = (int) (0);
// Only the views are removed; _mr slots beyond the new count keep their old data.
mostCurrent._scroll.getPanel().RemoveAllViews();
limit6 = (int) (Math.min(_records.getSize(), _mr.length)-1);
for (_i = 0;_i <= limit6;_i++) {
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_records.Get(_i)));
_mr[_i].Initialize();
_mr[_i].mrdate = BA.ObjectToString(_m.Get((Object)("gr_date")));
_mr[_i].mrid = BA.ObjectToString(_m.Get((Object)("gr_id")));
_mr[_i].mrno = BA.ObjectToString(_m.Get((Object)("gr_no")));
_mr[_i].status = BA.ObjectToString(_m.Get((Object)("status")));
_mr[_i].productcount = (int)(BA.ObjectToNumber(_m.Get((Object)("productcount"))));
if (_m.ContainsKey((Object)("customername"))) { 
_mr[_i].customername = BA.ObjectToString(_m.Get((Object)("customername")));};
limit15 = (int) (_mr[_i].productcount-1);
for (_l = 0;_l <= limit15;_l++) {
_m2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)(BA.NumberToString(_l)))));
_mr[_i].product[_l].Initialize();
_mr[_i].product[_l].gradeid = BA.ObjectToString(_m2.Get((Object)("grade_id")));
_mr[_i].product[_l].gradename = BA.ObjectToString(_m2.Get((Object)("grade")));
_mr[_i].product[_l].productid = BA.ObjectToString(_m2.Get((Object)("product_id")));
_mr[_i].product[_l].productname = BA.ObjectToString(_m2.Get((Object)("productname")));
_mr[_i].product[_l].qty = BA.ObjectToString(_m2.Get((Object)("qty")));
_mr[_i].product[_l].unitid = BA.ObjectToString(_m2.Get((Object)("unit_id")));
_mr[_i].product[_l].unitname = BA.ObjectToString(_m2.Get((Object)("unit")));
_mr[_i].product[_l].remark = BA.ObjectToString(_m2.Get((Object)("remarks")));
_mr[_i].product[_l].id = BA.ObjectToString(_m2.Get((Object)("id")));
_mr[_i].product[_l].deliverystatus = BA.ObjectToString(_m2.Get((Object)("deliverystatus")));
if (_staffmode) { 
// Prices are read only in staff mode; a missing price, or the text "null", becomes "0".
if (_m2.Get((Object)("price"))== null || (_m2.Get((Object)("price"))).equals((Object)("null"))) { 
_mr[_i].product[_l].price = "0";
}else {
_mr[_i].product[_l].price = BA.ObjectToString(_m2.Get((Object)("price")));
}
}
// A remark that arrives as the text "null" becomes empty.
if ((_mr[_i].product[_l].remark ).equals("null")) { 
_mr[_i].product[_l].remark = "";};
// A missing reqqty or recqty defaults to "0".
if (_m2.ContainsKey((Object)("reqqty"))) { 
_mr[_i].product[_l].reqqty = BA.ObjectToString(_m2.Get((Object)("reqqty")));}
else {
_mr[_i].product[_l].reqqty = "0";};
if (_m2.ContainsKey((Object)("recqty"))) { 
_mr[_i].product[_l].recqty = BA.ObjectToString(_m2.Get((Object)("recqty")));}
else {
_mr[_i].product[_l].recqty = "0";};
// grade sometimes arrives as null
_g = BA.ObjectToString(_m2.Get((Object)("grade"))).toLowerCase();
// The check runs on the lowercased grade; "-1" also becomes "NA".
if (_g.equals("null") || _g.equals("-1")) { 
_mr[_i].product[_l].gradename = "NA";};
// Any quantity that is not a number becomes "0", so later code can parse it as a number.
if (mostCurrent.__c.IsNumber(_mr[_i].product[_l].qty )==mostCurrent.__c.False) { 
_mr[_i].product[_l].qty = "0";};
if (mostCurrent.__c.IsNumber(_mr[_i].product[_l].reqqty )==mostCurrent.__c.False) { 
_mr[_i].product[_l].reqqty = "0";};
if (mostCurrent.__c.IsNumber(_mr[_i].product[_l].recqty )==mostCurrent.__c.False) { 
_mr[_i].product[_l].recqty = "0";};
 }
_mrcount = (int) (_mrcount+1);
// Runs once per record in index order, which _addrow needs to stack the rows.
_addrow(_i);
}
// The panel height is the bottom of the last divider plus 10dip, so the last row can scroll into
// view; an empty list falls back to half the screen height.
if (_mrcount>0) { 
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight()+mostCurrent.__c.DipToCurrent((int) (10))));}
else {
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent.__c.PerYToCurrent((float) (50),mostCurrent.activityBA)));
 };
return "";
}
/**
 * The sender's tag gives the record index. The selection and lock are stored in _global before the
 * product screen opens, where they are read.
 */
public static String  _pnlrow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
int _pos = 0;
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_vw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent.__c.Sender(mostCurrent.activityBA)));
_pos = (int)(BA.ObjectToNumber(_vw.getTag()));
mostCurrent._global._selectedmr = _mr[_pos];
mostCurrent._global._editingmode = mostCurrent.__c.True;
mostCurrent._global._selectedmrindex = _pos;
if ((_mr[_pos].status).equals("REQ")) { 
mostCurrent._global._editinglock = BA.ObjectToString(mostCurrent.__c.False);
 }else {
mostCurrent._global._editinglock = BA.ObjectToString(mostCurrent.__c.True);
 };
mostCurrent.__c.StartActivity(processBA,(Object)(mostCurrent._returnproducts.getObject()));
return "";
}
/**
 * Runs once per process, so _mr and its 500 entries survive when the screen is recreated.
 */
public static String  _process_globals() throws Exception{
_mr = new com.valbeno.lmssuholwsmr.mrlist._mrtype[(int) (500)];
{
int d0 = _mr.length;
for (int i0 = 0;i0 < d0;i0++) {
_mr[i0] = new com.valbeno.lmssuholwsmr.mrlist._mrtype();
}
}
;
_mrcount = 0;
return "";
}
/**
 * Shows a modal input box and reads the answer as soon as it returns. On Yes, it posts the record
 * id and the URL-encoded remarks as a form body; the reply is handled as jobconfirm in _jobdone.
 */
public static String  _received_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.StringUtils _s = null;
flm.b4a.betterdialogs.BetterDialogs.InputParams _ip = null;
int _pos = 0;
int _res = 0;
com.valbeno.lmssuholwsmr.httpjob _j = null;
String _remarks = "";
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_vw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent.__c.Sender(mostCurrent.activityBA)));
_s = new anywheresoftware.b4a.objects.StringUtils();
_ip = new flm.b4a.betterdialogs.BetterDialogs.InputParams();
// The index comes from the tag that _addrow set on the second image.
_pos = (int)(BA.ObjectToNumber(_vw.getTag()));
_ip.Initialize();
_ip.setHint("Remarks");
_ip.HintColor = mostCurrent.__c.Colors.LightGray;
_ip.setMultiline(mostCurrent.__c.True);
_ip.setQuestion("Confirm you have received "+_mr[_pos].mrno+" ordered on "+_mr[_pos].mrdate+"?");
_ip.setWithSuggestions(mostCurrent.__c.True);
_res = flm.b4a.betterdialogs.BetterDialogs.InputBox("Confirm Delivery",_ip,"Yes","No","",mostCurrent.__c.Null,mostCurrent.activityBA);
if (_res==mostCurrent.__c.DialogResponse.POSITIVE) { 
_j = new com.valbeno.lmssuholwsmr.httpjob();
_j._initialize (processBA,"jobconfirm",returnlist.getObject());
_remarks = _s.EncodeUrl(_ip.getAnswer(),"UTF8");
_j._poststring (mostCurrent._global._baseurl +"mr_recieved.php","tag=MRrecieved&mr_id="+_mr[_pos].mrid+"&remarks="+_remarks);
mostCurrent.__c.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Confirming delivery of "+_mr[_pos].mrid),mostCurrent.__c.False);
 };
return "";
}
/**
 * Handler for the "refresh" menu item; it downloads the list again even when no edit was made.
 */
public static String  _refresh_click() throws Exception{
_downloadmrlist();
return "";
}
}
