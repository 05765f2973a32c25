/*
 * Lists the user's sales orders from the sales back end, one tappable row per order. A row tap
 * copies the order into global._selecteditem and opens salesorder; the "New Sales Order" menu item
 * opens newsalesorder with a fresh item. The list is downloaded again on resume whenever
 * global._saleupdated is set, which those two screens do after a change.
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

import b4a.example.dialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class dashboard extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is true. Every static handler below reaches its views through it, so they
	 * fail if called while it is null.
	 */
	public static dashboard mostCurrent;
	/**
	 * Goes true once the layout has a measured width. WaitForLayout stops polling when it is true,
	 * and each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run. It is passed as that event's
	 * firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance so only one stays alive.
     */
    public static WeakReference<Activity> previousOne;
    	/**
    	 * When true, onPause still raises activity_pause but leaves processBA unpaused and
    	 * mostCurrent set.
    	 */
    	public static boolean dontPause;
    /**
     * Process-wide event dispatcher. The first onCreate builds it on the application context, and
     * later creations reuse it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;

/**
 * One sales order as salesorder and newsalesorder read it from global._selecteditem. The dates are
 * yyyy-MM-dd, because salesorder splits them on "-" to open its date pickers.
 */
public static class _saleitemtype{
public boolean IsInitialized;
public String name;
public String customerid;
public String salesid;
public String orderdate;
public String deliverydate;
public String remarks;
public void Initialize() {
IsInitialized = true;
name = "";
customerid = "";
salesid = "";
orderdate = "";
deliverydate = "";
remarks = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public de.amberhome.objects.appcompat.ACActionBar _abhelper = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
/**
 * The records of the last download, a JSON array of maps; row i shows record i.
 */
public static anywheresoftware.b4a.objects.collections.List _sales = null;
public dialogs _dialogs = null;
public main _main = null;
public login _login = null;
public mrlist _mrlist = null;
public global _global = null;
public salesorder _salesorder = null;
public addproducts _addproducts = null;
public newsalesorder _newsalesorder = null;
public dashboardplus _dashboardplus = null;
public notifications _notifications = null;
public adddamagedproducts _adddamagedproducts = null;
public damagedlist _damagedlist = null;
public goodsreturnlist _goodsreturnlist = null;
public goodsreturnproducts _goodsreturnproducts = null;
public mrlistapproved _mrlistapproved = null;
public returnlist _returnlist = null;
public returnproducts _returnproducts = null;
public httputils2service _httputils2service = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first creation in a process builds processBA and registers this class's
		// handlers. The device scale is also set once here.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.dashboard");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dashboard).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Cleared so no event reaches the previous activity's BA before this one builds its own.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout polls for this new layout instead of returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll of WaitForLayout is posted only when startFromActivity returns true. wl
        // is also handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))

		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then copies the measured size
	 * into the layout params and calls afterFirstLayout once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				// layout not measured yet, try again shortly
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // If another instance became current during the wait, this one does no setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valbeno.lmssuholwsmr", "com.valbeno.lmssuholwsmr.dashboard");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for every activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised on the first run, CREATE carries the new objects,
        // and the activity wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valbeno.lmssuholwsmr.dashboard", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then _globals, which creates _actionbar, _scroll and the row
        // arrays. Both must run before activity_create, which uses those objects.
        initializeProcessGlobals();		
        initializeGlobals();
        
		BA.LogInfo("** Activity (dashboard) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event so every later creation sees firsttime = false.
		isFirst = false;
		// activity_create may have made another instance current, and in that case resume is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dashboard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection and only on SDK 11 and above. This makes onCreateOptionsMenu
        // run again and pick up the items that activity_create added with AddMenuItem3.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Created lazily. Items keep their insertion order, and onCreateOptionsMenu adds them to
		// the menu in that order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler exists. Here
            // _activity_actionbarhomeclick closes the activity.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over the whole menu, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// With no collected items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar. The call is reflective
                    // so that older SDKs only log the exception.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased and "_click" is appended. For example, the "refresh"
			// item added in _activity_create raises refresh_click, which reaches _refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selected item with this id raises activity_actionbarhomeclick and is consumed. Any other
    // id goes to the base class.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return dashboard.class;
	}
	/**
	 * Cached results of subExists. They stay null until the first key event of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above the back key is consumed at once, and activity_keypress runs
			// later from the handler queue.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once, and the event's return value decides whether the
				// base class still sees the key.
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
			// A null or true result consumes the key. A false result lets back close the activity,
			// while other keys fall through to the base class.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			// the event declined the key: back still closes the activity
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			// Same rule as keypress: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout has no wrapper yet, so no events are raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (dashboard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (dashboard) Pause event (activity is not paused). **");
        // userclosed is whether the activity is finishing. Unless dontPause is set, the process is
        // marked paused and mostCurrent is cleared afterwards, so ResumeMessage and the static
        // handlers see no current instance.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered for a later onCreate to finish.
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
        // During the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned. It does nothing if, meanwhile, the
     * activity paused (mostCurrent is null) or a different instance became current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			dashboard mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dashboard) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first. The hook then gets only the two codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event. A grant result of 0
        // counts as granted and any other value as denied.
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
 * Runs the package's main.initializeProcessGlobals through reflection. Any failure is rethrown as
 * a RuntimeException, which stops afterFirstLayout before activity_create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * The up/home button closes this list.
 */
public static String  _activity_actionbarhomeclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// flag that makes activity_resume download the list
mostCurrent._global._saleupdated = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._actionbar.Initialize(mostCurrent.activityBA,"Actionbar");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._actionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(56));
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
 }else {
mostCurrent._actionbar.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
 };
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence("Sales Orders"));
mostCurrent._ac.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
mostCurrent._abhelper.Initialize(mostCurrent.activityBA);
mostCurrent._abhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
// The event name "newsale" leads to _newsale_click.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("New Sales Order"),"newsale",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scroll.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),mostCurrent._actionbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actionbar.getHeight()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * salesorder and newsalesorder set _saleupdated after a change; the flag is cleared here before
 * the download.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._global._saleupdated) { 
mostCurrent._global._saleupdated = anywheresoftware.b4a.keywords.Common.False;
_downloadsaleslist();
 };
return "";
}
/**
 * Draws row _index on the scroll panel below the last view already on it: the customer name in
 * bold, then order date, delivery date and status.
 */
public static String  _addrow(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.LabelWrapper _divline = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
int _rowheight = 0;
int _top = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_divline = new anywheresoftware.b4a.objects.LabelWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sales.Get(_index)));
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
if (_index==0) { 
_top = (int) (0);
 }else {
_top = (int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight());
 };
// The tag is the record index for _pnlrow_click.
_pnl.Initialize(mostCurrent.activityBA,"pnlrow");
_pnl.setTag((Object)(_index));
_rs.Initialize(BA.ObjectToCharSequence("<bold>"+BA.ObjectToString(_m.Get((Object)("name")))+"<bold>\n"+"<scale>"+BA.ObjectToString(_m.Get((Object)("order_date")))+"\t\t\u2794\t\t"+BA.ObjectToString(_m.Get((Object)("delivery_date")))+"\t\t"+BA.ObjectToString(_m.Get((Object)("status")))+"<scale>"));
_rs = _rs.Style2((int) (1),"<bold>").RelativeSize2((float) (0.8),"<scale>");
_lab.Initialize(mostCurrent.activityBA,"");
_lab.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab.setTextSize((float) (_lab.getTextSize()+3));
_lab.setText(BA.ObjectToCharSequence(_rs.getObject()));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_pnl.AddView((android.view.View)(_lab.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_rowheight);
mostCurrent._scroll.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_rowheight);
_divline.Initialize(mostCurrent.activityBA,"");
_divline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._scroll.getPanel().AddView((android.view.View)(_divline.getObject()),(int) (0),(int) (_pnl.getTop()+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
return "";
}
/**
 * The result arrives in _jobdone. The sales screens call this back end by its absolute address.
 */
public static String  _downloadsaleslist() throws Exception{
httpjob _job = null;
_job = new httpjob();
_job._initialize(processBA,"jobsaleslist",dashboard.getObject());
_job._download2("https://api.sales.example/sales_list.php",new String[]{"tag","getSalesList","user_id",mostCurrent._global._userid});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading Sales Orders..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._abhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * The dialog is hidden whatever the outcome; a failed job only shows its error message.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
_loadsaleslist(_job._getstring());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
/**
 * Parses the top-level JSON array into _sales and redraws every row; the panel is then sized to
 * its content.
 */
public static String  _loadsaleslist(String _payload) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
int _index = 0;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_payload);
_sales = _json.NextArray();
mostCurrent._scroll.getPanel().RemoveAllViews();
{
final int step4 = 1;
final int limit4 = (int) (_sales.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit4 ;_index = _index + step4 ) {
_addrow(_index);
 }
};
if (_sales.getSize()>0) { 
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getTop()+mostCurrent._scroll.getPanel().GetView((int) (mostCurrent._scroll.getPanel().getNumberOfViews()-1)).getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }else {
mostCurrent._scroll.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
 };
return "";
}
/**
 * Opens newsalesorder on a fresh item, which it fills with the picked customer and the id the
 * server gives the new order.
 */
public static String  _newsale_click() throws Exception{
mostCurrent._global._selecteditem = new dashboard._saleitemtype();
mostCurrent._global._selecteditem.Initialize();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._newsalesorder.getObject()));
return "";
}
/**
 * The tag set in _addrow gives the record index. A new item is filled from that record, so the
 * edits salesorder makes do not change the cached list.
 */
public static String  _pnlrow_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
dashboard._saleitemtype _item = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
_item = new dashboard._saleitemtype();
_cv = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sales.Get((int)(BA.ObjectToNumber(_cv.getTag())))));
_item.Initialize();
_item.name = BA.ObjectToString(_m.Get((Object)("name")));
_item.customerid = BA.ObjectToString(_m.Get((Object)("customer_id")));
_item.salesid = BA.ObjectToString(_m.Get((Object)("sales_id")));
_item.orderdate = BA.ObjectToString(_m.Get((Object)("order_date")));
_item.deliverydate = BA.ObjectToString(_m.Get((Object)("delivery_date")));
_item.remarks = BA.ObjectToString(_m.Get((Object)("remarks")));
mostCurrent._global._selecteditem = _item;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._salesorder.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_sales = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
